package com.zenrerex.guanjiapo.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注在Fragment中控件的成员字段上，需要有统一占位符转换的，添加该标记
 * eg：数据内容为空时转换为 占位符“- -”，当获取到数据后改变TextView内容
 *  @ShowMark(placeholder = "- -", description = "总资产")
 *  private TextView tv_total_assets;
 */

@Retention (RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ShowMark {
    String placeholder() default "- -"; // 占位字符
    String hint() default ""; // 提示内容
    String description() default "no description";
}

package com.zenrerex.guanjiapo.pojo;

/**
 * 首页广告图，由 Gson 从在线参数 banner_list 解析（字段名即 JSON 键）。
 */
public class Banner {

    /** 图片地址 */
    private String banner_img;

    /** 点击后打开的网页地址 */
    private String target;

    /** 网页标题 */
    private String title;

    public String getBanner_img() {
        return banner_img;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }
}

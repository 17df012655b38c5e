/*
 * Decodes Base64 text into a Bitmap: bad Base64 throws IllegalArgumentException, and bytes that
 * are not an image give null.
 */
package com.zenrerex.guanjiapo.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapUtil {

	/** Base64 编码的图片（如图片验证码）转 Bitmap */
	public static Bitmap stringToBitmap(String base64) {
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}

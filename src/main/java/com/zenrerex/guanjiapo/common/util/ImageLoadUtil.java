/*
 * Wraps the Universal-Image-Loader singleton, and every call shares one lazily built
 * DisplayImageOptions. Each call turns a file path or a drawable resource id into a loader URI
 * with the matching Scheme before it displays or loads synchronously. ImageLoader.getInstance()
 * must be initialised before any of these run.
 */
package com.zenrerex.guanjiapo.common.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

/**
 * Universal-Image-Loader 的常用调用（ImageLoader 由 MainApplication.initImageLoader 初始化）。
 */
public class ImageLoadUtil {

	/**
	 * Built on first use and reused by every call after that.
	 */
	private static DisplayImageOptions defaultOptions;

	/** 内存和磁盘缓存，按 EXIF 方向显示 */
	public static synchronized DisplayImageOptions getDefaultOptions() {
		// synchronized keeps two threads from each building their own options object on the first
		// call.
		if (defaultOptions == null) {
			defaultOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.build();
		}
		return defaultOptions;
	}

	/** 显示 SD 卡上的图片文件 */
	public static void displayFromFile(String sdPath, ImageView imageView) {
		ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(sdPath), imageView, getDefaultOptions());
	}

	public static void displayFromDrawable(int resId, ImageView imageView) {
		// The drawable scheme carries the resource id as its decimal string.
		ImageLoader.getInstance().displayImage(Scheme.DRAWABLE.wrap(String.valueOf(resId)), imageView, getDefaultOptions());
	}

	/** 同步加载资源图片（带内存缓存） */
	public static Bitmap loadDrawableBitmap(int resId) {
		// Blocks until the image is decoded, and returns the bitmap instead of setting it on a
		// view.
		return ImageLoader.getInstance().loadImageSync(Scheme.DRAWABLE.wrap(String.valueOf(resId)), getDefaultOptions());
	}
}

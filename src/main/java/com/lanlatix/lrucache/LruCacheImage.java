package com.lanlatix.lrucache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.lanlatix.application.MyThread;
import com.lanlatix.application.lanlatixApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片内存缓存 (最大内存的1/8), 以及按地址加载图片到 ImageView。
 */
public class LruCacheImage {

	private static LruCacheImage instance;

	private final LruCache<String, Bitmap> cache;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private LruCacheImage() {
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		cache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public static synchronized LruCacheImage getLruCacheImage(Context context) {
		if (instance == null) {
			instance = new LruCacheImage();
		}
		return instance;
	}

	public void put(String key, Bitmap bitmap) {
		if (key == null || bitmap == null) {
			return;
		}
		cache.put(key, bitmap);
	}

	public Bitmap get(String key) {
		return key == null ? null : cache.get(key);
	}

	/**
	 * 显示图片: 缓存中有则直接显示, 否则后台下载后放入缓存再显示。
	 * 相对路径加上文件地址 (lanlatixApplication.getUploadMethod())。
	 * 行复用时 ImageView 的 tag 记着最后要显示的地址, 迟到的旧图不会覆盖它。
	 */
	public void loadBitmaps(final ImageView imageView, String imageUrl) {
		if (imageUrl == null || imageUrl.length() == 0) {
			return;
		}
		final String url = imageUrl.contains("http") ? imageUrl
				: lanlatixApplication.getUploadMethod() + imageUrl;
		imageView.setTag(url);
		Bitmap bitmap = get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		MyThread.getExecutorService().execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap downloaded = download(url);
				if (downloaded == null) {
					return;
				}
				put(url, downloaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(downloaded);
						}
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(10000);
			if (con.getResponseCode() != 200) {
				return null;
			}
			InputStream is = con.getInputStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}

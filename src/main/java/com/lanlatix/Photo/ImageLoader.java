/*
 * Holds one lazily created loader per process, made of a two-thread pool and an LruCache of
 * bitmaps measured in bytes. getInstance() and stop() lock the same class monitor, so stopping
 * cannot interleave with creating the next instance.
 */
package com.lanlatix.Photo;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册图片的加载器（单例）：后台线程和一个按内存大小限制的缩略图缓存。
 * The picture list stops it when it closes, which drops queued work and the cached thumbnails.
 */
public class ImageLoader {

    private static ImageLoader mInstance;

    private ExecutorService mThreadPool;
    private final LruCache<String, Bitmap> mLruCache;

    private ImageLoader() {
        // An eighth of the heap limit in bytes, matching sizeOf: a 256MB limit gives 32MB, room
        // for six 1280x960 ARGB_8888 bitmaps of 4,915,200 bytes each.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
        mThreadPool = Executors.newFixedThreadPool(2);
    }

    public static synchronized ImageLoader getInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoader();
        }
        return mInstance;
    }

    /**
     * 停止：丢掉排队的任务，清空缓存。The next getInstance() starts a fresh loader.
     */
    public void stop() {
        // shutdownNow interrupts running tasks and discards queued ones; the pool cannot be
        // restarted.
        mThreadPool.shutdownNow();
        mLruCache.evictAll();
        synchronized (ImageLoader.class) {
            // A stale reference calling stop() leaves a newer instance in place.
            if (mInstance == this) {
                mInstance = null;
            }
        }
    }
}

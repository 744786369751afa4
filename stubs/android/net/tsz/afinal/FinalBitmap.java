// Stand-in for the afinal library (not served): FinalBitmap image loading and its bitmap cache,
// handed on to Glide.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class FinalBitmap {

    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 16)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private final Context context;

    private FinalBitmap(Context context) {
        this.context = context;
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    /**
     * Loads the URL into the view. Glide sizes the image to the view, so width and height are not
     * needed; the loading and failure bitmaps, when given, are shown while loading and on failure.
     */
    public void display(ImageView imageView, String uri, int width, int height, Bitmap loadingBitmap,
            Bitmap failedBitmap) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(uri);
        if (loadingBitmap != null) {
            request = request.placeholder(new BitmapDrawable(context.getResources(), loadingBitmap));
        }
        if (failedBitmap != null) {
            request = request.error(new BitmapDrawable(context.getResources(), failedBitmap));
        }
        request.into(imageView);
    }

    /**
     * Answers at once from memory: the bitmap when this URL has been fetched before, else
     * null, and the fetch is then started (through Glide) so that the next call has it.
     */
    public Bitmap getBitmapFromCache(final String url) {
        if (url == null) {
            return null;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            return cached;
        }
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // A copy: Glide may reuse its own bitmap for another image once the load is cleared.
                Bitmap.Config config = resource.getConfig() != null ? resource.getConfig() : Bitmap.Config.ARGB_8888;
                CACHE.put(url, resource.copy(config, false));
            }
        });
        return null;
    }
}

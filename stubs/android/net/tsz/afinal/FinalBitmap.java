// Stand-in for the afinal library (not served): FinalBitmap image loading, handed on to Glide.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

public class FinalBitmap {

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
}

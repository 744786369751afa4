/*
 * Supplies images to Html.fromHtml through a drawable that starts empty and is filled once Glide
 * delivers the bitmap; the TextView's text is then re-set so it lays out again. Also holds a
 * bitmap-creation helper that retries once after forcing garbage collection, and a drawable
 * subclass that paints its own bitmap field.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class HtmlImageGetter implements Html.ImageGetter {
	Context context;
	TextView textView;

	public HtmlImageGetter(TextView textView, Context context) {
		this.context = context;
		this.textView = textView;
	}

	@Override
	public Drawable getDrawable(String source) {
		// Returned at once with nothing at level 1, so it draws nothing until the callback adds
		// the bitmap at level 1 and selects that level.
		final LevelListDrawable levelDrawable = new LevelListDrawable();

		Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
				applyBitmap(resource, glideAnimation);
			}

			public void applyBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
				Bitmap bitmap = resource;
				Drawable drawable = null;
				if (bitmap != null) {
					drawable = new BitmapDrawable(bitmap);
					levelDrawable.addLevel(1, 1, drawable);
					// Fixed 50x50 box placed 20 pixels down, the same as GlideImageSpan's small
					// size.
					levelDrawable.setBounds(0, 20, 50, 70);
					levelDrawable.setLevel(1);
					textView.invalidate();
					textView.setText(textView.getText());
				}
			}
		});
		return levelDrawable;
	}

	public static Bitmap createBitmapSafely(Bitmap bitmap, int x, int y, int width, int height, Matrix m, boolean filter) {
		Bitmap bitmap2 = null;
		try {
			bitmap2 = Bitmap.createBitmap(bitmap, x, y, width, height, m, filter);
		} catch (OutOfMemoryError e) {
			collectMemory();
			bitmap2 = Bitmap.createBitmap(bitmap, x, y, width, height, m, filter);
		}
		return bitmap2;
	}

	private static void collectMemory() {
		System.gc();
		System.runFinalization();
	}

	public class BitmapHolderDrawable extends BitmapDrawable {
		protected Bitmap bitmap;

		@Override
		public void draw(Canvas canvas) {
			if (this.bitmap != null) {
				canvas.drawBitmap(this.bitmap, 0, 0, getPaint());
			}
		}
	}
}

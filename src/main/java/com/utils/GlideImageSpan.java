/*
 * Shows a placeholder image inside spanned text and swaps in a bitmap that Glide fetches from a
 * URL. getDrawable starts the load while nothing has loaded yet. The Glide callback sizes the
 * bitmap into fixed bounds and writes it into the span's private drawable fields by reflection. It
 * then marks the span loaded and re-sets the TextView's text so the span is drawn again.
 */
package com.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.evmetro.activity.R;

import java.lang.reflect.Field;

public class GlideImageSpan extends ImageSpan {

	private String imageUrl;
	private boolean loaded;
	/**
	 * Picks the bounds given to the loaded bitmap: false gives 50x50 drawn 20 pixels down, true
	 * gives 95x95 at the origin.
	 */
	private boolean largeSize = false;
	private TextView textView;

	public GlideImageSpan(Context context, String imageUrl, final TextView textView) {
		super(context, R.drawable.img_home_classify_default);
		this.imageUrl = imageUrl;
		this.textView = textView;
	}

	public GlideImageSpan(Context context, String imageUrl, final TextView textView, boolean largeSize) {
		super(context, R.drawable.img_home_classify_default);
		this.imageUrl = imageUrl;
		this.textView = textView;
		this.largeSize = largeSize;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public Drawable getDrawable() {
		// Until a load has succeeded, each call starts another Glide request; after that, only the
		// stored drawable is returned.
		if (!loaded) {
			Glide.with(textView.getContext()).load(imageUrl).asBitmap()
					.into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource,
								GlideAnimation<? super Bitmap> glideAnimation) {
							applyBitmap(resource, glideAnimation);
						}

						public void applyBitmap(Bitmap resource,
								GlideAnimation<? super Bitmap> glideAnimation) {
							Resources mResources = textView.getContext()
									.getResources();
							Drawable drawable = new BitmapDrawable(mResources,
									resource);
							if (!largeSize) {
								drawable.setBounds(0, 20, 50, 70);
							} else {
								drawable.setBounds(0, 0, 95, 95);
							}
							try {
								// swap the placeholder drawable for the loaded bitmap
								Field field = ImageSpan.class
										.getDeclaredField("mDrawable");
								field.setAccessible(true);
								field.set(GlideImageSpan.this, drawable);
								// Clearing the cached weak reference makes the next draw fetch
								// mDrawable again instead of reusing the placeholder it cached.
								field = DynamicDrawableSpan.class
										.getDeclaredField("mDrawableRef");
								field.setAccessible(true);
								field.set(GlideImageSpan.this, null);
								loaded = true;
								textView.setText(textView.getText());
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							} catch (NoSuchFieldException e) {
								e.printStackTrace();
							}
						}
					});
		}
		return super.getDrawable();
	}
}

/*
 * Loads an image from a URI string into an ImageView through Glide, with the request tied to the
 * given Context's lifecycle.
 */
package com.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoadUtils {
	
	public static void loadImage(Context context, String uriString, ImageView view){
		Glide.with(context).load(uriString).into(view);
	}
}

package com.belrarix.gpsconnect.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads an image from a URL into an ImageView, showing defaultRes until it arrives or when it
 * fails.
 */
public class ImageLoader {

	private Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView, int defaultRes) {
		Picasso.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
	}
}

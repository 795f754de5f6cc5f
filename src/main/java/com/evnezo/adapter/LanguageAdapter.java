/*
 * Keeps the avatar grid's recycling and swaps only the image source.
 */
package com.evnezo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evnezo.domain.MenuItem;

import java.util.List;

/**
 * Grid of languages. Each cell shows the item's flag drawable.
 */
public class LanguageAdapter extends AvatarsAdapter {

	public LanguageAdapter(Context context, int layoutResourceId, List<MenuItem> data) {

		super(context, layoutResourceId, data);
	}

	@Override
	protected void showImage(MenuItem item, ImageView image) {

		// The image URL is ignored here, so items must be built with a drawable id.
		image.setImageResource(item.getResourceImageId());
	}
}

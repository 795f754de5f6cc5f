/*
 * Keeps the parent's cell inflation and recycling and only replaces where each cell's image comes
 * from.
 */
package com.evnezo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.evnezo.domain.MenuItem;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of bet avatars. Each cell shows the item's bet avatar with the "X" symbol.
 */
public class BetAvatarsAdapter extends AvatarsAdapter {

	public BetAvatarsAdapter(Context context, int layoutResourceId, List<MenuItem> data) {

		super(context, layoutResourceId, data);
	}

	@Override
	protected void showImage(MenuItem item, ImageView image) {

		// The bet image URL takes a symbol as well; here it is always "X", so every cell shows
		// that same symbol.
		String url = BetterUtility.getBetImageUrl("bet_avatar", item.getId(), "X");
		ImageLoader.getInstance().displayImage(url, image);
	}
}

/*
 * Inflates one cell per missing recycled view and keeps its ImageView in a holder tag. It hands
 * the actual image binding to showImage, which subclasses override to change where the picture
 * comes from while keeping this recycling logic. The context and layout id are kept here because
 * inflation happens in this class.
 */
package com.evnezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.evnezo.R;
import com.evnezo.domain.MenuItem;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of avatars. Each cell shows the avatar image of the item's id.
 */
public class AvatarsAdapter extends ArrayAdapter<MenuItem> {

	private Context context;
	private int layoutResourceId;
	private List<MenuItem> data = null;

	public AvatarsAdapter(Context context, int layoutResourceId, List<MenuItem> data) {

		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		ImageHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ImageHolder();
			holder.image = (ImageView) row.findViewById(R.id.image);

			row.setTag(holder);

		} else {

			holder = (ImageHolder) row.getTag();

		}

		// Every bind goes through showImage, so a recycled cell always gets the image for its new
		// position rather than keeping the old one.
		showImage(data.get(position), holder.image);

		return row;
	}

	/**
	 * Shows the item's image in its cell: here the avatar image of the item's id.
	 */
	protected void showImage(MenuItem item, ImageView image) {

		// BetterUtility builds the URL from the fixed kind "avatar" and the item id, so items must
		// carry a non-null id.
		String url = BetterUtility.getImageUrl("avatar", item.getId());
		ImageLoader.getInstance().displayImage(url, image);
	}

	static class ImageHolder {
		ImageView image;
	}
}

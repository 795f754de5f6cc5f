/*
 * Builds each settings row by inflating the given layout only when no recycled view is offered.
 * The row's three child views are cached in a holder kept as the view's tag. Later binds reuse
 * that holder and only reset the background, the texts and the image for the new position.
 */
package com.evnezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.domain.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Settings rows with a title, a subtitle and an image. The image is the item's drawable when it
 * has one, otherwise the item's image URL.
 */
public class AppSettingAdapter extends ArrayAdapter<MenuItem> {

	private Context context;
	private int layoutResourceId;
	/**
	 * getView indexes this list directly by position, so it must hold every position the adapter
	 * reports.
	 */
	private List<MenuItem> data = null;

	public AppSettingAdapter(Context context, int layoutResourceId, List<MenuItem> data) {

		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		AppSettingHolder holder = null;

		// A null convertView means nothing can be recycled. The holder is built once here and
		// stored as the tag, so recycled rows skip the findViewById lookups.
		if (row == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new AppSettingHolder();
			holder.titleText = (TextView) row.findViewById(R.id.titleText);
			holder.subtitleText = (TextView) row.findViewById(R.id.subtitleText);
			holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);

			row.setTag(holder);

		} else {

			// Recycled rows must have been inflated by this adapter, or this cast fails.
			holder = (AppSettingHolder) row.getTag();

		}

		// The background is set on every bind, not only on inflate, because a recycled row may
		// have been the last one before. Example: with 4 items, position 3 gets the last-row
		// drawable and positions 0 to 2 the middle one. With 1 item, position 0 gets the last-row
		// drawable.
		if (position == data.size() - 1) {
			row.setBackgroundResource(R.drawable.table_row_last_green);
		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}

		MenuItem item = data.get(position);

		holder.titleText.setText(item.getTitle());
		holder.subtitleText.setText(item.getSubtitle());

		// A drawable id above 0 wins. Items built with a URL keep the default 0 and fall through
		// to the image loader.
		if (item.getResourceImageId() > 0) {
			holder.leftImage.setImageResource(item.getResourceImageId());
		} else {
			ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.leftImage);
		}

		return row;
	}

	static class AppSettingHolder {
		ImageView leftImage;
		TextView titleText;
		TextView subtitleText;
	}
}

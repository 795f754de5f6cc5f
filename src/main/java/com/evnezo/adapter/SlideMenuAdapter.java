/*
 * Fills the slide-out menu with MenuItem rows, each a title and an optional icon resource. The
 * title and icon views are found once per inflated row and cached in a SlideMenuHolder stored as
 * the tag; later calls reuse them. No position-based background is set.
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

import java.util.List;

public class SlideMenuAdapter extends ArrayAdapter<MenuItem> {

	private Context context;

	private int layoutResourceId;

	/**
	 * Same list as given to ArrayAdapter, so its count and the positions getView reads agree.
	 */
	private List<MenuItem> data = null;

	public SlideMenuAdapter(Context context, int layoutResourceId,
			List<MenuItem> data) {

		super(context, layoutResourceId, data);

		this.context = context;

		this.layoutResourceId = layoutResourceId;

		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		SlideMenuHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new SlideMenuHolder();

			holder.titleText = (TextView) row.findViewById(R.id.titleText);

			holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);

			row.setTag(holder);

		} else {
			// The cast works because every row this adapter inflates gets a SlideMenuHolder tag
			// above.
			holder = (SlideMenuHolder) row.getTag();
		}

		MenuItem item = data.get(position);

		holder.titleText.setText(item.getTitle());

		// Ids of 0 or less clear the image, so a recycled row shows no earlier item's icon.
		if (item.getResourceImageId() > 0) {
			holder.leftImage.setImageResource(item.getResourceImageId());
		} else {
			holder.leftImage.setImageDrawable(null);
		}

		return row;

	}

	static class SlideMenuHolder {

		TextView titleText;

		ImageView leftImage;

	}

}

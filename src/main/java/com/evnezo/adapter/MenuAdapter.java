/*
 * Builds menu rows from MenuItem objects, each showing a title and an optional icon given as a
 * drawable resource id. Unlike most adapters beside it, no background is set per position. Child
 * views are cached in a MenuHolder kept as the row's tag, so reused rows skip the lookups.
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

public class MenuAdapter extends ArrayAdapter<MenuItem> {

	private Context context;

	private int layoutResourceId;

	/**
	 * The same list passed to the superclass, so the count ArrayAdapter reports matches the
	 * positions getView reads here.
	 */
	private List<MenuItem> data = null;

	
	public MenuAdapter(Context context, int layoutResourceId,
			List<MenuItem> data) {

		super(context, layoutResourceId, data);

		this.context = context;

		this.layoutResourceId = layoutResourceId;

		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		MenuHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new MenuHolder();

			holder.titleText = (TextView) row.findViewById(R.id.titleText);

			holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);

			// The getTag cast below depends on every row carrying this holder.
			row.setTag(holder);

		} else {
			holder = (MenuHolder) row.getTag();
		}

		MenuItem item = data.get(position);

		holder.titleText.setText(item.getTitle());
	
		// Only ids above 0 are applied. An item with id 0 clears the icon that a recycled row
		// may still show.
		if (item.getResourceImageId() > 0){
			  holder.leftImage.setImageResource(item.getResourceImageId());
		} else {
			  holder.leftImage.setImageDrawable(null);
		}

		return row;

	}

	static class MenuHolder {

		TextView titleText;

		ImageView leftImage;

	}
	
	

}

/*
 * Renders new-game options from MenuItem objects as rows with a title and an icon resource, using
 * the same green row backgrounds as the other lists. A row is inflated once, its views are cached
 * in an ItemHolder set as its tag, and each getView call rebinds them from data at that position.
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

public class NewGameAdapter extends ArrayAdapter<MenuItem> {

	private Context context;

	private int layoutResourceId;

	private List<MenuItem> data = null;

	public NewGameAdapter(Context context, int layoutResourceId,
			List<MenuItem> data) {

		super(context, layoutResourceId, data);

		this.context = context;

		this.layoutResourceId = layoutResourceId;

		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		ItemHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ItemHolder();

			holder.titleText = (TextView) row.findViewById(R.id.titleText);

			holder.subtitleText = (TextView) row.findViewById(R.id.subtitleText);
			
			holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);

			row.setTag(holder);

		} else {
			holder = (ItemHolder) row.getTag();
		}

		MenuItem item = data.get(position);

		// Recomputed per call so reused rows get the right background; in a list of 4, only
		// position 3 uses the last-row drawable.
		if (position == (data.size() - 1)) {
			row.setBackgroundResource(R.drawable.table_row_last_green);

		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}

		holder.titleText.setText(item.getTitle());

		// The icon comes straight from the item's resource id.
		holder.leftImage.setImageResource(item.getResourceImageId());
	
		return row;

	}

	static class ItemHolder {

		TextView titleText;
		
		TextView subtitleText;

		ImageView leftImage;

	}

}

/*
 * Uses the same holder pattern as the other grid adapters, but with a title view as well. A cell
 * is inflated only when no recycled view is given, and its image and title views are cached in the
 * tag. Each bind then sets both from the item at that position.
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
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of competitions. Each cell shows the competition image of the item's id and its name.
 */
public class CompetitionsAdapter extends ArrayAdapter<MenuItem> {

	private Context context;
	private int layoutResourceId;
	private List<MenuItem> data = null;

	public CompetitionsAdapter(Context context, int layoutResourceId, List<MenuItem> data) {

		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		CompetitionHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with attachToRoot false lets the grid add the cell itself, while the
			// parent still supplies the layout parameters.
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new CompetitionHolder();
			holder.image = (ImageView) row.findViewById(R.id.image);
			holder.titleText = (TextView) row.findViewById(R.id.titleText);

			row.setTag(holder);

		} else {

			holder = (CompetitionHolder) row.getTag();

		}

		MenuItem item = data.get(position);

		// The URL and the title are both set on every bind, so a recycled cell never keeps the
		// previous competition's picture or name.
		String url = BetterUtility.getImageUrl("competition", item.getId());
		ImageLoader.getInstance().displayImage(url, holder.image);

		holder.titleText.setText(item.getTitle());

		return row;
	}

	static class CompetitionHolder {
		ImageView image;
		TextView titleText;
	}
}

package com.evnezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.evnezo.R;
import com.evnezo.domain.MenuItem;

import java.util.List;

/**
 * Grid of languages. Each cell shows the item's flag drawable.
 */
public class LanguageAdapter extends ArrayAdapter<MenuItem> {

	private Context context;
	private int layoutResourceId;
	private List<MenuItem> data = null;

	public LanguageAdapter(Context context, int layoutResourceId, List<MenuItem> data) {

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

		MenuItem item = data.get(position);

		holder.image.setImageResource(item.getResourceImageId());

		return row;
	}

	static class ImageHolder {
		ImageView image;
	}
}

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
 * Grid of bet avatars. Each cell shows the item's bet avatar with the "X" symbol.
 */
public class BetAvatarsAdapter extends ArrayAdapter<MenuItem> {

	private Context context;
	private int layoutResourceId;
	private List<MenuItem> data = null;

	public BetAvatarsAdapter(Context context, int layoutResourceId, List<MenuItem> data) {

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

		String url = BetterUtility.getBetImageUrl("bet_avatar", item.getId(), "X");
		ImageLoader.getInstance().displayImage(url, holder.image);

		return row;
	}

	static class ImageHolder {
		ImageView image;
	}
}

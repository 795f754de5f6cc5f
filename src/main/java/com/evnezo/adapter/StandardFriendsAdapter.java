/*
 * Shows the friends list as rows with each friend's nickname and user image over green row
 * backgrounds. A row's views are cached once in a StandardFriendsHolder set as its tag, and each
 * getView call rebinds them from data at the given position.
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
import com.evnezo.domain.response.getfriends.GetFriendsDataResponse;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StandardFriendsAdapter extends
		ArrayAdapter<GetFriendsDataResponse> {

	private Context context;

	private int layoutResourceId;

	private List<GetFriendsDataResponse> data = null;

	public StandardFriendsAdapter(Context context, int layoutResourceId,
			List<GetFriendsDataResponse> data) {

		super(context, layoutResourceId, data);

		this.context = context;

		this.layoutResourceId = layoutResourceId;

		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		StandardFriendsHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new StandardFriendsHolder();

			holder.titleText = (TextView) row.findViewById(R.id.titleText);

			holder.subtitleText = (TextView) row.findViewById(R.id.subtitleText);

			holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);

			row.setTag(holder);

		} else {
			// A reused row carries the holder set at inflation, so no lookups repeat.
			holder = (StandardFriendsHolder) row.getTag();
		}

		GetFriendsDataResponse item = data.get(position);

		// Chosen on each call because rows are reused; with 10 friends only position 9 gets the
		// last-row drawable.
		if (position == (data.size() - 1)) {
			row.setBackgroundResource(R.drawable.table_row_last_green);

		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}

		holder.titleText.setText(item.getNickname());

		// Image address from the "user" kind and the friend's id, loaded by the shared ImageLoader
		// into leftImage.
		final String url = BetterUtility.getImageUrl("user",
				item.getUserId());
		ImageLoader.getInstance().displayImage(url, holder.leftImage);

		return row;

	}

	static class StandardFriendsHolder {

		TextView titleText;

		TextView subtitleText;

		ImageView leftImage;

	}

}

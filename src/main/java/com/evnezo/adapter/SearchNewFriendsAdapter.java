/*
 * Lists users from a search result, one row each with the nickname and user image. Rows are
 * inflated once and their two child views cached in a SearchNewFriendsHolder stored as the tag;
 * getView rebinds them from data and picks the row background by position.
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
import com.evnezo.domain.response.searchusers.SearchUsersDataResponse;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchNewFriendsAdapter extends
		ArrayAdapter<SearchUsersDataResponse> {

	private Context context;

	private int layoutResourceId;

	private List<SearchUsersDataResponse> data = null;

	public SearchNewFriendsAdapter(Context context, int layoutResourceId,
			List<SearchUsersDataResponse> data) {

		super(context, layoutResourceId, data);

		this.context = context;

		this.layoutResourceId = layoutResourceId;

		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		SearchNewFriendsHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new SearchNewFriendsHolder();

			holder.titleText = (TextView) row.findViewById(R.id.titleText);

			holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);

			row.setTag(holder);

		} else {
			holder = (SearchNewFriendsHolder) row.getTag();
		}

		SearchUsersDataResponse item = data.get(position);

		// Decided on every call so recycled rows lose a stale background; with 2 results, position
		// 0 gets the middle drawable and position 1 the last-row one.
		if (position == (data.size() - 1)) {
			row.setBackgroundResource(R.drawable.table_row_last_green);

		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}

		holder.titleText.setText(item.getNickname());

		// The URL is built from the "user" kind and the user id, and the shared ImageLoader loads
		// it into the cached view.
		final String url = BetterUtility.getImageUrl("user",
				item.getUserId());
		ImageLoader.getInstance().displayImage(url, holder.leftImage);

		return row;

	}

	static class SearchNewFriendsHolder {

		TextView titleText;

		ImageView leftImage;

	}

}

/*
 * Fills each row of a ranking list with one entry's nickname, points, ranking and user image. The
 * list passed to the constructor is handed to ArrayAdapter and kept in data, which getView reads
 * by position. A row view is inflated once and then reused: its child views are looked up once,
 * cached in a GetBetRankingHolder stored as the row's tag, and rebound on every call.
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
import com.evnezo.domain.response.getbetranking.GetBetRankingDataResponse;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GetBetRankingAdapter extends ArrayAdapter<GetBetRankingDataResponse> {

	private Context context;

	private int layoutResourceId;

	private List<GetBetRankingDataResponse> data = null;

	public GetBetRankingAdapter(Context context, int layoutResourceId,
			List<GetBetRankingDataResponse> data) {

		super(context, layoutResourceId, data);

		this.context = context;

		this.layoutResourceId = layoutResourceId;

		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		GetBetRankingHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new GetBetRankingHolder();

			holder.usernameText = (TextView) row.findViewById(R.id.usernameText);

			holder.rankingText = (TextView) row.findViewById(R.id.rankingText);

			holder.pointsText = (TextView) row.findViewById(R.id.pointsText);

			holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);

			row.setTag(holder);

		} else {
			holder = (GetBetRankingHolder) row.getTag();
		}

		GetBetRankingDataResponse item = data.get(position);

		// Runs on every call, recycled rows included, so a view that was once the last row gets
		// the middle background back; with 3 items only position 2 gets the last-row drawable.
		if (position == (data.size() - 1)) {
			row.setBackgroundResource(R.drawable.table_row_last_green);

		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}

		holder.usernameText.setText(item.getNickname());

		// Appending to an empty string turns the value into text before it reaches setText.
		holder.pointsText.setText( "" + item.getPoints());

		holder.rankingText.setText( "" + item.getRanking());
		
		final String url = BetterUtility.getImageUrl("user", item.getUserId()); 
		ImageLoader.getInstance().displayImage(url, holder.leftImage);

		return row;

	}

	static class GetBetRankingHolder {

		TextView usernameText;

		TextView rankingText;

		TextView pointsText;

		ImageView leftImage;

	}

}

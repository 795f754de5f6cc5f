/*
 * Binds match statistics to list rows: home and away team names, the date, three percentages and
 * both team images. A row is inflated only when no recycled view is offered; its eight child views
 * are then cached in a MyHolder set as the row tag, and each getView call rewrites all of them
 * from the item at that position in data.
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
import com.evnezo.domain.response.getmatchstats.GetMatchStatsDataResponse;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GetMatchStatsAdapter extends ArrayAdapter<GetMatchStatsDataResponse> {

	private Context context;

	private int layoutResourceId;

	private List<GetMatchStatsDataResponse> data = null;

	public GetMatchStatsAdapter(Context context, int layoutResourceId,
			List<GetMatchStatsDataResponse> data) {

		super(context, layoutResourceId, data);

		this.context = context;

		this.layoutResourceId = layoutResourceId;

		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		MyHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new MyHolder();

			holder.homeImage = (ImageView) row.findViewById(R.id.homeImage);

			holder.awayImage = (ImageView) row.findViewById(R.id.awayImage);
			
			holder.homeText = (TextView) row.findViewById(R.id.homeText);

			holder.dateText = (TextView) row.findViewById(R.id.dateText);
			
			holder.awayText = (TextView) row.findViewById(R.id.awayText);
			
			holder.oneText = (TextView) row.findViewById(R.id.oneText);

			holder.icsText = (TextView) row.findViewById(R.id.icsText);
			
			holder.twoText = (TextView) row.findViewById(R.id.twoText);
			
			row.setTag(holder);

		} else {
			holder = (MyHolder) row.getTag();
		}

		GetMatchStatsDataResponse item = data.get(position);

		// Evaluated on each call so a reused view drops a last-row background; with one item,
		// position 0 is both first and last and gets the last-row drawable.
		if (position == (data.size() - 1)) {
			row.setBackgroundResource(R.drawable.table_row_last_green);

		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}

		holder.homeText.setText(item.getHomeTeam());

		holder.dateText.setText(item.getDate());
		
		holder.awayText.setText(item.getAwayTeam());

		// Each stat is turned into text and given a percent sign, so a stat of 45 shows as "45%".
		holder.oneText.setText("" + item.getStat1() + "%");

		holder.icsText.setText("" + item.getStatX() + "%");
		
		holder.twoText.setText("" + item.getStat2() + "%");
		
		// Both URLs use the "team" kind with the home and away ids; each image then loads through
		// the shared ImageLoader into its own view.
		final String homeUrl = BetterUtility.getImageUrl("team", item.getHomeId()); 
		final String awayUrl = BetterUtility.getImageUrl("team", item.getAwayId()); 		
		ImageLoader.getInstance().displayImage(homeUrl, holder.homeImage);
		ImageLoader.getInstance().displayImage(awayUrl, holder.awayImage);
		
		return row;

	}

	static class MyHolder {

		ImageView homeImage;

		TextView homeText;

		TextView dateText;

		TextView awayText;

		ImageView awayImage;

		TextView oneText;

		TextView icsText;

		TextView twoText;

	}

}

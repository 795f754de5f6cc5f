/*
 * Previews matches in a list: each row gets the home and away team names and images and the date,
 * while the result texts and status icons are hidden. Child views are found once per inflated row
 * and cached in a GameMatchHolder kept as its tag; each getView call then rebinds the row from
 * data at that position and applies the asset font to both team names.
 */
package com.evnezo.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.domain.response.getmatchesbysetting.GetMatchesBySettingDataResponse;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.fensatia.lslibrary.LSLayoutUtility;

public class PreviewGameAdapter extends
		ArrayAdapter<GetMatchesBySettingDataResponse> {

	private Context context;

	private int layoutResourceId;

	private List<GetMatchesBySettingDataResponse> data = null;

	public PreviewGameAdapter(Context context, int layoutResourceId,
			List<GetMatchesBySettingDataResponse> data) {

		super(context, layoutResourceId, data);

		this.context = context;

		this.layoutResourceId = layoutResourceId;

		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		GameMatchHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new GameMatchHolder();

			// Lookups happen only on inflation; a reused row takes them from its tag.
			holder.user1Image = (ImageView) row.findViewById(R.id.user1Image);

			holder.homeText = (TextView) row.findViewById(R.id.homeText);

			holder.homeImage = (ImageView) row.findViewById(R.id.homeImage);

			holder.homeResultText = (TextView) row
					.findViewById(R.id.homeResultText);

			holder.awayImage = (ImageView) row.findViewById(R.id.awayImage);

			holder.awayText = (TextView) row.findViewById(R.id.awayText);

			holder.user2Image = (ImageView) row.findViewById(R.id.user2Image);

			holder.awayResultText = (TextView) row
					.findViewById(R.id.awayResultText);

			holder.dateText = (TextView) row.findViewById(R.id.dateText);

			holder.status1Image = (ImageView) row
					.findViewById(R.id.status1Image);

			holder.status2Image = (ImageView) row
					.findViewById(R.id.status2Image);

			row.setTag(holder);

		} else {
			holder = (GameMatchHolder) row.getTag();
		}

		// Read straight from data, the same list ArrayAdapter counts, so position stays within its
		// bounds.
		GetMatchesBySettingDataResponse item = data.get(position);

		// Checked on each call because rows are recycled; with 5 matches, positions 0 to 3 get the
		// middle drawable and 4 the last-row one.
		if (position == (data.size() - 1)) {
			row.setBackgroundResource(R.drawable.table_row_last_green);

		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}

		holder.homeText.setText(item.getHomeTeam());

		holder.awayText.setText(item.getAwayTeam());

		// Team images are addressed by the "team" kind plus each side's id, then load through the
		// shared ImageLoader.
		final String homeUrl = BetterUtility.getImageUrl("team",
				item.getHomeId());
		ImageLoader.getInstance().displayImage(homeUrl, holder.homeImage);

		final String awayUrl = BetterUtility.getImageUrl("team",
				item.getAwayId());
		ImageLoader.getInstance().displayImage(awayUrl, holder.awayImage);

		// nascondi i risultati e le icone di stato
		holder.awayResultText.setVisibility(View.INVISIBLE);
		holder.homeResultText.setVisibility(View.INVISIBLE);
		holder.status1Image.setVisibility(View.INVISIBLE);
		holder.status2Image.setVisibility(View.INVISIBLE);

		holder.dateText.setText(item.getDate());

		// The font is set again on every bind, for both team names, from the font file at this
		// path in the app's assets.
		AssetManager assetManager = getContext().getAssets();
		LSLayoutUtility.setFont(assetManager, "fonts/Avenir Next.ttc",
				holder.homeText);
		LSLayoutUtility.setFont(assetManager, "fonts/Avenir Next.ttc",
				holder.awayText);
		return row;

	}

	/**
	 * Holds the row's child views so getView avoids repeated findViewById calls; it lives as the
	 * row's tag.
	 */
	static class GameMatchHolder {

		ImageView user1Image;

		TextView homeText;

		ImageView homeImage;

		TextView homeResultText;

		ImageView awayImage;

		TextView awayText;

		ImageView user2Image;

		TextView awayResultText;

		TextView dateText;

		ImageView status1Image;

		ImageView status2Image;

	}

}

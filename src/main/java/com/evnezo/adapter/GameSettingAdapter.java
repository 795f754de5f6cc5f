/*
 * Shows the settings of the game being created as a fixed four-row summary: competition, number of
 * matches, start date and end date. The MenuItem list only decides how many rows there are and
 * which one is last. Every shown value comes from the NewGameSession singleton at bind time, so
 * any redraw of a row shows the session's current values.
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
import com.evnezo.session.NewGameSession;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.fensatia.lslibrary.LSStringUtility;

public class GameSettingAdapter extends ArrayAdapter<MenuItem> {

	private Context context; 
	private int layoutResourceId; 
	/**
	 * Used only for its size: the row count through the superclass and the last-row test in
	 * getView.
	 */
	private List<MenuItem> data = null;

	public GameSettingAdapter(Context context, int layoutResourceId, List<MenuItem> data) {

		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		GameSettingHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new GameSettingHolder();
			holder.titleText = (TextView) row.findViewById(R.id.titleText);
			holder.subtitleText = (TextView) row.findViewById(R.id.subtitleText);
			holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);

			row.setTag(holder);

		} else {

			holder = (GameSettingHolder) row.getTag();
		
		}

		if (position == data.size() - 1) {
			row.setBackgroundResource(R.drawable.table_row_last_green);
		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}
		
		NewGameSession game = NewGameSession.getInstance();
		
		// Content is picked by position, not by the MenuItem at that position; positions past 3
		// get only the background.
		if (position == 0)
		{
			
			String competitionId = NewGameSession.getInstance().getCompetitionId();
			String competitionName = NewGameSession.getInstance().getCompetitionName();
			String url = BetterUtility.getImageUrl("competition", competitionId);
		
			holder.titleText.setText(LSStringUtility.getStringByKey(getContext(),"gamesettings.competition"));
			holder.subtitleText.setText(competitionName);

			// Memory and disk caching are turned off for the competition logo, so each bind
			// fetches it again from the URL built from the session's competition id.
			DisplayImageOptions options = new  DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false).build();
			ImageLoader.getInstance().displayImage(url, holder.leftImage,options);
			
		} else if (position == 1)
		{
			
			// Prefixing with an empty string turns the session's numeric count into text, so 10
			// becomes "10", which is then followed by the localized word for matches.
			String numberOfMatch = "" + NewGameSession.getInstance().getNumberOfMatches();
			
			holder.titleText.setText(LSStringUtility.getStringByKey(getContext(),"gamesettings.numberOfMatches"));
			holder.subtitleText.setText(numberOfMatch + " " + LSStringUtility.getStringByKey(getContext(),"gamesettings.matches"));

			// Only counts of 5, 10 and 15 have a dedicated icon.
			if (NewGameSession.getInstance().getNumberOfMatches()==5)
			{
				holder.leftImage.setImageResource(R.drawable.num_matches_5);
			} else if (NewGameSession.getInstance().getNumberOfMatches()==10)
			{
				holder.leftImage.setImageResource(R.drawable.num_matches_10);
			} else if (NewGameSession.getInstance().getNumberOfMatches()==15)
			{
				holder.leftImage.setImageResource(R.drawable.num_matches_15);
			}
			
		} else if (position==2)
		{
			
			// Rows 2 and 3 show the session's date range as the strings the session already
			// formats, each with the calendar icon.
			holder.titleText.setText(LSStringUtility.getStringByKey(getContext(),"preview.dateFrom"));
			holder.subtitleText.setText(game.getDateFromStr());
			holder.leftImage.setImageResource(R.drawable.ico_calendar);
			
		} else if (position==3)
		{
			
			holder.titleText.setText(LSStringUtility.getStringByKey(getContext(),"preview.dateTo"));
			holder.subtitleText.setText(game.getDateToStr());
			holder.leftImage.setImageResource(R.drawable.ico_calendar);
			
		}
				
		return row;
	}

	/**
	 * Title, subtitle and icon views of one settings row, cached in the row's tag.
	 */
	static class GameSettingHolder {
		ImageView leftImage;
		TextView titleText;
		TextView subtitleText;
	}
}

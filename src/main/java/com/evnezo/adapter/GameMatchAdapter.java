/*
 * Renders the matches of one game between two users, one row per match: team names and crests,
 * each user's pick shown as an avatar image, and either the date or, once the match is completed,
 * the goals plus a right or wrong badge per user. The adapter's items come from data.getMatches(),
 * while getView also reads user1 and user2 from the same GetGameData to build the pick images.
 * Rows are recycled through a holder in the view tag, so the pending and completed branches each
 * reset the views the other branch changes.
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
import com.evnezo.domain.response.getgame.GetGameData;
import com.evnezo.domain.response.getgame.Matches;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.fensatia.lslibrary.LSLayoutUtility;

public class GameMatchAdapter extends ArrayAdapter<Matches> {

	private Context context; 
	private int layoutResourceId; 
	/**
	 * Whole game response; the superclass counts rows from getMatches() while getView reads row
	 * data from it again, so it must keep returning the same list.
	 */
	private GetGameData data = null;

	public GameMatchAdapter(Context context, int layoutResourceId, GetGameData data) {

		super(context, layoutResourceId, data.getMatches());
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		GameMatchHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new GameMatchHolder();
			holder.user1Image = (ImageView) row.findViewById(R.id.user1Image);
			holder.homeText = (TextView) row.findViewById(R.id.homeText);
			holder.homeImage = (ImageView) row.findViewById(R.id.homeImage);
			holder.homeResultText = (TextView) row.findViewById(R.id.homeResultText);
			holder.awayImage = (ImageView) row.findViewById(R.id.awayImage);
			holder.awayText = (TextView) row.findViewById(R.id.awayText);
			holder.user2Image = (ImageView) row.findViewById(R.id.user2Image);
			holder.awayResultText = (TextView) row.findViewById(R.id.awayResultText);
			holder.dateText = (TextView) row.findViewById(R.id.dateText);
			holder.status1Image = (ImageView) row.findViewById(R.id.status1Image);
			holder.status2Image = (ImageView) row.findViewById(R.id.status2Image);
		
			row.setTag(holder);

		} else {

			holder = (GameMatchHolder) row.getTag();
		
		}

		// Position indexes the match list of data, the same list the superclass counts.
		Matches g = data.getMatches().get(position);

		if (position == data.getMatches().size() - 1) {
			row.setBackgroundResource(R.drawable.table_row_last_green);
		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}
		  
		holder.homeText.setText(g.getHomeTeam());
		holder.awayText.setText(g.getAwayTeam());

		// A pick counts as present only when its symbol is non-null and non-empty; the avatar URL
		// combines that user's bet avatar id with the symbol.
		if (g.getSymbol1()!=null && g.getSymbol1().length()>0)
		{
			String url = BetterUtility.getBetImageUrl("bet_avatar", data.getUser1().getBetAvatarId(),g.getSymbol1());
			ImageLoader.getInstance().displayImage(url, holder.user1Image);
		} 
		else
		{
			// No pick: a null uri stops any load still running for a recycled row and clears its image.
			ImageLoader.getInstance().displayImage(null, holder.user1Image);
		}
		
		if (g.getSymbol2()!=null && g.getSymbol2().length()>0)
		{
			String url = BetterUtility.getBetImageUrl("bet_avatar", data.getUser2().getBetAvatarId(),g.getSymbol2());
			ImageLoader.getInstance().displayImage(url, holder.user2Image);
		}
		else
		{
			ImageLoader.getInstance().displayImage(null, holder.user2Image);
		}

		String url = BetterUtility.getImageUrl("team", g.getHomeId());
		ImageLoader.getInstance().displayImage(url, holder.homeImage);

		url = BetterUtility.getImageUrl("team", g.getAwayId());
		ImageLoader.getInstance().displayImage(url, holder.awayImage);
		
		// Completed is compared as the text "1"; any other value, such as "0", renders the match
		// as pending with its date.
		if (g.getCompleted().equalsIgnoreCase("1"))
		{
			holder.awayResultText.setText(g.getAwayGol());
			holder.homeResultText.setText(g.getHomeGol());
			holder.awayResultText.setVisibility(View.VISIBLE);
			holder.homeResultText.setVisibility(View.VISIBLE);

			holder.status1Image.setVisibility(View.VISIBLE);
			holder.status2Image.setVisibility(View.VISIBLE);

			// INVISIBLE rather than GONE keeps the date's space, so the row layout does not shift
			// between pending and completed matches.
			holder.dateText.setVisibility(View.INVISIBLE);
		
			// A pick is right when it equals the match result ignoring case, so symbol "X" against
			// result "x" shows the ok badge; a missing pick always shows ko.
			if (g.getSymbol1() != null && g.getSymbol1().equalsIgnoreCase(g.getResult()))
			{
				holder.status1Image.setImageResource(R.drawable.ico_status_ok);
			} else
			{
				holder.status1Image.setImageResource(R.drawable.ico_status_ko);
			}
			
			if (g.getSymbol2() != null && g.getSymbol2().equalsIgnoreCase(g.getResult()))
			{
				holder.status2Image.setImageResource(R.drawable.ico_status_ok);
			} else
			{
				holder.status2Image.setImageResource(R.drawable.ico_status_ko);
			}
			
					
		} else
		{
			
			holder.awayResultText.setVisibility(View.INVISIBLE);
			holder.homeResultText.setVisibility(View.INVISIBLE);
			holder.status1Image.setVisibility(View.INVISIBLE);
			holder.status2Image.setVisibility(View.INVISIBLE);
			// a recycled row may have hidden the date
			holder.dateText.setVisibility(View.VISIBLE);
			holder.dateText.setText(g.getDate());
			
		}

		// The font is applied on every bind, to recycled rows as well as new ones.
		AssetManager assets = getContext().getAssets();		
		LSLayoutUtility.setFont(assets, "fonts/Avenir Next.ttc", holder.homeText);
		LSLayoutUtility.setFont(assets, "fonts/Avenir Next.ttc", holder.awayText);
						
		return row;
	}

	/**
	 * Child views of one match row, looked up once per inflated row and reused while the row is
	 * recycled.
	 */
	static class GameMatchHolder {
		ImageView user1Image;
		ImageView user2Image;
		ImageView status1Image;
		ImageView status2Image;
		TextView homeText;
		TextView awayText;
		
		ImageView homeImage;
		TextView homeResultText;
		
		ImageView awayImage;
		TextView awayResultText;

		TextView dateText;
	}
}

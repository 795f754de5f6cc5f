/*
 * Builds the user's home list of games, where each GamesAdapterItem's type picks one of five row
 * builders: a section header, a pending-requests row, a waiting-for-random-opponent row, a
 * completed-games entry, or a game row for any other type. getView dispatches on the type and
 * returns whatever the builder produced, and each builder inflates a fresh view instead of reusing
 * convertView. Game rows compare the stored user id, read once from preferences in the
 * constructor, with the game's first user so the score is phrased from the viewer's side.
 */
package com.evnezo.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.adapter.ext.GamesAdapterItem;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

import org.fensatia.lslibrary.LSDateUtility;
import org.fensatia.lslibrary.LSLayoutUtility;
import org.fensatia.lslibrary.LSProperty;
import org.fensatia.lslibrary.LSStringUtility;

public class GamesAdapter extends ArrayAdapter<GamesAdapterItem> {

   	/**
   	 * Created once in the constructor and used only by getHeaderRow; the other builders fetch an
   	 * inflater on every call.
   	 */
   	private LayoutInflater layoutInflater;
   	/**
   	 * The userId value from the preferences, compared with each game's user id 1 to decide which
   	 * total belongs to the viewer.
   	 */
   	private String userId;
	private Context context;
	
	private int layoutResourceId; 
	private List<GamesAdapterItem> data = null;

	public GamesAdapter(Context context, int layoutResourceId, List<GamesAdapterItem> data) {

		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
		
      	// Read once per adapter, so a userId stored after construction is not seen until a new
      	// adapter is made.
      	LSProperty appProp = new LSProperty(context, "iBetterPrefs");
		userId = (String) appProp.getProperty("userId");
 		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
	
		// The item is fetched here only for its type; each builder reads it again by position.
		final GamesAdapterItem g = data.get(position);
		
		// Exceptions while building a row are logged here, and convertView is returned as it
		// came in.
		try
		{			
			if (g.getType() == GamesAdapterItem.SECTION)
			{
				view = getHeaderRow(position, convertView, parent);
			} else if (g.getType() == GamesAdapterItem.WAITING)
			{
				view = getWaitingRow(position, convertView, parent);
			} else if (g.getType() == GamesAdapterItem.WAITING_RANDOM)
			{
				view = getWaitingRandomRow(position, convertView, parent);
			} else if (g.getType() == GamesAdapterItem.COMPLETED_LIST)
			{
				view = getCompletedListRow(position, convertView, parent);
			} else {
				view = getGameRow(position, convertView, parent);
			}
		} catch (Exception e)
		{
			Log.e("Error:", e.getMessage() + "");
			e.printStackTrace();
		}
		
		return view;
	}
	
	public View getHeaderRow(int position, View row, ViewGroup parent) {
		
		GamesAdapterItem g = data.get(position);
		
			// Header rows are inflated without a parent and get no holder; only the title text is
			// set from the item.
			View v = layoutInflater.inflate(R.layout.cell_header_layout,null);
			v.setOnClickListener(null);
			v.setOnLongClickListener(null);
			v.setLongClickable(false);
			 
			TextView title = (TextView)v.findViewById(R.id.titleText);
		
			title.setText(g.getTitle());
		
		return v;
	
	}
	

	/**
	 * Inflates a new row on each call and ignores the passed-in row, so no state carries over from
	 * an earlier game; an unplayed game's subtitle is chosen by status, a finished one's by
	 * comparing the two totals.
	 */
	public View getGameRow(int position, View row, ViewGroup parent) {
		
		GamesAdapterItem g = data.get(position);
		GameHolder holder = null;
	
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		row = inflater.inflate(layoutResourceId, parent, false);

		holder = new GameHolder();
		holder.titleText = (TextView) row.findViewById(R.id.titleText);
		holder.subtitleText = (TextView) row.findViewById(R.id.subtitleText);
		holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);
		holder.statusText = (TextView) row.findViewById(R.id.statusText);
		holder.rightImage = (ImageView) row.findViewById(R.id.rightImage);
		
		row.setTag(holder);
		
		// isLast comes from the item rather than from the position, so the closing background
		// follows the item's flag, not the end of the list.
		if (g.isLast()) {
			row.setBackgroundResource(R.drawable.table_row_last_green);
		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}
		  
		holder.titleText.setText(LSStringUtility.getStringByKey(getContext(),"userhome.game.gameWith", g.getOpponent().getNickname()));
		
		//da giocare
		
		if (g.getFinished().equalsIgnoreCase("0"))
		{
			
			// Status codes "1", "2", "3" and "-2" choose the subtitle and whether the right image
			// is visible; any other code leaves the layout's default subtitle.
			if (g.getStatus().equalsIgnoreCase("1"))
			{
				holder.subtitleText.setText(LSStringUtility.getStringByKey(getContext(),"userhome.game.sendYourBet"));
				holder.rightImage.setVisibility(View.VISIBLE);

			} else if (g.getStatus().equalsIgnoreCase("2"))
			{
				holder.subtitleText.setText(LSStringUtility.getStringByKey(getContext(),"userhome.game.waitingFriend"));
				holder.rightImage.setVisibility(View.VISIBLE);
				
			} else if (g.getStatus().equalsIgnoreCase("3"))
			{
				holder.subtitleText.setText(LSStringUtility.getStringByKey(getContext(),"userhome.game.waitingSystem"));
				holder.rightImage.setVisibility(View.VISIBLE);
			
			} else if (g.getStatus().equalsIgnoreCase("-2"))
			{
				holder.subtitleText.setText(LSStringUtility.getStringByKey(getContext(),"userhome.game.expired"));
				holder.rightImage.setVisibility(View.INVISIBLE);
			}

		} else if (String.valueOf(g.getTotal1()).matches("\\d+") && String.valueOf(g.getTotal2()).matches("\\d+"))
		{
			// total1 and total2 belong to user 1 and user 2 of the game. A finished game whose
			// totals are not numbers keeps its row, without the result.
			int p1 = Integer.parseInt(g.getTotal1());
			// The digit-only check above means both strings hold only digits, so the parse never
			// sees a sign or a null, which String.valueOf would have turned into the text "null";
			// a digit string too long for an int still throws, and getView's catch handles it.
			int p2 = Integer.parseInt(g.getTotal2());
			
			// The age badge is shown only for finished games with numeric totals.
			holder.statusText.setVisibility(View.VISIBLE);

			if (g.getFinishDate()!=null)
			{
				
				Date d1 = LSDateUtility.getDate(g.getFinishDate(), "yyyy-MM-dd");
				Date d2 = new Date();
				
				// Absolute values make the badge independent of direction, and the smallest
				// fitting unit wins: a gap the helpers measure as 90 minutes and 1 hour gives
				// "1H", and one of 30 hours and 1 day gives "1D".
				int minutes = Math.abs(LSDateUtility.getMinutes(d1, d2));
				int hours =  Math.abs(LSDateUtility.getHours(d1, d2));
				int days =  Math.abs(LSDateUtility.getDays(d1, d2));
				
				if (minutes < 60)
				{
					holder.statusText.setText(minutes + "M");
				} else if (hours < 24)
				{
					holder.statusText.setText(hours + "H");
				} else 
				{
					holder.statusText.setText(days + "D");
				}
				
				holder.statusText.setTextColor(Color.WHITE);
			} else
			{
				// A finished game without a finish date gets an empty badge, which still shows the
				// win, lose or draw background set below.
				holder.statusText.setText("");
			}
			
			String subtitle = null;
		
			// The viewer's score always comes first: if the stored userId matches user 1, ignoring
			// case, p1 is theirs; otherwise the totals are swapped, so totals 3 and 5 for a viewer
			// who is user 2 give "win" with 5 and 3 and a green badge.
			if (g.getUserId1().equalsIgnoreCase(userId))
			{
				if (p1 > p2)
				{
					subtitle = LSStringUtility.getStringByKey(context, "userhome.game.win", p1 + "",p2 + "");
					holder.statusText.setBackgroundResource(R.drawable.tw_bck_green);
				} else if (p1 < p2)
				{
					subtitle = LSStringUtility.getStringByKey(context, "userhome.game.lose",p1 + "",p2+ "");
					holder.statusText.setBackgroundResource(R.drawable.tw_bck_red);
				} else
				{
					subtitle = LSStringUtility.getStringByKey(context, "userhome.game.drew",p1 + "",p2+ "");
					holder.statusText.setBackgroundResource(R.drawable.tw_bck_orange);
				}
				
			} else
			{
				if (p1 > p2)
				{
					subtitle = LSStringUtility.getStringByKey(context, "userhome.game.lose",p2 + "",p1+ "");
					holder.statusText.setBackgroundResource(R.drawable.tw_bck_red);
				} else if (p1 < p2)
				{
					subtitle = LSStringUtility.getStringByKey(context, "userhome.game.win",p2 + "",p1+ "");
					holder.statusText.setBackgroundResource(R.drawable.tw_bck_green);
				} else
				{
					subtitle = LSStringUtility.getStringByKey(context, "userhome.game.drew",p2+ "" ,p1 + "");
					holder.statusText.setBackgroundResource(R.drawable.tw_bck_orange);
				}
				
			}
			
			holder.subtitleText.setText(subtitle);
			
		}
		

		// image
		String url = BetterUtility.getImageUrl("user",g.getOpponent().getUserId());
		// The opponent's picture URL is built from the opponent's user id and loaded for every
		// game row, including unplayed ones.
		ImageLoader.getInstance().displayImage(url, holder.leftImage);
		
		// Title and subtitle get the bundled font after their text is set, while statusText keeps
		// the layout's font.
		AssetManager assets = getContext().getAssets();
		LSLayoutUtility.setFont(assets, "fonts/Avenir Next.ttc", holder.titleText);
		LSLayoutUtility.setFont(assets, "fonts/Avenir Next.ttc", holder.subtitleText);
		
		return row;
	}
	
	/**
	 * Row for pending requests: the item's title fills the placeholder of the localized requests
	 * text, and the holder gets no status view or right image.
	 */
	public View getWaitingRow(int position, View row, ViewGroup parent) {
		
		GamesAdapterItem g = data.get(position);
		GameHolder holder = null;
	
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		row = inflater.inflate(layoutResourceId, parent, false);

		holder = new GameHolder();
		holder.titleText = (TextView) row.findViewById(R.id.titleText);
		holder.subtitleText = (TextView) row.findViewById(R.id.subtitleText);
		holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);
		
		row.setTag(holder);

		
		if (g.isLast()) {
			row.setBackgroundResource(R.drawable.table_row_last_green);
		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}
		  
		holder.titleText.setText(LSStringUtility.getStringByKey(getContext(),"userhome.waitingRequest"));
		holder.subtitleText.setText(LSStringUtility.getStringByKey(getContext(),"userhome.requests", g.getTitle()));
		holder.leftImage.setImageResource(R.drawable.ico_random_menu);
		
		AssetManager assets = getContext().getAssets();
		LSLayoutUtility.setFont(assets, "fonts/Avenir Next.ttc", holder.titleText);
		LSLayoutUtility.setFont(assets, "fonts/Avenir Next.ttc", holder.subtitleText);
		
		return row;
	}
	
	/**
	 * Same layout as a game row, used for a pending random-opponent search; the right image is
	 * hidden and the item's title fills the waitingRandomOpponent text.
	 */
	public View getWaitingRandomRow(int position, View row, ViewGroup parent) {
		
		GamesAdapterItem g = data.get(position);
		GameHolder holder = null;
	
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		row = inflater.inflate(layoutResourceId, parent, false);

		holder = new GameHolder();
		holder.titleText = (TextView) row.findViewById(R.id.titleText);
		holder.subtitleText = (TextView) row.findViewById(R.id.subtitleText);
		holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);
		holder.rightImage = (ImageView) row.findViewById(R.id.rightImage);
		
		row.setTag(holder);

		
		if (g.isLast()) {
			row.setBackgroundResource(R.drawable.table_row_last_green);
		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}
		  
		holder.titleText.setText(LSStringUtility.getStringByKey(getContext(),"userhome.waitingRequest"));
		holder.subtitleText.setText(LSStringUtility.getStringByKey(getContext(),"userhome.waitingRandomOpponent", g.getTitle()));
		holder.leftImage.setImageResource(R.drawable.ico_versus);
		holder.rightImage.setVisibility(View.INVISIBLE);
		
		AssetManager assets = getContext().getAssets();
		LSLayoutUtility.setFont(assets, "fonts/Avenir Next.ttc", holder.titleText);
		LSLayoutUtility.setFont(assets, "fonts/Avenir Next.ttc", holder.subtitleText);
		
		return row;
	}
	

	/**
	 * Entry row for the completed games, with a fixed literal title and an empty subtitle instead
	 * of item data; only the item's isLast flag is read.
	 */
	public View getCompletedListRow(int position, View row, ViewGroup parent) {
		
		GamesAdapterItem g = data.get(position);
		GameHolder holder = null;
	
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		row = inflater.inflate(layoutResourceId, parent, false);

		holder = new GameHolder();
		holder.titleText = (TextView) row.findViewById(R.id.titleText);
		holder.subtitleText = (TextView) row.findViewById(R.id.subtitleText);
		holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);
		holder.rightImage = (ImageView) row.findViewById(R.id.rightImage);
		
		row.setTag(holder);

		
		if (g.isLast()) {
			row.setBackgroundResource(R.drawable.table_row_last_green);
		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}
		  
		holder.titleText.setText("Partite completate");
		holder.subtitleText.setText("");
		holder.leftImage.setImageResource(R.drawable.ico_versus);
		holder.rightImage.setVisibility(View.INVISIBLE);
		
		AssetManager assets = getContext().getAssets();
		LSLayoutUtility.setFont(assets, "fonts/Avenir Next.ttc", holder.titleText);
		LSLayoutUtility.setFont(assets, "fonts/Avenir Next.ttc", holder.subtitleText);
		
		return row;
	}
	
	/**
	 * Views of a list row; builders other than getGameRow leave statusText null, and getWaitingRow
	 * leaves rightImage null too.
	 */
	static class GameHolder {
		ImageView leftImage;
		ImageView rightImage;
		TextView titleText;
		TextView subtitleText;
		TextView statusText;
	}
}

/*
 * Binds each match in a user's tournament bet list to a list row. The row shows the team names and
 * logos, an avatar for the user's bet symbol, and either the final score with a hit/miss icon or
 * the match date. getView inflates a row only when none is recycled, caches its child views in a
 * Holder kept as the row's tag, and reads the match for that position from the shared list. Every
 * bind resets the visibility of each view it shows or hides, because a recycled row still carries
 * the previous match's state.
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
import com.evnezo.domain.response.getbettournamentuser.GetBetTournamentMatch;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.fensatia.lslibrary.LSLayoutUtility;

public class TournamentAdapter extends ArrayAdapter<GetBetTournamentMatch> {
	
	private Context context;
    private int layoutResourceId;    
    /**
     * This is the same list handed to ArrayAdapter; getView reads items from it by position and
     * uses its size to find the last row.
     */
    private List<GetBetTournamentMatch> data = null;
    
    /**
     * Passed with each match's symbol to the bet image URL builder to form the avatar address.
     */
    private String userId;
    /**
     * Used only for the avatar image, with memory and disc caching turned off, so each bind loads
     * that image again; team logos use the loader's default options.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisc(false).build();
    
    public TournamentAdapter(Context context, int layoutResourceId, List<GetBetTournamentMatch> data, String userId) 
    {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.data = data;
        this.userId = userId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View row = convertView;        
        Holder holder = null;
       
        // No recycled row is available, so inflate one without attaching it to the parent and look
        // up each child view once.
        if (row == null)
        {
            LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(layoutResourceId, parent, false);           
            
            holder = new Holder();
            holder.user1Image = (ImageView)row.findViewById(R.id.user1Image);
            holder.homeText = (TextView)row.findViewById(R.id.homeText);
            holder.homeImage = (ImageView)row.findViewById(R.id.homeImage);            
            holder.homeResultText = (TextView)row.findViewById(R.id.homeResultText);
            holder.awayImage = (ImageView)row.findViewById(R.id.awayImage);
            holder.awayText = (TextView)row.findViewById(R.id.awayText);            
            holder.user2Image = (ImageView)row.findViewById(R.id.user2Image);
            holder.awayResultText = (TextView)row.findViewById(R.id.awayResultText);
            holder.dateText = (TextView)row.findViewById(R.id.dateText);                        
            holder.status1Image = (ImageView)row.findViewById(R.id.status1Image);
            holder.status2Image = (ImageView)row.findViewById(R.id.status2Image);
                    
            // Keeping the holder as the tag lets recycled rows skip the findViewById lookups.
            row.setTag(holder);
        }
        else
        {
            holder = (Holder)row.getTag();
        }       
        
        // Nothing below makes these two views visible, so hiding them at the start of every bind
        // keeps them hidden on recycled rows too.
        holder.status2Image.setVisibility(View.INVISIBLE);
        holder.user2Image.setVisibility(View.INVISIBLE);
                        
        GetBetTournamentMatch g = data.get(position);
                
        // Only the final position gets the last-row drawable; with 5 items, position 4 gets
        // table_row_last_green and positions 0 to 3 get the middle drawable.
        if (position == data.size()-1)         	
        	row.setBackgroundResource(R.drawable.table_row_last_green);
        else
        	row.setBackgroundResource(R.drawable.table_row_middle_green);
        
        //first line
        
        holder.homeText.setText(g.getHomeTeam());
        holder.awayText.setText(g.getAwayTeam());
        
        //user 1
        
        if(g.getSymbol() != null && g.getSymbol().length() > 0)
        {
        	// Only a non-empty symbol gets an avatar; a null or empty symbol hides the view.
        	holder.user1Image.setVisibility(View.VISIBLE);
        	String url = BetterUtility.getBetImageUrl("bet_avatar_by_user", userId, g.getSymbol(), false);
        	ImageLoader.getInstance().displayImage(url, holder.user1Image, options);
        }
        else
        {
        	holder.user1Image.setVisibility(View.INVISIBLE);        	
        }
        
        
        //images
        
        String homeUrl = BetterUtility.getImageUrl("team", g.getHomeId());
        // Team logos are looked up by team id and loaded with the loader's default options.
        ImageLoader.getInstance().displayImage(homeUrl, holder.homeImage);
        
        String awayUrl = BetterUtility.getImageUrl("team", g.getAwayId());
        ImageLoader.getInstance().displayImage(awayUrl, holder.awayImage);
        
        //scores
                
        if(g.getCompleted().equalsIgnoreCase("1") && g.getSymbol() != null && !g.getSymbol().equalsIgnoreCase(""))
        {   
        	// Scores show only when completed equals "1" in any case and a symbol is set;
        	// completed must be non-null here because equalsIgnoreCase is called on it.
        	holder.awayResultText.setText(g.getAwayGol());
        	holder.homeResultText.setText(g.getHomeGol());
        	
        	holder.awayResultText.setVisibility(View.VISIBLE);
        	holder.homeResultText.setVisibility(View.VISIBLE);
        	 
        	holder.status1Image.setVisibility(View.VISIBLE);
        	// Score and date share the space, so the date is hidden whenever scores are shown.
        	holder.dateText.setVisibility(View.INVISIBLE);    
        	
        	// The comparison ignores case, so symbol "x" against result "X" counts as a hit and
        	// shows the ok icon.
        	if(g.getSymbol().equalsIgnoreCase(g.getResult()))
        	{            	
        		holder.status1Image.setImageResource(R.drawable.ico_status_ok);            	
        	}
        	else
        	{
        		holder.status1Image.setImageResource(R.drawable.ico_status_ko);           	
        	}
        }
        else
        {   
        	// The match is not completed or has no symbol, so scores and status icons are hidden
        	// and the match date takes their place.
        	holder.awayResultText.setVisibility(View.INVISIBLE);
        	holder.homeResultText.setVisibility(View.INVISIBLE);
        	
        	holder.status1Image.setVisibility(View.INVISIBLE);
        	holder.status2Image.setVisibility(View.INVISIBLE);
        	        	        	        	
        	holder.dateText.setText(g.getDate());
        	holder.dateText.setVisibility(View.VISIBLE);
        }
        
        // The typeface is set again on every bind, and only the two team names receive it.
        AssetManager assetManager = getContext().getAssets();
		LSLayoutUtility.setFont(assetManager, "fonts/Avenir Next.ttc", holder.homeText);
		LSLayoutUtility.setFont(assetManager, "fonts/Avenir Next.ttc", holder.awayText);
        
        return row;
    }
    
    /**
     * Child views of one inflated row, looked up once and reused for as long as the row is
     * recycled.
     */
    static class Holder
    {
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

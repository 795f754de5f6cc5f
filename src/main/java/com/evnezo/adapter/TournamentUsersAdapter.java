/*
 * Fills one row per tournament participant with a ranking, a user picture, a nickname and points.
 * A row is inflated only when none is recycled, and its child views are cached in a Holder stored
 * as the row's tag. Each getView call then rebinds those views from the item at that position in
 * the shared list. The last position gets a different background drawable from the others.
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
import com.evnezo.domain.response.getbettournamentusers.GetBetTournamentUsersDataResponse;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.fensatia.lslibrary.LSLayoutUtility;

public class TournamentUsersAdapter extends ArrayAdapter<GetBetTournamentUsersDataResponse> {
	
	private Context context;
    private int layoutResourceId;    
    /**
     * This is the same list handed to ArrayAdapter; getView reads items from it by position and
     * uses its size to decide which row is last.
     */
    private List<GetBetTournamentUsersDataResponse> data = null;
    
    public TournamentUsersAdapter(Context context, int layoutResourceId, List<GetBetTournamentUsersDataResponse> data) 
    {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View row = convertView;        
        Holder holder = null;
       
        // Only a row that is not being recycled is inflated and has its child views looked up.
        if (row == null)
        {
            LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(layoutResourceId, parent, false);           
            
            holder = new Holder();
            holder.rankingText = (TextView)row.findViewById(R.id.rankingText);
            holder.leftImage = (ImageView)row.findViewById(R.id.leftImage);
            holder.usernameText = (TextView)row.findViewById(R.id.usernameText);
            holder.rankingText = (TextView)row.findViewById(R.id.rankingText);
            holder.pointsText = (TextView)row.findViewById(R.id.pointsText);
                    
            // The holder is stored as the tag so that recycled rows can fetch their views without
            // searching again.
            row.setTag(holder);
        }
        else
        {
            holder = (Holder)row.getTag();
        }                
                        
        GetBetTournamentUsersDataResponse g = data.get(position);
                
        // With 3 participants, position 2 gets table_row_last_green and positions 0 and 1 get the
        // middle drawable.
        if (position == data.size()-1)         	
        	row.setBackgroundResource(R.drawable.table_row_last_green);
        else
        	row.setBackgroundResource(R.drawable.table_row_middle_green);
        
        // The picture URL is built from the participant's user id and loaded into leftImage with
        // the loader's default options.
        String url = BetterUtility.getImageUrl("user", g.getUserId());
        ImageLoader.getInstance().displayImage(url, holder.leftImage);
        
        holder.usernameText.setText(g.getNickname());
        holder.pointsText.setText(g.getPoints());
        holder.rankingText.setText(g.getRanking());
                                
        // Only the nickname gets the custom typeface; ranking and points keep the layout's font.
        AssetManager assetManager = getContext().getAssets();
		LSLayoutUtility.setFont(assetManager, "fonts/Avenir Next.ttc", holder.usernameText);
		
        return row;
    }

    /**
     * Cached child views of one participant row.
     */
    static class Holder
    {
    	ImageView leftImage;
    	TextView usernameText;
    	TextView rankingText;
    	TextView pointsText;
    }
}

/*
 * Lists tournaments, one row each, showing the tournament image, name, start date, participant
 * count, an icon chosen by the hasPlayed flag, and a colored badge. The badge gives the difference
 * between the start date and now. getView inflates or recycles a row through a Holder and fills
 * the plain fields. It then parses the start date and picks the badge's unit and color. If
 * anything in that date step throws, the badge text is left empty but the view still shows.
 */
package com.evnezo.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.domain.response.gettournaments.GetTournamentsDataResponse;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

import org.fensatia.lslibrary.LSDateUtility;
import org.fensatia.lslibrary.LSLayoutUtility;

public class TournamentsAdapter extends ArrayAdapter<GetTournamentsDataResponse> {
	
	private Context context;
    private int layoutResourceId;    
    /**
     * This is the same list handed to ArrayAdapter; items are read by position and its size marks
     * the last row.
     */
    private List<GetTournamentsDataResponse> data = null;
    
    public TournamentsAdapter(Context context, int layoutResourceId, List<GetTournamentsDataResponse> data) 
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
       
        if (row == null)
        {
            LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(layoutResourceId, parent, false);           
            
            holder = new Holder();
            holder.detailText = (TextView)row.findViewById(R.id.detailText);
            holder.leftImage = (ImageView)row.findViewById(R.id.leftImage);
            holder.subtitleText = (TextView)row.findViewById(R.id.subtitleText);
            holder.titleText = (TextView)row.findViewById(R.id.titleText);
            holder.icoImage = (ImageView)row.findViewById(R.id.icoImage);
            holder.icoText = (TextView)row.findViewById(R.id.icoText);
                    
            row.setTag(holder);
        }
        else
        {
            holder = (Holder)row.getTag();
        }                
                        
        GetTournamentsDataResponse g = data.get(position);
                
        // Only the final position gets the last-row background; every other row gets the middle
        // drawable.
        if (position == data.size()-1)         	
        	row.setBackgroundResource(R.drawable.table_row_last_green);
        else
        	row.setBackgroundResource(R.drawable.table_row_middle_green);
        
        String url = BetterUtility.getImageUrl("tournament", g.getTournamentId());
        ImageLoader.getInstance().displayImage(url, holder.leftImage);
                
        holder.titleText.setText(g.getName());
        holder.subtitleText.setText(g.getStartDate());
        holder.detailText.setText("N.A.");
        holder.icoText.setText(g.getNumUsers());
        
        // The check is case-sensitive: exactly "1" selects the checked icon and any other value
        // gives the plain user icon.
        if(g.getHasPlayed().equals("1"))
        {
        	holder.icoImage.setImageResource(R.drawable.ico_checked_user);
        }
        else
        {
        	holder.icoImage.setImageResource(R.drawable.ico_user);
        }
        
        try
        {
        	// The start date must follow the pattern dd/MM/yyyy HH:mm; a string that fails to
        	// parse, or any other failure in this block, goes to the catch.
        	Date matchDate = LSDateUtility.getDate(g.getStartDate(), "dd/MM/yyyy HH:mm");
        	Date nowDate = new Date();
        	
    		// All three differences come from the same two dates, and the size of minutes decides
    		// which one is shown.
    		int minutes = LSDateUtility.getMinutes(matchDate, nowDate);
    		
    		int hours = LSDateUtility.getHours(matchDate, nowDate);
    		
    		int days = LSDateUtility.getDays(matchDate, nowDate);
    		
    		// The background is reset to the rounded shape on every bind before the cast, so the
    		// color set below goes onto that shape and not onto whatever a recycled row had. mutate()
    		// gives the row its own shape state, so the color is not shared with the other rows.
    		holder.detailText.setBackgroundResource(R.drawable.view_rounded_corners);        			
    	    GradientDrawable bgShape = (GradientDrawable)holder.detailText.getBackground().mutate();
    	    
    		// Positive minutes: under 60 shows minutes, otherwise hours if under 24, otherwise
    		// days. For example, minutes = 45 gives "45M". Completed tournaments are red and the
    		// rest green.
    		if(minutes > 0)
    		{
    			if(minutes<60)
    				holder.detailText.setText(minutes + "M");
    			else
    				if(hours<24)
    					holder.detailText.setText(hours + "H");
    				else
    					holder.detailText.setText(days + "D");
    					
    			// Comparing from the literal side means a null completed value counts as not
    			// completed instead of throwing.
    			if("1".equalsIgnoreCase(g.getCompleted())) {        			    		 	    
                    bgShape.setColor(Color.RED);
    			}
                else {        			    
                    bgShape.setColor(Color.GREEN);
    			}
    		}
    		else
    		{
    			// Zero or negative minutes use the same units with mirrored limits, and the minus
    			// sign stays in the text, so minutes = -30 gives "-30M" and 0 gives "0M".
    			// Completed is red, otherwise yellow.
    			if(minutes>-60)
        			holder.detailText.setText(minutes + "M");
        		else
        			if(hours>-24)
        				holder.detailText.setText(hours + "H");
        			else
        				holder.detailText.setText(days + "D");
    			
    			if("1".equalsIgnoreCase(g.getCompleted())) {        			    		 	    
                    bgShape.setColor(Color.RED);
    			}
                else {        			    
                    bgShape.setColor(Color.YELLOW);
    			}    			       			
    		}
    		
    		holder.detailText.setVisibility(View.VISIBLE);
        }
        catch(Exception ex)
        {
        	// On any failure the badge text is cleared, which replaces the "N.A." placeholder, and
        	// the view is still made visible.
        	holder.detailText.setText("");
        	holder.detailText.setVisibility(View.VISIBLE);
        }
                                
        // Only title and subtitle receive the custom typeface, and it is applied on every bind.
        AssetManager assetManager = getContext().getAssets();
		LSLayoutUtility.setFont(assetManager, "fonts/Avenir Next.ttc", holder.titleText);
		LSLayoutUtility.setFont(assetManager, "fonts/Avenir Next.ttc", holder.subtitleText);
		
        return row;
    }

    /**
     * Cached child views of one tournament row, including the badge whose background is reset on
     * each bind.
     */
    static class Holder
    {
    	ImageView leftImage;
    	TextView titleText;
    	TextView subtitleText;
    	TextView detailText;
    	ImageView icoImage;
    	TextView icoText;
    }
}

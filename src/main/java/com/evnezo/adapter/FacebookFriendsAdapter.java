/*
 * Binds a list of Facebook GraphUser objects to list rows, one row per user, showing the user's
 * name and a picture loaded through the shared ImageLoader. Rows are recycled: getView inflates
 * the layout only when no convertView is offered, and it keeps the looked-up child views in a
 * holder stored as the row's tag.
 */
package com.evnezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.model.GraphUser;
import com.evnezo.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.fensatia.lslibrary.LSFacebookUtility;

public class FacebookFriendsAdapter extends ArrayAdapter<GraphUser> {

	private Context context; 
	private int layoutResourceId; 
	/**
	 * Same list handed to the ArrayAdapter superclass, which takes the row count from it; getView
	 * reads each user from it by position.
	 */
	private List<GraphUser> data = null;

	public FacebookFriendsAdapter(Context context, int layoutResourceId, List<GraphUser> data) {

		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
	
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		StandardFriendsHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new StandardFriendsHolder();
			holder.titleText = (TextView) row.findViewById(R.id.titleText);
			holder.subtitleText = (TextView) row.findViewById(R.id.subtitleText);
			holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);

			row.setTag(holder);

		} else {

			holder = (StandardFriendsHolder) row.getTag();
		
		}

		GraphUser g = data.get(position);

		// Only the final position gets the closing-row background, and every other row is set back
		// to the middle one, so a recycled row that was once last does not keep the closing look.
		if (position == data.size() - 1) {
			row.setBackgroundResource(R.drawable.table_row_last_green);
		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}
		  
		holder.titleText.setText(g.getName());

		String url = LSFacebookUtility.getUserImageUrl(g.getId(), LSFacebookUtility.IMAGE_SIZE_NORMAL);
		ImageLoader.getInstance().displayImage(url, holder.leftImage);
				
		return row;
	}

	static class StandardFriendsHolder {
		ImageView leftImage;
		TextView titleText;
		TextView subtitleText;
	}
}

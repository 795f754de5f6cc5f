/*
 * Shows each sent game request as a row with the nickname and user image, with a font from the
 * app's assets. Rows are inflated once, their views are cached in a GetGameRequestSendedHolder
 * kept as the tag, and each getView call rebinds them from data.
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
import com.evnezo.domain.response.getgamerequestsended.GetGameRequestSendedDataResponse;
import com.evnezo.utility.BetterUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.fensatia.lslibrary.LSLayoutUtility;

public class GetGameRequestSendedAdapter extends
		ArrayAdapter<GetGameRequestSendedDataResponse> {

	private Context context;

	private int layoutResourceId;

	private List<GetGameRequestSendedDataResponse> data = null;

	public GetGameRequestSendedAdapter(Context context, int layoutResourceId,
			List<GetGameRequestSendedDataResponse> data) {

		super(context, layoutResourceId, data);

		this.context = context;

		this.layoutResourceId = layoutResourceId;

		this.data = data;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		GetGameRequestSendedHolder holder = null;

		if (row == null) {

			LayoutInflater inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new GetGameRequestSendedHolder();

			holder.titleText = (TextView) row.findViewById(R.id.titleText);

			holder.leftImage = (ImageView) row.findViewById(R.id.leftImage);
					
			// Storing the holder as the tag lets later calls skip the findViewById lookups; the
			// getTag cast below relies on a reused row having passed through this branch.
			row.setTag(holder);

		} else {
			holder = (GetGameRequestSendedHolder) row.getTag();
		}

		GetGameRequestSendedDataResponse item = data.get(position);

		// Set on every call because a recycled view may have held the last position; only index
		// size - 1 gets the last-row drawable.
		if (position == (data.size() - 1)) {
			row.setBackgroundResource(R.drawable.table_row_last_green);

		} else {
			row.setBackgroundResource(R.drawable.table_row_middle_green);
		}

		holder.titleText.setText(item.getNickname());

		final String url = BetterUtility.getImageUrl("user", item.getUserId()); 
		// The image loads through the shared ImageLoader instance into the cached view.
		ImageLoader.getInstance().displayImage(url, holder.leftImage);
		
		  // The font is applied on every bind, recycled rows included, using the font file at this
		  // path in the app's assets.
		  AssetManager assetManager = getContext().getAssets();
	      LSLayoutUtility.setFont(assetManager, "fonts/Avenir Next.ttc", holder.titleText);
		
		return row;

	}

	static class GetGameRequestSendedHolder {

		TextView titleText;

		ImageView leftImage;

	}

}

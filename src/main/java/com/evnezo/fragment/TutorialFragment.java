/*
 * Shows one tutorial page: it inflates view_tutorial and, for a page index 0 to 4 taken from its
 * arguments, fills the image with one of five screen drawables and the text with the matching
 * localized description. The view references are kept in fields so onDestroy can release the
 * image.
 */
package com.evnezo.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnezo.R;

import org.fensatia.lslibrary.LSStringUtility;

public final class TutorialFragment extends Fragment {
	
	ImageView img =null;
	TextView txt=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Requires an arguments bundle; without one getArguments returns null and this throws. A
		// missing "position" key reads as 0, the first page.
		int position = getArguments().getInt("position");
		View view = inflater.inflate(R.layout.view_tutorial, container, false);
		img = (ImageView) view.findViewById(R.id.image);
		txt = (TextView) view.findViewById(R.id.text);
		// Any index outside 0 to 4 falls through every branch, leaving the image and text as the
		// layout defines them.
		if (position == 0) {
			img.setImageResource(R.drawable.screen1);
			// The text comes from LSStringUtility by key, looked up through the activity's base
			// context, so the fragment must be attached.
			txt.setText(LSStringUtility.getStringByKey(getActivity().getBaseContext(), "tutorial.page1.desc"));
		}else if (position == 1) {
			img.setImageResource(R.drawable.screen2);
			txt.setText(LSStringUtility.getStringByKey(getActivity().getBaseContext(), "tutorial.page2.desc"));
		}else if (position == 2) {
			img.setImageResource(R.drawable.screen3);
			txt.setText(LSStringUtility.getStringByKey(getActivity().getBaseContext(), "tutorial.page3.desc"));
		}else if (position == 3) {
			img.setImageResource(R.drawable.screen4);
			txt.setText(LSStringUtility.getStringByKey(getActivity().getBaseContext(), "tutorial.page4.desc"));
		}else if (position == 4) {
			img.setImageResource(R.drawable.screen5);
			txt.setText(LSStringUtility.getStringByKey(getActivity().getBaseContext(), "tutorial.page5.desc"));
		}
		return view;
	}
	@Override
	public void onDestroy() {
    	super.onDestroy();
    	// Clears the drawable so the destroyed view no longer holds the image. img is null when
    	// no view was ever made.
    	if (img != null) {
    		img.setImageDrawable(null);
    	}
    }
}

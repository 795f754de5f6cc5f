package com.evnezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnezo.R;
import com.evnezo.adapter.GetBetRankingAdapter;
import com.evnezo.constants.StatusCode;
import com.evnezo.dialog.MessageDialog;
import com.evnezo.domain.request.GetBetRankingRequest;
import com.evnezo.domain.response.getbetranking.GetBetRankingDataResponse;
import com.evnezo.domain.response.getbetranking.GetBetRankingResponse;
import com.evnezo.task.GetBetRankingTask;
import com.evnezo.utility.NavigationUtility;

import java.util.ArrayList;
import java.util.List;

import org.fensatia.listener.OnTaskCompleted;
import org.fensatia.lslibrary.LSNetworkUtility;
import org.fensatia.lslibrary.LSStringUtility;
import org.fensatia.lslibrary.LSUtility;

/**
 * One ranking tab. The "type" argument picks the ranking, and pageNum advances as the user scrolls
 * to the end. Each page is appended to items.
 */
public class RankingTabFragment extends Fragment implements OnTaskCompleted {

	private ListView listView;
	/**
	 * Pages start at 1. The header and adapter are created when page 1 arrives (a view built
	 * again gets a new header for the same adapter).
	 */
	private int pageNum = 1;
	private int type;
	private GetBetRankingAdapter adapter;
	private List<GetBetRankingDataResponse> items = new ArrayList<GetBetRankingDataResponse>();
	/**
	 * The list size that last asked for a page. After a page that failed, the user's next scroll
	 * sets it back to 0, so that the page is asked for again.
	 */
	private int totalLoadedCount;
	private boolean pageFailed;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.layout_standardfriends, container, false);

		// Defaults to 1, the same value the first tab passes.
		type = getArguments().getInt("type", 1); // valore di default 1

		listView = (ListView) v.findViewById(R.id.listView);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				GetBetRankingDataResponse user = (GetBetRankingDataResponse) listView.getItemAtPosition(position);

				NavigationUtility.toBetUser(getActivity(), user.getUserId());

			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (pageFailed && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					pageFailed = false;
					totalLoadedCount = 0;
				}
			}

			// Example: first 0, 10 visible, total 10 gives lastInScreen 10 >= 10. That triggers a
			// load unless 10 was already the last total loaded. The same total triggers twice only
			// when its page failed and the user scrolls again.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// What is the bottom item that is visible
				int lastInScreen = firstVisibleItem + visibleItemCount;

				// Is the bottom item visible & not loading more already ? Load more !
				boolean loadMore = (lastInScreen >= totalItemCount && totalItemCount != totalLoadedCount);

				if (loadMore) {
					Log.d("AAA", "aaa");
					totalLoadedCount = totalItemCount;
					// Incremented before the request, so the response handler sees the page that
					// was asked for.
					pageNum++;
					getBetRanking();
				}
			}

		});
		
		if (adapter == null) {
			getBetRanking();
		} else {
			// A view built again (the tab detached and attached) gets a header and the pages
			// already loaded.
			ViewGroup header = (ViewGroup) inflater.inflate(R.layout.cell_header_layout, listView, false);
			((TextView) header.findViewById(R.id.titleText)).setText(LSStringUtility.getStringByKey(getActivity(), "ranking.title"));
			listView.addHeaderView(header, null, false);
			listView.setAdapter(adapter);
		}
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
	}

	private void getBetRanking() {

		if (checkNetwork()) {
			showProgress(getActivity());

			GetBetRankingRequest request = new GetBetRankingRequest();
			request.setPagNum(pageNum);
			request.setType(type);
			
			GetBetRankingRequest[] params = { request };
			GetBetRankingTask task = new GetBetRankingTask(this);
			task.execute(params);
		} else if (pageNum > 1) {
			// A later page not asked for (offline) is asked for again on the user's next scroll.
			pageNum--;
			pageFailed = true;
		}
	}

	@Override
	public void onTaskCompleted(Object response) throws RuntimeException {
		if (response instanceof GetBetRankingResponse) {
			getBetRankingCompleted((GetBetRankingResponse) response);
		}

	}

	private void getBetRankingCompleted(GetBetRankingResponse response) {

		hideProgress();

		// The screen was left while the request ran: there is no list to fill.
		if (getActivity() == null) {
			return;
		}

		if (response.getStatus() == StatusCode.OK) {

			// The adapter holds this same list, so later pages only need notifyDataSetChanged.
			items.addAll(response.getData());
			
			if(pageNum == 1){
				LayoutInflater inflater = getActivity().getLayoutInflater();
				ViewGroup header = (ViewGroup) inflater.inflate(R.layout.cell_header_layout, listView, false);
				TextView title = (TextView) header.findViewById(R.id.titleText);
				title.setText(LSStringUtility.getStringByKey(getActivity(), "ranking.title"));
				// The header must be added before setAdapter, so it is done only for the first
				// page.
				listView.addHeaderView(header, null, false);
				adapter = new GetBetRankingAdapter(getActivity(), R.layout.cell_ranking_layout, items);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

		} else {

			if (pageNum > 1) {
				// A later page that failed is asked for again on the user's next scroll.
				pageNum--;
				pageFailed = true;
			}
			AlertDialog alert = LSUtility.getAlertDialog(getActivity(), "Errore", "Errore");
			alert.show();

		}

	}

	/**
	 * Returns false and shows a non-cancelable dialog when offline. Callers then skip the request
	 * and open no progress dialog.
	 */
	public boolean checkNetwork() {
		boolean online = true;

		if (!LSNetworkUtility.isOnline(getActivity())) {
			String message = LSStringUtility.getStringByKey(getActivity(), "message.error.network");
			MessageDialog alert = new MessageDialog(getActivity(), null, message, 1);
			alert.setButtonText(LSStringUtility.getStringByKey(getActivity(), "button.ok"));
			alert.setCancelable(false);
			alert.show();
			online = false;
		}

		return online;

	}

	/**
	 * Set by showProgress and dismissed by hideProgress, so hideProgress expects showProgress to
	 * have run first.
	 */
	private Dialog progress;

	public void showProgress(final Activity activity) {

		String loading = LSStringUtility.getStringByKey(activity, "message.loadingData");
		String wait = LSStringUtility.getStringByKey(activity, "message.wait");

		progress = ProgressDialog.show(activity, loading, wait);

	}

	public void hideProgress() {

		progress.dismiss();

	}

}

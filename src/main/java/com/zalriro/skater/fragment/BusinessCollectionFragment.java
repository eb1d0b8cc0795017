/*
 * Shows the user's collected stores in a pull-to-refresh list. initData creates the API client,
 * Gson and an adapter over collectList. Every onResume calls loadData, which starts
 * getStoreCollections with a handler given this fragment. That handler and the refresh and
 * item-click listeners live in other classes and reach the fragment's private state through the
 * static accessors below.
 */
package com.zalriro.skater.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseFragment;
import com.zalriro.skater.bean.BusinessCollectBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusinessCollectAdapter;
import unnamed.BusinessCollectionListHandler;
import unnamed.BusinessCollectItemClickListener;
import unnamed.BusinessCollectRefreshListener;
import unnamed.NetworkApi;
import unnamed.ZalriroApi;

public class BusinessCollectionFragment extends BaseFragment {
	private SwipeRefreshLayout refreshLayout; // 下拉刷新

	private ListView listView;
	private Gson gson;
	private BusinessCollectAdapter adapter;
	private NetworkApi api;
	private List<BusinessCollectBean.BusisColItemBean> collectList = new ArrayList<>();

	// 供外部回调类访问内部状态
	public static SwipeRefreshLayout getRefreshLayout(BusinessCollectionFragment fragment) {
		return fragment.refreshLayout;
	}

	public static Gson getGson(BusinessCollectionFragment fragment) {
		return fragment.gson;
	}

	/**
	 * Returns the list instance handed to the adapter's constructor, as a raw List, so callers get
	 * no element-type checking.
	 */
	public static List getCollectList(BusinessCollectionFragment fragment) {
		return fragment.collectList;
	}

	public static BusinessCollectAdapter getAdapter(BusinessCollectionFragment fragment) {
		return fragment.adapter;
	}

	/**
	 * Gives outside classes a way to start a fetch, since loadData is private.
	 */
	public static void reload(BusinessCollectionFragment fragment) {
		fragment.loadData();
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		// With a null parent, the layout_ attributes on the layout's root element are not applied
		// when inflating.
		return inflater.inflate(R.layout.fragment_collection,
				null);
	}

	@Override
	protected void initView(View rootView) {

		refreshLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.srl_care_me);

		listView = (ListView) rootView.findViewById(R.id.lv_care_me);
	}

	@Override
	protected void initData() {
		// Must run before the first onResume calls loadData, because it sets api and gson,
		// which the handler reads.
		api = new ZalriroApi();

		gson = new Gson();

		// collectList is created at declaration, so the adapter never receives null, even before
		// any data arrives.
		adapter = new BusinessCollectAdapter(collectList, getActivity());
		listView.setAdapter(adapter);

		// Needs refreshLayout and listView from initView; if they are still null, binding throws
		// NullPointerException.
		bindListeners();
	}
	 
	
	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	/** 网络请求 收藏列表 */
	private void loadData() {

		// Each call starts a new request and nothing here cancels an earlier one, so quick resumes
		// or refreshes can leave several in flight.
		api.getStoreCollections(new BusinessCollectionListHandler(BusinessCollectionFragment.this));

	}

	private void bindListeners() {

		refreshLayout.setOnRefreshListener(new BusinessCollectRefreshListener(
				BusinessCollectionFragment.this));
		listView.setOnItemClickListener(new BusinessCollectItemClickListener(
				BusinessCollectionFragment.this));
	}

}

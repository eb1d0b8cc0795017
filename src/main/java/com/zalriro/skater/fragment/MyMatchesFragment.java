/*
 * Shows the matches the user has joined, filtered by a type that is fixed when the fragment is
 * created and fetched again from the server on each resume. newInstance stores the type in the
 * arguments, and initData reads it back, binds the adapter to the shared matches list and installs
 * the refresh and item-click listeners. loadData passes the request to a MyMatchesHandler that
 * holds this fragment. The static accessors give that handler and the listener classes the refresh
 * layout, Gson, list and adapter, and reloadMatches lets them start another load.
 */
package com.zalriro.skater.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseFragment;
import com.zalriro.skater.bean.JoinedMatchBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ZalriroApi;
import unnamed.JoinedMatchAdapter;
import unnamed.MyMatchesHandler;
import unnamed.MyMatchesItemClickListener;
import unnamed.MyMatchesRefreshListener;
import unnamed.NetworkApi;

/**
 * Description: 报名的赛事列表 Fragment
 */
public class MyMatchesFragment extends BaseFragment {
    private String type;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private List<JoinedMatchBean.JoinedMatchItemBean> matches = new ArrayList<>();
    private JoinedMatchAdapter adapter;
    private NetworkApi service;
    private Gson gson;
    /**
     * Create instances through this factory, because initData reads getArguments().getInt("type")
     * and a fragment built with the bare constructor has no arguments bundle, so that read fails
     * with a NullPointerException.
     */
    public static MyMatchesFragment newInstance(int type){
        MyMatchesFragment fragment = new MyMatchesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_matches_status, null);
    }

    @Override
    protected void initView(View contentView) {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.srl_care_me);
        listView = (ListView) contentView.findViewById(R.id.lv_care_me);
    }

    @Override
    protected void initData() {
        service = new ZalriroApi();
        gson = new Gson();
        // Stored as text because getMyRaces takes the type as a String, so type 2 is sent as "2".
        type = String.valueOf(getArguments().getInt("type"));
        adapter = new JoinedMatchAdapter(matches, getActivity());
        listView.setAdapter(adapter);
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here, not in initData, fetches the list again every time the user returns to
        // this fragment.
        loadData();
    }

    private void loadData() {
        service.getMyRaces(type, new MyMatchesHandler(this));
    }

    /**
     * 给各种控件设置监听器
     */
    private void setListeners(){
        refreshLayout.setOnRefreshListener(new MyMatchesRefreshListener(this));
        listView.setOnItemClickListener(new MyMatchesItemClickListener(this));
    }
    public static SwipeRefreshLayout getRefreshLayout(MyMatchesFragment fragment) {
        return fragment.refreshLayout;
    }

    public static Gson getGson(MyMatchesFragment fragment) {
        return fragment.gson;
    }

    public static List getMatches(MyMatchesFragment fragment) {
        return fragment.matches;
    }

    public static JoinedMatchAdapter getAdapter(MyMatchesFragment fragment) {
        return fragment.adapter;
    }

    public static void reloadMatches(MyMatchesFragment fragment) {
        fragment.loadData();
    }
}

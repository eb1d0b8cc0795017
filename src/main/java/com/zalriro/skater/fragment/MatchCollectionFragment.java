/*
 * Shows the user's collected races in a list with pull-to-refresh. initView finds the refresh
 * layout and list, and initData then builds the API, Gson and the adapter over collectItems, so
 * initView must run first. Every onResume calls loadCollection, which hands a
 * MatchCollectionHandler to getRaceCollections. The getters give that handler and the listeners
 * the shared list, adapter, refresh layout and Gson.
 */
package com.zalriro.skater.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseFragment;
import com.zalriro.skater.bean.MatchCollectionBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatchCollectionAdapter;
import unnamed.MatchCollectionHandler;
import unnamed.MatchCollectionItemClickListener;
import unnamed.MatchCollectionRefreshListener;
import unnamed.ZalriroApi;
import unnamed.NetworkApi;

public class MatchCollectionFragment extends BaseFragment {

    private NetworkApi api;

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;

    private MatchCollectionAdapter adapter;

    private Gson gson;

    /**
     * The list handed to the adapter in initData; once it changes, the adapter has to be notified
     * before the list view shows it.
     */
    private List<MatchCollectionBean.MatchCollectItem> collectItems = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_collection, null);
    }

    @Override
    protected void initView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_care_me);
        listView = (ListView) view.findViewById(R.id.lv_care_me);
    }

    @Override
    protected void initData() {
        api = new ZalriroApi();
        gson = new Gson();

        adapter = new MatchCollectionAdapter(collectItems, getActivity());
        listView.setAdapter(adapter);
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again each time the user comes back to this
        // screen.
        loadCollection();
    }

    public void loadCollection() {
        api.getRaceCollections(new MatchCollectionHandler(this));
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(new MatchCollectionRefreshListener(this));

        listView.setOnItemClickListener(new MatchCollectionItemClickListener(this));
    }

    public List getCollectItems() {
        return collectItems;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public Gson getGson() {
        return gson;
    }

    public MatchCollectionAdapter getAdapter() {
        return adapter;
    }

    /**
     * Does the same as loadCollection.
     */
    public void reload() {
        loadCollection();
    }
}

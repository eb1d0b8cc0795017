/*
 * Shows a paged race list with a banner carousel as its list header and pull-to-refresh. initData
 * adds the header before setting the adapter, then attaches the refresh and item-click listeners.
 * Each onResume requests the current page through MatchesHandler, and setupBanner binds the
 * banners list to the carousel. The loading flag and page counter are exposed through accessors
 * for the load-more callback and the handlers.
 */
package com.zalriro.skater.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseFragment;
import com.zalriro.skater.bean.MatchesBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

import unnamed.ActionCallback;
import unnamed.BannerAdapter;
import unnamed.ZalriroApi;
import unnamed.MatchAdapter;
import unnamed.MatchesHandler;
import unnamed.MatchesItemClickListener;
import unnamed.MatchesLoadMoreCallback;
import unnamed.MatchesRefreshListener;
import unnamed.MatchesTouchListener;
import unnamed.NetworkApi;

public class MatchesFragment extends BaseFragment {

    private View headerView;
    private ViewFlow viewFlow;
    private CircleFlowIndicator flowIndicator;

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;

    private Gson gson;
    private NetworkApi api;

    private MatchAdapter adapter;
    private ActionCallback itemListener;

    /**
     * Shared with BannerAdapter in setupBanner; it has to be filled before that call.
     */
    private List<MatchesBean.info.BannerBean> banners = new ArrayList<>();
    private List<MatchesBean.info.MatchItem> matchItems = new ArrayList<>();

    /**
     * Lets load-more logic see whether a request is still running.
     */
    private boolean loading = false;
    /**
     * Pages start at 1 and are sent as a string, so page 1 goes out as "1".
     */
    private int page = 1;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_matches, null);
    }

    @Override
    protected void initView(View view) {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_banner, null);
        viewFlow = (ViewFlow) headerView.findViewById(R.id.fragment_news_viewflow);
        flowIndicator = (CircleFlowIndicator) headerView.findViewById(R.id.fragment_news_vf_indicator);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_care_me);
        listView = (ListView) view.findViewById(R.id.lv_care_me);
    }

    @Override
    protected void initData() {
        api = new ZalriroApi();
        gson = new Gson();

        // 加载更多回调
        itemListener = new MatchesLoadMoreCallback(this);
        // 轮播
        listView.addHeaderView(headerView);

        // The adapter receives the load-more callback and the matchItems list, which are kept in
        // this fragment.
        adapter = new MatchAdapter(matchItems, getActivity(), itemListener);
        listView.setAdapter(adapter);

        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMatches();
    }

    public void loadMatches() {

        // Requests whatever page is current; resuming does not reset it to 1.
        api.getRaceList(String.valueOf(page), new MatchesHandler(this));
    }

    /**
     * Builds a new BannerAdapter on each call, so the carousel reflects the banners list as it is
     * at that moment.
     */
    public void setupBanner() {

        BannerAdapter adapter = new BannerAdapter(getActivity(), banners);
        viewFlow.setAdapter(adapter);
        // The side buffer is set to the actual banner count.
        viewFlow.setmSideBuffer(banners.size()); // 实际的banner个数
        viewFlow.setFlowIndicator(flowIndicator);
        // Moves to the next banner every 4500 ms.
        viewFlow.setTimeSpan(4500);
        viewFlow.setSelection(0);
        viewFlow.a();
        viewFlow.setOnTouchListener(new MatchesTouchListener(this));

        // With zero or one banner there is nothing to page through, so the dot indicator is
        // hidden.
        if (banners.size() < 2)
            headerView.findViewById(R.id.ll_dot_banner).setVisibility(View.GONE);
        else
            headerView.findViewById(R.id.ll_dot_banner).setVisibility(View.VISIBLE);

    }

    private void setListeners() {

        refreshLayout.setOnRefreshListener(new MatchesRefreshListener(this));

        listView.setOnItemClickListener(new MatchesItemClickListener(this));
    }

    public List getBanners() {
        return banners;
    }

    public int getPage() {
        return page;
    }

    public Gson getGson() {
        return gson;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean setLoading(boolean loading) {
        return this.loading = loading;
    }

    /**
     * Post-increment: returns the current page and then moves on, so with page 1 it returns 1 and
     * leaves page at 2.
     */
    public int nextPage() {
        return page++;
    }

    public List getMatchItems() {
        return matchItems;
    }

    public MatchAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns the value just assigned, so a caller can set and read it in one step.
     */
    public int setPage(int page) {
        return this.page = page;
    }

    /**
     * Does the same as loadMatches, with the current page.
     */
    public void reload() {
        loadMatches();
    }
}

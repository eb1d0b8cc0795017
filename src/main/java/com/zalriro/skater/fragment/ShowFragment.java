/*
 * Shows a two-column grid of videos filtered by a tab bar and fetched page by page through
 * getVideoList. The category, subCategory and page fields together form each request. Picking a
 * tab, or resuming while the application flag isNetworkReady is set, resets page to 1 and loads
 * again. Responses go to a ShowHandler that holds this fragment. The adapter's
 * ShowLoadMoreCallback, the item-click listener and the refresh listener drive further loads
 * through the static accessors such as nextPage, setPage and refreshData.
 */
package com.zalriro.skater.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.base.BaseFragment;
import com.zalriro.skater.bean.Show66Bean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ZalriroApi;
import unnamed.DensityUtil;
import unnamed.Logger;
import unnamed.NetworkApi;
import unnamed.Show66Adapter;
import unnamed.ShowHandler;
import unnamed.ShowItemClickListener;
import unnamed.ShowLoadMoreCallback;
import unnamed.ShowRefreshListener;

public class ShowFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{

    private int category = 0;   //视频分类
    private int subCategory = 0;// 0 为最热, 1 为按分类
    private int page = 1;// 分页参数
    private GridView gridView;
    private Show66Adapter adapter;

    private RadioGroup typeGroup;
    private NetworkApi service;
    private Gson gson;

    private SwipeRefreshLayout refreshLayout;   // 下拉刷新块
    private List<Show66Bean.VideoInfo> videos;
    private boolean refreshable = true;     //允许刷新状态标识

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_show, null);
    }

    @Override
    protected void initView(View contentView) {
        // 顶部分类栏
        typeGroup = (RadioGroup) contentView.findViewById(R.id.rg_show_type);
        // 下拉刷新块
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.srl_show);
        gridView = (GridView) contentView.findViewById(R.id.fragment_66show_gridview);
    }

    @Override
    protected void initData() {
        gson = new Gson();
        service = new ZalriroApi();
        typeGroup.setOnCheckedChangeListener(this);
        videos = new ArrayList<>();
        // Cell width is half of the display width after a 25 dp margin, which DensityUtil converts
        // to pixels, is taken off; if that margin comes to 75 px on a 1080 px display, each cell
        // is (1080 - 75) / 2 = 502 px with integer division.
        WindowManager windowManager = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = (windowManager.getDefaultDisplay().getWidth()
                - DensityUtil.dpToPx(AppContext.getContext(), 25.0F)) / 2;
        adapter = new Show66Adapter(videos, width, new ShowLoadMoreCallback(this));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ShowItemClickListener(this));
        refreshLayout.setOnRefreshListener(new ShowRefreshListener(this));
        // The first page loads here with the defaults category 0, subCategory 0 and page 1, which
        // is the hot list.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果有新的数据需要加载, 重头加载
        if (BaseApplication.getInstance().isNetworkReady){
            page = 1;
            loadData();
            BaseApplication.getInstance().isNetworkReady = false;
        }
    }

    // 网络加载数据
    private void loadData() {
        Logger.d("ShowFragment", "========loadData");
        service.getVideoList(String.valueOf(category),  String.valueOf(subCategory), String.valueOf(page), new ShowHandler(this));
    }

    /**
     * 分类栏变化时按所选分类重新加载
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //重置page
        page = 1;
        // Each tab maps to a (subCategory, category) pair: hot is (0, 0), all is (1, 0), and the
        // other four tabs use subCategory 1 with categories 1 to 4. An unknown id keeps the old
        // filter and makes no request, but page has already been reset to 1.
        switch (checkedId) {
            case R.id.rb_hot_show:
                subCategory = 0;
                category = 0;
                loadData();
                break;
            case R.id.rb_all_show:
                subCategory = 1;
                category = 0;
                loadData();
                break;
            case R.id.rb_smooth_show:
                subCategory = 1;
                category = 1;
                loadData();
                break;
            case R.id.rb_break_show:
                subCategory = 1;
                category = 2;
                loadData();
                break;
            case R.id.rb_limit_show:
                subCategory = 1;
                category = 3;
                loadData();
                break;
            case R.id.rb_other_show:
                subCategory = 1;
                category = 4;
                loadData();
                break;
            default:
                break;
        }

    }

    public static boolean isRefreshable(ShowFragment fragment) {
        return fragment.refreshable;
    }

    /**
     * Returns the value just stored, so a caller can set the flag and test it in one expression.
     */
    public static boolean setRefreshable(ShowFragment fragment, boolean refreshable) {
        fragment.refreshable = refreshable;
        return refreshable;
    }

    /**
     * Post-increment returns the current page and then advances it, so with page 1 the call yields
     * 1 and leaves page at 2.
     */
    public static int nextPage(ShowFragment fragment) {
        return fragment.page++;
    }

    public static void setPage(ShowFragment fragment, int page) {
        fragment.page = page;
    }

    /**
     * Requests again with the current category, subCategory and page and does not reset page, so
     * callers must set page first if they want the first page.
     */
    public static void refreshData(ShowFragment fragment){
        fragment.loadData();
    }

    public static Show66Adapter getAdapter(ShowFragment fragment) {
        return fragment.adapter;
    }

    public static SwipeRefreshLayout getRefreshLayout(ShowFragment fragment) {
        return fragment.refreshLayout;
    }

    public static Gson getGson(ShowFragment fragment) {
        return fragment.gson;
    }

    public static int getPage(ShowFragment fragment) {
        return fragment.page;
    }

    public static List getVideos(ShowFragment fragment) {
        return fragment.videos;
    }

    public static GridView getGridView(ShowFragment fragment) {
        return fragment.gridView;
    }
}

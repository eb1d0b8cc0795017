/*
 * Lists the businesses of the selected city, fetched page by page from getStoreList after the city
 * name is resolved to an area id and name through a local CityDao. initData takes the city from
 * BaseApplication, shows it, builds the adapter over the shared businesses list and calls
 * updateCity. updateCity does the lookup and only then calls loadData, and setCity repeats the
 * same path when a new city is chosen. Responses go to a StudyHandler that holds this fragment.
 * The refresh, reload, item-click and load-more helpers work through the static accessors for the
 * page, the loading flag, the list, the adapter and the two refresh layouts.
 */
package com.zalriro.skater.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.base.BaseFragment;
import com.zalriro.skater.bean.BusinessBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusinessListAdapter;
import unnamed.CityDao;
import unnamed.ZalriroApi;
import unnamed.NetworkApi;
import unnamed.ActivityNavigator;
import unnamed.StudyHandler;
import unnamed.StudyItemClickListener;
import unnamed.StudyLoadMoreCallback;
import unnamed.StudyRefreshListener;
import unnamed.StudyReloadListener;
import unnamed.ToastUtil;

/**
 * Description: 按城市展示商家列表的 Fragment
 */

public class StudyFragment extends BaseFragment implements View.OnClickListener {
    private TextView cityNameView;      // 显示城市名的TextView
    // 点击后进入店面搜索
    private LinearLayout searchLayout;
    // 上下拉刷新框
    private SwipeRefreshLayout refreshLayout;
    private List<BusinessBean.BusinessItem> businesses = new ArrayList<>();
    private ListView listView;
    private BusinessListAdapter adapter;
    // 空列表时的刷新框
    private SwipeRefreshLayout emptyRefreshLayout;
    private TextView emptyView;         // 空列表时的TextView
    private CityDao cityHelper;         // 操作城市的Dao
    private String[] areaParts;         // 数组，根据当前城市分离出的area_id & area_name
    private String areaId;              // 城市ID
    private String areaName;            // 城市名
    private NetworkApi service;         // 发布网络请求的对象
    private Gson gson;
    private String city;
    private String orderType = "1";    // 排序类型
    /**
     * Read and written only through isLoading and setLoading; no method in this class changes it.
     */
    private boolean loading = false;
    private int page = 1;               // 数据分页参数
    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_study, null);
    }

    @Override
    protected void initView(View contentView) {
        cityNameView = (TextView) contentView.findViewById(R.id.tv_city_name);
        searchLayout = (LinearLayout) contentView.findViewById(R.id.ll_search_care_me);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.srl_care_me);
        listView = (ListView) contentView.findViewById(R.id.lv_care_me);
        emptyView = (TextView) contentView.findViewById(R.id.tv_empty);
        emptyRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.srl_empty);
    }

    /**
     * 进入这个fragment时执行
     */
    @Override
    protected void initData() {
        city = BaseApplication.city;
        if (city == null || "".equals(city)) {
            cityNameView.setText(R.string.pls_select_city);
        } else {
            // Here a trailing 市, 县 or 区 is dropped at any length, so a two-character name keeps a
            // single character. Because city itself is overwritten, updateCity and the city picker
            // then receive the trimmed name.
            if (city.endsWith("市") || city.endsWith("县") || city.endsWith("区")) {
                city = city.substring(0, (city.length() - 1));
            }
            cityNameView.setText(city);
        }
        cityHelper = new CityDao(getActivity());
        service = new ZalriroApi();
        gson = new Gson();
        adapter = new BusinessListAdapter(businesses, getActivity(),
                new StudyLoadMoreCallback(this));
        listView.setAdapter(adapter);
        updateCity(); // 显示列表
        setListeners();
    }

    // 向服务器请求当前区域的商家数据
    public void loadData() {
        // With no resolved area id no request is sent, so the list keeps whatever it already
        // shows.
        if (areaId != null && !"".equals(areaId)) {
            service.getStoreList(orderType, areaName, areaId, String.valueOf(page), new StudyHandler(this));
        }
    }

    // 控件设置单击或ItemClick事件
    private void setListeners() {
        cityNameView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new StudyRefreshListener(this));
        emptyRefreshLayout.setOnRefreshListener(new StudyReloadListener(this));
        listView.setOnItemClickListener(new StudyItemClickListener(this));
    }

    // onclick事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city_name:         // 跳转到城市选择界面
                // Passes the current, possibly trimmed, city name to the city picker.
                ActivityNavigator.openCitySelect(getActivity(), city);
                break;
            case R.id.ll_search_care_me:    // 跳到店面搜索界面
                // Searching needs a resolved area, so until a city lookup succeeds the user is
                // asked to pick a city first.
                if (areaId == null || "".equals(areaId)){
                    ToastUtil.show(
                            getActivity().getString(R.string.pls_select_city_first));
                } else {
                    ActivityNavigator.openBusinessSearch(getActivity(),
                            orderType, areaName, areaId);
                }
                break;
        }
    }

    /**
     * 更新城市名并重新展示商家列表
     *
     * @param cityName 选择城市的名字
     */
    public void setCity(String cityName) {
        // A null or empty name is ignored, and the previous city, area and list stay as they are.
        if (cityName != null && !"".equals(cityName)) {
            this.city = cityName;
            cityNameView.setText(cityName);
            updateCity();
        }
    }

    // 根据选中的城市, 更新区域Id/区域名, 刷新界面
    /*
        function：1.查询cityHelper, 获取area_id & area_name
                2.更新显示列表
    */
    private void updateCity() {
        //如果选择了城市
        if (city != null && !"".equals(city)) {
            String cityName = city;
            //去掉“市”“区”“县”后缀再查询
            if ((city.endsWith("市") || city.endsWith("区")
                    || city.endsWith("县")) && city.length() > 2) {
                cityName = city.substring(0, city.length() - 1);
            }

            // 从库中把该城市的id/area读出来给areaParts数组
            areaParts = cityHelper.findCityIds(cityName);
            // The lookup must return exactly two entries with a non-empty id. Otherwise areaId and
            // areaName keep their earlier values and nothing is loaded, so an unmatched city
            // leaves the previous area's list on screen.
            if (areaParts.length == 2 && areaParts[0] != null
                    && !"".equals(areaParts[0])) {
                areaId = areaParts[0];
                areaName = areaParts[1];
                //用areaId和areaName加载列表
                loadData();
            }
        }
    }

    // 用Gson将businesses序列化后返回
    public String toJson() {
        // Wraps the current list in the errDesc field of a BusinessBean, so the serialized list
        // has the same shape as a BusinessBean.
        BusinessBean data = new BusinessBean();
        data.errDesc = businesses;
        return gson.toJson(data);
    }
    /**
     * Returns the stored page, so a caller can assign it and use it in one expression.
     */
    public static int setPage(StudyFragment fragment, int page){
        fragment.page = page;
        return fragment.page;
    }
    public static boolean isLoading(StudyFragment fragment) {
        return fragment.loading;
    }

    public static boolean setLoading(StudyFragment fragment, boolean loading) {
        fragment.loading = loading;
        return fragment.loading;
    }

    /**
     * Post-increment returns the page in use and then advances it, so page 3 yields 3 and leaves
     * page at 4.
     */
    public static int nextPage(StudyFragment fragment){
        return fragment.page++;
    }

    public static SwipeRefreshLayout getRefreshLayout(StudyFragment fragment) {
        return fragment.refreshLayout;
    }

    public static SwipeRefreshLayout getEmptyRefreshLayout(StudyFragment fragment) {
        return fragment.emptyRefreshLayout;
    }

    public static Gson getGson(StudyFragment fragment) {
        return fragment.gson;
    }

    public static int getPage(StudyFragment fragment) {
        return fragment.page;
    }

    public static List getBusinesses(StudyFragment fragment) {
        return fragment.businesses;
    }

    public static BusinessListAdapter getAdapter(StudyFragment fragment) {
        return fragment.adapter;
    }
}

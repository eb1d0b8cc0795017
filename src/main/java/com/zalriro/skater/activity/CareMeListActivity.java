/*
 * Shows the users who follow the current user, with pull-to-refresh and a back button. initContent
 * finds the views, creates the adapter over careItems and attaches the listeners, and onResume
 * fetches the list through getBeFriends each time the screen comes back. The handler and the
 * refresh and item-click helpers get this activity and reach careItems, the adapter and the
 * refresh layout through the static accessors. It reuses the adapter type of the followed-users
 * list.
 */
package com.zalriro.skater.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.bean.CareListBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.CareListAdapter;
import unnamed.CareMeListHandler;
import unnamed.CareMeListItemClickListener;
import unnamed.CareMeListRefreshListener;
import unnamed.ZalriroApi;

public class CareMeListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;

    private CareListAdapter adapter;
    private ZalriroApi requester;

    /**
     * The shown list. It is handed to the adapter in initData, so it must be changed in place
     * rather than replaced.
     */
    private List<CareListBean.CareItem> careItems = new ArrayList<>();

    private Gson gson;

    /**
     * initViews must run first, because initData sets the title and adapter on the views it finds.
     */
    @Override
    public void initContent() {
        setContentView(R.layout.activity_care_me_list);
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so the list is fresh after returning from another screen.
        loadCareMeList();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_return);
        titleText = (TextView) findViewById(R.id.tv_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_care_me);
        listView = (ListView) findViewById(R.id.lv_care_me);
    }

    private void loadCareMeList() {
        // requester is created in initData, so this depends on initContent having run first.
        requester.getBeFriends(new CareMeListHandler(this));
    }

    private void initData() {
        titleText.setText(R.string.care_me_list);
        gson = new Gson();
        requester = new ZalriroApi();
        adapter = new CareListAdapter(careItems, this);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new CareMeListRefreshListener(this));
        listView.setOnItemClickListener(new CareMeListItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Used by the refresh listener to request the list again. The accessors below return the live
     * fields, not copies.
     */
    public static void refreshData(CareMeListActivity activity) {
        activity.loadCareMeList();
    }

    public static SwipeRefreshLayout getRefreshLayout(CareMeListActivity activity) {
        return activity.refreshLayout;
    }

    public static Gson getGson(CareMeListActivity activity) {
        return activity.gson;
    }

    public static List getCareItems(CareMeListActivity activity) {
        return activity.careItems;
    }

    public static CareListAdapter getAdapter(CareMeListActivity activity) {
        return activity.adapter;
    }
}

/*
 * Shows the list of teams entered in one match, read from the "id" extra of the launching intent.
 * initContent fixes the setup order: the intent extra is read, then views are bound, then the API
 * client, Gson and adapter are created, and only then is the first team-list request sent with a
 * handler that receives this activity. A pull-to-refresh listener also receives the activity. The
 * public static accessors let code that holds the activity reach its refresh layout, Gson instance
 * and member list, and send the request again.
 */
package com.zalriro.skater.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.bean.MatchTeamListBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ZalriroApi;
import unnamed.MatchTeamListHandler;
import unnamed.MatchTeamRefreshListener;
import unnamed.TeamListAdapter;

/**
 * 比赛队伍
 * <p/>
 * Team list of a match
 */
public class MatchTeamListActivity  extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle;

    private ZalriroApi matchApi;

    private SwipeRefreshLayout refreshLayout;
    private Gson gson;

    private ListView listView;
    private TeamListAdapter adapter;
    /**
     * The adapter is built over this same list instance, so code that fills the list through
     * getTeamMemberLists must change it in place; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<List<MatchTeamListBean.TeamMemberBean>> members = new ArrayList<>();

    /**
     * Stays null when the intent carries no extras, and is still passed to the team-list request.
     */
    private String id;//match id

    @Override
    public void initContent() {
        setContentView(R.layout.activity_match_team);
        initExtras();
        initViews();
        initValues();
        // Must follow initValues, because matchApi is created there; calling it earlier would
        // throw a NullPointerException.
        getTeamList();
        registerViews();
    }

    private void initExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getString("id");
        }
    }

    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.iv_return);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_care_me);

        listView = (ListView) findViewById(R.id.lv_care_me);
    }

    private void initValues() {
        gson = new Gson();
        matchApi = new ZalriroApi();

        tvTitle.setText(R.string.team_list);

        adapter = new TeamListAdapter(members, this);
        listView.setAdapter(adapter);
    }

    private void getTeamList() {
        matchApi.getRaceTeamList(id, new MatchTeamListHandler(this));
    }

    private void registerViews() {
        ivBack.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new MatchTeamRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
        }
    }

    public static SwipeRefreshLayout getRefreshLayout(MatchTeamListActivity matchTeamListActivity) {
        return matchTeamListActivity.refreshLayout;
    }

    public static Gson getGson(MatchTeamListActivity matchTeamListActivity) {
        return matchTeamListActivity.gson;
    }

    public static List getTeamMemberLists(MatchTeamListActivity matchTeamListActivity) {
        return matchTeamListActivity.members;
    }

    public static TeamListAdapter getAdapter(MatchTeamListActivity matchTeamListActivity) {
        return matchTeamListActivity.adapter;
    }

    /**
     * Sends the same request as the first load, so a refresh uses the same match id and a new
     * handler.
     */
    public static void requestTeamList(MatchTeamListActivity matchTeamListActivity) {
        matchTeamListActivity.getTeamList();
    }
}

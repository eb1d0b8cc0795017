/*
 * Shows one match: its image, its name, a paged list of match news, and entry points to the match
 * introduction web page, the team list and a match chat group. The match id, title, image URL,
 * phone number and collection id come from intent extras; the collection id is held in a static
 * field, so it is shared by every instance. News pages are requested by page number, and the page
 * counter and a paging flag are exposed through static accessors. Joining chat starts with a
 * server request, and public methods wrap the IM group calls (apply to join, create, set
 * introduction, face and join option) and the server bind call, so callbacks built with this
 * activity can invoke them.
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
import com.zalriro.skater.bean.FastNewsBean;
import com.google.gson.Gson;
import com.tencent.TIMGroupAddOpt;
import com.tencent.TIMGroupManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ZalriroApi;
import unnamed.FastNewsAdapter;
import unnamed.MatchesNewsHandler;
import unnamed.MatchesNewsItemClickListener;
import unnamed.GroupChatHandler;
import unnamed.GroupCreateCallback;
import unnamed.GroupHeadCallback;
import unnamed.GroupIntroduceCallback;
import unnamed.GroupJoinCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.MatchesChatHandler;
import unnamed.MatchesDetailReadyCallback;
import unnamed.MatchesGroupJoinCallback;
import unnamed.MatchesDetailRefreshListener;
import unnamed.NetworkApi;

/**
 * 赛事详情
 * <p/>
 * Match details
 */
public class MatchesDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle;

    private ImageView imgMatches;
    private TextView tvNameMatches;

    private TextView tvIntroduce;
    private TextView tvTeam;
    private TextView tvProcess;
    private TextView tvTalk;

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private FastNewsAdapter adapter;
    private List<FastNewsBean.FastNewsItem> items = new ArrayList<>();

    private NetworkApi matchApi;
    private Gson gson;

    /**
     * The news page to request next; it starts at 1, and getData always sends the current value.
     */
    private int pageNo = 1;
    /**
     * isHasMore and setHasMore read and write this same field.
     */
    private boolean isLastPage = true;

    private String id;
    private String title;
    private String imgUrl;
    private String phoneno;
    /**
     * Static, so it survives across instances: a launch without extras does not overwrite it and
     * keeps the value from the previous launch.
     */
    public static String collectid;//match collection id (used for collection)

    @Override
    public void initContent() {
        setContentView(R.layout.activity_matched_detail);
        initExtras();
        initViews();
        initValues();
        // Runs after initValues, because matchApi is created there.
        getData(); //fast news data
        registerViews();
    }

    private void initExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getString("matchid");
            title = extras.getString("matchTitle");
            imgUrl = extras.getString("matchImg");
            phoneno = extras.getString("phoneno");
            collectid = extras.getString("collectid");
        }
    }

    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.iv_return);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgMatches = (ImageView) findViewById(R.id.img_match_detail);
        tvNameMatches = (TextView) findViewById(R.id.tv_name_matches);

        tvIntroduce = (TextView) findViewById(R.id.tv_introduce);
        tvTeam = (TextView) findViewById(R.id.tv_team);
        tvProcess = (TextView) findViewById(R.id.tv_process);
        tvTalk = (TextView) findViewById(R.id.tv_talk);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_care_me);
        listView = (ListView) findViewById(R.id.lv_care_me);
    }

    private void initValues() {
        matchApi = new ZalriroApi();
        gson = new Gson();

        tvTitle.setText(R.string.match_center);

        ImageLoader.getInstance().displayImage(imgUrl, imgMatches);

        tvNameMatches.setText(title);

        adapter = new FastNewsAdapter(items, this, new MatchesDetailReadyCallback(this));
        listView.setAdapter(adapter);
    }

    private void registerViews() {
        ivBack.setOnClickListener(this);

        tvIntroduce.setOnClickListener(this);
        tvTeam.setOnClickListener(this);
        tvProcess.setOnClickListener(this);
        tvTalk.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new MatchesDetailRefreshListener(this));

        listView.setOnItemClickListener(new MatchesNewsItemClickListener(this));
    }

    public void getData() {
        // The page number is sent as a string; with pageNo 3 the request asks for page "3" of the
        // news for this match id.
        matchApi.getNewsList(id, String.valueOf(pageNo), new MatchesNewsHandler(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_introduce:
                String url = ZalriroApi.buildRaceInfoUrl(id);
                // Passes the collection state worked out by getCollectStatus, plus the current
                // collectid, so the web page knows whether this match is already in the
                // favourites.
                ActivityNavigator.openWebWithMatch(this, url, id, "赛事详情", getCollectStatus(), phoneno, collectid, "1");
                break;

            case R.id.tv_team:
                ActivityNavigator.openMatchTeamList(this, id);
                break;

            case R.id.tv_talk:
                joinMatchGroup(id, title);
                break;

            case R.id.iv_return:
                finish();
                break;
        }
    }

    protected void joinMatchGroup(String groupId, final String title) {
        // First asks the server for the chat group of this match; the handler keeps the group id
        // and title for whatever step follows.
        matchApi.getChatGroup(groupId, new GroupChatHandler(this, groupId, title));
    }

    public void applyJoinGroup(String groupId) {
        // Applies to join with an empty request message.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new GroupJoinCallback(this, groupId));
    }

    public void createChatGroup(String groupId, String title) {
        List<String> adminList = new ArrayList<>();
        // Creates a "Public" group named after the match title, with an empty admin list.
        TIMGroupManager.getInstance().createGroup("Public",
                adminList, title, new GroupCreateCallback(this));
    }

    public void updateGroupIntroduction(String _id) {
        // Uses the activity's own match title as the introduction, not a value passed in.
        TIMGroupManager.getInstance().modifyGroupIntroduction(_id, title, new GroupIntroduceCallback(this));
    }

    public void updateGroupFace(String _id) {
        // Sets the group face to the match image URL received in the extras.
        TIMGroupManager.getInstance().modifyGroupFaceUrl(_id, imgUrl,
                new GroupHeadCallback(this));
    }

    public void bindGroup(String _id) {
        // Sends both ids to the server: the match id and the IM group id.
        matchApi.bindChatGroup(id, _id, new MatchesChatHandler(this));
    }

    public void updateGroupAddOpt(String _id) {
        // Lets anyone join the group without approval.
        TIMGroupManager.getInstance().modifyGroupAddOpt(_id, TIMGroupAddOpt.TIM_GROUP_ADD_ANY,
                new MatchesGroupJoinCallback(this));
    }

    private String getCollectStatus() {
        // A non-empty collectid means collected: "12" gives "1", while null or "" gives "0".
        return collectid != null && !"".equals(collectid) ? "1" : "0";
    }

    public static int setPageNo(MatchesDetailActivity matchesDetailActivity, int i) {
        // Returns the value just assigned, so setPageNo(a, 1) returns 1.
        return matchesDetailActivity.pageNo = i;
    }

    public static boolean isHasMore(MatchesDetailActivity matchesDetailActivity) {
        return matchesDetailActivity.isLastPage;
    }

    public static boolean setHasMore(MatchesDetailActivity matchesDetailActivity, boolean HasMore) {
        return matchesDetailActivity.isLastPage = HasMore;
    }

    public static int nextPage(MatchesDetailActivity matchesDetailActivity) {
        // Post-increment returns the old value: with pageNo 2 the call returns 2 and leaves pageNo
        // at 3.
        return matchesDetailActivity.pageNo++;
    }

    public static FastNewsAdapter getAdapter(MatchesDetailActivity matchesDetailActivity) {
        return matchesDetailActivity.adapter;
    }

    public static SwipeRefreshLayout getRefreshLayout(MatchesDetailActivity matchesDetailActivity) {
        return matchesDetailActivity.refreshLayout;
    }

    public static Gson getGson(MatchesDetailActivity matchesDetailActivity) {
        return matchesDetailActivity.gson;
    }

    public static int getPageNo(MatchesDetailActivity matchesDetailActivity) {
        return matchesDetailActivity.pageNo;
    }

    public static List getNewsItems(MatchesDetailActivity matchesDetailActivity) {
        return matchesDetailActivity.items;
    }

    public static String getMatchTitle(MatchesDetailActivity matchesDetailActivity) {
        return matchesDetailActivity.title;
    }
}

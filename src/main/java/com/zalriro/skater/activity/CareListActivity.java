/*
 * Shows the users the current user follows, with a name search box, pull-to-refresh, and buttons
 * that invite friends through a share dialog or open the list of followers. initContent inflates
 * the layout, finds the views, creates the adapter over filteredItems and attaches the listeners,
 * and onResume then requests the list from the server each time the screen comes back. The request
 * handler and the refresh, item-click and text-watcher helpers get this activity and reach its
 * private state through the static accessors at the bottom. allItems holds the full list, and
 * filteredItems is the list shown, rebuilt by filterByName.
 */
package com.zalriro.skater.activity;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.CareListBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AppContext;
import unnamed.BitmapUtils;
import unnamed.CareListAdapter;
import unnamed.CareListHandler;
import unnamed.CareListItemClickListener;
import unnamed.CareListRefreshListener;
import unnamed.CareListTextWatcher;
import unnamed.ZalriroApi;

public class CareListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleText;

    private LinearLayout inviteWechatLayout;
    private LinearLayout inviteQqLayout;
    private LinearLayout careMeLayout;

    private RelativeLayout searchLayout;
    private EditText searchEdit;
    private ImageView deleteAllIcon;

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;

    /**
     * The full list. filterByName only reads it and never changes it.
     */
    private List<CareListBean.CareItem> allItems = new ArrayList<>();
    /**
     * Handed to the adapter in initData, so filterByName clears and refills this same object in
     * place rather than assigning a new list.
     */
    private List<CareListBean.CareItem> filteredItems = new ArrayList<>();

    private CareListAdapter adapter;
    private ZalriroApi requester;
    private Gson gson;

    /**
     * Order matters: views must be found before initData gives the list its adapter and sets the
     * title, and listeners are attached only after the views and adapter exist.
     */
    @Override
    public void initContent() {
        setContentView(R.layout.activity_care_list);
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after initContent, so the list is fetched
        // again whenever the user returns to this screen.
        super.onResume();
        loadCareList();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_return);
        titleText = (TextView) findViewById(R.id.tv_title);

        inviteWechatLayout = (LinearLayout) findViewById(R.id.ll_invite_wechat);
        inviteQqLayout = (LinearLayout) findViewById(R.id.ll_invite_qq);
        careMeLayout = (LinearLayout) findViewById(R.id.ll_care_me);

        searchLayout = (RelativeLayout) findViewById(R.id.rl_search_content);
        searchEdit = (EditText) findViewById(R.id.edt_search_content);
        deleteAllIcon = (ImageView) findViewById(R.id.imgv_delete_all);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_care_me);
        listView = (ListView) findViewById(R.id.lv_care_me);
    }

    private void initData() {
        gson = new Gson();
        requester = new ZalriroApi();
        adapter = new CareListAdapter(filteredItems, CareListActivity.this);
        listView.setAdapter(adapter);
        titleText.setText(R.string.care_list);
    }

    private void loadCareList() {
        // requester is created in initData, so this must not run before initContent. The handler
        // gets this activity and works on its lists and adapter through the static accessors.
        requester.getMyFriends(new CareListHandler(this));
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        inviteWechatLayout.setOnClickListener(this);
        inviteQqLayout.setOnClickListener(this);
        careMeLayout.setOnClickListener(this);
        // The refresh, item-click and text-watcher helpers each get this activity rather than
        // closing over its fields.
        refreshLayout.setOnRefreshListener(new CareListRefreshListener(this));
        listView.setOnItemClickListener(new CareListItemClickListener(this));
        searchEdit.addTextChangedListener(new CareListTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_invite_wechat:
                shareApp(Wechat.NAME);
                break;
            case R.id.ll_invite_qq:
                shareApp(QQ.NAME);
                break;
            case R.id.ll_care_me:
                // Opens the screen listing the users who follow the current user.
                ActivityNavigator.openCareMeList(this);
                break;
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 根据昵称过滤列表
     */
    public void filterByName(String target) {
        // Returns early when the query is empty and the shown list already has as many items as
        // the full list, e.g. when an empty search box fires again. Only the sizes are compared,
        // not the contents.
        if (TextUtils.isEmpty(target) && filteredItems.size() == allItems.size()) return;
        filteredItems.clear();
        if (TextUtils.isEmpty(target)) {
            filteredItems.addAll(allItems);
            adapter.notifyDataSetChanged();
        } else {
            // Case-sensitive substring match on UserName, e.g. "an" keeps "Dana" but not "ANNA".
            // The adapter is notified once, after the loop.
            for (int i = 0; i < allItems.size(); i++)
                if (allItems.get(i).UserName.contains(target))
                    filteredItems.add(allItems.get(i));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 分享应用
     *
     * @param platform 分享平台
     */
    private void shareApp(String platform) {
        // Builds a one-key share for a single platform. The title, title link, link and site link
        // all point at the same app page, and the text is the logged-in user's name followed by
        // the invite string.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(AppContext.getString(R.string.app_name));
        oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalriro.skater");
        oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalriro.skater");
        oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalriro.skater");
        // Needs the application's userInfo to be loaded, because the user name is read through it.
        String share = BaseApplication.getInstance().userInfo.errDesc.UserName + AppContext.getString(R.string.invite);
        oks.setText(share);
        // The share takes an image path rather than a bitmap, so the logo drawable's bitmap is
        // first written to a PNG file and the returned path is passed in.
        oks.setImagePath(BitmapUtils.saveBitmapAsPng("logo", ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_logo)).getBitmap()));
        oks.setSilent(false);
        oks.setDialogMode();
        // Targets the one platform passed in (Wechat.NAME or QQ.NAME from onClick), so the share
        // goes to that platform rather than offering a choice.
        oks.setPlatform(platform);
        oks.show(this);
    }

    /**
     * Static accessors for the helper classes. They return the live fields, so changes made
     * through them show up in this activity.
     */
    public static SwipeRefreshLayout getRefreshLayout(CareListActivity activity) {
        return activity.refreshLayout;
    }

    public static Gson getGson(CareListActivity activity) {
        return activity.gson;
    }

    public static List getAllItems(CareListActivity activity) {
        return activity.allItems;
    }

    public static List getFilteredItems(CareListActivity activity) {
        return activity.filteredItems;
    }

    public static CareListAdapter getAdapter(CareListActivity activity) {
        return activity.adapter;
    }

    public static EditText getSearchEdit(CareListActivity activity) {
        return activity.searchEdit;
    }

    /**
     * Lets the refresh listener trigger the same server request as onResume.
     */
    public static void refreshData(CareListActivity activity) {
        activity.loadCareList();
    }
}

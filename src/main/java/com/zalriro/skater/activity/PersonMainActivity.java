/*
 * Shows one user's profile: name, signature, avatar, distance, time and calorie totals, follow
 * state and a two-column grid of that user's videos. The user is taken from the "id" intent extra.
 * initContent wires the views and listeners, then loadUserInfo requests the profile and setupGrid
 * binds the adapter. onResume requests the current page of videos each time the screen returns.
 * Network responses go to separate handler and listener classes, which reach this activity's
 * private state through the static accessors at the bottom. On the signed-in user's own page,
 * follow and chat are hidden and a long-press listener is added to the grid.
 */
package com.zalriro.skater.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.PersonBean;
import com.zalriro.skater.bean.Show66Bean;
import com.zalriro.skater.widget.CircleImageView;
import com.zalriro.skater.widget.MyGridView;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AppContext;
import unnamed.ZalriroApi;
import unnamed.CustomDialogBuilder;
import unnamed.DeleteConfirmListener;
import unnamed.DeleteResultHandler;
import unnamed.DensityUtil;
import unnamed.DismissListener;
import unnamed.FollowResultHandler;
import unnamed.FriendToggleListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.Logger;
import unnamed.NetworkApi;
import unnamed.PersonInfoHandler;
import unnamed.PersonMainCallback;
import unnamed.PersonMainItemClickListener;
import unnamed.PersonMainItemLongClickListener;
import unnamed.PersonMainTouchListener;
import unnamed.Show66Adapter;
import unnamed.TextHighlighter;
import unnamed.TimeUtils;
import unnamed.UnfollowResultHandler;
import unnamed.VideoListHandler;

/**
 * Acts as its own click listener, so onClick switches on the view id. The return and chat buttons
 * have cases; confirmButton is registered but hidden and has no case.
 */
public class PersonMainActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.iv_return)                      private ImageView returnButton;          //返回按钮
    @ViewInject(R.id.fragment_person_1_tv_distance)  private TextView distanceText;           //总公里
    @ViewInject(R.id.item_fragment_ranking_iv_head)  private CircleImageView headImage;       //头像
    @ViewInject(R.id.fragment_person_1_tv_name)      private TextView nameText;               //名字
    @ViewInject(R.id.iv_person_confirm)              private ImageView confirmButton;         //右上角正确图标
    @ViewInject(R.id.fragment_66show_gridview)       private MyGridView videoGrid;            //总视频
    @ViewInject(R.id.fragment_66show_scrollview)     private ScrollView scrollView;           //总的滑动界面
    @ViewInject(R.id.fragment_66show_ll)             private LinearLayout contentLayout;      //左右布局
    @ViewInject(R.id.fragment_66show_ll_loadding)    private LinearLayout loadingLayout;      //加载布局
    @ViewInject(R.id.ck_care_personal)               private CheckBox careCheckBox;           //关注
    @ViewInject(R.id.tv_sign_person)                 private TextView signText;               //签名
    @ViewInject(R.id.img_chat_person)                private ImageView chatButton;            //聊天
    @ViewInject(R.id.tv_time_drawer)                 private TextView timeText;               //运动时间
    @ViewInject(R.id.tv_kcal_drawer)                 private TextView kcalText;               //卡路里

    /**
     * Assigned a ZalriroApi in initContent. Every request here goes through it: profile, videos,
     * follow, unfollow and delete.
     */
    private NetworkApi personApi;                                                             //接口
    /**
     * Given by reference to the Show66Adapter constructor and also returned by getVideoList.
     * deleteVideo reads a video's ID from it by the position it is given.
     */
    private List<Show66Bean.VideoInfo> videoList;                                              //视频对象
    private Show66Adapter videoAdapter;                                                       //视频适配器
    private PopupWindow popupWindow;
    /**
     * Null until a profile response is stored through setPersonBean. onClick checks it before
     * opening chat, but updateUserInfo reads it with no check, so it must be set first.
     */
    private PersonBean personBean;
    private String userId;
    /**
     * 1-based page number sent to getUserVideos. Other classes change it with setPage and
     * getAndIncrementPage.
     */
    private int page = 1;
    private Gson gson;
    /**
     * When true, loadUserInfo and setupGrid each show the full-screen refresh popup over nameText.
     */
    private boolean needRefresh = false;//是否需要提示刷新
    /**
     * A single follow listener instance, attached to careCheckBox only at the end of
     * updateUserInfo.
     */
    private CompoundButton.OnCheckedChangeListener careCheckedListener = new FriendToggleListener(this);

    @Override
    public void initContent() {
        setContentView(R.layout.fragment_person_1);
        // Fills every @ViewInject field, so it must run after setContentView and before any of
        // those fields is used.
        com.lidroid.xutils.ViewUtils.inject(this);
        // Sent with every request and compared with the signed-in id below. A missing extra leaves
        // this null, and the equals call below then throws.
        userId = getIntent().getStringExtra("id");
        personApi = new ZalriroApi();
        gson = new Gson();
        videoList = new ArrayList<>();
        // Cell width is the screen width minus 25 dp, halved for two columns. For example, on a
        // 1080 px screen where dpToPx gives 75, the width is (1080 - 75) / 2 = 502 px by integer
        // division.
        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - DensityUtil.dpToPx(AppContext.getContext(), 25f);
        int imgWidth = screenWidth / 2;
        videoAdapter = new Show66Adapter(videoList, imgWidth, new PersonMainCallback(this));

        returnButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        returnButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);

        // The signed-in user's id from the application's cached user info, used only for the
        // own-profile check below.
        String currentUser = BaseApplication.getInstance().userInfo.errDesc.UserID;
        Typeface typeFace =Typeface.createFromAsset(AppContext.getContext().getAssets(),"AkzidenzGrotesk-BoldCond.otf");
        distanceText.setTypeface(typeFace);
        timeText.setTypeface(typeFace);
        kcalText.setTypeface(typeFace);
        LinearLayout.LayoutParams musLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        musLayout.setMargins(0, 0, 0, DensityUtil.dpToPx(this, 46f));

        scrollView.setOnTouchListener(new PersonMainTouchListener(this));
        videoGrid.setOnItemClickListener(new PersonMainItemClickListener(this));
        // Own profile: follow and chat are hidden. The long-press listener is attached only in
        // this case, so other users' grids have no long-press handling.
        if (userId.equals(currentUser)) {
            careCheckBox.setVisibility(View.GONE);
            chatButton.setVisibility(View.GONE);
            videoGrid.setOnItemLongClickListener(new PersonMainItemLongClickListener(this));
        }

        // Only the profile is requested here; videos are requested in onResume.
        loadUserInfo();
        setupGrid();
    }
    /**
     * Asks before deleting the video at a grid position. The position is carried by
     * DeleteConfirmListener, while cancel goes to DismissListener.
     */
    public void showDeleteDialog(int position) {
        CustomDialogBuilder builder = new CustomDialogBuilder(this);
        builder.showTitle((CharSequence) getString(R.string.delete_video));
        builder.showMessage(getString(R.string.sure_to_delete_video));
        builder.setPositiveButton(getString(R.string.confirm), new DeleteConfirmListener(this,position));
        builder.setNegativeButton(getString(R.string.cancel), new DismissListener(this));
        builder.show();
    }

    private void deleteVideo(int position) {
        // Sends the server ID of the video at this position, and DeleteResultHandler also receives
        // the position. A position outside videoList throws before any request is sent.
        personApi.deleteVideo(videoList.get(position).ID, new DeleteResultHandler(this,position));
    }

    private void loadUserInfo() {
        if(needRefresh)showRefreshPopup(nameText);
        // The response goes to PersonInfoHandler. setPersonBean and updateUserInfoFor are the
        // accessors that store and display a profile.
        personApi.getPersonInfo(userId, new PersonInfoHandler(this));
    }

    private void updateUserInfo() {
        // Every read below goes through personBean.errDesc.UserInfo, so a response missing either
        // level throws here.
        ImageLoader.getInstance().displayImage(personBean.errDesc.UserInfo.Icon, headImage);
        // isFriend values "1" and "3" count as followed. Any other value, null included, clears
        // the box, because equals is called on the literal.
        if ("1".equals(personBean.errDesc.UserInfo.isFriend) || "3".equals(personBean.errDesc.UserInfo.isFriend))
            careCheckBox.setChecked(true);
        else careCheckBox.setChecked(false);
        nameText.setText(personBean.errDesc.UserInfo.UserName);
        signText.setText(personBean.errDesc.UserInfo.Signature);
        String sumKilometer = personBean.errDesc.UserInfo.SumKilometer + "km";
        // TextHighlighter gets the bare number and the text with its unit, for example "12.5" and
        // "12.5km", together with 25 and Color.WHITE.
        distanceText.setText(TextHighlighter.highlight(personBean.errDesc.UserInfo.SumKilometer, sumKilometer, 25, Color.WHITE));

        // The duration is converted by TimeUtils.toHours and printed with two decimals. For
        // example, 2.5 hours becomes "2.50", shown as "2.50h".
        String sumDurationFormat = String.format("%.02f", TimeUtils.toHours(personBean.errDesc.UserInfo.SumDuration));
        String sumDuration = sumDurationFormat + "h";
        timeText.setText(TextHighlighter.highlight(sumDurationFormat, sumDuration, 25, Color.WHITE));

        String caroline = personBean.errDesc.UserInfo.SumCaroline;
        // A missing calorie total shows as "0Cal" rather than "nullCal".
        if (caroline == null)
            caroline = "0";
        String str = caroline + "Cal";
        kcalText.setText(TextHighlighter.highlight(caroline, str, 25, Color.WHITE));
        // Attached after setChecked above, so the first profile load does not trigger follow or
        // unfollow. On later calls the same listener is already attached when setChecked runs.
        careCheckBox.setOnCheckedChangeListener(careCheckedListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen requests videos again with whatever
        // page value is current.
        loadVideos();
    }

    private void setupGrid() {
        videoGrid.setVisibility(View.VISIBLE);
        videoGrid.setAdapter(videoAdapter);
        if(needRefresh) showRefreshPopup(nameText);
    }


    private void loadVideos() {
        // The page is sent as a string, and VideoListHandler receives the result.
        personApi.getUserVideos(userId, String.valueOf(page), new VideoListHandler(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.img_chat_person:
                Logger.debug("UserID", BaseApplication.getInstance().userInfo.errDesc.UserID);
                if (personBean == null) {
                    break;
                }
                String UserName = personBean.errDesc.UserInfo.UserName;
                // Chat targets are addressed as "sk" plus the user id, with the user name used as
                // both title and display name. Until personBean has loaded, the tap does nothing.
                ActivityNavigator.openTalk(PersonMainActivity.this,"single","sk"+userId,UserName, UserName);
            default:
                break;
        }
    }


    /**
     * Full-screen, focusable popup whose touches are intercepted by PersonMainTouchListener. It
     * is stored in popupWindow so callers can dismiss it later.
     */
    private void showRefreshPopup(View view) {
        View contentView = View.inflate(PersonMainActivity.this, R.layout.popupwindow_login,null);
        TextView text = (TextView) contentView.findViewById(R.id.popup_login_tv_content);
        text.setText(getString(R.string.refresh_data));
        popupWindow = new PopupWindow(contentView,-1,-1,true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new PersonMainTouchListener(PersonMainActivity.this));
        // PopupWindow needs a background drawable on older platform versions to dismiss on outside
        // touch or the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Follow and unfollow both send userId; their results go to FollowResultHandler and
     * UnfollowResultHandler.
     */
    public void careUser() {
        personApi.addFriend(userId, new FollowResultHandler(this));
    }

    public void cancelCare() {
        personApi.deleteFriend(userId, new UnfollowResultHandler(this));
    }


    /**
     * The static methods from here down let other classes read and write this activity's private
     * fields and call its private methods. Each setter returns the value it assigned.
     */
    public static PopupWindow setPopupWindow(PersonMainActivity activity, PopupWindow window) {
        return activity.popupWindow = window;
    }

    public static ScrollView getScrollView(PersonMainActivity activity) {
        return activity.scrollView;
    }

    public static PersonBean setPersonBean(PersonMainActivity activity, PersonBean bean) {
        return activity.personBean = bean;
    }

    public static void deleteVideoAt(PersonMainActivity activity, int position) {
        activity.deleteVideo(position);
    }



    public static int setPage(PersonMainActivity activity, int page) {
        return activity.page = page;
    }

    public static LinearLayout getContentLayout(PersonMainActivity activity) {
        return activity.contentLayout;
    }

    public static int getPage(PersonMainActivity activity) {
        return activity.page;
    }

    public static LinearLayout getLoadingLayout(PersonMainActivity activity) {
        return activity.loadingLayout;
    }

    /**
     * Returns the page before adding one. For example, with page 2 it returns 2 and leaves 3.
     */
    public static int getAndIncrementPage(PersonMainActivity activity) {
        return activity.page++;
    }

    public static void loadVideosFor(PersonMainActivity activity) {
        activity.loadVideos();
    }

    /**
     * Returns the same list the adapter was built with, as a raw List.
     */
    public static List getVideoList(PersonMainActivity activity) {
        return activity.videoList;
    }

    public static Show66Adapter getVideoAdapter(PersonMainActivity activity) {
        return activity.videoAdapter;
    }

    public static PopupWindow getPopupWindow(PersonMainActivity activity) {
        return activity.popupWindow;
    }

    public static Gson getGson(PersonMainActivity activity) {
        return activity.gson;
    }

    /**
     * personBean must already be set, because updateUserInfo reads it without a null check.
     */
    public static void updateUserInfoFor(PersonMainActivity activity) {
        activity.updateUserInfo();
    }

    public static PersonBean getPersonBean(PersonMainActivity activity) {
        return activity.personBean;
    }

    public static CheckBox getCareCheckBox(PersonMainActivity activity) {
        return activity.careCheckBox;
    }
}

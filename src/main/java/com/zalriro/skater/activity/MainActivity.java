/*
 * Builds the home screen. initContent sets the layout, registers push, wires the tab and header
 * listeners and shows the first fragment under tag "0". It then starts the version check, TLS
 * account registration, the home data request and a connectivity receiver. The tag in currentTag
 * decides what the header's right icon opens and how back behaves. Each resume refetches the
 * side-panel profile and re-adds the IM message listener, which onDestroy removes along with the
 * network receiver. Helper classes built with this activity reach its private state and steps
 * through the static accessors at the end.
 */
package com.zalriro.skater.activity;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.base.BaseApplication;
import com.zalriro.skater.bean.UpdatedeviceBean;
import com.zalriro.skater.bean.UserInfoBean;
import com.zalriro.skater.fragment.DrawerLayoutFragment;
import com.zalriro.skater.fragment.StudyFragment;
import com.zalriro.skater.receiver.NetReceiver;
import com.zalriro.skater.service.UpdateService;
import com.zalriro.skater.widget.CircleImageView;
import com.google.gson.Gson;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessageListener;
import com.tencent.TIMUser;
import com.umeng.message.PushAgent;

import java.util.List;

import tencent.tls.platform.TLSHelper;

import unnamed.ExitHandler;
import unnamed.ImFaceUrlCallback;
import unnamed.ImNewMessageListener;
import unnamed.UpdateDeviceHandler;
import unnamed.DownloadClickListener;
import unnamed.MainEmptyHandler;
import unnamed.PushRegisterCallback;
import unnamed.SlideUserInfoHandler;
import unnamed.TabCheckedListener;
import unnamed.TlsAccountRegListener;
import unnamed.TlsPwdLoginListener;
import unnamed.ImLoginCallback;
import unnamed.ImNickNameCallback;
import unnamed.FragmentFactory;
import unnamed.ZalriroApi;
import unnamed.ImSdkManager;
import unnamed.BleDeviceManager;
import unnamed.ActivityNavigator;
import unnamed.ToastUtil;
import unnamed.AppContext;
import unnamed.UpdateDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.MainRefreshHandler;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    // 云通信账号配置(占位)
    private static final int IM_ACCOUNT_TYPE = 0;
    /**
     * Both constants are used as strings for the TIM user's account type and app id in timLogin,
     * and IM_SDK_APP_ID is also passed as the int app id to login.
     */
    private static final int IM_SDK_APP_ID = 0;

    private FragmentManager fragmentManager;
    /**
     * Tag of the visible fragment: the string form of a tab index, "0" to "3". It is set by
     * initFragments and switchFragment, and read by onClick and onBackPressed.
     */
    private String currentTag;
    private CircleImageView headImage;
    private TextView titleView;
    private ImageView rightImage;
    private RadioGroup tabGroup;
    private DrawerLayout drawerLayout;
    private DrawerLayoutFragment drawerFragment;
    private NetReceiver netReceiver;
    private Gson gson;
    private ZalriroApi requestManager;
    /**
     * Holds the raw UserID after tlsRegister or pwdLogin, but the "sk"-prefixed ID after timLogin.
     * getAccountId returns whichever of these ran last.
     */
    private String accountId;
    private TLSHelper tlsHelper;
    private String userSig;
    private PushAgent pushAgent;
    private UpdateDialog updateDialog;
    /**
     * Set by showUpdateDialog and read later by UpdateServiceStarter when it builds the service
     * intent.
     */
    private String updatePath;
    /**
     * One instance per activity, so registerMessageListener and onDestroy add and remove the same
     * object.
     */
    private TIMMessageListener messageListener = new ImNewMessageListener(this);

    /**
     * 是否已按过一次返回键(再按一次退出)
     */
    private boolean exitArmed = false;

    /**
     * Order matters here. Views must be bound after setContentView and before loadHeadIcon and
     * bindListeners use them. initFragments creates requestManager, which checkVersion and
     * loadHomeData need.
     */
    @Override
    public void initContent() {
        setContentView(R.layout.activity_main);

        initPush();

        handleConfirmIntent();

        bindViews();

        initFragments();

        loadHeadIcon();

        checkVersion();

        bindListeners();

        initAnalytics();

        tlsRegister();

        loadHomeData();

        registerNetReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserProfile();
        registerMessageListener();
    }

    private void loadHomeData() {
        // The reply goes to a MainRefreshHandler holding this activity.
        requestManager.deletePoi(new MainRefreshHandler(this));
    }

    public void loadNewsData() {
        // Public so outside callers can trigger this request; its reply goes to MainEmptyHandler.
        requestManager.createPoi(new MainEmptyHandler(this));
    }

    private void registerNetReceiver() {
        // Listens for the connectivity-change broadcast. The receiver is kept in a field so
        // onDestroy can unregister it.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        netReceiver = new NetReceiver();
        registerReceiver(netReceiver, filter);
    }

    /**
     * Push is enabled in every case, but the alias and tag are only set when the application
     * already holds user info.
     */
    private void initPush() {
        pushAgent = PushAgent.getInstance(this);
        //注册推送服务
        pushAgent.enable(new PushRegisterCallback(this));
        //设置用户标识以及所属类别
        UserInfoBean userBean = BaseApplication.getInstance().userInfo;
        if (userBean != null) {
            // The alias is the user's ID, under the category "skater".
            pushAgent.setAlias(userBean.errDesc.UserID, "skater");
            //添加标签
            new TagAddTask().execute();
        }
    }

    private void handleConfirmIntent() {
        // Only the exact extra value "confirm" opens the notifications screen; a missing or
        // different value does nothing.
        String confirm = getIntent().getStringExtra("confirm");
        if (!TextUtils.isEmpty(confirm)) {
            if ("confirm".equals(confirm)) {
                ActivityNavigator.openNotifications(this);
            }
        }
    }

    private void bindViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        headImage = (CircleImageView) findViewById(R.id.civ_head_drawer);
        titleView = (TextView) findViewById(R.id.tv_title_main);
        rightImage = (ImageView) findViewById(R.id.img_right);
        tabGroup = (RadioGroup) findViewById(R.id.activity_main_rg);
    }

    private void initFragments() {
        gson = new Gson();
        requestManager = new ZalriroApi();
        fragmentManager = getSupportFragmentManager();
        // The first fragment is added under tag "0" and currentTag is set to match, so
        // switchFragment can later find and hide it by that tag.
        fragmentManager.beginTransaction().add(R.id.fl_content_home, FragmentFactory.getFragment(0), String.valueOf(0)).commit();
        currentTag = String.valueOf(0);
    }

    private void loadUserProfile() {
        // The user ID comes from the application's userInfo, and the reply goes to
        // SlideUserInfoHandler.
        requestManager.getSlideUserInfo(BaseApplication.getInstance().userInfo.errDesc.UserID, new SlideUserInfoHandler(this));
    }

    private void loadHeadIcon() {
        ImageLoader.getInstance().displayImage(BaseApplication.getInstance().userInfo.errDesc.Icon, headImage);
        titleView.setText(R.string.statistic);
    }

    private void bindListeners() {
        headImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        // Because this is a RadioGroup listener, onBackPressed's check call also passes through
        // it.
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
    }

    /**
     * Sets the title and right icon for tab index 0 to 3. Any other index leaves the header
     * unchanged.
     */
    public void updateTabHeader(int index) {
        switch (index) {
            case 0:
                titleView.setText(R.string.matches);
                rightImage.setImageResource(R.drawable.img_my_match);
                break;
            case 1:
                titleView.setText(R.string.news);
                rightImage.setImageResource(R.drawable.img_add);
                break;
            case 2:
                titleView.setText(R.string.nearby_friend);
                rightImage.setImageResource(R.drawable.img_person);
                break;
            case 3:
                titleView.setText(R.string.person);
                rightImage.setImageResource(R.drawable.img_study_map);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The avatar opens the start drawer. The right icon's action depends on currentTag: for
        // example, tag "1" opens video recording.
        switch (view.getId()) {
            case R.id.civ_head_drawer:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.img_right:
                if (currentTag.equals(String.valueOf(0))) {
                    ActivityNavigator.openMyMatches(this);
                } else if (currentTag.equals(String.valueOf(1))) {
                    ActivityNavigator.openRecordVideo(this);
                } else if (currentTag.equals(String.valueOf(2))) {
                    ActivityNavigator.openCareList(this);
                } else if (currentTag.equals(String.valueOf(3))) {
                    // Casts the factory's index-3 fragment to StudyFragment and passes its JSON to
                    // the map screen.
                    ActivityNavigator.openBusinessMap(this, ((StudyFragment) FragmentFactory.getFragment(3)).toJson());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK and non-null data passes the chosen "city_select"
        // string to the index-3 StudyFragment.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                String city = data.getStringExtra("city_select");
                ((StudyFragment) FragmentFactory.getFragment(3)).setCity(city);
            }
        }
    }

    /**
     * Hides rather than removes the previous fragment, so each tab's fragment stays alive. A
     * target is added the first time and only shown afterwards. Example: going "0" to "2" for the
     * first time hides "0" and adds "2"; going back to "0" hides "2" and shows "0".
     */
    private void switchFragment(String prevTag, Fragment fragment2Attach, String attachTag) {
        // Selecting the current tab again does nothing.
        if (currentTag.equals(attachTag)) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prevFragment = fragmentManager.findFragmentByTag(prevTag);
        // currentTag changes before the commit, so onClick and onBackPressed read the new tab
        // right away.
        currentTag = attachTag;
        if (!fragment2Attach.isAdded()) {
            transaction.hide(prevFragment).add(R.id.fl_content_home, fragment2Attach, attachTag).commit();
        } else {
            transaction.hide(prevFragment).show(fragment2Attach).commit();
        }
    }

    private void initAnalytics() {
        // Turns off TIM crash reporting, then initialises the IM SDK with the application context.
        TIMManager.getInstance().disableCrashReport();//崩溃不接收
        ImSdkManager imSdkManager = new ImSdkManager();
        imSdkManager.init(getApplicationContext());
    }

    private void tlsRegister() {
        tlsHelper = TLSHelper.getInstance();
        accountId = BaseApplication.getInstance().userInfo.errDesc.UserID;
        //向TLS后台注册新用户,采用字符串方式的id
        tlsHelper.TLSStrAccReg("sk" + accountId, "YOUR_TLS_PASSWORD", new TlsAccountRegListener(this));
    }

    private void pwdLogin() {
        accountId = BaseApplication.getInstance().userInfo.errDesc.UserID;
        // Logs in the same "sk"-prefixed account, with the password converted to bytes in the
        // default charset.
        tlsHelper.TLSPwdLogin("sk" + accountId, "YOUR_TLS_PASSWORD".getBytes(), new TlsPwdLoginListener(this));
    }

    private void timLogin() {
        // accountId is overwritten here with the prefixed form. The same string is used as the TIM
        // identifier and as the key for fetching the user signature.
        accountId = "sk" + BaseApplication.getInstance().userInfo.errDesc.UserID;
        TIMUser user = new TIMUser();
        user.setAccountType(String.valueOf(IM_ACCOUNT_TYPE));
        user.setAppIdAt3rd(String.valueOf(IM_SDK_APP_ID));
        user.setIdentifier(accountId);
        // Reads whatever signature TLSHelper holds for this identifier and keeps it in userSig for
        // getUserSig.
        userSig = tlsHelper.getUserSig(accountId);
        //开始登录
        TIMManager.getInstance().login(IM_SDK_APP_ID, user, userSig, new ImLoginCallback(this));
    }

    public void updateNickname() {
        // Copies the user's name from the application's userInfo into the IM profile; the result
        // goes to ImNickNameCallback.
        TIMFriendshipManager.getInstance().setNickName(BaseApplication.getInstance().userInfo.errDesc.UserName, new ImNickNameCallback(this));
    }

    public void updateFaceUrl() {
        // Copies the user's icon URL into the IM profile; the result goes to ImFaceUrlCallback.
        TIMFriendshipManager.getInstance().setFaceUrl(BaseApplication.getInstance().userInfo.errDesc.Icon, new ImFaceUrlCallback(this));
    }

    /**
     * The listener is removed before it is added, so it is held once however often the screen
     * resumes; onDestroy removes it.
     */
    private void registerMessageListener() {
        TIMManager.getInstance().removeMessageListener(messageListener);
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    private boolean isTopActivity() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for only the frontmost task and takes its top activity.
        List<RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        String cmpName = runningTaskInfos.get(0).topActivity.getClassName();
        // Uses a substring match on the class name, so any class whose name contains
        // "MainActivity" counts as on top.
        boolean isTop = cmpName.contains(MainActivity.class.getSimpleName());
        Log.d("IM", "is Top Activity:" + isTop);
        return isTop;
    }

    /**
     * 检查是否有新版本升级
     */
    private void checkVersion() {
        // Only runs when the application's needVersionCheck flag is set. The reply goes to
        // UpdateDeviceHandler, which holds this activity.
        if (BaseApplication.getInstance().needVersionCheck) {
            requestManager.getSoftLastVersion(new UpdateDeviceHandler(this));
        }
    }

    public void handleUpdateResponse(UpdatedeviceBean updatedeviceBean) {
        String remoteVersion = updatedeviceBean.errDesc.Version;
        String localVersion = getAppVersionName();
        // Compares with string equality, not version order. A remote "1.2" against a local "1.3"
        // still shows the dialog, and a null remote version always does.
        if (remoteVersion == null || !remoteVersion.equals(localVersion)) {
            showUpdateDialog(updatedeviceBean);
        }
    }

    private void showUpdateDialog(UpdatedeviceBean updatedeviceBean) {
        // Stored so UpdateServiceStarter can pass it to the service once the user confirms.
        updatePath = updatedeviceBean.errDesc.Path;
        updateDialog = new UpdateDialog(this);
        updateDialog.setCancelText(getString(R.string.not_update));
        updateDialog.setConfirmText(getString(R.string.update_now));
        updateDialog.setTitle(getString(R.string.has_new_version));
        // The body is built from four parts: the description string, the remote version, a label,
        // and the server's remark.
        updateDialog.setContent(getString(R.string.has_new_version_desc) +
                updatedeviceBean.errDesc.Version + getString(R.string.version_info) +
                updatedeviceBean.errDesc.Remark);
        updateDialog.setConfirmClickListener(new DownloadClickListener(this));
        updateDialog.show();
    }


    /**
     * Starts UpdateService with the download path in the "path" extra. updatePath is read when
     * run() executes, not when the runnable is created.
     */
    public class UpdateServiceStarter implements Runnable {
        public UpdateServiceStarter() {
        }

        @Override
        public void run() {
            Intent intent = new Intent(MainActivity.this, UpdateService.class);
            Bundle updatepath = new Bundle();
            updatepath.putString("path", updatePath);
            intent.putExtras(updatepath);
            startService(intent);
        }
    }

    public String getAppVersionName() {
        PackageInfo packageInfo;
        // Returns "" if the package lookup fails. handleUpdateResponse then treats any non-empty
        // remote version as different and prompts.
        String versionName = "";
        try {
            packageInfo = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存Fragment状态
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registerNetReceiver has set the receiver. The IM listener is
        // removed before super.onDestroy.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
        }
        TIMManager.getInstance().removeMessageListener(messageListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in steps. An open drawer is closed first. Any tab other than "0" returns
        // to the first tab by checking its radio button. On tab "0" a first press only arms exit,
        // and a press while armed exits.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else if (!currentTag.equals(String.valueOf(0))) {
            tabGroup.check(R.id.activity_main_rb_statistic);
        } else if (exitArmed) {
            // Before leaving, the Bluetooth session is torn down and any pending toast is
            // cancelled.
            stopSession();
            ToastUtil.cancelToast();
            super.onBackPressed();
        } else {
            exitArmed = true;
            ToastUtil.showToast(getString(R.string.press_again_exit));
            // Sends message 0x1 to ExitHandler after 500 ms. A second back press that arrives
            // while exitArmed is still true leaves the screen.
            exitHandler.sendEmptyMessageDelayed(0x1, 500);
        }
    }

    private void stopSession() {
        // If a device is connected, this clears the shared linked flag, disconnects the device,
        // drops the reference and sets the state to -1. It also removes the pending timeout
        // runnable so it cannot fire afterwards.
        BleDeviceManager mgr = BleDeviceManager.getInstance();
        if (mgr.connectedDevice != null) {
            SportActivity.deviceLinked = false;
            mgr.connectedDevice.disconnect();
            mgr.connectedDevice = null;
            mgr.connectionState = -1;
            mgr.handler.removeCallbacks(mgr.timeoutRunnable);
        }
        // The Bluetooth adapter is disabled whether or not a device was connected.
        if (mgr.bluetoothAdapter != null) {
            mgr.bluetoothAdapter.disable();
        }
    }

    /**
     * Adds the "skater" push tag in the background. The result's string form is passed to
     * onTagAdded, or "Fail" if any exception is thrown; onTagAdded does nothing here.
     */
    class TagAddTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String s = null;
            try {
                s = pushAgent.getTagManager().add("skater").toString();
            } catch (Exception e) {
                e.printStackTrace();
                s = "Fail";
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            onTagAdded(result);
        }

        protected void onTagAdded(String result) {
        }
    }

    /**
     * Given this activity so the delayed message in onBackPressed can act on it.
     */
    Handler exitHandler = new ExitHandler(this);

    // Accessors used by the helper classes
    public static boolean callIsTopActivity(MainActivity activity) {
        // These static accessors let helper classes built with this activity call its private
        // steps and read or set its private fields. Each setter returns the value it stored.
        return activity.isTopActivity();
    }

    public static void doPwdLogin(MainActivity activity) {
        activity.pwdLogin();
    }

    public static void doTimLogin(MainActivity activity) {
        activity.timLogin();
    }

    public static void doRegisterMessageListener(MainActivity activity) {
        activity.registerMessageListener();
    }

    public static String getAccountId(MainActivity activity) {
        return activity.accountId;
    }

    public static String getUserSig(MainActivity activity) {
        return activity.userSig;
    }

    public static String getCurrentTag(MainActivity activity) {
        return activity.currentTag;
    }

    public static DrawerLayoutFragment getDrawerFragment(MainActivity activity) {
        return activity.drawerFragment;
    }

    public static DrawerLayoutFragment setDrawerFragment(MainActivity activity, DrawerLayoutFragment value) {
        activity.drawerFragment = value;
        return value;
    }

    public static FragmentManager getFragmentManager(MainActivity activity) {
        return activity.fragmentManager;
    }

    public static Gson getGson(MainActivity activity) {
        return activity.gson;
    }

    public static CircleImageView getHeadImage(MainActivity activity) {
        return activity.headImage;
    }

    public static UpdateDialog getUpdateDialog(MainActivity activity) {
        return activity.updateDialog;
    }

    public static boolean setExitArmed(MainActivity activity, boolean value) {
        activity.exitArmed = value;
        return value;
    }
    /**
     * Same checks as the instance method: a no-op when attachTag is already current.
     */
    public static void switchFragment(MainActivity activity, String prevTag, Fragment fragment2Attach, String attachTag) {
        activity.switchFragment(prevTag, fragment2Attach, attachTag);
    }
}

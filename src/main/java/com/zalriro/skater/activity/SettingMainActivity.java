/*
 * Settings screen with rows for clear cache, factory reset, about, share, help and feedback,
 * version check and logout. initContent finds the views, fills in fixed text, starts a background
 * version request, then makes this activity the click listener for every row. Clear cache and
 * reset share one confirm popup, whose type number goes to PopupConfirmListener. The version row
 * compares the server's version string with the installed versionName. When they differ, it shows
 * an update dialog and remembers the download path that UpdateServiceStarter puts into the
 * UpdateService intent. Logout clears stored cookies, finishes all activities and restarts at
 * login by killing the process.
 */
package com.zalriro.skater.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;
import com.zalriro.skater.bean.UpdatedeviceBean;
import com.zalriro.skater.service.UpdateService;
import com.zalriro.skater.widget.BaseLineView;
import com.google.gson.Gson;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.umeng.analytics.MobclickAgent;

import unnamed.ActivityNavigator;
import unnamed.ActivityStack;
import unnamed.ZalriroApi;
import unnamed.AppContext;
import unnamed.BleDeviceManager;
import unnamed.LogoutRunnable;
import unnamed.PopupCancelListener;
import unnamed.PopupConfirmListener;
import unnamed.PopupDismissListener;
import unnamed.SettingPopupTouchInterceptor;
import unnamed.ShareDialog;
import unnamed.ToastUtil;
import unnamed.UpdateCheckCallback;
import unnamed.UpdateDialog;
import unnamed.UpdateDialogConfirmListener;
import unnamed.VersionCheckCallback;

/**
 * 设置按钮的UI
 */
public class SettingMainActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageView returnView;

    /**
     * 清理缓存
     */
    private BaseLineView clearCacheView;

    /**
     * 恢复出厂设置
     */
    private BaseLineView resetView;

    /**
     * 关于此板
     */
    private BaseLineView aboutView;

    /**
     * 分享APP
     */
    private BaseLineView shareView;

    /**
     * 帮助与反馈
     */
    private BaseLineView notificationView;

    /**
     * 版本更新
     */
    private BaseLineView checkUpdateView;

    /**
     * 退出登录
     */
    private TextView exitButton;

    private PopupWindow popupWindow;
    private BleDeviceManager userManager;

    private Gson gson;

    /**
     * 服务器版本信息
     */
    private UpdatedeviceBean updateInfo;
    /**
     * Set by showUpdateDialog and read when UpdateServiceStarter runs, so the starter only has a
     * path after a dialog has been shown.
     */
    private String downloadPath;
    private UpdateDialog updateDialog;

    /**
     * A single API object serves both the startup version request and the user-triggered one.
     */
    private ZalriroApi apiRequest;

    @Override
    public void initContent() {
        setContentView(R.layout.activity_setting_main);
        findViews();
        // Views must exist before initData writes text into them, and listeners are attached last.
        initData();
        setListeners();
    }

    private void findViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        returnView = (ImageView) findViewById(R.id.iv_return);
        clearCacheView = (BaseLineView) findViewById(R.id.blv_clear_disc);
        resetView = (BaseLineView) findViewById(R.id.blv_reset);
        aboutView = (BaseLineView) findViewById(R.id.blv_about_this);
        shareView = (BaseLineView) findViewById(R.id.blv_share);
        notificationView = (BaseLineView) findViewById(R.id.blv_notification);
        checkUpdateView = (BaseLineView) findViewById(R.id.blv_check_update);
        exitButton = (TextView) findViewById(R.id.activity_setting_tv_exit_login);
    }

    private void initData() {
        gson = new Gson();

        // 网络请求类
        apiRequest = new ZalriroApi();

        titleView.setText(AppContext.getString(R.string.setting));
        returnView.setVisibility(View.VISIBLE);

        userManager = BleDeviceManager.getInstance();

        // The row label is a fixed prefix plus the installed versionName, or the prefix alone if
        // the lookup fails. requestVersion then asks the server for the latest version in the
        // background.
        checkUpdateView.setLeftText(getString(R.string.setting10) + getVersionName());
        requestVersion();
    }

    private void setListeners() {
        returnView.setOnClickListener(this);
        clearCacheView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        notificationView.setOnClickListener(this);
        checkUpdateView.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // startDownload runs first and spawns a thread with LogoutRunnable. logout then clears
            // the session, finishes the activities and ends the process.
            case R.id.activity_setting_tv_exit_login:// 退出登錄
                startDownload();
                logout();
                break;

            case R.id.blv_clear_disc:
                // Type 1 means clear cache and 2 means reset; the number is passed on to
                // PopupConfirmListener.
                showConfirmPopup(1, getString(R.string.SettingActivity_clear));

                break;
            case R.id.blv_reset:
                showConfirmPopup(2, getString(R.string.SettingActivity_REVERSE));

                break;
            // 关于此板
            case R.id.blv_about_this:
                ActivityNavigator.openAboutUs(this);
                break;
            // 分享
            case R.id.blv_share:
                new ShareDialog(this).show();
                break;
            // 帮助与反馈
            case R.id.blv_notification:
                HelpFeedbackActivity.start(this);
                break;
            // 版本更新
            case R.id.blv_check_update:
                // A response already cached in updateInfo avoids a second request. Without one,
                // requestUpdateCheck asks the server and its callback handles the result.
                if (updateInfo != null) {
                    String newVersion = updateInfo.errDesc.Version;
                    String currentVersion = getVersionName();

                    // 如果 当前版本不是最新
                    if (!(newVersion != null && newVersion.equals(currentVersion))) {
                        showUpdateDialog(updateInfo);
                    } else {
                        ToastUtil.show(getString(R.string.current_version_is_new));
                    }
                } else {
                    requestUpdateCheck();
                }
                break;

        }
    }

    /**
     * 1 清理缓存, 2 重置
     *
     * @param type
     */
    private void showConfirmPopup(final int type, String content) {
        // A new popup view is inflated on every call and fades in.
        View localView = AppContext.inflate(R.layout.popupwindow_updatedevice);
        Animation localAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        localView.startAnimation(localAnimation);
        RelativeLayout layout=(RelativeLayout)localView.findViewById(R.id.rl_popupupdatedevice);
        TextView title = (TextView) localView.findViewById(R.id.tv_title);
        TextView popupContext = (TextView) localView.findViewById(R.id.tv_content);
        Button cancelButton = (Button) localView.findViewById(R.id.bt_nexttime);
        Button okButton = (Button) localView.findViewById(R.id.bt_sure);

        // 标题
        title.setText(getString(R.string.hint));

        popupContext.setText(content);
        cancelButton.setText(getString(R.string.cancel));
        okButton.setText(getString(R.string.confirm));

        // -1 by -1 is MATCH_PARENT in both directions, and true makes the popup focusable. Each
        // call replaces popupWindow, the field that the static getPopupWindow returns.
        popupWindow = new PopupWindow(localView, -1, -1, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new SettingPopupTouchInterceptor(this));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to the decor view at start gravity with zero offset, so the full-size popup
        // covers the whole window.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.START, 0, 0);


        // 取消按钮，消失
        cancelButton.setOnClickListener(new PopupCancelListener(this));

        // 确定按钮，清理缓存or 恢复出厂设置
        okButton.setOnClickListener(new PopupConfirmListener(this,type));

        // 点击空白处发消失
        layout.setOnClickListener(new PopupDismissListener(this));
    }


    /**
     * 获取当前版本名
     *
     * @return
     */
    public String getVersionName() {
        // Returns an empty string when the package lookup fails; the exception is only printed.
        String v = "";
        try {
            v = AppContext.getContext().getPackageManager()
                    .getPackageInfo(AppContext.getContext().getPackageName(), 0).versionName;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return v;
    }

    /**
     * App中登出
     */
    private void logout() {
        //清除登录信息
        PreferencesCookieStore cookieStore = new PreferencesCookieStore(getApplicationContext());
        // Cookies are cleared first, then every activity in the stack is finished before the
        // restart.
        cookieStore.clear();
        ActivityStack.getInstance().finishAllActivities();
        restartApp();
    }

    private void startDownload() {
        new Thread(new LogoutRunnable(this)).start();
    }

    /**
     * 重新启动App进入登录页面，需要杀死进程
     */
    public void restartApp() {
        // 杀进程前保存统计数据
        MobclickAgent.onKillProcess(this);
        // Login is requested with NEW_TASK before the process is killed, because no activity of
        // this app remains to host it.
        Intent intent = new Intent(SettingMainActivity.this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    /**
     * 获取服务器版本信息
     */
    private void requestVersion() {
        // Startup check using VersionCheckCallback. requestUpdateCheck sends the same request with
        // UpdateCheckCallback instead.
        apiRequest.getSoftLastVersion(new VersionCheckCallback(this));
    }

    private void requestUpdateCheck() {
        apiRequest.getSoftLastVersion(new UpdateCheckCallback(this));
    }

    /**
     * Shows the dialog only when the server version is null or differs from the installed one. An
     * equal version does nothing here, whereas the click path shows a toast.
     */
    public void handleUpdateResult(UpdatedeviceBean data) {
        String newVersion = data.errDesc.Version;
        String currentVersion = getVersionName();

        // 如果 当前版本不是最新
        if (!(newVersion != null && newVersion.equals(currentVersion))) {
            showUpdateDialog(data);
        }
    }

    private void showUpdateDialog(UpdatedeviceBean data){
        // The path is stored before the dialog is built, so UpdateServiceStarter can read it once
        // the user confirms.
        downloadPath = data.errDesc.Path;
        updateDialog = new UpdateDialog(this);
        updateDialog.setCancelText(getString(R.string.not_update));
        updateDialog.setConfirmText(getString(R.string.update_now));
        updateDialog.setTitle(getString(R.string.has_new_version));
        // The content joins a description, the new version, a label and the server's remark text.
        updateDialog.setContent(
                getString(R.string.has_new_version_desc)
                        + data.errDesc.Version
                        + getString(R.string.version_info)
                        + data.errDesc.Remark);
        updateDialog.setConfirmClickListener(new UpdateDialogConfirmListener(this));
        updateDialog.show();
    }

    /**
     * 用来开启UpdateService
     */
    public class UpdateServiceStarter implements Runnable {

        @Override
        public void run() {
            // downloadPath is read when run() executes, not when the starter is constructed, and
            // is passed to UpdateService under the key "path".
            Intent intent = new Intent(SettingMainActivity.this, UpdateService.class);
            Bundle bundle = new Bundle();
            bundle.putString("path", downloadPath);
            intent.putExtras(bundle);
            startService(intent);
        }
    }

    // Accessors used by the helper classes
    public static BaseLineView getCheckUpdateView(SettingMainActivity activity) {
        return activity.checkUpdateView;
    }

    public static Gson getGson(SettingMainActivity activity) {
        return activity.gson;
    }

    public static PopupWindow getPopupWindow(SettingMainActivity activity) {
        return activity.popupWindow;
    }

    public static UpdateDialog getUpdateDialog(SettingMainActivity activity) {
        return activity.updateDialog;
    }

    public static UpdatedeviceBean getUpdateInfo(SettingMainActivity activity) {
        return activity.updateInfo;
    }

    public static BleDeviceManager getUserManager(SettingMainActivity activity) {
        return activity.userManager;
    }

    
    /**
     * Returns the value it stored, so a caller can assign it and use it in one expression.
     */
    public static UpdatedeviceBean setUpdateInfo(SettingMainActivity activity, UpdatedeviceBean value) {
        activity.updateInfo = value;
        return value;
    }
}

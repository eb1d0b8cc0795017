/*
 * Share popup with a white background layout, built the same way as ShareDialog.
 * WhiteSharePlatformCheckListener turns a radio-button check into shareViaPlatform or
 * shareViaPlatformDialog. Each of those hides the choices, fills a OnekeyShare request with title,
 * links, text and image, shows the share UI on the activity and closes this popup. Clicks that
 * reach the content view itself close it through WhiteSharePopupDismissListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseApplication;

/**
 * 分享弹窗，白色背景
 */
public class WhiteShareDialog {

  /**
   * Package-visible so the check and dismiss listeners can close it.
   */
  PopupWindow popup;

  private RadioGroup platformGroup;

  private Activity activity;

  public WhiteShareDialog(Activity activity) {
    this.activity = activity;
    initView();
  }

  private void initView() {
    // Build contentView.
    View contentView =
        LayoutInflater.from(activity).inflate(R.layout.layout_pop_share_white, null);
    platformGroup = (RadioGroup) contentView.findViewById(R.id.activity_map_bottom_rg);
    // Build popup.
    popup = new PopupWindow(contentView,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    popup.setBackgroundDrawable(new BitmapDrawable());
    popup.setTouchable(true);

    contentView.setOnClickListener(new WhiteSharePopupDismissListener(this));
    // The checked-change listener fires only when the selection changes, not on every tap.
    platformGroup.setOnCheckedChangeListener(new WhiteSharePlatformCheckListener(this));
  }

  /**
   * Creates a new request per call; platform is the chosen target's NAME constant passed to
   * setPlatform. The text is the current user's name from BaseApplication's userInfo followed by
   * the invite string.
   */
  final void shareViaPlatform(String platform) {
    // GONE takes the choices out of layout entirely.
    platformGroup.setVisibility(View.GONE);
    OnekeyShare oks = new OnekeyShare();
    //关闭sso授权
    oks.disableSSOWhenAuthorize();
    // title标题
    oks.setTitle(AppContext.getString(R.string.app_name));
    // titleUrl是标题的网络链接
    oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalriro.skater");
    // Title link, url and site url share one address.
    oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalriro.skater");
    // siteUrl是分享此内容的网站地址
    oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalriro.skater");
    // text是分享文本
    oks.setText(BaseApplication.getInstance().userInfo.errDesc.UserName + AppContext.getString(R.string.invite));
    // The image is supplied as a remote URL.
    oks.setImageUrl("http://appserv.example/images/SkateLogo.jpg");
    oks.setSilent(false);//设置是否显示快速分享菜单
    oks.setDialogMode();//设置是弹出菜单还是九宫格分享
    //运行指定平台的分享菜单
    oks.setPlatform(platform);
    oks.show(activity);
    // Closes the popup once the share UI is up; dismiss() checks isShowing, so the listener's
    // later close is harmless.
    dismiss();
  }

  /**
   * Performs the same steps as shareViaPlatform; WeChat and WeChat Moments are routed here, while
   * QQ and QZone go to shareViaPlatform.
   */
  final void shareViaPlatformDialog(String platform) {
    platformGroup.setVisibility(View.GONE);
    OnekeyShare oks = new OnekeyShare();
    //关闭sso授权
    oks.disableSSOWhenAuthorize();
    // title标题
    oks.setTitle(AppContext.getString(R.string.app_name));
    // titleUrl是标题的网络链接
    oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalriro.skater");
    oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalriro.skater");
    // siteUrl是分享此内容的网站地址
    oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalriro.skater");
    // text是分享文本
    oks.setText(BaseApplication.getInstance().userInfo.errDesc.UserName + AppContext.getString(R.string.invite));
    oks.setImageUrl("http://appserv.example/images/SkateLogo.jpg");
    oks.setSilent(false);//设置是否显示快速分享菜单
    oks.setDialogMode();//设置是弹出菜单还是九宫格分享
    //运行指定平台的分享菜单
    oks.setPlatform(platform);
    oks.show(activity);
    dismiss();
  }

  /**
   * Guarded by isShowing, so it does nothing when the popup is already closed.
   */
  public void dismiss() {
    if (popup.isShowing()) {
      popup.dismiss();
    }
  }

  /**
   * Show the share dialog, dismissing it first if it is already showing.
   *
   * Tapping on the dialog's content view will cause it to be dismissed.
   */
  public void show() {
    if (popup.isShowing()) {
      popup.dismiss();
    }
    // Centred with zero offset at MATCH_PARENT size, so the popup fills the window.
    popup.showAtLocation(activity.getWindow().getDecorView(),
        Gravity.CENTER, 0, 0);
  }


}

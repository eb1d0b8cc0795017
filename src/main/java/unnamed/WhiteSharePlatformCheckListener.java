/*
 * Maps the checked radio button in WhiteShareDialog's platform group to a share call. Both WeChat
 * buttons use shareViaPlatformDialog and both QQ buttons use shareViaPlatform, each passing the
 * platform's NAME constant. Any unmatched id shares nothing, and the popup is dismissed in every
 * case.
 */
package unnamed;

import android.widget.RadioGroup;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zalriro.skater.R;

class WhiteSharePlatformCheckListener implements RadioGroup.OnCheckedChangeListener {

  final WhiteShareDialog owner;

  WhiteSharePlatformCheckListener(WhiteShareDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    // Because RadioGroup reports only changes, re-checking the selected button never reaches this
    // switch.
    switch (checkedId) {
      case R.id.activity_map_bottom_rb_weixin:
        owner.shareViaPlatformDialog(Wechat.NAME);
        break;
      case R.id.activity_map_bottom_rb_qq:
        owner.shareViaPlatform(QQ.NAME);
        break;
      case R.id.activity_map_bottom_rb_weixin_friend:
        owner.shareViaPlatformDialog(WechatMoments.NAME);
        break;
      case R.id.activity_map_bottom_rb_qq_zoon:
        owner.shareViaPlatform(QZone.NAME);
        break;
      default:
        break;
    }
    // Runs unconditionally; a share has normally closed the popup already through the dialog's
    // guarded dismiss().
    owner.popup.dismiss();
  }
}

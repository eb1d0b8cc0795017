/*
 * Full-screen information popup with a title, head image, content text, and confirm and cancel
 * controls. The constructor inflates the layout and looks up every view, so the setters may be
 * called before or after show(). Confirm clicks go to the caller's listener on the surrounding
 * confirm layout. Cancel closes the popup through InfoPopupCancelListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.skater.R;

/**
 * 信息提示pop
 */
public class UpdateDialog {

  private TextView confirmText;
  private TextView cancelText;
  private ImageView headImage;
  private TextView titleText;
  private TextView contentText;
  private RelativeLayout confirmLayout;
  /**
   * Package-visible so InfoPopupCancelListener can dismiss it.
   */
  PopupWindow popup;
  private Activity activity;

  public UpdateDialog(Activity activity) {
    this.activity = activity;
    initView();
  }

  /**
   * Inflates against a throwaway LinearLayout with attachToRoot false. The root's layout
   * attributes are resolved, but the view is not added to that parent; the popup becomes its real
   * container.
   */
  private void initView() {
    // 加载视图
    View contentView =
        LayoutInflater.from(activity).inflate(R.layout.layout_pop_show_info, new LinearLayout
            (activity),
            false);
    // 创建pop窗口对象
    popup = new PopupWindow(contentView,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // 设置点击pop外部的区域时，窗口消失
    popup.setOutsideTouchable(true);
    popup.setBackgroundDrawable(new BitmapDrawable());
    // 设置得到焦点
    popup.setFocusable(true);
    titleText = (TextView) contentView.findViewById(R.id.tv_title_pop_show_info);
    headImage = (ImageView) contentView.findViewById(R.id.imgv_head_pop_show_info);
    contentText = (TextView) contentView.findViewById(R.id.tv_content_pop_show_info);
    confirmText = (TextView) contentView.findViewById(R.id.tv_sure_charge_pop_show_info);
    cancelText = (TextView) contentView.findViewById(R.id.tv_cancle_charge_pop_show_info);
    // Confirm clicks are taken on this layout, not on confirmText, so the whole row responds.
    confirmLayout = (RelativeLayout) contentView.findViewById(R.id.rl_sure_charge_pop_show);
    // Cancel is wired here once, while confirm is left to the caller.
    cancelText.setOnClickListener(new InfoPopupCancelListener(this));
  }

  /**
   * Show the info dialog, dismissing it first if it is already showing.
   */
  public void show() {
    // Re-showing an open popup closes it first, so showAtLocation is always called on a closed
    // window.
    if (popup.isShowing()) {
      popup.dismiss();
    }
    popup.showAtLocation(activity.getWindow().getDecorView(),
        Gravity.CENTER, 0, 0);
  }

  public void setConfirmClickListener(View.OnClickListener listener) {
    confirmLayout.setOnClickListener(listener);
  }

  /**
   * A null title becomes an empty string, so an earlier title is cleared rather than kept.
   */
  public void setTitle(String title) {
    if (null != title) {
      titleText.setText(title);
    } else {
      titleText.setText("");
    }
  }

  /**
   * Same null rule as setTitle: null content clears the text.
   */
  public void setContent(String content) {
    if (null != content) {
      contentText.setText(content);
    } else {
      contentText.setText("");
    }
  }

  /**
   * Unlike setTitle, there is no null check; the value goes straight to setText.
   */
  public void setConfirmText(String text) {
    confirmText.setText(text);
  }

  public void setCancelText(String text) {
    cancelText.setText(text);
  }

  /**
   * Guarded by isShowing, so it is a no-op on a closed popup.
   */
  public void dismiss() {
    if (popup.isShowing()) {
      popup.dismiss();
    }
  }
}

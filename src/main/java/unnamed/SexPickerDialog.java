/*
 * Full-screen popup over an Activity with male and female image choices. initView runs in the
 * constructor, so both listener setters work as soon as the object exists. show() re-opens the
 * popup centred on the decor view. A click that reaches the root view closes it through
 * SexPopupDismissListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zalriro.skater.R;

/**
 * Sex picker popup dialog.
 */
public class SexPickerDialog {

  /**
   * Package-visible so SexPopupDismissListener can check and dismiss it.
   */
  PopupWindow popup;

  private ImageView maleImage;
  private ImageView femaleImage;

  private Activity activity;

  public SexPickerDialog(Activity activity) {
    this.activity = activity;
    initView();
  }

  private void initView() {
    // Build contentView.
    View contentView =
        LayoutInflater.from(activity).inflate(R.layout.pop_select_sex, null);
    maleImage = (ImageView) contentView.findViewById(R.id.iv_male);
    femaleImage = (ImageView) contentView.findViewById(R.id.iv_female);
    // Build popup.
    popup = new PopupWindow(contentView,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    popup.setBackgroundDrawable(new BitmapDrawable());
    popup.setTouchable(true);

    // Only clicks that land on the root view itself close the popup; the two images get their
    // listeners from the setters.
    contentView.setOnClickListener(new SexPopupDismissListener(this));
  }

  public void setMaleClickListener(View.OnClickListener listener) {
    maleImage.setOnClickListener(listener);
  }

  public void setFemaleClickListener(View.OnClickListener listener) {
    femaleImage.setOnClickListener(listener);
  }

  /**
   * Checks isShowing first, so calling it on a closed popup does nothing.
   */
  public void dismiss() {
    if (popup.isShowing()) {
      popup.dismiss();
    }
  }

  /**
   * Show the sex picker dialog, dismissing it first if it is already showing.
   *
   * Tapping on the dialog's content view will cause it to be dismissed.
   */
  public void show() {
    if (popup.isShowing()) {
      popup.dismiss();
    }
    // Centred on the decor view with zero offset; MATCH_PARENT width and height make it cover the
    // window.
    popup.showAtLocation(activity.getWindow().getDecorView(),
        Gravity.CENTER, 0, 0);
  }

  /**
   * Reports the popup's own state, so it becomes false after either dismiss path.
   */
  public boolean isShowing(){
    return popup.isShowing();
  }
}

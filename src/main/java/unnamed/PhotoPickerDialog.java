/*
 * Full-screen popup over an Activity offering camera, photo and cancel choices. The constructor
 * inflates the layout and builds the popup, so the listener setters can be called right after
 * construction. show() centres the popup on the Activity's decor view. A click that reaches the
 * content view itself closes it through PhotoPopupDismissListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalriro.skater.R;

/**
 * Photo picker popup dialog.
 */
public class PhotoPickerDialog {

  /**
   * Package-visible so PhotoPopupDismissListener can test and dismiss it.
   */
  PopupWindow popup;

  private TextView cameraText;
  private TextView photoText;
  private TextView cancelText;

  private Activity activity;

  public PhotoPickerDialog(Activity activity) {
    this.activity = activity;
    initView();
  }

  private void initView() {
    // Build view.
    View contentView =
        LayoutInflater.from(activity).inflate(R.layout.pop_select_photo, null);
    cameraText = (TextView) contentView.findViewById(R.id.tv_camera);
    photoText = (TextView) contentView.findViewById(R.id.tv_photo);
    cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);
    // Build popup.
    popup = new PopupWindow(contentView,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    popup.setBackgroundDrawable(new BitmapDrawable());
    popup.setTouchable(true);


    // Clicks on the root view close the popup; the camera and photo texts take their own listeners
    // through the setters below.
    contentView.setOnClickListener(new PhotoPopupDismissListener(this));
  }

  /**
   * Has effect only on the view found in initView; calling it again replaces the earlier listener.
   */
  public void setCameraClickListener(View.OnClickListener listener) {
    cameraText.setOnClickListener(listener);
  }

  public void setPhotoClickListener(View.OnClickListener listener) {
    photoText.setOnClickListener(listener);
  }

  /**
   * Guarded by isShowing, so it may be called whether or not the popup is open.
   */
  public void dismiss() {
    if (popup.isShowing()) {
      popup.dismiss();
    }
  }

  /**
   * Show the photo picker dialog, dismissing it first if it is already showing.
   *
   * Tapping on the dialog's content view will cause it to be dismissed.
   */
  public void show() {
    if (popup.isShowing()) {
      popup.dismiss();
    }
    // Anchored at the centre of the decor view with no offset; with MATCH_PARENT size the popup
    // spans the window.
    popup.showAtLocation(activity.getWindow().getDecorView(),
        Gravity.CENTER, 0, 0);
  }

}

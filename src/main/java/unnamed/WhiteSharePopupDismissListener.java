package unnamed;

import android.view.View;

class WhiteSharePopupDismissListener implements View.OnClickListener {

  final ShareDialog2 owner;

  WhiteSharePopupDismissListener(ShareDialog2 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // Guarded so a tap arriving after the popup has closed does nothing.
    if (owner.popup.isShowing()) {
      owner.popup.dismiss();
    }
  }
}

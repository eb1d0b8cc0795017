package unnamed;

import android.view.View;

/**
 * Click handler on WhiteShareDialog's content view that dismisses the popup if it is still
 * showing.
 */
class WhiteSharePopupDismissListener implements View.OnClickListener {

  final WhiteShareDialog owner;

  WhiteSharePopupDismissListener(WhiteShareDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (owner.popup.isShowing()) {
      owner.popup.dismiss();
    }
  }
}

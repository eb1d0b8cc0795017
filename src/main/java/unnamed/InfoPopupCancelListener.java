/*
 * Click handler for UpdateDialog's cancel text; it dismisses the popup without first checking
 * whether it is showing.
 */
package unnamed;

import android.view.View;

class InfoPopupCancelListener implements View.OnClickListener {

  final UpdateDialog owner;

  InfoPopupCancelListener(UpdateDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.popup.dismiss();
  }
}

/*
 * Handles clicks on BaseDialog's cancel view. It calls the caller's DialogInterface listener with
 * the dialog and the which value 0, then dismisses the dialog, so the listener runs while the
 * dialog is still showing.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class DialogNegativeListener implements View.OnClickListener {
    final BaseDialog dialog;
    final DialogInterface.OnClickListener listener;

    DialogNegativeListener(BaseDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(dialog, 0);
        dialog.dismiss();
    }
}

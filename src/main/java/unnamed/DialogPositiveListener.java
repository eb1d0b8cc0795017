/*
 * Handles clicks on BaseDialog's confirm view by forwarding them to the caller's DialogInterface
 * listener with the which value 0. It does not dismiss the dialog; the listener decides whether to
 * close it.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class DialogPositiveListener implements View.OnClickListener {
    final BaseDialog dialog;
    final DialogInterface.OnClickListener listener;

    DialogPositiveListener(BaseDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        listener.onClick(dialog, 0);
    }
}

/*
 * Fills a BaseDialog directly instead of using AlertDialog.Builder's own stored parameters. The
 * BaseDialog is made in the constructor, and each setter writes straight to it and returns this
 * builder. create hands back that same instance after giving its window a blank bitmap background.
 * The overridden setTitle, setPositiveButton, setNegativeButton and setCancelable route the
 * standard builder calls to these setters.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;

public class CustomDialogBuilder extends AlertDialog.Builder {
    private BaseDialog dialog;
    public CustomDialogBuilder(Context context) {
        super(context);
        dialog = new BaseDialog(context);
    }
    public CustomDialogBuilder showMessage(String msg) {
        dialog.setMessage(msg);
        return this;
    }

    public CustomDialogBuilder showTitle(CharSequence title) {
        dialog.setTitle(title);
        return this;
    }

    public CustomDialogBuilder addPositiveButton(CharSequence positiveText, DialogInterface.OnClickListener listener) {
        dialog.setButton(positiveText, listener);
        return this;
    }
    public CustomDialogBuilder addNegativeButton(CharSequence negativeText, DialogInterface.OnClickListener listener) {
        dialog.setButton2(negativeText, listener);
        return this;
    }


    @Override
    public AlertDialog create() {
        // An empty BitmapDrawable draws nothing, so it replaces the window's default background
        // and only the layout shows. Each call returns the same dialog object.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        return dialog;
    }

    public CustomDialogBuilder setDialogCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    @Override
    public AlertDialog.Builder setCancelable(boolean cancelable) {
        return setDialogCancelable(cancelable);
    }

    @Override
    public AlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return addNegativeButton(text, listener);
    }

    @Override
    public AlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return addPositiveButton(text, listener);
    }


    @Override
    public AlertDialog.Builder setTitle(CharSequence title) {
        return showTitle(title);
    }
}

/*
 * Shows a two-button confirmation dialog with a title, an optional message and caller-supplied
 * button texts, and reports the choice through SaveSkateCallback. The constructor stores the
 * texts, and onCreate applies them once the layout is set. An empty or null content hides the
 * message view. A null callback just closes the dialog on either button.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.lidroid.xutils.view.annotation.ViewInject;

public class SaveSkateDialog extends AlertDialog implements View.OnClickListener {
    private String contentText;
    /**
     * onCreate assigns these view fields itself with findViewById.
     */
    @ViewInject(R.id.dialog_save_skate_tv_content)
    private TextView contentView;
    private String titleText;
    @ViewInject(R.id.dialog_save_skate_tv_title)
    private TextView titleView;
    private String confirmText;
    @ViewInject(R.id.dialog_save_skate_tv_confirm)
    private TextView confirmButton;
    private String cancelText;
    @ViewInject(R.id.dialog_save_skate_tv_cancle)
    private TextView cancelButton;
    private Activity activity;
    private SaveSkateCallback callback;

    public SaveSkateDialog(Activity activity, String title, String content, String confirm, String cancel, SaveSkateCallback callback) {
        super(activity, cn.smssdk.gui.R.style.CommonDialog);
        this.activity = activity;
        this.titleText = title;
        // Empty content leaves contentText null, which onCreate treats as having no message.
        if (!TextUtils.isEmpty(content)) {
            this.contentText = content;
        }
        this.confirmText = confirm;
        this.cancelText = cancel;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_skate);
        // The views exist only after setContentView, so the stored texts can only be applied from
        // this point on.
        titleView=(TextView) findViewById(R.id.dialog_save_skate_tv_title);
        contentView=(TextView) findViewById(R.id.dialog_save_skate_tv_content);
        confirmButton=(TextView) findViewById(R.id.dialog_save_skate_tv_confirm);
        cancelButton=(TextView) findViewById(R.id.dialog_save_skate_tv_cancle);
        titleView.setText(titleText);
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        } else {
            contentView.setVisibility(View.GONE);
        }
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two buttons order their steps differently: on cancel, onCancel runs while the dialog
        // is still showing, and on confirm, onConfirm runs after dismiss has been called.
        switch (v.getId()) {
            case R.id.dialog_save_skate_tv_cancle:
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
                break;
            case R.id.dialog_save_skate_tv_confirm:
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
                break;

            default:
                break;
        }
    }

    public interface SaveSkateCallback {

        void onConfirm();

        void onCancel();
    }

}

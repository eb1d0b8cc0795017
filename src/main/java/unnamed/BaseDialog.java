/*
 * Shows an AlertDialog whose whole content is one inflated custom layout with title, message,
 * confirm and cancel text views. The layout is inflated in the constructor, so setTitle,
 * setMessage, setButton and setButton2 can fill those views before the dialog is shown, and
 * onCreate installs that same root view as the content. Clicks on the two button views go through
 * DialogPositiveListener and DialogNegativeListener, which forward them to the caller's
 * DialogInterface listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalriro.skater.R;

public class BaseDialog extends AlertDialog {
    private Context context;
    private View rootView;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleView;
    private TextView messageView;


    /**
     * The views are built here rather than in onCreate because the setters below are called while
     * the dialog is still being built, and they would otherwise write to null fields.
     */
    protected BaseDialog(Context context) {
        super(context);
        this.context = context;
        initViews();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
    }



    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_base, null);

        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancle_charge_pop_show_info);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_sure_charge_pop_show_info);
        titleView = (TextView) rootView.findViewById(R.id.tv_title_pop_show_info);
        messageView = (TextView) rootView.findViewById(R.id.tv_content_pop_show_info);
        titleView.getPaint().setFakeBoldText(true);
        rootView.setOnClickListener(null);

    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * Replaces the platform positive button: the text goes on the layout's confirm view, and
     * clicks there reach listener through DialogPositiveListener.
     */
    @Override
    public void setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        confirmButton.setText(text);
        confirmButton.setOnClickListener(new DialogPositiveListener(this, listener));
    }

    /**
     * Replaces the platform negative button: the text goes on the layout's cancel view, and clicks
     * there reach listener through DialogNegativeListener, which also dismisses the dialog.
     */
    @Override
    public void setButton2(CharSequence text, DialogInterface.OnClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(new DialogNegativeListener(this, listener));
    }


}

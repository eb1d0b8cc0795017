/*
 * Hooks an action-mode delegate into the content layout so child views' action-mode requests reach
 * it, and answers those requests by starting a support action mode exposed through an
 * ActionModeWrapper. The listener is registered in q; a(View, Callback) wraps the callback with
 * the view's context, hands it to b and wraps whatever comes back.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarActivityDelegateBase;
import android.support.v7.internal.widget.NativeActionModeAwareLayout;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class ActionModeDelegate extends ActionBarActivityDelegateBase implements NativeActionModeAwareLayout.a {

    /**
     * Holds the content view found in q; stays null when the lookup finds nothing.
     */
    private NativeActionModeAwareLayout actionModeLayout;

    ActionModeDelegate(ActionBarActivity activity) {
        super(activity);
    }

    @Override
    void q() {
        // The cast requires the content view to be a NativeActionModeAwareLayout; a null lookup
        // just skips the registration below.
        actionModeLayout = (NativeActionModeAwareLayout) a.findViewById(android.R.id.content);
        if (actionModeLayout != null) {
            actionModeLayout.setActionModeForChildListener(this);
        }
    }

    @Override
    boolean a(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public ActionMode a(View view, ActionMode.Callback callback) {
        final Context context = view.getContext();
        // Start a support action mode and wrap it as a native one
        SupportActionMode wrapper = b(new ActionModeWrapper.CallbackWrapper(context, callback));
        // A null from b is passed on as null, so no wrapper is built around a missing mode.
        if (wrapper != null) {
            return new ActionModeWrapper(this.a, wrapper);
        }
        return null;
    }

}

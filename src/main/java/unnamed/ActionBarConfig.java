/*
 * Answers action-bar layout questions for one Context: how many buttons fit, whether an overflow
 * button is needed, whether tabs embed, and how tall the bar is. Each method reads resources,
 * theme attributes or application info again on every call, and only the Context is kept.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.appcompat.R;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

public class ActionBarConfig {

    private Context context;

    public static ActionBarConfig create(Context context) {
        return new ActionBarConfig(context);
    }

    private ActionBarConfig(Context context) {
        this.context = context;
    }

    public int getMaxActionButtons() {
        return context.getResources().getInteger(R.integer.abc_max_action_buttons);
    }

    /**
     * True from API 19 on; below that, true only when the device reports no permanent menu key.
     */
    public boolean needsOverflowButton() {
        if (Build.VERSION.SDK_INT >= 19) {
            return true;
        }

        final ViewConfiguration config = ViewConfiguration.get(context);
        return !ViewConfigurationCompat.hasPermanentMenuKey(config);
    }

    /**
     * Integer division drops an odd pixel: a 1081-pixel-wide display gives 540.
     */
    public int getHalfScreenWidth() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int halfScreen = displayMetrics.widthPixels / 2;
        return halfScreen;
    }

    /**
     * Chooses by the app's declared target SDK, not the running device's: a target of JELLY_BEAN
     * (16) or higher reads the newer flag.
     */
    public boolean shouldEmbedTabs() {
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            return context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs);
        } else {
            return context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs_pre_jb);
        }
    }

    /**
     * Reads the height from the style behind actionBarStyle, 0 when unset; the TypedArray must be
     * recycled after the last read.
     */
    public int getActionBarHeight() {
        final TypedArray abStyle = context.obtainStyledAttributes(null,
                R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        int height = abStyle.getLayoutDimension(R.styleable.ActionBar_height, 0);

        Resources r = context.getResources();
        if (!shouldEmbedTabs()) {
            // Tabs are not embedded, so the height is capped at the stacked max height
            height = Math.min(height,
                    r.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height));
        }
        abStyle.recycle();
        return height;
    }

    /**
     * True when the app targets an SDK below ICE_CREAM_SANDWICH (14).
     */
    public boolean isLegacyTarget() {
        return context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public int getStackedTabMaxWidth() {
        return context.getResources().getDimensionPixelSize(
                R.dimen.abc_action_bar_stacked_tab_max_width);
    }
}

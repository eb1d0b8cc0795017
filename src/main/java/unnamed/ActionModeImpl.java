/*
 * Forwards title, subtitle, custom view and title-optional settings to an ActionBarContextView,
 * and owns a MenuBuilder whose events it passes to the callback given at construction. The
 * constructor registers this object on the menu through a(this), so the menu can call back into
 * a(MenuBuilder, MenuItem) and a(MenuBuilder). d() hands the menu to the callback, and c() ends
 * the mode once, guarded by the finished flag.
 */
package unnamed;

import android.content.Context;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.internal.widget.ActionBarContextView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;

public class ActionModeImpl extends bp implements MenuBuilder.a {
    private Context context;
    private ActionBarContextView contextView;
    private bp.a callback;
    private MenuBuilder menu;
    private boolean finished;
    private boolean titleOptional;
    /**
     * Held weakly so the mode does not keep the custom view alive; i() returns null when no view
     * was set or the view has been collected.
     */
    private WeakReference<View> customViewRef;


    public ActionModeImpl(Context context, ActionBarContextView contextView, bp.a callback, boolean isFloating) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        menu = (new MenuBuilder(context)).a(1);
        // Registration comes right after creation so the menu can call back into this object.
        menu.a(this);
        titleOptional = isFloating;
    }

    /**
     * The resource-id overloads cross over: a(int) sets the title through b(CharSequence), while
     * b(int) sets the subtitle through a(CharSequence).
     */
    public void a(int i) {
        b(context.getString(i));
    }

    public void b(int i) {
        a(context.getString(i));
    }

    public void a(boolean optional) {
        super.a(optional);
        contextView.setTitleOptional(optional);
    }

    public boolean h() {
        return contextView.d();
    }

    public void a(View view) {
        contextView.setCustomView(view);
        customViewRef = view != null ? new WeakReference<View>(view) : null;
    }

    public void d() {
        callback.b(this, menu);
    }

    public Menu b() {
        return menu;
    }

    public CharSequence f() {
        return contextView.getTitle();
    }

    public CharSequence g() {
        return contextView.getSubtitle();
    }

    public View i() {
        return customViewRef != null ? (View) customViewRef.get() : null;
    }

    public MenuInflater a() {
        return new MenuInflater(context);
    }

    public boolean a(MenuBuilder menu, MenuItem item) {
        return callback.a(this, item);
    }

    public void a(MenuBuilder menu) {
        // Runs d() first, so the callback gets the menu before the context view's a() is invoked.
        d();
        contextView.a();
    }

    public void c() {
        // The flag makes repeat calls do nothing, so the accessibility event and callback.a fire
        // at most once.
        if (!finished) {
            finished = true;
            contextView.sendAccessibilityEvent(' ');
            callback.a(this);
        }
    }

    public void b(CharSequence title) {
        contextView.setTitle(title);
    }

    public void a(CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }
}

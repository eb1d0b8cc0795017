package com.zalriro.skater.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import unnamed.ActivityStack;

/**
 * Base of the app's screens: keeps them on the activity stack and builds each one in initContent.
 */
public abstract class BaseActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed before initContent, so the stack already holds this screen while it builds its
		// views.
		ActivityStack.getInstance().pushActivity(this);
		initContent();
	}

	/** Sets the content view and wires the screen. */
	public abstract void initContent();

	@Override
	protected void onDestroy() {
		// Taken off the stack on every destroy, before the super call, whether the user or the
		// system ends the screen.
		ActivityStack.getInstance().finishActivity(this);
		super.onDestroy();
	}

	/** Hides the soft keyboard from the focused view. */
	public void hideKeyboard() {
		View focus = getCurrentFocus();
		// With no focused view there is no window token, so nothing is hidden.
		if (focus != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}
}

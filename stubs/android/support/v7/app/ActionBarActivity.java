// Stand-in for appcompat-v7's ActionBarActivity (appcompat of that age is not served): a FragmentActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Adds nothing to FragmentActivity here; appcompat's class adds getSupportActionBar() and the
 * action bar.
 */
public class ActionBarActivity extends FragmentActivity {
}

/*
 * Shows the app's name and its version name, read from the package manager, under an "about us"
 * title. The return arrow closes the screen.
 */
package com.zalriro.skater.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.zalriro.skater.R;
import com.zalriro.skater.base.BaseActivity;

/**
 * About the app: its name and version.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void initContent() {
		setContentView(R.layout.activity_about_us);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.about_us);
		findViewById(R.id.iv_return).setOnClickListener(this);
		// Stays empty if the package lookup fails, so the text then shows the version label with
		// nothing after it.
		String version = "";
		try {
			// Flags 0 asks for no extra package details. versionName is the only value read.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name) + "\n" + getString(R.string.version) + version);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}

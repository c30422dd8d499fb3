/*
 * Shows the library's About screen, filling its version line from the package manager's
 * versionName for the running package through a string resource with one format argument, and
 * drawing it in the shared library typeface.
 */
package com.zalralor.android.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zalralor.android.R;
import com.zalralor.android.utils.LibCGlobalVariables;

/**
 * The library's About screen: the app's version, in the typeface that the caller set.
 */
public class LibActAboutUs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zalralor_lay_aboutus);
		String version = "";
		try {
			// A NameNotFoundException is swallowed, so the screen still opens with the initial
			// version value.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		TextView tvAppVersion = findViewById(R.id.tvAppVersion1);
		tvAppVersion.setText(getResources().getString(R.string.lib_app_version_text, version));
		// The typeface is read only here in onCreate, so it must be set before this activity
		// starts; a later change does not reach a screen that is already open.
		tvAppVersion.setTypeface(LibCGlobalVariables.SHOW_FONT_TYPE);
	}
}

/*
 * Loads the link passed in the BLOG_LINK_TO_SHOW extra into a WebView, showing a progress bar and
 * a percentage that hide at 100, when the page title replaces the loading text in the header.
 * Links tapped inside the page load in the same WebView only if they are http or https; other
 * links are ignored. The menu key or openMenu opens the shared popup menu, whose choice goes to
 * CNavigation. The back key or goToBack first calls CUtils.restartApplication when
 * isApplicationOpened is false, then finishes. A banner ad is added after the page begins loading.
 */
package com.zalratec.learnastrology.notification;

import android.app.Activity;
import android.app.ActivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zalratec.learnastrology.R;
import com.zalratec.learnastrology.act.CNavigation;
import com.zalratec.learnastrology.mycontrols.CustomPopupMenu;
import com.zalratec.learnastrology.mycontrols.ICustomPopupMenu;
import com.zalratec.learnastrology.utils.CGlobalVariables;
import com.zalratec.learnastrology.utils.CUtils;

import java.util.Iterator;
import java.util.List;

public class ActShowOnLineArticle extends Activity implements ICustomPopupMenu {

	private Activity activity = this;
	private String URI_TO_LOAD = "http://astrology.example/";

	WebView webView;

	ProgressBar progress;
	String loading = "Loading...";
	LinearLayout progressLayout;
	TextView tvLoad;

	TextView screenTitle;

	private LinearLayout _layoutAdv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		loading = getResources().getString(R.string.loading);
		setContentView(R.layout.act_web_view_for_online_content);
		progress = findViewById(R.id.progressBar1);
		progress.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_bg));
		progressLayout = findViewById(R.id.linearProgess);
		tvLoad = findViewById(R.id.tvLoading);
		screenTitle = findViewById(R.id.textViewTitle);

		// getting the url from intent
		URI_TO_LOAD = getIntent().getStringExtra("BLOG_LINK_TO_SHOW");

		// The header shows the loading text until progress reaches 100.
		setBlogTitle(loading);

		webView = findViewById(R.id.webviewArticle);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progress.setVisibility(View.VISIBLE);
				tvLoad.setVisibility(View.VISIBLE);
				progressLayout.setVisibility(View.VISIBLE);
				progress.setProgress(newProgress);
				// With loading "Loading..." and progress 42 the label reads "Loading...42 %".
				tvLoad.setText(loading + newProgress + " %");
				if (newProgress == 100) {
					progress.setVisibility(View.GONE);
					tvLoad.setVisibility(View.GONE);
					progressLayout.setVisibility(View.GONE);
					setBlogTitle(webView.getTitle());

				}
			}
		});

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from handling the URL itself, so only web URLs
				// are loaded, by the explicit loadUrl call.
				if (isWebUrl(url)) {
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
			}
		});

		// A missing or non-web extra leaves the WebView blank.
		if (isWebUrl(URI_TO_LOAD)) {
			webView.loadUrl(URI_TO_LOAD);
		}

		showAdvertisement();

	}

	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	/**
	 * This method is to set the title of the blog
	 * 
	 * @param text
	 */
	private void setBlogTitle(String text) {
		screenTitle.setText(text);
	}

	public void openMenu(View v) {
		showCustomMenu();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			showCustomMenu();
			break;
		case KeyEvent.KEYCODE_BACK:

			// Leaving by the back key takes the same steps as goToBack.
			if (!isApplicationOpened()) {
				CUtils.restartApplication(getApplicationContext());
			}
			finish();
			break;
		}
		return false;
	}

	private void showCustomMenu() {
		CustomPopupMenu customPopupMenu = new CustomPopupMenu(this, this.getResources().getString(
				R.string.menu_heading), this.getResources().getStringArray(R.array.menu_options),
				this, this);
		customPopupMenu.show();
	}

	/**
	 * Method to display the Advertisement
	 */
	private void showAdvertisement() {
		_layoutAdv = findViewById(R.id.advLayout);
		try {
			// Clears any views already in the ad layout so only the new banner is shown.
			_layoutAdv.removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		AdView admobView = new AdView(this, AdSize.SMART_BANNER, CGlobalVariables.MY_AD_ID);
		_layoutAdv.addView(admobView);
		AdRequest request = new AdRequest();
		admobView.loadAd(request);
	}

	@Override
	public void OnClickListenerCustomPopupMenu(int selectedIndex) {
		// selectedIndex is the tapped row's position in R.array.menu_options.
		CNavigation.goToLaunchActivitySelectedFromMenu(activity, this, selectedIndex);
	}

	/**
	 * back button click event
	 * 
	 * @param view
	 */
	public void goToBack(View view) {
		if (!isApplicationOpened()) {
			CUtils.restartApplication(getApplicationContext());
		}
		finish();
	}

	/**
	 * Returns true if the application's task has more than one activity running.
	 * 
	 * @return whether the application is already opened
	 */
	private boolean isApplicationOpened() {
		// Stays false unless some task among at most 20 running tasks has a base activity from
		// this package and more than one activity; a task holding only this screen gives false.
		boolean isApplicationOpened = false;
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(20);
		Iterator<ActivityManager.RunningTaskInfo> itr = taskInfo.iterator();
		while (itr.hasNext()) {
			ActivityManager.RunningTaskInfo rt = itr.next();
			if (rt.baseActivity.getPackageName().equalsIgnoreCase("com.zalratec.learnastrology")
					&& rt.numActivities > 1) {
				isApplicationOpened = true;
			}
		}
		return isApplicationOpened;
	}
}

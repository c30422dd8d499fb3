/*
 * Stand-in for the old ad SDK's banner view, which no registry serves. It is an empty View that
 * shows and requests no ads; loadAd and destroy do nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}

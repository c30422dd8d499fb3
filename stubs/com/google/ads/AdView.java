/*
 * Stand-in for the old ad SDK's banner view, which no registry serves. It is an empty View that
 * shows and requests no ads; loadAd and destroy do nothing. It measures as a banner strip: the
 * width that it is given and a banner's height of 50 dp.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is fixed at 50 dp, while the SDK's smart banner height varies with screen
		// height.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				Math.round(50 * getResources().getDisplayMetrics().density));
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}

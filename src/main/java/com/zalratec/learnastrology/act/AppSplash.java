/*
 * Splash screen that shows its layout for about a second and then opens the course list. onCreate
 * sets the layout and title, loads the Hindi typeface into a shared global for later screens, and
 * starts two background services. onResume schedules the jump to ShowCourseList on a Handler, and
 * onPause cancels it, so the jump only happens while the splash stays in front. goToNext finishes
 * the splash, so it is not left on the back stack.
 */
package com.zalratec.learnastrology.act;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;

import com.zalralor.android.custom.services.AstroSageMagazineNotificationServiceForHindi;
import com.zalralor.android.utils.LibCGlobalVariables;
import com.zalratec.learnastrology.R;
import com.zalratec.learnastrology.utils.CGlobalVariables;
import com.zalratec.learnastrology.utils.CUtils;

public class AppSplash extends AppBaseActivity implements Animation.AnimationListener{
	private Animation in, out;
	/**
	 * Delay before opening the course list, in milliseconds: 1 * 1000 is one second.
	 */
	private int DELAY_ACTIVITY = 1 * 1000;
	private boolean isNotificationShown = false;
	private long CHECK_PUBLISH_SERVICE = AlarmManager.INTERVAL_HOUR;
	private Handler handler;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_splash);
		setTitle(getResources().getString(R.string.astrosage_com_learn_astrology));
		// Stored in a shared global so later screens can use the Hindi typeface without loading it
		// again.
		CGlobalVariables.tfFoHindi = Typeface.createFromAsset(getAssets(), "fonts/KRDEV045.ttf");
		// start the learn astrology video/article service
		CUtils.startNewLearnAstrologyVideoArticleService(getApplicationContext());
		// start the library's Hindi magazine notification service
		startService(new Intent(this, AstroSageMagazineNotificationServiceForHindi.class).putExtra(
				LibCGlobalVariables.CALLER_APP_AD_ID, CGlobalVariables.MY_AD_ID));

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void showAnimation() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		delayActivity();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drops the jump not made yet, so leaving the splash opens nothing; onResume schedules it
		// again.
		handler.removeCallbacksAndMessages(null);
	}

	private void showOjasNotification() {
	}


	private void delayActivity() {

		// A new Handler is made on each resume, and onPause clears the one made most recently.
		// Because onResume always runs before onPause, handler is set by the time onPause uses it.
		handler = new Handler();

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				goToNext();

			}
		}, DELAY_ACTIVITY);
	}

	/**
	 * Navigates to next activity
	 */
	private void goToNext() {
		Intent intent = new Intent(this, ShowCourseList.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// finish() removes the splash, so pressing Back from the course list does not return to
		// it.
		startActivity(intent);
		finish();

	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}

/*
 * Handles three broadcasts. The hourly tutorial action and connectivity changes both start
 * LearnAstrologyArticleNotificationService, which checks the article feed. Boot completion only
 * calls CUtils.startNewLearnAstrologyArticleServiceEveryHour.
 */
package com.zalratec.learnastrology.notification;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalratec.learnastrology.utils.CUtils;

public class BroadcastAstrosageTutorialArticle extends BroadcastReceiver {

	public static final String ACTION_ASTROSAGE_TUTORIAL_EACH_HOUR =
			"LEARN_ASTROLOGY_TUTORIAL_FEED_BROADCAST_ACTION";

	/**
	 * One hour in milliseconds.
	 */
	public static final long CHECK_PUBLISH_SERVICE = AlarmManager.INTERVAL_HOUR;

	@Override
	public void onReceive(Context context, Intent intent) {

		// A boot broadcast does not match this test, so it does not trigger an immediate feed
		// check.
		if (ACTION_ASTROSAGE_TUTORIAL_EACH_HOUR.equals(intent.getAction())
				|| ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			startNotificationService(context);

		}
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			CUtils.startNewLearnAstrologyArticleServiceEveryHour(context);
		}
	}

	/**
	 * This method will start Notification service
	 * 
	 * @param context
	 */
	private void startNotificationService(Context context) {
		Intent i = new Intent(context, LearnAstrologyArticleNotificationService.class);
		context.startService(i);
	}
}

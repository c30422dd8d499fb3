package com.zalratec.learnastrology.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalratec.learnastrology.customservices.ServiceCheckOnlineCourseList;

/**
 * Receives the 5-hour alarm that AppSplash sets and starts the check for new lessons.
 */
public class BroadcastAstrosageArticle extends BroadcastReceiver {
	@Override
	public void onReceive(Context _context, Intent intent) {
		_context.startService(new Intent(_context, ServiceCheckOnlineCourseList.class));
	}
}

package com.zalratec.learnastrology.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives broadcasts but does nothing with them.
 */
public class BroadcastAstrosageArticle extends BroadcastReceiver {
	@Override
	public void onReceive(Context _context, Intent intent) {

	}
}

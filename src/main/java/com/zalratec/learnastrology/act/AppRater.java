/*
 * Counts calls to app_launched in private SharedPreferences and shows a three-button rating dialog
 * once the count reaches the threshold. Only the Rate now and Never buttons set the stop flag, and
 * a set flag makes every later call return before counting. All writes use commit, so the count
 * and the flag are stored before the dialog appears or the store opens.
 */
package com.zalratec.learnastrology.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zalratec.learnastrology.R;

/**
 * Asks for a rating from the third call on, until the user rates the app or says never.
 */
public class AppRater {

	private static final String PREFS_NAME = "apprater";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String DONT_SHOW_AGAIN = "dont_show_again";
	private static final int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}
		// The count is saved on every call before the check: calls 1 and 2 store 1 and 2 and show
		// nothing, and call 3 stores 3 and prompts. Every call after that prompts too until the
		// stop flag is set.
		int launchCount = prefs.getInt(LAUNCH_COUNT, 0) + 1;
		prefs.edit().putInt(LAUNCH_COUNT, launchCount).commit();
		if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
			showRateDialog(context, prefs);
		}
	}

	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.rate)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The flag is committed before the store intent is started, so it stays
						// set even if starting that activity throws.
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
					}
				})
				// Later only closes the dialog, so the next call asks again.
				.setNeutralButton(R.string.Rate_later, null)
				.setNegativeButton(R.string.Rate_never, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Never only stores the flag and opens nothing.
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				})
				.show();
	}
}

/*
 * Shared base class for the app's activities; it adds nothing to Activity.
 */
package com.zalratec.learnastrology.act;

import android.app.Activity;

public class AppBaseActivity extends Activity {
}

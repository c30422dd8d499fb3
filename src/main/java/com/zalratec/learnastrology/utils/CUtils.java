/*
 * Static helpers shared across the app, with no state of their own beyond what they read and write
 * in CGlobalVariables and one private preferences file. The course list moves between a bundled
 * JSON asset, the preferences key CLV and Gson-built CourseList objects. The key FTO records the
 * day of the last fetch, so a caller can check haveFetchedCourseListToday and then mark the day
 * with saveFetchedCourseListToday. Two methods schedule repeating broadcasts through AlarmManager,
 * and the sizing method must run after the screen width is stored.
 */
package com.zalratec.learnastrology.utils;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalratec.learnastrology.act.AppSplash;
import com.zalratec.learnastrology.bean.CourseList;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CUtils {
	/**
	 * Fills the list with one row per string using the given row layout; a tap shows a toast and
	 * prints a line such as item[2]= followed by the third row's text.
	 */
	public static void initListView(final Context context,
			ListView listView, final String[] menuArray, final int layout) {

		listView.setAdapter(new ArrayAdapter<String>(context, layout,
				menuArray));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				String msg = "item["
						+ position
						+ "]="
						+ parent.getItemAtPosition(position);
				Toast.makeText(view.getContext(), msg,
						1000).show();
				System.out.println(msg);
			}
		});

	}

	/**
	 * Each non-null network lookup overwrites the previous answer, so the active network decides
	 * when one exists, then mobile, then wifi; when none of them is known the result is false.
	 */
	public static boolean isConnectedWithInternet(Context context) {
		boolean _isNetAvailable = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiNetwork = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null) {
			_isNetAvailable = wifiNetwork.isConnectedOrConnecting();
		}

		NetworkInfo mobileNetwork = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileNetwork != null) {
			_isNetAvailable = mobileNetwork.isConnectedOrConnecting();
		}

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null) {
			_isNetAvailable = activeNetwork.isConnectedOrConnecting();
		}
		return _isNetAvailable;

	}
	
	public static CourseList getLessonListFromPreference(Context context) {

		// Returns null when the key CLV is missing or holds only whitespace, so callers must
		// handle a null list.
		SharedPreferences savedSession = context.getSharedPreferences(CGlobalVariables.LEARN_ASTROLOGY_PREFS_NAME, Context.MODE_PRIVATE);
		String strClvList = savedSession.getString("CLV", "");
		CourseList courselist = null;
		if(strClvList.trim().length() > 0){
			Gson gson = new Gson();
			courselist = gson.fromJson(strClvList, CourseList.class);
		}
	return courselist;
	}
	
	public static CourseList getLessonListFromAssets(Context context){
		Context ctx = context.getApplicationContext();        
		String strCourseListJson = "";
		try {
	        // The whole asset is read into one buffer sized by available(). Any exception leaves
	        // the text empty, and Gson returns null for empty input, so a failed read yields null
	        // rather than an exception.
	        InputStream is = ctx.getAssets().open("courselist.txt");
	        int size = is.available();
	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();
	        strCourseListJson = new String(buffer);
	    } catch (Exception e) {
	   
	    }	    
		Gson gson = new Gson();
		return gson.fromJson(strCourseListJson, CourseList.class);
	}
	
	public static void setLessonListToPreference(Context context, CourseList courselist){
		SharedPreferences  settings = context.getSharedPreferences(CGlobalVariables.LEARN_ASTROLOGY_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		Gson gson = new Gson();
		String json = gson.toJson(courselist);
		
		editor.putString("CLV", json);
		// commit writes synchronously, so the list is stored before this returns;
		// getLessonListFromPreference reads the same key.
		editor.commit();
	}
	
	
	public static void shareToFriendMail(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, CGlobalVariables.shareToFriendSubject);
		// The HTML body becomes styled text so the link markup in the message renders.
		intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(CGlobalVariables.shareToFriendBody));
		try {
			// NEW_TASK lets this start from a non-activity context; if no app can handle the
			// chooser, the exception is swallowed and nothing happens.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			context.startActivity(Intent.createChooser(intent, "Send mail..."));

		} catch (ActivityNotFoundException ex) {

		}
	}

	public static boolean haveFetchedCourseListToday(Context context) {
		SharedPreferences savedSession = context.getSharedPreferences(CGlobalVariables.LEARN_ASTROLOGY_PREFS_NAME, Context.MODE_PRIVATE);
		String dte = savedSession.getString("FTO", "");
		String tdate = CUtils.getFormattedTodayDate();
		// getFormattedTodayDate never returns an empty string, so a missing FTO value always gives
		// false.
		return dte.equalsIgnoreCase(tdate);
	}

	public static void saveFetchedCourseListToday(Context context) {
		SharedPreferences settings = context.getSharedPreferences(CGlobalVariables.LEARN_ASTROLOGY_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("FTO", CUtils.getFormattedTodayDate());
		editor.commit();
	}

	/**
	 * Concatenates day of month, zero-based month and years since 1900 with no separators, as the
	 * Date getters return them; the string is only compared for equality with a stored one.
	 */
	public static String getFormattedTodayDate() {
		Date pubDate = new Date();
		String date = String.valueOf(pubDate.getDate());
		String month = String.valueOf( pubDate.getMonth() );
		String year = String.valueOf( pubDate.getYear() );
		return date + month + year;
	}

	public static void startNewLearnAstrologyArticleServiceEveryHour(
			Context context) {
		Intent intentToStartService = new Intent(
				"LEARN_ASTROLOGY_TUTORIAL_FEED_BROADCAST_ACTION");
		// Request code 0 and flags 0; calling this again with the same action matches the same
		// PendingIntent, and AlarmManager replaces the earlier alarm instead of adding a second
		// one.
		PendingIntent pendingIntentForRSSFeed = PendingIntent.getBroadcast(
				context.getApplicationContext(), 0,
				intentToStartService, 0);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		// first run after 59 secs, then every hour
		calendar.add(Calendar.SECOND, 59);
		// RTC alarms do not wake a sleeping device; a trigger that falls due while it sleeps fires
		// when it next wakes.
		alarmManager.setRepeating(AlarmManager.RTC,
				calendar.getTimeInMillis(), AlarmManager.INTERVAL_HOUR,
				pendingIntentForRSSFeed);
	}

	public static void startNewLearnAstrologyVideoArticleService(
			Context context) {
		Intent intentToStartService = new Intent(
				CGlobalVariables.VIDEO_OR_ARTICLE_NOTIFICATION_INTENT);
		PendingIntent pendingIntentForVideoArticle = PendingIntent.getBroadcast(
				context.getApplicationContext(), 0,
				intentToStartService, 0);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());	
		calendar.add(Calendar.MINUTE, 2);
		// repeat at 5 hour interval
		long fiveHour = 5 * AlarmManager.INTERVAL_HOUR;//5 hour
		alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), fiveHour, pendingIntentForVideoArticle);
	}

	public static boolean isDeviceSupportUnicodeHindi() {
		boolean isAvailable = false;
		Locale[] locales = Locale.getAvailableLocales();
		for (int i = 0; i < locales.length; i++) {
			if (locales[i].getLanguage().equalsIgnoreCase("hi")) {
				isAvailable = true;
			}
		}
		if (!isAvailable) {
			// API 11 and above is treated as supporting Hindi even when no hi locale is listed.
			if (Build.VERSION.SDK_INT > 10) {
				isAvailable = true;
			}
		}
		return isAvailable;
	}
	
	public static boolean  isAstrologyVideoArticleServiceRunning(Context  context) {
		boolean isServiceRunning = false;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		    // Integer.MAX_VALUE asks for every running service; the match is by exact class name,
		    // so renaming that service class breaks this check.
		    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		        if ("com.zalratec.learnastrology.customservices.ServiceCheckOnlineCourseList".equals(service.service.getClassName())) {
		        	isServiceRunning = true;
		        	break;
		        }
		    }
		    return isServiceRunning;
	}

	public static void restartApplication(Context ctx) {

		Intent intent = new Intent(ctx.getApplicationContext(), AppSplash.class);
		// The application context needs NEW_TASK to start an activity; CLEAR_TOP removes
		// activities above an existing splash instance in that task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.getApplicationContext().startActivity(intent); 		
	}	
	
/**
 * Reads CGlobalVariables.deviceScreenWidth, so that must be set first. Within the phone branch
 * each width falls in exactly one band; for example, a width of 360 gives text size 16, list
 * element height 55 and list text size 19.
 */
public static void initCustomFontTextSizeAccordingToScreen(Context ctx) {
		
		int _fTextSize = 0;
		if(isTablet(ctx)){////for tabs
			// The tablet bands compare the width truncated to int, apart from the last band, which
			// tests the float directly.
			int deviceWidth = (int)CGlobalVariables.deviceScreenWidth;
			if(600 > deviceWidth){
				_fTextSize = 18; 
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 55;
			}
			if((600 <= deviceWidth) && (720 >= deviceWidth)){
				_fTextSize = 18; 
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 55;
			}
			if((720 < deviceWidth) && (800 >= deviceWidth)){
				_fTextSize = 20; 
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 65;
			}
			if((800 < deviceWidth) && (1000 >= deviceWidth)){
				_fTextSize = 20; 
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 80;
			}
			if((1000 < deviceWidth) && (1200 >= deviceWidth)){
				_fTextSize = 20; 
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 95;
			}
			if(CGlobalVariables.deviceScreenWidth > 1200){
				_fTextSize = 22;
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 95;
			}					
			
		}else {
			if(CGlobalVariables.deviceScreenWidth <= 240){			
				_fTextSize = 12; 
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 35;
			}
			if((240 < CGlobalVariables.deviceScreenWidth) && (320 >= CGlobalVariables.deviceScreenWidth)){
				_fTextSize = 14; 
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 45;
			}
			if((320 < CGlobalVariables.deviceScreenWidth) && (480 >= CGlobalVariables.deviceScreenWidth)){
				_fTextSize = 16; 
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 55;
			}
			if((480 < CGlobalVariables.deviceScreenWidth) && (540 >= CGlobalVariables.deviceScreenWidth)){
				_fTextSize = 18; 
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 65;
			}
			if((540 < CGlobalVariables.deviceScreenWidth) && (600 >= CGlobalVariables.deviceScreenWidth)){
				_fTextSize = 18; 
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 65;
			}
			if((600 < CGlobalVariables.deviceScreenWidth)&&(720 >= CGlobalVariables.deviceScreenWidth)){
				_fTextSize = 18;
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 65;
			}
			if((720 < CGlobalVariables.deviceScreenWidth) && (800 >= CGlobalVariables.deviceScreenWidth)){
				_fTextSize = 20; 
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 75;
			}
			if((800 < CGlobalVariables.deviceScreenWidth) && (1000 >= CGlobalVariables.deviceScreenWidth)){
				_fTextSize = 20;
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 85;
			}
			if((1000 < CGlobalVariables.deviceScreenWidth) && (1200 >= CGlobalVariables.deviceScreenWidth)){
				_fTextSize = 20;
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 95;
			}
			if(CGlobalVariables.deviceScreenWidth > 1200){
				_fTextSize = 22; 
				CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT = 95;
			}	
		}
		
		CGlobalVariables.custom_Font_TextSize = _fTextSize;
		CGlobalVariables.custom_Font_TextSize_List = _fTextSize+3;
	} 


 public static boolean isTablet(Context context) {
   // Masks out the size bits of screenLayout; large and xlarge layouts count as tablets, normal
   // and small do not.
   return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
}
}

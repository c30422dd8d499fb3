/*
 * Checks in the background whether any of the three course lists has gained entries, and if so
 * notifies the user and saves the lists. A start runs a fetch only while the shared
 * CGlobalVariables.IS_FETCHING_COURSE_LIST_ONLINE flag is clear. The fetch loads the stored lists
 * from preferences or else assets, downloads the English, Hindi and video lists in
 * COnlineTutorialsSyncInService, and on success compares their counts in
 * initializeTutorialsStringArrayOnline. Each path ends in stopSelf, and onDestroy clears the flag.
 */
package com.zalratec.learnastrology.customservices;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.zalratec.learnastrology.R;
import com.zalratec.learnastrology.act.ShowCourseList;
import com.zalratec.learnastrology.bean.CourseList;
import com.zalratec.learnastrology.bean.Product;
import com.zalratec.learnastrology.controller.ControllManager;
import com.zalratec.learnastrology.utils.CGlobalVariables;
import com.zalratec.learnastrology.utils.CUtils;
import com.zalratec.learnastrology.utils.UICOnlineCourseListOperationException;

public class ServiceCheckOnlineCourseList extends Service {

	/**
	 * Results of the three downloads, written on the AsyncTask's background thread and read after
	 * it in onPostExecute.
	 */
	private Product productETTemp = null;
	private Product productHTTemp = null;
	private Product productVTTemp = null;

	/**
	 * The values 0, 1 and 2 tell the three lists apart. They go out as the NOTI_COURSE_LIST extra.
	 */
	int COURSE_MODULE = 0;

	int VIDEO_COURSE_LIST = COURSE_MODULE + 0;
	int ENGLISH_COURSE_LIST = COURSE_MODULE + 1;
	int HINDI_COURSE_LIST = COURSE_MODULE + 2;

	/**
	 * Every notification uses this one id, so in a run where several lists grew each notify
	 * replaces the previous one, and the video one, sent last, is what stays shown.
	 */
	private static final int MY_NOTIFICATION_ID = 2014;
	private NotificationManager mNotificationManager;

	/**
	 * Lists as stored before this run; a list is replaced by its fetched version only when the
	 * fetched one is longer.
	 */
	private String[][] videoTutorials;
	private String[][] englishTextTutorials;
	private String[][] hindiTextTutorials;

	/**
	 * Rows built from the fetched Products, one {title, url} row per Detail.
	 */
	private String[][] videoTutorialsTemp;
	private String[][] englishTextTutorialsTemp;
	private String[][] hindiTextTutorialsTemp;

	@Override
	public IBinder onBind(Intent arg0) {
		// No binding: the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		// The flag is set before the fetch starts, so starts that arrive during it skip this
		// branch.
		if (!CGlobalVariables.IS_FETCHING_COURSE_LIST_ONLINE) {
			CGlobalVariables.IS_FETCHING_COURSE_LIST_ONLINE = true;
			clearObjects();
			mNotificationManager = (NotificationManager) ServiceCheckOnlineCourseList.this
					.getSystemService(Context.NOTIFICATION_SERVICE);
			initOfflineCourseListValues();
		} else if (mNotificationManager == null) {
			// mNotificationManager is set only when this service starts a fetch, so here the running
			// fetch is ShowCourseList's and this start is dropped. A fetch of this service's own
			// stops the service when it ends.
			this.stopSelf();
		}
		/*
		 * START_STICKY: when the service is restarted internally the
		 * original intent is not passed again
		 */
		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Clearing the flag here is the only place this class resets it, which lets the next start
		// run a fetch.
		if (CGlobalVariables.IS_FETCHING_COURSE_LIST_ONLINE) {
			CGlobalVariables.IS_FETCHING_COURSE_LIST_ONLINE = false;
		}
		super.onDestroy();
	}

	private void initializeTutorialsStringArrayOnline() {
		try {
			boolean isCourseUpdated = false;

			// Any exception while building or comparing the arrays goes to the catch below, which
			// only stops the service.
			hindiTextTutorialsTemp = new String[productHTTemp.details.size()][2];
			for (int i = 0; i < hindiTextTutorialsTemp.length; i++) {
				hindiTextTutorialsTemp[i][0] = productHTTemp.details.get(i).title;
				hindiTextTutorialsTemp[i][1] = productHTTemp.details.get(i).url;
			}

			englishTextTutorialsTemp = new String[productETTemp.details.size()][2];
			for (int j = 0; j < englishTextTutorialsTemp.length; j++) {
				englishTextTutorialsTemp[j][0] = productETTemp.details.get(j).title;
				englishTextTutorialsTemp[j][1] = productETTemp.details.get(j).url;
			}

			videoTutorialsTemp = new String[productVTTemp.details.size()][2];
			for (int k = 0; k < videoTutorialsTemp.length; k++) {
				videoTutorialsTemp[k][0] = productVTTemp.details.get(k).title;
				videoTutorialsTemp[k][1] = productVTTemp.details.get(k).url;
			}

			// New entries are found by count alone: 10 stored rows and 12 fetched rows mean an
			// update that announces the fetched list's last row, index 11. Equal counts with
			// changed content are not noticed.
			if (hindiTextTutorialsTemp.length > hindiTextTutorials.length) {
				hindiTextTutorials = hindiTextTutorialsTemp;
				isCourseUpdated = true;
				String _title = hindiTextTutorialsTemp[hindiTextTutorialsTemp.length - 1][0];
				String _url = hindiTextTutorialsTemp[hindiTextTutorialsTemp.length - 1][1];
				// The notify method calls stopSelf itself, but this method still runs to its end,
				// so the later lists are still checked and the save below still happens.
				sendNewVideoOrArticleNotification(HINDI_COURSE_LIST, _title, _url);
			}
			if (englishTextTutorialsTemp.length > englishTextTutorials.length) {
				englishTextTutorials = englishTextTutorialsTemp;
				isCourseUpdated = true;
				// After the assignment above, englishTextTutorials is the fetched array, so this
				// reads the same row the other branches read from their temp arrays.
				String _title = englishTextTutorials[englishTextTutorials.length - 1][0];
				String _url = englishTextTutorials[englishTextTutorials.length - 1][1];
				sendNewVideoOrArticleNotification(ENGLISH_COURSE_LIST, _title, _url);
			}
			if (videoTutorialsTemp.length > videoTutorials.length) {
				videoTutorials = videoTutorialsTemp;
				isCourseUpdated = true;
				String _title = videoTutorialsTemp[videoTutorialsTemp.length - 1][0];
				String _url = videoTutorialsTemp[videoTutorialsTemp.length - 1][1];
				sendNewVideoOrArticleNotification(VIDEO_COURSE_LIST, _title, _url);
			}
			// All three fetched lists are saved, not just the grown ones; e.g. Hindi growing from
			// 5 to 6 while video shrinks from 8 to 7 stores 6 and 7 rows.
			if (isCourseUpdated) {
				// saving it to preference
				CourseList courselistforpreferenceTemp = new CourseList();
				courselistforpreferenceTemp.set_onlineVideoTutorial(videoTutorialsTemp);
				courselistforpreferenceTemp.set_onlineHindiTutorial(hindiTextTutorialsTemp);
				courselistforpreferenceTemp.set_onlineEnglishTutorial(englishTextTutorialsTemp);
				CUtils.setLessonListToPreference(getApplicationContext(), courselistforpreferenceTemp);
			}
			clearObjects();
			// The run is over, whether or not a list grew.
			this.stopSelf();
		} catch (Exception e) {
			this.stopSelf();
		}

	}

	/** initialize offline course list, This data is used for update course list **/
	private void initOfflineCourseListValues() {
		// Without a connection nothing is fetched and the service stops at once.
		if (CUtils.isConnectedWithInternet(ServiceCheckOnlineCourseList.this.getApplicationContext())) {
			// The preference copy wins; the assets copy is used only when preferences return null.
			CourseList courseListOffline = CUtils.getLessonListFromPreference(getApplicationContext());
			if (courseListOffline == null) {
				courseListOffline = CUtils.getLessonListFromAssets(getApplicationContext());
			}
			if (courseListOffline != null) {
				hindiTextTutorials = courseListOffline.get_onlineHindiTutorial();
				englishTextTutorials = courseListOffline.get_onlineEnglishTutorial();
				videoTutorials = courseListOffline.get_onlineVideoTutorial();
			}
			// start calling async task for fetching course list
			new COnlineTutorialsSyncInService().execute();
		} else {
			// no connection, so the service stops
			this.stopSelf();
		}
	}

	/***
	 * Fetches the video, english article and hindi article lists from the
	 * server and then updates the course list
	 */
	private class COnlineTutorialsSyncInService extends AsyncTask<String, Long, Void> {
		/**
		 * Created in onPreExecute on the main thread, so it exists before doInBackground uses it.
		 */
		ControllManager cm;
		/**
		 * Stays true unless a fetch throws; the three fetches run in order, so a failure on
		 * English skips Hindi and video as well.
		 */
		boolean _success = true;

		@Override
		protected Void doInBackground(String... arg0) {
			try {
				// fetches the latest available article list from the server
				productETTemp = cm.getCollection(CGlobalVariables.URL_ENGLISH_TUTORIALS_ONLINE);
				productHTTemp = cm.getCollection(CGlobalVariables.URL_HINDI_TUTORIALS_ONLINE);
				productVTTemp = cm.getCollection(CGlobalVariables.URL_VIDEO_TUTORIALS_ONLINE);
			} catch (UICOnlineCourseListOperationException e) {
				_success = false;
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			cm = new ControllManager(ServiceCheckOnlineCourseList.this.getApplicationContext());

		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after the downloads; only when all three succeed does it go
			// on to compare the lists.
			if (_success) {
				initializeTutorialsStringArrayOnline();
			} else {
				// fetching failed, so the service stops
				ServiceCheckOnlineCourseList.this.stopSelf();
			}

		}

	}

	private void sendNewVideoOrArticleNotification(int course, String title, String url) {
		try {
			String _notiTitle = getArticleNotificationTitle(course, title);
			String _notiDesc = getArticleNotificationDescription(course, title);

			// The title becomes the ticker text; the custom layout shows the description instead.
			Notification notification = new Notification(R.drawable.notification_icon, _notiTitle, System.currentTimeMillis());

			// Hide the notification after its selected
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.lay_article_video_notification);
			contentView.setImageViewResource(R.id.image, R.drawable.notification_icon);
			contentView.setTextViewText(R.id.title, _notiDesc);

			notification.contentView = contentView;
			notification.contentIntent = getPendingIntent(course, title, url);
			mNotificationManager.notify(MY_NOTIFICATION_ID, notification);
		} catch (Exception e) {
			// A failure to build or post the notification is only logged, and stopSelf below still
			// runs.
			Log.e("Service_Error", "" + e.getMessage());
		}
		this.stopSelf();
	}

	/**
	 * Video and English titles get the entry title appended, e.g. "Houses" gives "Learn Astrology
	 * : Houses"; Hindi gets a fixed title without it, and any other course value gives an empty
	 * string.
	 */
	private String getArticleNotificationTitle(int course, String title) {
		String strEnglishTitle = "Learn Astrology : ";
		String _title = "";
		if (course == VIDEO_COURSE_LIST || course == ENGLISH_COURSE_LIST) {
			_title = strEnglishTitle + title;
		}
		if (course == HINDI_COURSE_LIST) {
			_title = "Learn Astrology";
		}
		return _title;
	}

	/**
	 * Fills the entry title into the template's '#', e.g. video "Houses" gives "A new Video Houses
	 * is available in Learn Astrology "; the Hindi text never includes the title.
	 */
	private String getArticleNotificationDescription(int course, String title) {
		String strNewVideoDescription = "A new Video # is available in Learn Astrology ";
		String strNewEnglishArticleDescription = "A new  # Article is Available in Learn Astrology in English";

		String _desc = "";
		if (course == VIDEO_COURSE_LIST) {
			_desc = strNewVideoDescription;
			_desc = _desc.replace("#", title);
		}
		if (course == ENGLISH_COURSE_LIST) {
			_desc = strNewEnglishArticleDescription;
			_desc = _desc.replace("#", title);
		}
		if (course == HINDI_COURSE_LIST) {
			_desc = "A new   Article is Available in Learn Astrology in Hindi";
		}
		return _desc;
	}

	/**
	 * Opens ShowCourseList with the entry's url, title and list number; a course outside 0 to 2
	 * gets no list extra.
	 */
	private PendingIntent getPendingIntent(int course, String title, String url) {
		Intent notificationIntent = new Intent(getApplicationContext(), ShowCourseList.class);
		notificationIntent.putExtra("NOTI_URL", url);
		notificationIntent.putExtra("NOTI_TITLE", title);

		if (course == VIDEO_COURSE_LIST) {
			notificationIntent.putExtra("NOTI_COURSE_LIST", VIDEO_COURSE_LIST);
		}
		if (course == ENGLISH_COURSE_LIST) {
			notificationIntent.putExtra("NOTI_COURSE_LIST", ENGLISH_COURSE_LIST);
		}
		if (course == HINDI_COURSE_LIST) {
			notificationIntent.putExtra("NOTI_COURSE_LIST", HINDI_COURSE_LIST);
		}
		// Request code 0 and the same target mean each call cancels the PendingIntent made by the
		// previous one, just as the shared id replaces the previous notification.
		return PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	/**
	 * Resets the fetched and stored arrays and the three Products; it runs before a fetch and
	 * after a successful comparison.
	 */
	private void clearObjects() {
		hindiTextTutorialsTemp = null;
		englishTextTutorialsTemp = null;
		videoTutorialsTemp = null;
		productVTTemp = null;
		productETTemp = null;
		productHTTemp = null;
		hindiTextTutorials = null;
		englishTextTutorials = null;
		videoTutorials = null;
	}

}

package com.zalratec.learnastrology.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.zalralor.android.customrssfeed.CMessage;
import com.zalralor.android.customrssfeed.CXmlPullFeedParser;
import com.zalratec.learnastrology.R;
import com.zalratec.learnastrology.utils.CGlobalVariables;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Reads the article RSS feed and notifies about its newest entry once. The shown entry is
 * remembered in shared preferences.
 */
@TargetApi(8)
public class LearnAstrologyArticleNotificationService extends Service {

	/**
	 * this id will represent the specific notification
	 */
	private static final int MY_NOTIFICATION_ID = 2081;
	private NotificationManager mNotificationManager;

	private static final String ARTICLE_PREF_NAME = "learAstrologyArticlePref";
	private static final String ARTICLE_ID = "Article_Id";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The feed is fetched on the Timer's own thread about 30 ms later, so the network work
		// stays off the main thread. The Timer is cancelled after its one run, which ends that thread.
		final Timer timerIdle = new Timer();
		timerIdle.schedule(new TimerTask() {
			@Override
			public void run() {
				sendNotification();
				timerIdle.cancel();
			}
		}, 30l);

		// START_STICKY asks the system to recreate the service if it is killed while started.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * This method will create and publish
	 * notification after parsing feed.
	 */
	private void sendNotification() {
		try {
			CXmlPullFeedParser parser = new CXmlPullFeedParser(
					CGlobalVariables.rssFeedURLForLearnArticles);
			List<CMessage> messages = parser.parse();
			if (messages != null) {

				// Only the first feed entry is used. An empty list throws here, and the catch
				// below handles it.
				String dateString = messages.get(0).getDate().toString().trim();

				Date pubDate = new Date(dateString.trim());

				// The id joins the fields with separators, so 1:10 and 11:00 differ. Date.getMonth is
				// zero-based and getYear counts from 1900, so the 5th of January 2014 at 9:07 gives
				// "5/0/114/9/7".
				String _blogId = "" + pubDate.getDate() + "/" + pubDate.getMonth() + "/" + pubDate.getYear()
						+ "/" + pubDate.getHours() + "/" + pubDate.getMinutes();
				if (!isSameNotificationShown(_blogId.trim())) {

					Notification noti = new Notification(R.drawable.notification_icon,

					TextUtils.htmlEncode(messages.get(0).getTitle().toString()),

					System.currentTimeMillis());

					noti.flags = Notification.FLAG_AUTO_CANCEL;

					RemoteViews contentView = new RemoteViews(getPackageName(),

					R.layout.lay_article_video_notification);

					contentView.setImageViewResource(R.id.image, R.drawable.notification_icon);

					// HTML tags are stripped and &nbsp; becomes a space, so the text shows as
					// plain text in the layout.
					String _description = messages.get(0).getDescription().toString()
							.replaceAll("\\<.*?>", "").replaceAll("&nbsp;", " ");

					String strTitle = messages.get(0).getTitle().toString().replace("&amp;", "&");

					contentView.setTextViewText(R.id.title, strTitle + ": " + _description);

					noti.contentView = contentView;

					noti.contentIntent = getPendingIntent(messages);

					// A fixed id means each new article notification replaces the previous one.
					mNotificationManager.notify(MY_NOTIFICATION_ID, noti);

					// The id is saved only after notify has run, so a failure earlier lets the
					// next run try again.
					saveArticleNotificationId(_blogId);
				}
			}

		} catch (Exception e) {

			Log.d("LEARN_ASTROLOGY_ARTICLE_FEED_ERROR", "" + e.getMessage());
			e.printStackTrace();
		}

		// The service stops after every run, whether a notification was shown, skipped or failed.
		this.stopSelf();
	}

	/**
	 * This method will save the blog id in the shared preference.
	 * @param _blogId
	 */
	private void saveArticleNotificationId(String _blogId) {
		SharedPreferences learnastrologyArticle = getSharedPreferences(ARTICLE_PREF_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = learnastrologyArticle.edit();
		editor.putString(ARTICLE_ID, _blogId);

		editor.commit();

	}

	/**
	 * This will fetch the blog link and create pending intent
	 * to open custom activity
	 * @param messages
	 * @return pending intent opening the article
	 */
	private PendingIntent getPendingIntent(List<CMessage> messages) {
		String blog_link = messages.get(0).getLink().toString();

		Intent notificationIntent = new Intent(LearnAstrologyArticleNotificationService.this,
				ActShowOnLineArticle.class);
		notificationIntent.putExtra("BLOG_LINK_TO_SHOW", blog_link);
		notificationIntent.putExtra("TITLE_TO_SHOW", messages.get(0).getTitle().toString());
		return PendingIntent.getActivity(LearnAstrologyArticleNotificationService.this, 0,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	private boolean isSameNotificationShown(String newBlogId) {
		boolean _isSameNotificationSend = false;
		SharedPreferences learnastrologyArticle = getSharedPreferences(ARTICLE_PREF_NAME, MODE_PRIVATE);
		String oldBlogId = learnastrologyArticle.getString(ARTICLE_ID, null);

		// No saved id means no article notification has been shown yet.
		if (oldBlogId == null) {

			_isSameNotificationSend = false;
		} else if (newBlogId.equalsIgnoreCase(oldBlogId)) {

			_isSameNotificationSend = true;
		}
		return _isSameNotificationSend;
	}

}

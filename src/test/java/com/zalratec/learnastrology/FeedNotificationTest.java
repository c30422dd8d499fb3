/*
 * Robolectric tests for two notifications fed by the same RSS feed from a local TestServer: the
 * app's hourly article notification and the library's Hindi magazine notification. setUp serves a
 * two-item feed and points both feed address statics at it. Each test starts the real service,
 * waits until the service stops itself, and inspects the posted notification and its tap intent. A
 * second run against the same feed checks that an item already notified is not posted again.
 */
package com.zalratec.learnastrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalralor.android.custom.services.AstroSageMagazineNotificationServiceForHindi;
import com.zalralor.android.utils.LibCGlobalVariables;
import com.zalralor.android.utils.LibCUtils;
import com.zalratec.learnastrology.act.ShowCourseList;
import com.zalratec.learnastrology.notification.ActShowOnLineArticle;
import com.zalratec.learnastrology.notification.LearnAstrologyArticleNotificationService;
import com.zalratec.learnastrology.utils.CGlobalVariables;
import com.zalratec.learnastrology.utils.CUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/** The hourly article notification and the library's Hindi magazine notification. */
@RunWith(RobolectricTestRunner.class)
public class FeedNotificationTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications =
			(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		// The first item is the newest, and it is the one the notifications are expected to show.
		server.pages.put("/feed", TestServer.rss(
				"Moon in Houses", "http://articles.stars.example/moon.html", "About the Moon", "Mon, 06 Jan 2014 09:07:00 +0000",
				"Older post", "http://articles.stars.example/old.html", "Old", "Sun, 05 Jan 2014 08:00:00 +0000"));
		CGlobalVariables.rssFeedURLForLearnArticles = server.url("/feed");
		LibCGlobalVariables.rssFeedURLHindi = server.url("/feed");
	}

	@After
	public void tearDown() {
		server.close();
	}

	/** Runs the service for the intent that was started, until it stops itself. */
	private <T extends Service> ServiceController<T> run(Class<T> type, Intent started, long timeoutMillis) throws Exception {
		assertEquals(type.getName(), started.getComponent().getClassName());
		// startCommand passes flags 0 and start id 1; waitFor then holds the test, up to the
		// timeout, until the shadow reports that the service stopped itself.
		ServiceController<T> controller = Robolectric.buildService(type, started).create().startCommand(0, 1);
		TestServer.waitFor(() -> shadowOf(controller.get()).isStoppedBySelf(), timeoutMillis);
		return controller;
	}

	private String notificationText(Notification notification) {
		// Inflates the notification's RemoteViews so the title TextView's text can be read.
		View view = notification.contentView.apply(app, null);
		return ((TextView) view.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void hourlyAlarmPostsNewestArticleOnceAndTapOpensIt() throws Exception {
		CUtils.saveFetchedCourseListToday(app);
		Robolectric.buildActivity(ShowCourseList.class).setup();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Sending the alarm that ShowCourseList scheduled fires its PendingIntent; after idling,
		// the receiver has started the article service, whose intent is then run.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		run(LearnAstrologyArticleNotificationService.class, started, 10000);

		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		// The ticker is the item's title, and the custom view joins the title and the description
		// with a colon.
		assertEquals("Moon in Houses", notification.tickerText.toString());
		assertEquals("Moon in Houses: About the Moon", notificationText(notification));
		// The tap intent opens the article screen on the newest item's link.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		ActShowOnLineArticle article = Robolectric.buildActivity(ActShowOnLineArticle.class, tap).setup().get();
		assertEquals("http://articles.stars.example/moon.html",
				shadowOf((WebView) article.findViewById(R.id.webviewArticle)).getLastLoadedUrl());

		// After all notifications are cleared, a second run over the same feed posts nothing.
		notifications.cancelAll();
		run(LearnAstrologyArticleNotificationService.class, started, 10000);
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void receiverStartsServiceOnConnectivityAndSetsAlarmAfterBoot() {
		// A connectivity change broadcast starts the article service.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LearnAstrologyArticleNotificationService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// A boot-completed broadcast schedules an alarm whose PendingIntent carries the feed
		// broadcast action.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("LEARN_ASTROLOGY_TUTORIAL_FEED_BROADCAST_ACTION",
				shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getAction());
	}

	@Test
	public void magazineServicePostsAfterDelayOpensAliasAndSavedIdStopsRepeat() throws Exception {
		Intent start = new Intent(app, AstroSageMagazineNotificationServiceForHindi.class)
				.putExtra(LibCGlobalVariables.CALLER_APP_AD_ID, "ad-unit");
		// The run takes at least 30 seconds, so the magazine service waits before it posts; the
		// 45-second timeout leaves room for that delay.
		long begin = System.currentTimeMillis();
		run(AstroSageMagazineNotificationServiceForHindi.class, start, 45000).destroy();
		assertFalse(System.currentTimeMillis() - begin < 30000);

		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Moon in Houses", notification.tickerText.toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		// The tap targets an activity alias that resolves to ActShowOnLineArticle as its
		// targetActivity.
		assertEquals("com.zalratec.learnastrology.notification.ActShowZalraTecArticles", tap.getComponent().getClassName());
		assertEquals(ActShowOnLineArticle.class.getName(),
				app.getPackageManager().resolveActivity(tap, 0).activityInfo.targetActivity);
		// The link is the Hindi blog home page, a question mark, and the query from
		// getNotificationCompaignURL.
		assertEquals(LibCGlobalVariables.ASTROSAGE_BLOG_HOME_PAGE_HINDI + "?" + LibCUtils.getNotificationCompaignURL(app),
				tap.getStringExtra("BLOG_LINK_TO_SHOW"));
		// The caller's ad id is passed on to the tap intent.
		assertEquals("ad-unit", tap.getStringExtra(LibCGlobalVariables.CALLER_APP_AD_ID));
		// The service saved its state file, with a blog id under blogid.
		assertNotNull(LibCUtils.getSavedJsonMagazineDetailObjectHindi().getString("blogid"));

		// With that blog id saved, a second run posts nothing.
		notifications.cancelAll();
		run(AstroSageMagazineNotificationServiceForHindi.class, start, 45000).destroy();
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void magazineServiceStoppedBeforeItsDelayEndsItsTimerQuietly() throws Exception {
		// Taking the set of threads before the start lets the test find the new Timer- thread that
		// the service created.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ServiceController<AstroSageMagazineNotificationServiceForHindi> controller = Robolectric.buildService(
				AstroSageMagazineNotificationServiceForHindi.class).create().startCommand(0, 1);
		Thread timer = Thread.getAllStackTraces().keySet().stream()
				.filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).findFirst().get();
		AtomicReference<Throwable> crash = new AtomicReference<>();
		// An exception on the timer thread is captured here, so the test can check that there was
		// none.
		timer.setUncaughtExceptionHandler((t, e) -> crash.set(e));

		// Destroying the service before its delay ends must end the timer: within 35 seconds the
		// thread finishes and raises no exception.
		controller.destroy();
		timer.join(35000);
		assertNull(crash.get());
		assertFalse(timer.isAlive());
	}
}

/*
 * Checks that when the new-lesson alarm fires, the service it starts compares freshly served
 * lesson lists with the saved ones, and posts and saves only when a list has grown. setUp points
 * all three lists at a local TestServer and saves one lesson per list. The English and Hindi pages
 * repeat the saved entries exactly, so in each test only the video page can differ.
 * fireFiveHourAlarm builds the splash, sends the alarm's pending intent, then runs the service
 * that the receiver started. Each test then inspects the notification, the saved preferences and
 * where a tap leads.
 */
package com.zalratec.learnastrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalratec.learnastrology.act.AppSplash;
import com.zalratec.learnastrology.act.ShowCourseList;
import com.zalratec.learnastrology.bean.CourseList;
import com.zalratec.learnastrology.customservices.ServiceCheckOnlineCourseList;
import com.zalratec.learnastrology.utils.CGlobalVariables;
import com.zalratec.learnastrology.utils.CUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 5-hour check for new lessons: ServiceCheckOnlineCourseList and its notification. */
@RunWith(RobolectricTestRunner.class)
public class NewLessonNotificationTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications =
			(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	/**
	 * A new server is created for each test and closed in tearDown, so every test gets its own
	 * free port.
	 */
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		server.serveLessonLists();
		CUtils.saveFetchedCourseListToday(app);

		// Each saved list holds exactly one entry, which matches the first entry served for it.
		CourseList saved = new CourseList();
		saved.set_onlineVideoTutorial(new String[][] {{"V1", "v1"}});
		saved.set_onlineEnglishTutorial(new String[][] {{"E1", "http://e.example/1"}});
		saved.set_onlineHindiTutorial(new String[][] {{"H1", "http://h.example/1"}});
		CUtils.setLessonListToPreference(app, saved);
		server.pages.put("/english.xml", TestServer.lessons("E1", "http://e.example/1"));
		server.pages.put("/hindi.xml", TestServer.lessons("H1", "http://h.example/1"));
	}

	@After
	public void tearDown() {
		server.close();
	}

	/** Starts the app, fires its 5-hour alarm and runs the service that the receiver starts. */
	private ServiceCheckOnlineCourseList fireFiveHourAlarm() throws Exception {
		Robolectric.buildActivity(AppSplash.class).setup();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Sends the alarm's PendingIntent at once instead of advancing the clock by five hours.
		// The alarm is the one the splash set, as StartTest shows.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		// Delivers the broadcast to its receiver, which starts the service.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started;
		// Skips services started earlier, such as the magazine service that the splash starts. If
		// the wanted service was never started, getNextStartedService gives null and the test
		// fails with a NullPointerException.
		do {
			started = shadowOf(app).getNextStartedService();
		} while (!ServiceCheckOnlineCourseList.class.getName().equals(started.getComponent().getClassName()));
		ServiceCheckOnlineCourseList service =
				Robolectric.buildService(ServiceCheckOnlineCourseList.class, started).create().startCommand(0, 1).get();
		// AsyncTask background work runs inline after serveLessonLists, but its results are posted
		// to the paused main looper, so they only arrive here.
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	@Test
	public void newVideoIsNotifiedSavedAndOpenedFromTheNotification() throws Exception {
		server.pages.put("/video.xml", TestServer.lessons("V1", "v1", "Moon video", "vMoon"));

		fireFiveHourAlarm();

		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		// The notification uses a custom RemoteViews layout, so it is inflated to read the title
		// text.
		View view = notification.contentView.apply(app, null);
		assertTrue(((TextView) view.findViewById(R.id.title)).getText().toString().contains("Moon video"));
		// The saved row {"V1","v1"} stays first, so the added {"Moon video","vMoon"} is row 1,
		// with its url at index 1.
		assertEquals("vMoon", CUtils.getLessonListFromPreference(app).get_onlineVideoTutorial()[1][1]);

		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		ShowCourseList list = Robolectric.buildActivity(ShowCourseList.class, tap).setup().get();
		Intent video = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		// The stored url "vMoon" is opened as a YouTube video id.
		assertEquals("vnd.youtube://vMoon", video.getDataString());
	}

	@Test
	public void nothingIsPostedOrSavedWhenNoListGrew() throws Exception {
		// The video list still has one entry and only its title differs, so this must not count as
		// a new lesson.
		server.pages.put("/video.xml", TestServer.lessons("Other V1", "v1"));
		String before = app.getSharedPreferences(CGlobalVariables.LEARN_ASTROLOGY_PREFS_NAME, 0).getString("CLV", "");

		ServiceCheckOnlineCourseList service = fireFiveHourAlarm();

		// A check that finds nothing new still stops the service.
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertEquals(0, shadowOf(notifications).size());
		assertEquals(before, app.getSharedPreferences(CGlobalVariables.LEARN_ASTROLOGY_PREFS_NAME, 0).getString("CLV", ""));
	}
}

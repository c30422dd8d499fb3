/*
 * Checks what launching the app does: the splash schedules the new-lesson alarm and starts the
 * Hindi magazine service while it is being set up. After a delay of between 500 and 1100 ms it
 * starts ShowCourseList and finishes itself. The test ends by opening the lesson list from that
 * same intent.
 */
package com.zalratec.learnastrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zalralor.android.custom.services.AstroSageMagazineNotificationServiceForHindi;
import com.zalratec.learnastrology.act.AppSplash;
import com.zalratec.learnastrology.act.ShowCourseList;
import com.zalratec.learnastrology.utils.CUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start job: the launcher splash sets the new-lesson alarm and opens the lesson list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashSetsAlarmThenOpensCourseListAfterOneSecond() {
		Application app = RuntimeEnvironment.getApplication();
		// Called before the splash is built, as in NewLessonNotificationTest, so both tests start
		// from the same saved state.
		CUtils.saveFetchedCourseListToday(app);
		ActivityController<AppSplash> controller = Robolectric.buildActivity(AppSplash.class).setup();
		AppSplash splash = controller.get();

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals("com.zalratec.learnastrology.videoorarticlenotification",
				shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getAction());
		assertEquals(AstroSageMagazineNotificationServiceForHindi.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		// The looper is paused, so delayed posts run only as the clock is advanced. The two steps
		// total 1100 ms and bracket the splash's delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(ShowCourseList.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The app starts: the lesson list opens from that intent.
		assertNotNull(Robolectric.buildActivity(ShowCourseList.class, next).setup().get());
	}
}

/*
 * One Robolectric test for three CUtils helpers: a list that toasts the item that was tapped, the
 * Hindi Unicode support check, and the lookup that finds out, through ActivityManager's list of
 * running services, whether the course-list service is running.
 */
package com.zalratec.learnastrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.widget.ListView;

import com.zalratec.learnastrology.customservices.ServiceCheckOnlineCourseList;
import com.zalratec.learnastrology.utils.CUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** CUtils' public helpers that no screen calls: the toasting list, Hindi support, the service check. */
@RunWith(RobolectricTestRunner.class)
public class CUtilsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void listToastsTappedItemHindiIsSupportedAndServiceIsFoundByName() {
		ListView list = new ListView(app);
		CUtils.initListView(app, list, new String[] {"Lessons", "Articles", "Videos"}, R.layout.simple_list_item_1);
		// The toast reads item[position]=text, so tapping position 2 of the three labels gives
		// item[2]=Videos.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertEquals("item[2]=Videos", ShadowToast.getTextOfLatestToast());

		// Under Robolectric the device is reported as able to show Hindi text.
		assertTrue(CUtils.isDeviceSupportUnicodeHindi());

		// The check is false while no service is reported and true once the shadow ActivityManager
		// lists a service whose component is ServiceCheckOnlineCourseList.
		assertFalse(CUtils.isAstrologyVideoArticleServiceRunning(app));
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, ServiceCheckOnlineCourseList.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(running));
		assertTrue(CUtils.isAstrologyVideoArticleServiceRunning(app));
	}
}

/*
 * Robolectric tests for ShowCourseList's three lesson lists, video, English and Hindi, which come
 * from the saved preference, the bundled assets or an online fetch from a local TestServer. setUp
 * serves the lesson lists before each test and tearDown closes the server, so a test can replace
 * pages in server.pages before it starts the activity. Tests that first record today's fetch check
 * the saved or bundled lists alone; the others let the activity fetch, then check what was shown,
 * saved and recorded.
 */
package com.zalratec.learnastrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalratec.learnastrology.act.ShowCourseList;
import com.zalratec.learnastrology.bean.CourseList;
import com.zalratec.learnastrology.notification.ActShowOnLineArticle;
import com.zalratec.learnastrology.utils.CGlobalVariables;
import com.zalratec.learnastrology.utils.CUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The lesson lists of ShowCourseList: browse, switch, open a lesson, refresh online. */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		server.serveLessonLists();
	}

	@After
	public void tearDown() {
		server.close();
	}

	/**
	 * Builds the activity through resume, then drains the main looper so that work posted to it
	 * has run before any check.
	 */
	private ShowCourseList start() {
		ShowCourseList activity = Robolectric.buildActivity(ShowCourseList.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static ListView list(ShowCourseList activity) {
		return (ListView) activity.findViewById(R.id.lsvCourseList);
	}

	private static String row(ShowCourseList activity, int position) {
		// Each adapter item is a {title, link} row; column 0 is the title that is shown.
		return ((String[]) list(activity).getAdapter().getItem(position))[0];
	}

	private static TextView rowView(ShowCourseList activity, int position) {
		ListView list = list(activity);
		// Asks the adapter for a new view with no recycled one, so its styling comes only from
		// getView.
		return (TextView) list.getAdapter().getView(position, null, list);
	}

	private static String text(ShowCourseList activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void browseShowsBundledVideoLessonsFirst() {
		CUtils.saveFetchedCourseListToday(app);
		ShowCourseList activity = start();

		// The bundled video list holds three lessons.
		assertEquals(3, list(activity).getAdapter().getCount());
		// The rows are on screen, not squeezed out by the banner below the list.
		assertEquals(3, list(activity).getChildCount());
		assertEquals("Lesson 1: Introduction to Astrology", row(activity, 0));
		TextView first = rowView(activity, 0);
		assertEquals("Lesson 1: Introduction to Astrology", first.getText().toString());
		// The row's text size and minimum height equal the values computed for this screen;
		// setHeight also sets the minimum height, which is why getMinHeight is read.
		assertEquals(CGlobalVariables.custom_Font_TextSize_List, first.getTextSize(), 0.01);
		assertEquals(CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT, first.getMinHeight());
		// The video list is selected first, with its own heading and title-bar text.
		assertEquals("Select a video lesson", text(activity, R.id.tvSelectLesson));
		assertEquals("Astrology Video Tutorials", text(activity, R.id.txtTitleBar));
	}

	@Test
	@Config(qualifiers = "w606dp-h1000dp-large-port-mdpi")
	public void tabletOf600WideGetsTabletRowSizes() {
		CUtils.saveFetchedCourseListToday(app);
		TextView first = rowView(start(), 0);
		// At mdpi one pixel equals one dp, so the tablet sizes 21 and 55 are read back unscaled
		// for this 606 dp wide screen.
		assertEquals(21, first.getTextSize(), 0.01);
		assertEquals(55, first.getMinHeight());
	}

	@Test
	public void savedListWinsOverBundledOne() {
		CUtils.saveFetchedCourseListToday(app);
		CourseList saved = new CourseList();
		// A saved list with one video row and empty English and Hindi lists is written to
		// preferences before the start.
		saved.set_onlineVideoTutorial(new String[][] {{"Saved video", "savedId"}});
		saved.set_onlineEnglishTutorial(new String[0][]);
		saved.set_onlineHindiTutorial(new String[0][]);
		CUtils.setLessonListToPreference(app, saved);

		ShowCourseList activity = start();

		// The saved list replaces the three bundled rows with its single row.
		assertEquals(1, list(activity).getAdapter().getCount());
		assertEquals("Saved video", row(activity, 0));
	}

	@Test
	public void spinnerSwitchesListHeadingAndTitle() {
		CUtils.saveFetchedCourseListToday(app);
		ShowCourseList activity = start();
		Spinner spinner = (Spinner) activity.findViewById(R.id.spinTitle);

		// Index 1 selects English; idling lets the selection callback run before the rows are
		// read.
		spinner.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Lesson 1: What is Astrology", row(activity, 0));
		assertEquals("Select an English lesson", text(activity, R.id.tvSelectLesson));
		assertEquals("English Astrology Tutorials", text(activity, R.id.txtTitleBar));

		spinner.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Lesson 1: Jyotish Parichay", row(activity, 0));
		assertEquals("Hindi Astrology Tutorials", text(activity, R.id.txtTitleBar));
		TextView heading = (TextView) activity.findViewById(R.id.tvSelectLesson);
		assertEquals("Select a Hindi lesson", heading.getText().toString());
		// Hindi switches both the heading and the rows to tfFoHindi, the same instance.
		assertSame(CGlobalVariables.tfFoHindi, heading.getTypeface());
		assertSame(CGlobalVariables.tfFoHindi, rowView(activity, 0).getTypeface());
	}

	@Test
	public void tappingRowsOpensVideoOrArticle() {
		CUtils.saveFetchedCourseListToday(app);
		ShowCourseList activity = start();

		// A video row opens a VIEW intent built from the row's id with the youtube scheme; row 1's
		// id is vLesson0002.
		list(activity).performItemClick(null, 1, 1);
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("vnd.youtube://vLesson0002", video.getDataString());

		((Spinner) activity.findViewById(R.id.spinTitle)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		// A Hindi row opens ActShowOnLineArticle with the row's link, its title and language code
		// 1.
		list(activity).performItemClick(null, 0, 0);
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActShowOnLineArticle.class.getName(), article.getComponent().getClassName());
		assertEquals("http://hindi.stars.example/learn/lesson-1.html", article.getStringExtra("BLOG_LINK_TO_SHOW"));
		assertEquals("Lesson 1: Jyotish Parichay", article.getStringExtra("TITLE_TO_SHOW"));
		assertEquals(1, article.getIntExtra("LANGUAGE_CODE", -1));
	}

	@Test
	public void onlineFetchShowsAndSavesLongerListsAndRecordsToday() {
		// TestServer.lessons takes title and link pairs; this video list has four rows, one more
		// than the three bundled ones.
		server.pages.put("/video.xml", TestServer.lessons("V1", "v1", "V2", "v2", "V3", "v3", "V4 new", "v4"));
		server.pages.put("/english.xml", TestServer.lessons("E1", "http://e.example/1"));
		server.pages.put("/hindi.xml", TestServer.lessons("H1", "http://h.example/1"));

		ShowCourseList activity = start();

		// The fetched four-row video list is longer than the three rows shown, so it replaces
		// them.
		assertEquals(4, list(activity).getAdapter().getCount());
		assertEquals("V4 new", row(activity, 3));
		// The fetched lists are also saved to preferences, and today's fetch is recorded.
		CourseList saved = CUtils.getLessonListFromPreference(app);
		assertEquals("v4", saved.get_onlineVideoTutorial()[3][1]);
		assertEquals("E1", saved.get_onlineEnglishTutorial()[0][0]);
		assertTrue(CUtils.haveFetchedCourseListToday(app));
		// A shorter fetched list does not replace the shown one.
		((Spinner) activity.findViewById(R.id.spinTitle)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		// The one-row English fetch is shorter than the bundled English list, so its three bundled
		// rows stay.
		assertEquals(3, list(activity).getAdapter().getCount());
	}

	/** An application whose assets hold no bundled lesson list. */
	public static class NoBundledListApplication extends Application {
		@Override
		public AssetManager getAssets() {
			// An empty AssetManager means every read of a bundled list finds nothing.
			return new AssetManager();
		}
	}

	@Test
	@Config(application = NoBundledListApplication.class)
	public void onlineFetchFillsListsWhenNoneIsSavedOrBundled() {
		server.pages.put("/video.xml", TestServer.lessons("V1", "v1"));
		server.pages.put("/english.xml", TestServer.lessons("E1", "http://e.example/1"));
		server.pages.put("/hindi.xml", TestServer.lessons("H1", "http://h.example/1"));

		ShowCourseList activity = start();

		// With nothing saved or bundled, even a one-row fetch is longer than the empty list and
		// fills it.
		assertEquals(1, list(activity).getAdapter().getCount());
		assertEquals("V1", row(activity, 0));
	}

	@Test
	public void failedFetchChangesNothingAndIsTriedAgain() {
		server.pages.put("/video.xml", TestServer.lessons("V1", "v1", "V2", "v2", "V3", "v3", "V4 new", "v4"));
		server.pages.put("/english.xml", TestServer.lessons("E1", "http://e.example/1"));
		// The Hindi list answers 404.

		ShowCourseList activity = start();

		// One failed list stops the whole fetch: three rows stay shown, nothing is saved, today's
		// fetch is not recorded, and the fetching flag is cleared again.
		assertEquals(3, list(activity).getAdapter().getCount());
		assertEquals(null, CUtils.getLessonListFromPreference(app));
		assertFalse(CUtils.haveFetchedCourseListToday(app));
		assertFalse(CGlobalVariables.IS_FETCHING_COURSE_LIST_ONLINE);

		// Once the Hindi page is served, a fresh start fetches again because no fetch was
		// recorded, and the four-row video list appears.
		server.pages.put("/hindi.xml", TestServer.lessons("H1", "http://h.example/1"));
		activity = start();
		assertEquals(4, list(activity).getAdapter().getCount());
		assertTrue(CUtils.haveFetchedCourseListToday(app));
	}
}

/*
 * Robolectric tests for the article activity, the popup menu of the course list and each of its
 * targets, and the rating prompt that back presses raise. The tests build activities through
 * Robolectric and check which intents were started by reading the shadows, with no real
 * navigation. setUp records that the course list was fetched today before each test.
 */
package com.zalratec.learnastrology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.zalralor.android.ui.LibActAboutUs;
import com.zalralor.android.utils.LibCGlobalVariables;
import com.zalratec.learnastrology.act.AppSplash;
import com.zalratec.learnastrology.act.OurOtherProducts;
import com.zalratec.learnastrology.act.ShowCourseList;
import com.zalratec.learnastrology.notification.ActShowOnLineArticle;
import com.zalratec.learnastrology.utils.CGlobalVariables;
import com.zalratec.learnastrology.utils.CUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The article screen, the custom menu with its targets, and the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class ArticleAndMenuTest {

	/**
	 * The test application; its shadow queues the activities started from any screen.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		CUtils.saveFetchedCourseListToday(app);
	}

	/**
	 * Puts the link in the BLOG_LINK_TO_SHOW extra and runs the activity through create, start and
	 * resume.
	 */
	private static ActShowOnLineArticle article(String link) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActShowOnLineArticle.class);
		intent.putExtra("BLOG_LINK_TO_SHOW", link);
		return Robolectric.buildActivity(ActShowOnLineArticle.class, intent).setup().get();
	}

	@Test
	public void articleLoadsWebUrlShowsProgressThenTitleAndBanner() {
		// An http or https link is loaded exactly as given, and an AdView banner is the first
		// child of the ad layout.
		ActShowOnLineArticle activity = article("https://articles.stars.example/post.html");
		WebView webView = (WebView) activity.findViewById(R.id.webviewArticle);
		assertEquals("https://articles.stars.example/post.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(((LinearLayout) activity.findViewById(R.id.advLayout)).getChildAt(0) instanceof AdView);

		TextView loading = (TextView) activity.findViewById(R.id.tvLoading);
		// Progress is fed through the WebChromeClient that the activity installed; at 45 the
		// loading text shows the percentage and the progress panel stays visible.
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 45);
		assertEquals("Loading...45 %", loading.getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linearProgess).getVisibility());
		// After a history entry is pushed, progress 100 hides the progress panel and the title bar
		// shows the WebView's title.
		shadowOf(webView).pushEntryToHistory("https://articles.stars.example/post.html");
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, activity.findViewById(R.id.linearProgess).getVisibility());
		assertEquals(webView.getTitle(), ((TextView) activity.findViewById(R.id.textViewTitle)).getText().toString());
	}

	@Test
	public void articleLoadsNothingForOtherSchemes() {
		// A non-web link such as a javascript: one is never loaded, so the WebView reports no
		// loaded URL.
		ActShowOnLineArticle activity = article("javascript:alert(1)");
		assertNull(shadowOf((WebView) activity.findViewById(R.id.webviewArticle)).getLastLoadedUrl());
	}

	@Test
	public void backRestartsAppOnlyWhenArticleIsAlone() {
		// With no task information set, the article counts as alone: back finishes it and starts
		// the splash screen.
		ActShowOnLineArticle alone = article("http://articles.stars.example/");
		alone.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(alone.isFinishing());
		assertEquals(AppSplash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// A task based on ShowCourseList with two activities means the list is still below, so the
		// title-bar back button only finishes the article and starts nothing.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app, ShowCourseList.class);
		task.numActivities = 2;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		ActShowOnLineArticle withList = article("http://articles.stars.example/");
		withList.findViewById(R.id.imgButBack).performClick();
		assertTrue(withList.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** Opens the menu from the title-bar button and taps the given position. */
	private static Intent tapMenu(ShowCourseList activity, int position) {
		activity.findViewById(R.id.imgButTitleMenu).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		assertEquals("Menu", ((TextView) menu.findViewById(R.id.tvHeading)).getText().toString());
		ListView items = (ListView) menu.findViewById(R.id.lstPopupItems);
		// The menu always holds eight entries; positions 0 to 7 map to the targets checked in
		// eachMenuPositionStartsItsTarget.
		assertEquals(8, items.getAdapter().getCount());
		items.performItemClick(null, position, position);
		// Each tap starts one activity, so taking the next started activity returns exactly this
		// tap's intent and leaves the queue empty for the next tap.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachMenuPositionStartsItsTarget() {
		ShowCourseList activity = Robolectric.buildActivity(ShowCourseList.class).setup().get();
		// Positions 0 to 2 open these pages, in this order, in the article screen.
		String[] pages = {"http://m.horoscopes.example/", "http://m.horoscopes.example/horoscopematching/",
				"http://astrology.horoscopes.example/"};
		for (int i = 0; i < 3; i++) {
			Intent intent = tapMenu(activity, i);
			assertEquals(ActShowOnLineArticle.class.getName(), intent.getComponent().getClassName());
			assertEquals(pages[i], intent.getStringExtra("BLOG_LINK_TO_SHOW"));
		}
		// Positions 3 and 4 both open a browser VIEW whose data ends with the shop tab: 1 for
		// position 3 and 0 for position 4.
		Intent astrologer = tapMenu(activity, 3);
		Intent shop = tapMenu(activity, 4);
		assertEquals(Intent.ACTION_VIEW, shop.getAction());
		assertTrue(astrologer.getDataString().endsWith("1"));
		assertTrue(shop.getDataString().endsWith("0"));
		assertEquals(OurOtherProducts.class.getName(), tapMenu(activity, 5).getComponent().getClassName());
		// Position 6 wraps a SEND intent in a chooser.
		Intent share = tapMenu(activity, 6);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		assertEquals(LibActAboutUs.class.getName(), tapMenu(activity, 7).getComponent().getClassName());
		// After position 7 opens the About screen, the library typeface is Typeface.DEFAULT.
		assertEquals(Typeface.DEFAULT, LibCGlobalVariables.SHOW_FONT_TYPE);
	}

	@Test
	public void menuKeyOnArticleOpensMenu() {
		ActShowOnLineArticle activity = article("http://articles.stars.example/");
		// The hardware menu key opens the same popup from the article screen, where position 2
		// also leads to the third page.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lstPopupItems)).performItemClick(null, 2, 2);
		assertEquals("http://astrology.horoscopes.example/",
				shadowOf(activity).getNextStartedActivity().getStringExtra("BLOG_LINK_TO_SHOW"));
	}

	@Test
	public void menuTargetsShowTheirContent() {
		// The products screen loads the URL constant unchanged.
		OurOtherProducts products = Robolectric.buildActivity(OurOtherProducts.class).setup().get();
		assertEquals(CGlobalVariables.URL_OUR_OTHER_PRODUCTS,
				shadowOf((WebView) products.findViewById(R.id.webview)).getLastLoadedUrl());

		// The typeface is set before the About screen is built because LibActAboutUs reads it only
		// in onCreate.
		LibCGlobalVariables.SHOW_FONT_TYPE = Typeface.MONOSPACE;
		LibActAboutUs about = Robolectric.buildActivity(LibActAboutUs.class).setup().get();
		TextView version = (TextView) about.findViewById(R.id.tvAppVersion1);
		// The expected text comes from the test build's version name inserted into
		// lib_app_version_text.
		assertEquals("Version 1.0", version.getText().toString());
		assertEquals(Typeface.MONOSPACE, version.getTypeface());
	}

	private static void pressBack(ShowCourseList activity) {
		// The key goes straight to onKeyDown, and draining the main looper lets a dialog opened by
		// that press show before the test checks.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a button of the rating dialog, then forgets the dialog. */
	private static void tap(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Without this reset, a later null check would still find the dialog that was just
		// dismissed.
		ShadowAlertDialog.reset();
	}

	@Test
	public void ratingAsksFromThirdBackUntilNever() {
		ShowCourseList activity = Robolectric.buildActivity(ShowCourseList.class).setup().get();
		// The first two back presses take the rating count to 1 and 2, below the prompt threshold
		// of 3, so no dialog appears.
		pressBack(activity);
		pressBack(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		pressBack(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Later leaves the stop flag unset, so press 4 asks again; Never sets it, so press 5 shows
		// no dialog.
		tap(AlertDialog.BUTTON_NEUTRAL);
		pressBack(activity);
		tap(AlertDialog.BUTTON_NEGATIVE);
		pressBack(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateNowOpensMarketAndStopsAsking() {
		ShowCourseList activity = Robolectric.buildActivity(ShowCourseList.class).setup().get();
		for (int i = 0; i < 3; i++) {
			pressBack(activity);
		}
		// Rate now opens this package's store listing and also sets the stop flag, so the fourth
		// press shows no dialog.
		tap(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.zalratec.learnastrology",
				shadowOf(activity).getNextStartedActivity().getDataString());
		pressBack(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}

/*
 * Main screen that lists lessons from one of three lists: video, English text or Hindi text. Each
 * list is an array of rows, with the title in column 0 and the link in column 1. COURSE_MODULE
 * holds the chosen list, and its values 0, 1 and 2 are the positions of the title spinner.
 * showCourseList draws the chosen list and showCourseDetail opens a row from it. onCreate first
 * shows lists from preferences or bundled assets. Once a day it starts COnlineTutorialsSync, which
 * fetches three collections in the background. initializeTutorialsStringArrayOnline then stores
 * them and swaps in any list that grew. The menu key and the title menu open a popup, and
 * CNavigation handles the choice.
 */
package com.zalratec.learnastrology.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.zalralor.android.utils.LibCGlobalVariables;
import com.zalratec.learnastrology.R;
import com.zalratec.learnastrology.bean.CourseList;
import com.zalratec.learnastrology.bean.Product;
import com.zalratec.learnastrology.controller.ControllManager;
import com.zalratec.learnastrology.mycontrols.CustomPopupMenu;
import com.zalratec.learnastrology.mycontrols.ICustomPopupMenu;
import com.zalratec.learnastrology.notification.ActShowOnLineArticle;
import com.zalratec.learnastrology.utils.CGlobalVariables;
import com.zalratec.learnastrology.utils.CUtils;
import com.zalratec.learnastrology.utils.UICOnlineCourseListOperationException;

public class ShowCourseList extends AppBaseActivity implements
		ICustomPopupMenu, Animation.AnimationListener {


	Animation in, out;
	/**
	 * Request code passed when a lesson video is opened.
	 */
	private static final int SUB_ACTIVITY_VIDEO = 101;
	private static final int SUB_ACTIVITY_ENGLISH = 102;
	private static final int SUB_ACTIVITY_HINDI = 103;
	/**
	 * Index of the list being shown. It starts at VIDEO_COURSE_LIST and changes only through the
	 * title spinner.
	 */
	int COURSE_MODULE = 0;

	/**
	 * List type codes. They match the spinner positions and the NOTI_COURSE_LIST values a
	 * notification can carry.
	 */
	int VIDEO_COURSE_LIST = 0;
	int ENGLISH_COURSE_LIST = 1;
	int HINDI_COURSE_LIST = 2;

	/**
	 * The Temp products are filled on the background thread by COnlineTutorialsSync. They are read
	 * and set back to null in initializeTutorialsStringArrayOnline.
	 */
	private Product productET = null, productHT = null, productVT = null,
			productETTemp = null, productHTTemp = null, productVTTemp = null;

	private ListView _lstCourse;
	private LinearLayout _layContainer, _layoutAdv;
	private TextView _tvTitle, _tvSelectLesson;
	/**
	 * Each array has rows of [title, url]. The Temp arrays only hold a fresh fetch until it has
	 * been stored and compared.
	 */
	private String[][] hindiTextTutorials, englishTextTutorials,
			videoTutorials, hindiTextTutorialsTemp, englishTextTutorialsTemp,
			videoTutorialsTemp;

	private AdView adView;
	/**
	 * Set to true once lists have been assigned, from preferences, assets or the server.
	 */
	private boolean hasCourseList = false;


    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fonts and screen-size globals are prepared before any view is built.
		initVariables();

		// Must run before the findViewById calls below, because it calls setContentView.
		setCustomTitle();

		_tvSelectLesson = findViewById(R.id.tvSelectLesson);

		_lstCourse = findViewById(R.id.lsvCourseList);
		_lstCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Show the selected lesson
				showCourseDetail(position);

			}
		});

        // Extras from a notification open the lesson straight away. A missing NOTI_COURSE_LIST
        // gives -1, which matches no list type, so nothing opens. Any exception here is ignored so
        // the list screen still loads.
        Intent intent  = getIntent();
        Bundle extras = intent.getExtras();
        if(extras!=null) {
            try {
                String _title = extras.getString("NOTI_TITLE");
                String _url = extras.getString("NOTI_URL");
                int courseListType = extras.getInt("NOTI_COURSE_LIST", -1);
                showNotificationVideoOrArticle(_title, _url ,courseListType);
            } catch (Exception e) {
            }
        }

		// Stored or bundled lists are shown first, so the screen has rows even without a network
		// connection.
		initOfflineCourseListValues();

		// The daily marker is only saved after a successful fetch, so a failed or skipped fetch is
		// tried again on the next onCreate.
		if (!CUtils.haveFetchedCourseListToday(this)) {
			// get the course list updates
			tryOnlineData();
		}

	    CUtils.startNewLearnAstrologyArticleServiceEveryHour(this);
		showAdvertisement();

	}

    private void showNotificationVideoOrArticle(String title, String url, int courseListType) {

        //showing video from notification
        if(courseListType == VIDEO_COURSE_LIST){
            Intent videoIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("vnd.youtube://" + url));
            videoIntent
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivityForResult(videoIntent, SUB_ACTIVITY_VIDEO);
        }

        //showing english article from notification
        if(courseListType == ENGLISH_COURSE_LIST){
            Intent intentEnglish = new Intent(getApplicationContext(), ActShowOnLineArticle.class);
            intentEnglish.putExtra("BLOG_LINK_TO_SHOW", url);
            intentEnglish.putExtra("TITLE_TO_SHOW", title);
            intentEnglish.putExtra("LANGUAGE_CODE", LibCGlobalVariables.LIB_ENGLISH);
            startActivity(intentEnglish);
        }

        //showing hindi article from notification
        if(courseListType == HINDI_COURSE_LIST){
            Intent intentHindi = new Intent(getApplicationContext(), ActShowOnLineArticle.class);
            intentHindi.putExtra("BLOG_LINK_TO_SHOW", url);
            intentHindi.putExtra("TITLE_TO_SHOW", title);
            intentHindi.putExtra("LANGUAGE_CODE", LibCGlobalVariables.LIB_HINDI);
            startActivity(intentHindi);
        }
    }

	private void showPromotionPopUp() {
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Only Menu and Back are handled. Menu returns false, and every other key returns false
		// without reaching super.
		boolean consumed = false;

		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				showCustomMenu();
				break;

			case KeyEvent.KEYCODE_BACK:

				// The rating prompt is offered before super handles Back and closes the screen.
				askForAppRate();

				consumed = super.onKeyDown(keyCode, event);

				break;
		}
		return consumed;
	}

	private void askForAppRate() {
		if (CUtils.isConnectedWithInternet(this)) {
			AppRater.app_launched(this);
		}
	}

	private void tryOnlineData() {

		// Check for internet connection
		if (CUtils.isConnectedWithInternet(this)) {
			try {
				// The global flag is set in onPreExecute and cleared in onPostExecute, so a second
				// sync cannot start while one is still running.
				if (!CGlobalVariables.IS_FETCHING_COURSE_LIST_ONLINE) {
					new COnlineTutorialsSync().execute();
				}
			} catch (Exception e) {

			}
		}

	}

	/**
	 * index is the tapped list position, used as the row of the array for the current
	 * COURSE_MODULE. Column 1 gives the link and column 0 the title.
	 */
	private void showCourseDetail(int index) {
		if (COURSE_MODULE == VIDEO_COURSE_LIST) {

			Intent videoIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("vnd.youtube://" + videoTutorials[index][1]));
			videoIntent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			startActivityForResult(videoIntent, SUB_ACTIVITY_VIDEO);

		}
		if (COURSE_MODULE == ENGLISH_COURSE_LIST) {

			Intent intentEnglish = new Intent(getApplicationContext(), ActShowOnLineArticle.class);
			intentEnglish.putExtra("BLOG_LINK_TO_SHOW", englishTextTutorials[index][1]);
			intentEnglish.putExtra("TITLE_TO_SHOW", englishTextTutorials[index][0]);
			intentEnglish.putExtra("LANGUAGE_CODE", LibCGlobalVariables.LIB_ENGLISH);
			startActivity(intentEnglish);

		}
		if (COURSE_MODULE == HINDI_COURSE_LIST) {
			Intent intentHindi = new Intent(getApplicationContext(), ActShowOnLineArticle.class);
			intentHindi.putExtra("BLOG_LINK_TO_SHOW", hindiTextTutorials[index][1]);
			intentHindi.putExtra("TITLE_TO_SHOW", hindiTextTutorials[index][0]);
			intentHindi.putExtra("LANGUAGE_CODE", LibCGlobalVariables.LIB_HINDI);
			startActivity(intentHindi);

		}

	}

	/**
	 * Which list is drawn depends on COURSE_MODULE. Titles and typefaces change to match that
	 * list.
	 */
	private void showCourseList(int index) {

		try {
			// The adapter is cleared first, so a null or empty list shows no rows rather than rows
			// from the list shown before.
			_lstCourse.setAdapter(null);


			if (COURSE_MODULE == VIDEO_COURSE_LIST) {

				_tvSelectLesson.setText(getResources().getString(
						R.string.select_video_lesson));
				_tvSelectLesson.setTypeface(CGlobalVariables.tfFoEnglish);

				_tvTitle.setText(getResources().getString(
						R.string.astrology_video_tutorials));
				_tvTitle.setTypeface(CGlobalVariables.tfFoEnglish);

				if (videoTutorials != null && videoTutorials.length > 0) {
					// Show the video lessons
					_lstCourse
							.setAdapter(new MyCourseListAdapter(
									this,
									videoTutorials,
									CGlobalVariables.LANGUAGE_ENGLISH));
				}

			}

			if (COURSE_MODULE == ENGLISH_COURSE_LIST) {

				_tvSelectLesson.setText(getResources().getString(
						R.string.select_english_text_lesson));
				_tvSelectLesson.setTypeface(CGlobalVariables.tfFoEnglish);

				_tvTitle.setText(getResources().getString(
						R.string.english_astrology_tutorials));
				_tvTitle.setTypeface(CGlobalVariables.tfFoEnglish);

				if (englishTextTutorials != null
						&& englishTextTutorials.length > 0) {
					// Show the English text lessons
					_lstCourse.setAdapter(new MyCourseListAdapter(this,
							englishTextTutorials,
							CGlobalVariables.LANGUAGE_ENGLISH));
				}

			}

			if (COURSE_MODULE == HINDI_COURSE_LIST) {
				// The Hindi typeface is loaded again from assets before it is applied to the title
				// views.
				CGlobalVariables.tfFoHindi = Typeface.createFromAsset(getAssets(), "fonts/KRDEV045.ttf");
				_tvSelectLesson.setText(getResources().getString(
						R.string.select_hindi_text_lesson));
				_tvSelectLesson.setTypeface(CGlobalVariables.tfFoHindi);

				_tvTitle.setText(getResources().getString(
						R.string.hindi_astrology_tutorials));
				_tvTitle.setTypeface(CGlobalVariables.tfFoHindi);

				if (hindiTextTutorials != null && hindiTextTutorials.length > 0) {
					// Show the Hindi text lessons
					_lstCourse.setAdapter(new MyCourseListAdapter(this,
							hindiTextTutorials, CGlobalVariables.LANGUAGE_HINDI));


				}
			}

		} catch (Exception e) {
			((TextView) findViewById(R.id.tvSelectLesson))
					.setText(getResources().getString(R.string.internal_error));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// adView is null if showAdvertisement failed before creating it.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	private void showAdvertisement() {
		try {
			_layoutAdv = findViewById(R.id.advLayout);
			// Old views are removed so the layout holds exactly one banner.
			_layoutAdv.removeAllViews();
			adView = new AdView(this, AdSize.SMART_BANNER,
					CGlobalVariables.MY_AD_ID);
			_layoutAdv.addView(adView);
			AdRequest request = new AdRequest();
			adView.loadAd(request);
		} catch (Exception ex) {

		}
	}

	/**
	 * Lists saved from the last successful fetch take priority over the copy bundled in assets. If
	 * neither exists, the arrays stay null and no list is drawn until a fetch succeeds.
	 */
	private void initOfflineCourseListValues() {
		// get stored values from preferences if any,
		// otherwise from assets
		CourseList courseListOffline = CUtils
				.getLessonListFromPreference(this);
		if (courseListOffline == null)
			courseListOffline = CUtils
					.getLessonListFromAssets(this);

		if (courseListOffline != null) {
			// Assign set of tutorials in array
			hindiTextTutorials = courseListOffline.get_onlineHindiTutorial();
			englishTextTutorials = courseListOffline
					.get_onlineEnglishTutorial();
			videoTutorials = courseListOffline.get_onlineVideoTutorial();

			hasCourseList = true;

			// COURSE_MODULE is still VIDEO_COURSE_LIST at this point, so the video list is shown
			// first.
			showCourseList(VIDEO_COURSE_LIST);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void showAnimation() {
	}

	/**
	 * Listener to show the custom menu title
	 *
	 * @param view The view on which click is occurred
	 */
	public void goToShowMenu(View view) {
		showCustomMenu();
	}

	/**
	 * Displays the Custom menu
	 */
	private void showCustomMenu() {
		// Menu positions follow the menu_options array.
		// CNavigation.goToLaunchActivitySelectedFromMenu maps them to screens.
		CustomPopupMenu customPopupMenu = new CustomPopupMenu(this,
				getResources().getString(R.string.menu_heading),
				getResources().getStringArray(R.array.menu_options), this, this);
		customPopupMenu.show();
	}

	private void setCustomTitle() {

		// Override default title bar with custom title bar
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		// requestWindowFeature must come before setContentView, and setFeatureInt after it. With
		// this order the custom title layout replaces the default title bar.
		setContentView(R.layout.activity_show_course_list);

		getWindow()
				.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);

		_tvTitle = findViewById(R.id.txtTitleBar);

		_tvTitle.setText(getResources().getString(
				R.string.astrology_video_tutorials));

		Spinner spinTitle = findViewById(R.id.spinTitle);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.learn_astrology_course_options,
				R.layout.my_spinner_text);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinTitle.setAdapter(adapter);

		// The spinner starts on the current list. The position check below ignores a selection
		// equal to COURSE_MODULE, such as this initial one, so the list is not redrawn without a
		// change.
		spinTitle.setSelection(COURSE_MODULE);
		spinTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				if (position != COURSE_MODULE) {
					COURSE_MODULE = position;
					showCourseList(COURSE_MODULE);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void OnClickListenerCustomPopupMenu(int selectedMenu) {
		try {
			// Errors from starting the chosen screen are ignored, so the popup choice cannot crash
			// the list screen.
			CNavigation.goToLaunchActivitySelectedFromMenu(this, this, selectedMenu);
		} catch (Exception ex) {

		}
	}

	/**
	 * Runs on the main thread after a successful fetch; it needs all three Temp products to be set.
	 * All fetched lists are saved, but an in-memory list is replaced only when there is none or
	 * the fetched one is longer. For example, 40 shown and 42 fetched replaces the list;
	 * 42 shown and 40 fetched keeps the old rows until preferences supply them on the next start.
	 */
	private void initializeTutorialsStringArrayOnline() {
		boolean isCourseUpdated = false;

		hasCourseList = true;

		// Assign set of tutorials in array
		hindiTextTutorialsTemp = new String[productHTTemp.details.size()][2];
		// Rows keep the order of the fetched details, with title in column 0 and url in column 1.
		// An empty collection gives a zero-length array.
		for (int j = 0; j < hindiTextTutorialsTemp.length; j++) {
			hindiTextTutorialsTemp[j][0] = productHTTemp.details.get(j).title;
			hindiTextTutorialsTemp[j][1] = productHTTemp.details.get(j).url;
		}

		englishTextTutorialsTemp = new String[productETTemp.details.size()][2];
		for (int j = 0; j < englishTextTutorialsTemp.length; j++) {
			englishTextTutorialsTemp[j][0] = productETTemp.details.get(j).title;
			englishTextTutorialsTemp[j][1] = productETTemp.details.get(j).url;
		}

		videoTutorialsTemp = new String[productVTTemp.details.size()][2];
		for (int j = 0; j < videoTutorialsTemp.length; j++) {
			videoTutorialsTemp[j][0] = productVTTemp.details.get(j).title;
			videoTutorialsTemp[j][1] = productVTTemp.details.get(j).url;
		}

		CourseList courselistforpreferenceTemp = new CourseList();

		courselistforpreferenceTemp
				.set_onlineVideoTutorial(videoTutorialsTemp);
		courselistforpreferenceTemp
				.set_onlineHindiTutorial(hindiTextTutorialsTemp);
		courselistforpreferenceTemp
				.set_onlineEnglishTutorial(englishTextTutorialsTemp);
		// store course list
		CUtils.setLessonListToPreference(getApplicationContext(),
				courselistforpreferenceTemp);

		// The fetched list replaces the one shown only if it is strictly longer. Equal lengths
		// keep the current rows, for example 40 shown and 40 fetched.
		if (hindiTextTutorials == null || hindiTextTutorialsTemp.length > hindiTextTutorials.length) {
			isCourseUpdated = true;
			hindiTextTutorials = hindiTextTutorialsTemp;
		}

		if (englishTextTutorials == null || englishTextTutorialsTemp.length > englishTextTutorials.length) {
			isCourseUpdated = true;
			englishTextTutorials = englishTextTutorialsTemp;
		}

		if (videoTutorials == null || videoTutorialsTemp.length > videoTutorials.length) {
			isCourseUpdated = true;
			videoTutorials = videoTutorialsTemp;
		}

		// Fetch results are dropped once stored, so the next sync starts with empty Temp fields.
		hindiTextTutorialsTemp = null;
		englishTextTutorialsTemp = null;
		videoTutorialsTemp = null;

		productVTTemp = null;
		productETTemp = null;
		productHTTemp = null;

		// Only the list chosen in the spinner is redrawn. The other lists appear with new rows the
		// next time they are selected.
		if (isCourseUpdated)
			showCourseList(COURSE_MODULE);

		// Marks today's fetch as done, so tryOnlineData is skipped on later starts the same day.
		CUtils.saveFetchedCourseListToday(this);

	}

	/**
	 * Fetches the course lists from the server in the background
	 */
	private class COnlineTutorialsSync extends AsyncTask<String, Long, Void> {
		/**
		 * Created in onPreExecute on the main thread, before doInBackground uses it.
		 */
		ControllManager cm;
		/**
		 * Stays true unless a fetch throws UICOnlineCourseListOperationException.
		 */
		boolean _success = true;
		String msg;

		ProgressDialog pd = null;

		@Override
		protected Void doInBackground(String... arg0) {

			try {
				msg = "";

				// Fetched in order English, Hindi, video. If a later fetch fails, earlier Temp
				// products stay set, but _success is false, so they are not used.
				productETTemp = cm.getCollection(CGlobalVariables.URL_ENGLISH_TUTORIALS_ONLINE);
				productHTTemp = cm.getCollection(CGlobalVariables.URL_HINDI_TUTORIALS_ONLINE);
				productVTTemp = cm.getCollection(CGlobalVariables.URL_VIDEO_TUTORIALS_ONLINE);

			} catch (UICOnlineCourseListOperationException e) {

				msg = e.getMessage();
				_success = false;
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			CGlobalVariables.IS_FETCHING_COURSE_LIST_ONLINE = true;
			cm = new ControllManager(getApplicationContext());
		}

		@Override
		protected void onPostExecute(Void result) {

			// Cleared whether the fetch succeeded or failed, so a later tryOnlineData can start a
			// new sync.
			CGlobalVariables.IS_FETCHING_COURSE_LIST_ONLINE = false;
			if (_success) {
				initializeTutorialsStringArrayOnline();
			}
		}
	}

	private void showToastMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}


	private void initVariables() {
		CGlobalVariables.tfFoHindi = Typeface.createFromAsset(getAssets(), "fonts/KRDEV045.ttf");
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		// In landscape only the height global is set, to the longer side minus 6. In portrait,
		// 720×1280 gives width 714 and height 1200. A square screen matches neither branch, so the
		// globals keep their earlier values.
		if (displaymetrics.widthPixels > displaymetrics.heightPixels) {
			CGlobalVariables.deviceScreenHeight = displaymetrics.widthPixels - 6;
		}
		if (displaymetrics.widthPixels < displaymetrics.heightPixels) {
			CGlobalVariables.deviceScreenWidth = displaymetrics.widthPixels - 6;
			CGlobalVariables.deviceScreenHeight = displaymetrics.heightPixels - 80;
		}
		// Called after the screen-size globals have been updated.
		CUtils.initCustomFontTextSizeAccordingToScreen(getApplicationContext());
	}

}

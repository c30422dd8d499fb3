/*
 * Holds app-wide mutable statics: remote feed and page addresses, language codes, the preferences
 * file name, share text, a broadcast action, and screen-dependent sizes that CUtils computes and
 * other code reads. Nothing here is final, so any caller can reassign a value for the whole
 * process.
 */
package com.zalratec.learnastrology.utils;

import android.graphics.Typeface;

public class CGlobalVariables {

	public static Typeface tfFoEnglish, tfFoHindi;
	public static String rssFeedURLForLearnArticles = "http://articles.stars.example/feeds/posts/default/-/learn%20astrology?alt=rss";
		

	public static String URL_ENGLISH_TUTORIALS_ONLINE = "http://app.stars.example/tutorials-xml/english_tutorials.xml";
	public static String URL_HINDI_TUTORIALS_ONLINE = "http://app.stars.example/tutorials-xml/hindi_tutorials.xml";
	public static String URL_VIDEO_TUTORIALS_ONLINE = "http://app.stars.example/tutorials-xml/video_tutorials.xml";
	public static String URL_OUR_OTHER_PRODUCTS = "http://app.stars.example/devices/our-other-software.html";
	
	public static String NEW_ASTROSAGE_ARTICLE = "http://articles.stars.example/", NEW_MATCHING = "http://m.stars.example/horoscopematching/", NEW_KUNDLI = "http://m.stars.example/";
	/**
	 * Numeric language codes; English is 0 and Hindi is 1.
	 */
	public static int LANGUAGE_ENGLISH = 0, LANGUAGE_HINDI = 1;
	public static String MY_AD_ID = "YOUR_AD_UNIT_ID";
	/**
	 * Name of the private preferences file where CUtils keeps the saved course list under key CLV
	 * and the last fetch day under key FTO.
	 */
	public static String LEARN_ASTROLOGY_PREFS_NAME = "OJLA";
	public static String shareToFriendSubject = "Try this amazing Learn Astrology Android app";
	/**
	 * HTML markup; shareToFriendMail turns it into styled text before putting it in the mail body.
	 */
	public static String shareToFriendBody = "Try this amazing app on your Android phone-<br/>"
			+ "App Name: Learn Astrology <br/>"
			+ "URL: <a href=https://play.google.com/store/apps/details?id=com.zalratec.learnastrology>"
			+ "https://play.google.com/store/apps/details?id=com.zalratec.learnastrology</a>";
	/**
	 * Action of the broadcast that startNewLearnAstrologyVideoArticleService schedules every five
	 * hours.
	 */
	public static String VIDEO_OR_ARTICLE_NOTIFICATION_INTENT = "com.zalratec.learnastrology.videoorarticlenotification";
	
	public static String rssFeedURL = "http://feeds.feedburner.com/stars/feed?format=xml";
	
	public static boolean IS_FETCHING_COURSE_LIST_ONLINE = false;
	
	/**
	 * Both sizes stay 0 until CUtils.initCustomFontTextSizeAccordingToScreen runs. After that, the
	 * list size is always 3 more than the plain size.
	 */
	public static int custom_Font_TextSize_List = 0, custom_Font_TextSize = 0;
	/**
	 * Must be set before CUtils.initCustomFontTextSizeAccordingToScreen runs; while the width is
	 * still 0, that method picks its smallest size band.
	 */
	public static float deviceScreenWidth = 0, deviceScreenHeight = 0;
	
	public static int CUSTOM_LIST_ELEMENT_HEIGHT = 0;
}

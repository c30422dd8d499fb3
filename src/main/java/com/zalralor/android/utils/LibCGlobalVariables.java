/*
 * Mutable static state shared between the library and its host app: the typeface and language of
 * the library's screens, the feed and page addresses, the extra key for the ad id, and the
 * magazine notification's day id, blog id and cycle flags.
 */
package com.zalralor.android.utils;

import android.graphics.Typeface;

public class LibCGlobalVariables {

	/**
	 * Typeface and language of the library's screens; callers set them before opening one.
	 */
	public static Typeface SHOW_FONT_TYPE;
	public static int LIB_LANGUAGE_CODE = 0;
	/**
	 * LIB_LANGUAGE_CODE starts equal to LIB_ENGLISH.
	 */
	public static int LIB_ENGLISH = 0, LIB_HINDI = 1;

	/**
	 * Not final, so a test or caller can point the Hindi feed at another server before the service
	 * reads it.
	 */
	public static String rssFeedURLHindi = "http://hindi.stars.example/feeds/posts/default?alt=rss";
	public static String ASTROSAGE_BLOG_HOME_PAGE_HINDI = "http://hindi.stars.example/";

	/**
	 * Key of the extra that carries the calling app's ad id to the magazine service.
	 */
	public static String CALLER_APP_AD_ID = "CALLER_APP_AD_ID";

	public static String MAGAZINE_BOLG_ID = "";
	public static String TODAY_DATE_ID = "";
	public static boolean MAGZINE_FIRST_CYCLE_FLAG = false, MAGZINE_SECOND_CYCLE_FLAG = false;
	public static boolean IS_MAGZINE_NOTIFICATION_SERVICE_RUNNING = false;
}

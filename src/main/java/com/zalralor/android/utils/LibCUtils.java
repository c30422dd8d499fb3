/*
 * Static helpers that the library's screens and services share. They open the shop page in a
 * browser, load the saved Hindi magazine state as a JSON object, and build the campaign query that
 * is appended to notification links.
 */
package com.zalralor.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalralor.android.misc.CFileOperations;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;

public class LibCUtils {

	private static final String ASTROSAGE_SHOP_URL = "http://shop.stars.example/?tab=";

	/**
	 * Opens the shop page for the given tab in the browser. NEW_TASK lets a non-Activity context
	 * start it.
	 */
	public static void goToAstroSageShop(Context context, String shopTab) {
		// shopTab is appended without encoding; for example, tab 0 yields a shop address ending in
		// tab=0.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ASTROSAGE_SHOP_URL + shopTab));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Returns the object saved in the Hindi magazine file, or null when there is none or it
	 * cannot be read.
	 */
	public static JSONObject getSavedJsonMagazineDetailObjectHindi() {
		File file = CFileOperations.getMagazineFileHindi();
		if (!file.exists()) {
			return null;
		}
		try {
			// The whole file is read into one buffer whose size comes from the file's length, then
			// decoded as UTF-8 text.
			byte[] buffer = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			try {
				in.read(buffer);
			} finally {
				in.close();
			}
			return new JSONObject(new String(buffer, "UTF-8"));
		} catch (Exception e) {
			// Any read or JSON error, including a malformed file, is reported as null, just like a
			// missing file.
			return null;
		}
	}

	/**
	 * The campaign query that a notification's link carries, naming the calling app.
	 */
	public static String getNotificationCompaignURL(Context context) {
		// The package name makes the query credit each host app separately; the caller adds the
		// question mark that joins it to a page address.
		return "utm_source=" + context.getPackageName()
				+ "&utm_medium=notification&utm_campaign=magazine_hindi";
	}
}

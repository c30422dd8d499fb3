/*
 * Builds paths under a fixed folder in external storage and writes the Hindi magazine notification
 * state there as a single JSON object. The folder must exist before saving:
 * checkSettingDirecoryExists creates it, and FileWriter fails with an IOException when a parent
 * folder is missing. Readers find the same file through the static getMagazineFileHindi.
 */
package com.zalralor.android.misc;

import android.os.Environment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps the settings that the maker's apps share in one folder on external storage.
 */
public class CFileOperations {

	private static final String SETTING_DIRECTORY = "zalralor";
	private static final String MAGAZINE_FILE_HINDI = "magazine_hindi.json";

	private static File getSettingDirectory() {
		return new File(Environment.getExternalStorageDirectory(), SETTING_DIRECTORY);
	}

	public static File getMagazineFileHindi() {
		return new File(getSettingDirectory(), MAGAZINE_FILE_HINDI);
	}

	public void checkSettingDirecoryExists() {
		File directory = getSettingDirectory();
		if (!directory.exists()) {
			// mkdirs also creates any missing parent folders; nothing happens when the folder
			// already exists.
			directory.mkdirs();
		}
	}

	/**
	 * Replaces the Hindi magazine file with one JSON object; the blog id is kept under "blogid".
	 */
	public void saveMagazineNotificationJSONObjectHindi(String todayDateId, String blogId,
			boolean firstCycleFlag, boolean secondCycleFlag) throws JSONException, IOException {
		JSONObject obj = new JSONObject();
		obj.put("todaydateid", todayDateId);
		obj.put("blogid", blogId);
		obj.put("firstcycleflag", firstCycleFlag);
		obj.put("secondcycleflag", secondCycleFlag);
		// FileWriter truncates the earlier content, so after a successful save the file holds only
		// this latest object.
		FileWriter writer = new FileWriter(getMagazineFileHindi());
		try {
			writer.write(obj.toString());
		} finally {
			writer.close();
		}
	}
}

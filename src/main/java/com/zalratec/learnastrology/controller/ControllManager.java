/*
 * Fetches a parsed course list for a URL by handing the URL to a new ModelManager on each call.
 */
package com.zalratec.learnastrology.controller;

import android.content.Context;
import android.util.Log;

import com.zalratec.learnastrology.bean.Product;
import com.zalratec.learnastrology.model.ModelManager;
import com.zalratec.learnastrology.utils.UICOnlineCourseListOperationException;

public class ControllManager implements IControllManager {

	Context _context = null;

	public ControllManager(Context context) {
		_context = context;
	}

	@Override
	public Product getCollection(String strURL ) throws UICOnlineCourseListOperationException {
		try {
			return new ModelManager(_context).getCollection(strURL);
		} catch (Exception e) {
			Log.d("ControllManager", "Unable to fetch course list from server.");
			throw new UICOnlineCourseListOperationException("Unable to fetch course list from server.", e);
		}
	}
}

/*
 * Contract for fetching a course list Product by URL; failures surface as
 * UICOnlineCourseListOperationException.
 */
package com.zalratec.learnastrology.controller;

import com.zalratec.learnastrology.bean.Product;
import com.zalratec.learnastrology.utils.UICOnlineCourseListOperationException;

public interface IControllManager {
	
	public Product getCollection(String strURL) throws UICOnlineCourseListOperationException;

}

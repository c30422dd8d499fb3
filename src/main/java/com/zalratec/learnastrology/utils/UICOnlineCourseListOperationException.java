/*
 * Checked exception for course-list operations; its four constructors pass an optional message and
 * cause straight to Exception.
 */
package com.zalratec.learnastrology.utils;

public class UICOnlineCourseListOperationException extends Exception
{

	public UICOnlineCourseListOperationException(){}
	public UICOnlineCourseListOperationException(Throwable e){ super(e); }
	public UICOnlineCourseListOperationException(String string){ super(string); }
	public UICOnlineCourseListOperationException(String msg,Throwable e){ super(msg,e); }
}

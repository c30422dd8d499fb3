/*
 * Holds one feed item's title, link, description and date as plain strings that the parser fills
 * field by field; any field the item lacks stays null.
 */
package com.zalralor.android.customrssfeed;

/**
 * One feed item, its texts as the feed gives them.
 */
public class CMessage {

	String title, link, description, date;

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getDescription() {
		return description;
	}

	public String getDate() {
		return date;
	}
}

/*
 * Downloads the feed at the given address and walks its XML with a pull parser, turning each item
 * element into a CMessage. One local variable holds the item being built: an item start tag
 * creates it, child start tags fill its fields, and the item end tag appends it to the result
 * list. Tags outside any item leave nothing behind, and the input stream is closed whether parsing
 * returns or throws.
 */
package com.zalralor.android.customrssfeed;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches an RSS feed and reads its items, in feed order.
 */
public class CXmlPullFeedParser {

	private final String feedUrl;

	public CXmlPullFeedParser(String feedUrl) {
		this.feedUrl = feedUrl;
	}

	public List<CMessage> parse() throws IOException, XmlPullParserException {
		InputStream in = new URL(feedUrl).openStream();
		try {
			XmlPullParser parser = Xml.newPullParser();
			// A null encoding makes the pull parser detect the encoding from the XML declaration
			// or the byte stream.
			parser.setInput(in, null);
			List<CMessage> messages = new ArrayList<CMessage>();
			CMessage message = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// The name is read before the event type is checked; for text events it is null,
				// and null matches none of the string comparisons below.
				String name = parser.getName();
				if (event == XmlPullParser.START_TAG) {
					if ("item".equals(name)) {
						message = new CMessage();
					} else if (message != null) {
						// Elements outside an item, like the channel's own title, are skipped.
						if ("title".equals(name)) {
							// nextText reads up to this element's end tag, so the loop's next call
							// to next() resumes after the element.
							message.title = parser.nextText();
						} else if ("link".equals(name)) {
							message.link = parser.nextText();
						} else if ("description".equals(name)) {
							message.description = parser.nextText();
						} else if ("pubDate".equals(name)) {
							message.date = parser.nextText();
						}
					}
				} else if (event == XmlPullParser.END_TAG && "item".equals(name) && message != null) {
					// Clearing the reference means tags between items find no message and are
					// skipped until the next item start tag.
					messages.add(message);
					message = null;
				}
			}
			return messages;
		} finally {
			// Runs on both the normal return and an exception thrown by the parser, so the
			// connection stream is never left open.
			in.close();
		}
	}
}

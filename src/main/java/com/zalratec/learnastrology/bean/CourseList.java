/*
 * Holds the three course lists (video, English, Hindi) as String[][]; the service fills each row
 * as {title, url}. The fields start null, and the setters keep the given array itself, so the
 * getters return that same array.
 */
package com.zalratec.learnastrology.bean;

public class CourseList {
	private String[][] _onlineVideoTutorial = null;
	private String[][] _onlineEnglishTutorial = null;
	private String[][] _onlineHindiTutorial = null;

	public String[][] get_onlineVideoTutorial() {
		return _onlineVideoTutorial;
	}

	public void set_onlineVideoTutorial(String[][] _onlineVideoTutorial) {
		this._onlineVideoTutorial = _onlineVideoTutorial;
	}

	public String[][] get_onlineEnglishTutorial() {
		return _onlineEnglishTutorial;
	}

	public void set_onlineEnglishTutorial(String[][] _onlineEnglishTutorial) {
		this._onlineEnglishTutorial = _onlineEnglishTutorial;
	}

	public String[][] get_onlineHindiTutorial() {
		return _onlineHindiTutorial;
	}

	public void set_onlineHindiTutorial(String[][] _onlineHindiTutorial) {
		this._onlineHindiTutorial = _onlineHindiTutorial;
	}
}

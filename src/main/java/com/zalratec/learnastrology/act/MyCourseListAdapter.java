/*
 * Adapts a table of two-column string rows to list rows, showing only column 0 of each row. Every
 * getView call reapplies the text, the typeface, the size and the height from CGlobalVariables, so
 * a recycled row never keeps another row's styling. Those statics must hold their values before
 * the list is drawn.
 */
package com.zalratec.learnastrology.act;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalratec.learnastrology.R;
import com.zalratec.learnastrology.utils.CGlobalVariables;

/**
 * Shows the title of each {title, url} row, in the typeface of the given language and the list
 * sizes that CUtils.initCustomFontTextSizeAccordingToScreen computed.
 */
public class MyCourseListAdapter extends ArrayAdapter<String[]> {

	/**
	 * Chooses the typeface for every row of this adapter.
	 */
	private int _languageCode;

	public MyCourseListAdapter(Context context, String[][] rows, int languageCode) {
		super(context, R.layout.course_list_row, rows);
		_languageCode = languageCode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row layout's root must be a TextView; a recycled view is reused as it is and fully
		// restyled below.
		TextView tvRow = (TextView) convertView;
		if (tvRow == null) {
			tvRow = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.course_list_row,
					parent, false);
		}
		// Column 1, the row's link or video id, is not shown.
		tvRow.setText(getItem(position)[0]);
		// Any code other than LANGUAGE_HINDI falls back to the English typeface.
		tvRow.setTypeface(_languageCode == CGlobalVariables.LANGUAGE_HINDI ? CGlobalVariables.tfFoHindi
				: CGlobalVariables.tfFoEnglish);
		tvRow.setTextSize(CGlobalVariables.custom_Font_TextSize_List);
		// setHeight fixes both the minimum and the maximum height, so every row has the same
		// height whatever its text.
		tvRow.setHeight(CGlobalVariables.CUSTOM_LIST_ELEMENT_HEIGHT);
		return tvRow;
	}
}

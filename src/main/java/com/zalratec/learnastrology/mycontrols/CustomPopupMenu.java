/*
 * Shows a dialog with no title bar, holding a heading and a list of strings. Tapping a row passes
 * that row's index to the listener given at construction, then closes the dialog. The caller also
 * supplies an Activity, which onCreate uses to read the screen width that sizes each row. The
 * inner adapter builds every row as a plain white TextView with black text.
 */
package com.zalratec.learnastrology.mycontrols;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratec.learnastrology.R;

public class CustomPopupMenu extends Dialog {

	/**
	 * a reference variable to interface for Listener Event
	 */
	ICustomPopupMenu _iCustomPopupMenu = null;

	/**
	 * Activity reference
	 */
	Activity activity;

	/**
	 * return ListView instance
	 */
	public ListView lstPopup;

	DisplayMetrics displaymetrics;

	/**
	 * Click or press selectedIndex for keypad
	 */
	int _iSelectedIndex = -1;

	/**
	 * width of screen
	 */
	int width = 0;

	/**
	 * A heading for List
	 */
	private TextView _tvHeading;

	/**
	 * A Text for List Heading
	 */
	String _txtHeading;

	/**
	 * A array object for List View
	 */
	String[] _objectsArray;

	/**
	 * Context reference
	 */
	Context _context = null;

	Animation in;

	Animation out;

	public CustomPopupMenu(Context context, String txtHeading, String[] objectsArray,
			ICustomPopupMenu iCustomPopupMenu, Activity act) {
		super(context);
		_context = context;
		_objectsArray = objectsArray;
		_txtHeading = txtHeading;
		_iCustomPopupMenu = iCustomPopupMenu;
		activity = act;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_popup);

		final DisplayMetrics displaymetrics = new DisplayMetrics();
		// Metrics come from the passed Activity's display, and only widthPixels is kept, in the
		// width field the adapter reads.
		activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		_tvHeading = findViewById(R.id.tvHeading);
		_tvHeading.setText(_txtHeading);
		lstPopup = findViewById(R.id.lstPopupItems);
		// The adapter is given the same array the dialog holds, so row positions match indexes
		// into _objectsArray.
		lstPopup.setAdapter(new MyCustomPopupAdapter(_context, R.layout.simple_list_item_1,
				_objectsArray));
		lstPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				fireEventAfterSelection(position);
			}
		});
	}

	/**
	 * event call after List item selection
	 * 
	 * @param position
	 */
	private void fireEventAfterSelection(int position) {
		// The listener runs before dismiss, so it gets the index while the dialog is still
		// showing; e.g. tapping the third row sends 2.
		_iCustomPopupMenu.OnClickListenerCustomPopupMenu(position);
		dismiss();
	}

	public class MyCustomPopupAdapter extends ArrayAdapter<String> {

		Context _context;
		String[] _objects;

		public MyCustomPopupAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
			_context = context;
			_objects = objects;
		}

		@Override
		public int getCount() {
			// The count comes straight from the array length, so an empty array shows no rows and
			// a null array would throw here.
			return _objects.length;
		}

		@Override
		public String getItem(int index) {
			return _objects[index];
		}

		@Override
		public long getItemId(int position) {
			return position;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tvToShow;
			// Size and padding are set only on newly made views; a recycled view keeps the ones it
			// already has, while text and colours are set on every call.
			if (convertView == null) {
				tvToShow = new TextView(_context);
				// Rows are 20 pixels narrower than the screen, e.g. 700 pixels on a 720-pixel-wide
				// display.
				tvToShow.setWidth(width - 20);
				tvToShow.setHeight(45);
				tvToShow.setPadding(10, 4, 4, 4);

			} else {
				tvToShow = (TextView) convertView;
			}
			tvToShow.setText(_objects[position]);
			tvToShow.setTextColor(Color.BLACK);
			tvToShow.setTextSize(18);
			tvToShow.setBackgroundColor(Color.WHITE);
			return tvToShow;
		}
	}

}

package com.zalratec.learnastrology.mycontrols;

/**
 * Callback for CustomPopupMenu. selectedIndex is the zero-based position of the tapped item.
 */
public interface ICustomPopupMenu {

	/**
	 * call or fire this event after pressed selectedIndex
	 * 
	 * @param selectedIndex
	 */
	public void OnClickListenerCustomPopupMenu(int selectedIndex);
}

package com.selbelor.utilities.buttonclass;

/**
 * Told the id of a ButtonClass that was touched.
 */
public interface IButtonInterface {
	/**
	 * Called on the pointer press, inside the button's hit test, not on release.
	 */
	void ButtonClickNotification(int aButtonId);
}

package com.selbelor.utilities.MMITMidlet;

/**
 * Told when the hardware back key is pressed on a screen given to MMITMainMidlet.SetBackCommand.
 */
public interface IExitNotifierInterface {
	/**
	 * Called from the screen's command listener each time the back key is pressed.
	 */
	void Exit();
}

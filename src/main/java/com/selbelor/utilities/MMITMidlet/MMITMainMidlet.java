package com.selbelor.utilities.MMITMidlet;

import com.selbelor.Fan.MainMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * Helpers shared by the screens; they reach the running app through MainMidlet.getInstance().
 */
public class MMITMainMidlet {

	/**
	 * The maker's store page; a placeholder address, as the Facebook link in MainMenu is.
	 */
	private static final String MORE_APPS_URL = "http://store.example.com/selbelor";

	/**
	 * Loads a resource from the root of the jar, so "menu.jpg" is "/menu.jpg". Gives null when it
	 * cannot be loaded.
	 */
	public static Image loadImage(String aName) {
		// Any failure, a missing resource included, is printed and gives null, so callers must
		// check before drawing.
		try {
			// Pass names without a leading slash, or the path starts with two.
			return Image.createImage("/" + aName);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Touch phones with a hardware back key tell it through Nokia's keyboard type property.
	 */
	public static boolean IsHardwareBackKeySupported() {
		// Comparing from the constant side makes an unset property give false.
		return "OnekeyBack".equals(System.getProperty("com.nokia.keyboard.type"));
	}

	/**
	 * On those phones the back key reaches a full-screen Canvas as a BACK command, so one is added
	 * and its listener tells aNotifier. Other phones get nothing.
	 */
	public static void SetBackCommand(Displayable aScreen, final IExitNotifierInterface aNotifier) {
		if (!IsHardwareBackKeySupported()) {
			return;
		}
		aScreen.addCommand(new Command("Back", Command.BACK, 1));
		// setCommandListener replaces any listener the screen already had.
		aScreen.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				aNotifier.Exit();
			}
		});
	}

	public static void LaunchMoreApps() {
		LaunchBrowser(MORE_APPS_URL);
	}

	/**
	 * Asks the phone to open the address.
	 */
	public static void LaunchBrowser(String aUrl) {
		// A refused address is printed and the current screen stays.
		try {
			MainMidlet.getInstance().platformRequest(aUrl);
		} catch (ConnectionNotFoundException ex) {
			ex.printStackTrace();
		}
	}
}

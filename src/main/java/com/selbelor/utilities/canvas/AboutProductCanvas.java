/*
 * Extends AboutCanvas for pages whose back button is placed after construction. The constructor
 * builds the button at 0, 0 and keeps both image names, so SetXYPositionOfButton can build the
 * button again at its final point.
 */
package com.selbelor.utilities.canvas;

import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.ButtonImageName;

import javax.microedition.lcdui.Displayable;

/**
 * A full-screen image with a back button, placed by SetXYPositionOfButton, that shows the screen
 * it came from again.
 */
public class AboutProductCanvas extends AboutCanvas {

	private String mButtonNormal;
	private String mButtonPressed;

	public AboutProductCanvas(String aImage, String aButtonNormal, String aButtonPressed,
			Displayable aBack) {
		// Only static code can build a super argument, so ImageName wraps the two names.
		super(aImage, aBack, ImageName(aButtonNormal, aButtonPressed), null, 0, 0);
		mButtonNormal = aButtonNormal;
		mButtonPressed = aButtonPressed;
	}

	private static ButtonImageName ImageName(String aNormal, String aPressed) {
		ButtonImageName name = new ButtonImageName();
		name.mButtonNormalImg = aNormal;
		name.mButtonPressedImg = aPressed;
		return name;
	}

	/**
	 * Loads both images again. Id 1 keeps the inherited ButtonClickNotification, which shows
	 * mBack.
	 */
	public void SetXYPositionOfButton(int aX, int aY) {
		mBackButton = new ButtonClass(mButtonNormal, mButtonPressed, aX, aY, 1, this);
	}
}

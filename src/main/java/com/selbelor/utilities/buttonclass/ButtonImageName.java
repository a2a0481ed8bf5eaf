package com.selbelor.utilities.buttonclass;

/**
 * The image names of a button, normal and pressed.
 */
public class ButtonImageName {
	/**
	 * Resource names as loadImage takes them, without a leading slash.
	 */
	public String mButtonNormalImg;
	public String mButtonPressedImg;
}

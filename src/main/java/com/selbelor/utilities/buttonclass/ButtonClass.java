package com.selbelor.utilities.buttonclass;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image button at a fixed point that tells its listener its id when touched.
 */
public class ButtonClass {

	/**
	 * Whether the app plays its sounds.
	 */
	public static boolean mSoundOnStatus = true;

	private Image mNormalImage;
	private Image mPressedImage;
	private int mX;
	private int mY;
	private int mId;
	private IButtonInterface mListener;
	private boolean mPressed;

	/**
	 * A button with no images, which is never drawn or touched.
	 */
	public ButtonClass() {
	}

	public ButtonClass(String aNormalImage, String aPressedImage, int aX, int aY, int aId,
			IButtonInterface aListener) {
		// A missing image leaves null, and this button is then neither drawn nor touched.
		mNormalImage = MMITMainMidlet.loadImage(aNormalImage);
		mPressedImage = MMITMainMidlet.loadImage(aPressedImage);
		mX = aX;
		mY = aY;
		mId = aId;
		mListener = aListener;
	}

	/**
	 * The pressed image while the listener handles the touch, else the normal one.
	 */
	public void DrawButtons(Graphics g) {
		Image image = mPressed ? mPressedImage : mNormalImage;
		if (image != null) {
			g.drawImage(image, mX, mY, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * A point on the normal image tells the listener this button's id.
	 */
	public void IsButtonPointerPressed(int x, int y) {
		// The right and bottom edges are outside, so a 40-wide image at x 100 answers x 100 to
		// 139.
		if (mNormalImage != null && x >= mX && x < mX + mNormalImage.getWidth() && y >= mY
				&& y < mY + mNormalImage.getHeight()) {
			// The pressed image only shows if a repaint runs while the listener does.
			mPressed = true;
			mListener.ButtonClickNotification(mId);
			mPressed = false;
		}
	}

	/**
	 * Releases the images; the button is then neither drawn nor touched.
	 */
	public void ClearButton() {
		mNormalImage = null;
		mPressedImage = null;
	}
}

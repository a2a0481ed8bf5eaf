package com.selbelor.utilities.canvas;

import com.selbelor.Fan.MainMidlet;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.ButtonImageName;
import com.selbelor.utilities.buttonclass.IButtonInterface;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A full-screen page: a background colour, an image in the middle and a back button that shows
 * the screen it came from again.
 */
public class AboutCanvas extends Canvas implements IButtonInterface {

	Image mImage;
	Displayable mBack;
	ButtonClass mBackButton;
	/**
	 * Black until setBackgroundColor is called.
	 */
	int mBackgroundColor = 0;

	/**
	 * aUnused is null in every call and not read.
	 */
	public AboutCanvas(String aImage, Displayable aBack, ButtonImageName aBackButton,
			Object aUnused, int aButtonX, int aButtonY) {
		setFullScreenMode(true);
		mImage = MMITMainMidlet.loadImage(aImage);
		mBack = aBack;
		// The id is 1, and ButtonClickNotification ignores it because this is the only button.
		mBackButton = new ButtonClass(aBackButton.mButtonNormalImg,
				aBackButton.mButtonPressedImg, aButtonX, aButtonY, 1, this);
	}

	/**
	 * Color = 0xRRGGBB
	 */
	public void setBackgroundColor(int aColor) {
		mBackgroundColor = aColor;
	}

	protected void paint(Graphics g) {
		g.setColor(mBackgroundColor);
		// The whole screen is filled first so nothing from the last screen stays under the image.
		g.fillRect(0, 0, getWidth(), getHeight());
		if (mImage != null) {
			g.drawImage(mImage, getWidth() / 2, getHeight() / 2, Graphics.VCENTER
					| Graphics.HCENTER);
		}
		// The button is drawn last so it sits above the image.
		mBackButton.DrawButtons(g);
	}

	protected void pointerPressed(int x, int y) {
		mBackButton.IsButtonPointerPressed(x, y);
	}

	public void ButtonClickNotification(int aButtonId) {
		MainMidlet.mDisplay.setCurrent(mBack);
	}
}

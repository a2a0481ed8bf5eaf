package com.selbelor.utilities.advertisement_v3;

import com.selbelor.Fan.MainMidlet;
import com.selbelor.utilities.rectangle.Rectangle;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Keeps the current banner, draws it on the screens, and starts the full-screen ads.
 */
public class AdsHandler {

	private Image mBanner;
	private IBannerChangeCallback mCallback;
	private Canvas mCanvas;
	private int mX;
	private int mY;

	/**
	 * A banner that is an image is kept and shown; anything else leaves no banner.
	 */
	public void vservAdReceived(Object aAd) {
		// Anything that is not an image clears a banner already shown.
		mBanner = (aAd instanceof Image) ? (Image) aAd : null;
		BannerChanged();
	}

	public void vservAdFailed(Object aAd) {
		mBanner = null;
		BannerChanged();
	}

	/**
	 * Keeps the banner it holds and only tells the screen again.
	 */
	public void inneractiveOnReceiveAd() {
		BannerChanged();
	}

	public void inneractiveOnFailedToReceiveAd() {
		// Clears the banner exactly as a failed vserv banner does.
		vservAdFailed(null);
	}

	public void inneractiveOnReceiveDefaultAd() {
		BannerChanged();
	}

	private void BannerChanged() {
		if (mCallback != null) {
			// Only the screen last drawn hears this, and before the first DrawGraphics no screen
			// does.
			mCallback.BannerChangedNotification(mBanner != null);
		}
	}

	/**
	 * Draws the banner, if there is one, with its top left corner at aX, aY, and keeps the
	 * callback and canvas for the next change or click. The two flags are the same in every call
	 * and change nothing here.
	 */
	public void DrawGraphics(Graphics g, boolean aFlagA, boolean aFlagB,
			IBannerChangeCallback aCallback, int aX, int aY, Canvas aCanvas) {
		// The click test uses these, so a touch is checked against where the banner was last
		// drawn.
		mCallback = aCallback;
		mCanvas = aCanvas;
		mX = aX;
		mY = aY;
		if (mBanner != null) {
			g.drawImage(mBanner, aX, aY, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * A touch on the shown banner opens its full-screen ad, which returns to the same screen.
	 */
	public void IsAdsClicked(int x, int y, boolean aFlagA, boolean aFlagB) {
		// Rectangle includes its edges, so a 40x10 banner at 100, 10 answers x 100 to 140 and y 10
		// to 20.
		if (mBanner != null
				&& new Rectangle(mX, mY, mX + mBanner.getWidth(), mY + mBanner.getHeight(), false)
						.contains(x, y)) {
			StartFullScreenAds(mCanvas);
		}
	}

	/**
	 * A mid-position ad; the ad engine shows aCanvas again after it.
	 */
	public void StartFullScreenAds(Canvas aCanvas) {
		MainMidlet.getInstance().LaunchAdsProvider1(2, aCanvas);
	}

	/**
	 * The full version goes straight to aCanvas with no ad.
	 */
	public void StartFullScreenAdsSkipIfFull(Canvas aCanvas) {
		if (BannerStarterImpl.mIsApplicationFullVersion) {
			MainMidlet.mDisplay.setCurrent(aCanvas);
		} else {
			StartFullScreenAds(aCanvas);
		}
	}
}

package com.selbelor.utilities.advertisement_v3;

/**
 * Told when the banner appears or goes, so the screen that draws it can repaint.
 */
public interface IBannerChangeCallback {
	/**
	 * The flag is true while a banner is held and false once it is cleared.
	 */
	void BannerChangedNotification(boolean mShowingAds);
}

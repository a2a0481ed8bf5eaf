package com.selbelor.utilities.advertisement_v3;

import com.selbelor.Fan.MainMidlet;

import javax.microedition.lcdui.Displayable;

import vInAppAdEngine.VservAd;

/**
 * Starts the ads around the app and holds what the screens and MainMidlet read of them.
 */
public class BannerStarterImpl {

	public static String mBlockFile;
	public static String mAdsId;
	public static int mScreenWidth;
	public static int mScreenHeight;

	/**
	 * The screen a mid-position ad returns to.
	 */
	public static Displayable vservDisplayable;

	/**
	 * Read by MainMidlet.MMITExit. This app is never blocked nor the full version, and shows an
	 * ad at exit.
	 */
	public static boolean mIsApplicationBlocked = false;
	/**
	 * These are static, so any change lasts until it is put back, across app starts in one JVM.
	 */
	public static boolean mIsApplicationFullVersion = false;
	public static int mShowAdsAdsAtExit = 1;

	/**
	 * One handler serves both names, so a banner that arrives is the one the screens draw.
	 */
	public static AdsHandler mAdsHandler = new AdsHandler();
	/**
	 * Both fields start as one object, and assigning either later would split them.
	 */
	public static AdsHandler mBannerAdsHandler = mAdsHandler;

	/**
	 * Keeps the block name, ad id and screen size, and shows the start ad; the ad engine then
	 * starts the app through MainMidlet.startMainApp.
	 */
	public static void Start_MMIT_Method_v2(String aBlockFile, String aAdsId, int aWidth,
			int aHeight) {
		// The fields are set before the launch so that code run by the ad engine finds them.
		mBlockFile = aBlockFile;
		mAdsId = aAdsId;
		mScreenWidth = aWidth;
		mScreenHeight = aHeight;
		MainMidlet.getInstance().LaunchAdsProvider1(1, null);
	}

	/**
	 * Asks the banner engine for a banner; its answer reaches mBannerAdsHandler through the
	 * MIDlet.
	 */
	public static void StartAdsModule() {
		new VservAd(MainMidlet.getInstance()).requestAd();
	}
}

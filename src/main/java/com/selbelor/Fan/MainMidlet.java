/*
 * Runs the app's lifecycle and ad wiring around static shared state: mDisplay, mInstance, mMidlet
 * and the current menu and game canvases. startApp hands setup to BannerStarterImpl, startMainApp
 * shows the splash screen and starts the ads module, and StartMainMenu and startMainCanvas swap
 * screens. Ad engine callbacks are forwarded to BannerStarterImpl's handlers, and MMITExit either
 * ends the app or launches an exit ad.
 */
package com.selbelor.Fan;

import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

import vInAppAdEngine.VservAdListener;

public class MainMidlet extends MIDlet implements VservInterface,VservAdListener {

	/**
	 * Set only in startMainApp; SplashScreenView reaches StartMainMenu through it, so it stays
	 * null until that method runs.
	 */
	static MainMidlet mMidlet = null;

	public static MainMidlet mInstance = null;

	public static MainCanvas mCanvas;
	public static MainMenu mMenu;

	public static Display mDisplay;

	public SplashScreenView mSplashScreenView;

	public MainMidlet() {

	}

	public void startApp() throws MIDletStateChangeException {

		mDisplay = Display.getDisplay(this);
		mInstance = this;
		String BLOCK_FILE = "MobileFan_J2me";
		String ADS_ID = "YOUR_ADS_ID";

		int width = 240;
		int height = 320;

BannerStarterImpl.Start_MMIT_Method_v2(BLOCK_FILE,ADS_ID,width,height);

	}

	public void StartSplashScreen() {

		mSplashScreenView = new SplashScreenView(3000);
		mDisplay.setCurrent(mSplashScreenView);

	}

	public void StartMainMenu() {

		mMenu = new MainMenu(this);
		mDisplay.setCurrent(mMenu);

	}

	public void startMainCanvas() {

		mCanvas = new MainCanvas(this);
		System.out.println("Starting MainCanvas");
		mDisplay.setCurrent(mCanvas);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
	}

	public static MainMidlet getInstance() {

		return mInstance;
	}

	public void close() {

		MMITExit(false);
	}

	/**
	 * Banner ad results go to mBannerAdsHandler, while the callbacks below go to mAdsHandler.
	 */
	public void vservAdReceived(Object arg0) {
		BannerStarterImpl.mBannerAdsHandler.vservAdReceived(arg0);

	}

	public void vservAdFailed(Object arg0) {

		BannerStarterImpl.mBannerAdsHandler.vservAdFailed(arg0);
	}

	public void inneractiveOnReceiveAd() {

		BannerStarterImpl.mAdsHandler.inneractiveOnReceiveAd();
	}

	public void inneractiveOnFailedToReceiveAd() {

		BannerStarterImpl.mAdsHandler.inneractiveOnFailedToReceiveAd();

	}

	public void inneractiveOnClickAd() {

	}

	public void inneractiveOnSkipAd() {

	}

	public void inneractiveOnReceiveDefaultAd() {
		BannerStarterImpl.mAdsHandler.inneractiveOnReceiveDefaultAd();

	}

	public void constructorMainApp() {
	}

	public void startMainApp() {

		mMidlet = this;
		mInstance = this;
		mDisplay = Display.getDisplay(this);
		StartSplashScreen();
		BannerStarterImpl.StartAdsModule();
	}

	/**
	 * Returns to the canvas that LaunchAdsProvider1 stored for a mid ad.
	 */
	public void resumeMainApp() {

		Display.getDisplay(this).setCurrent(BannerStarterImpl.vservDisplayable);

	}

	/**
	 * Maps aPosition to the showAt value: 1 gives start with viewMandatory set, 2 gives mid and
	 * stores aDisplayable for resumeMainApp, and any other value calls destroyApp first and gives
	 * end. The VservManager built last launches the ad from this table.
	 */
	public void LaunchAdsProvider1(int aPosition, Canvas aDisplayable) {

		String sPosition = null;
		if (aPosition == 1) {
			sPosition = "start";
		} else if (aPosition == 2) {
			BannerStarterImpl.vservDisplayable = aDisplayable;
			sPosition = "mid";
		} else {
			try {
				destroyApp(true);
			} catch (MIDletStateChangeException ex) {
				ex.printStackTrace();
			}
			sPosition = "end";
		}
		Hashtable vservConfigTableAd = new Hashtable();
		if (sPosition == "start") {
			vservConfigTableAd.put("viewMandatory", "true");
		}

		vservConfigTableAd.put("zoneId", "YOUR_ZONE_ID");
		vservConfigTableAd.put("showAt", sPosition);

		/*
		 * Launch Ads.
		 */

		new VservManager(this, vservConfigTableAd);
	}

	/**
	 * With aDirectExit the app ends at once. Otherwise it also ends if the app is blocked, is the
	 * full version, or mShowAdsAdsAtExit is not 1. Only when none of these holds, e.g. not
	 * blocked, not full and the flag is 1, is an end ad launched, and notifyDestroyed is not
	 * called here.
	 */
	public void MMITExit(boolean aDirectExit) {

		if (aDirectExit) {
			try {
				destroyApp(true);
			} catch (MIDletStateChangeException ex) {
				ex.printStackTrace();
			}

			notifyDestroyed();
		} else {

			if (BannerStarterImpl.mIsApplicationBlocked
					|| BannerStarterImpl.mIsApplicationFullVersion
					|| BannerStarterImpl.mShowAdsAdsAtExit != 1) {
				// Close application
				try {
					destroyApp(true);
				} catch (MIDletStateChangeException ex) {
					ex.printStackTrace();
				}
				notifyDestroyed();
			} else {
				// Show Ads Here

				LaunchAdsProvider1(3,
						null);

			}
		}
	}

}

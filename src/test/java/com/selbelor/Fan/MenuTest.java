/*
 * Taps each menu button in a freshly started app on a phone with no back key. Each test checks the
 * screen that follows, what the app printed, the pixels drawn, or what the emulator was asked to
 * open.
 */
package com.selbelor.Fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.canvas.AboutCanvas;
import com.selbelor.utilities.canvas.AboutProductCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.app.ui.Message;

/**
 * Taps the menu's buttons as a user does, on a phone without a back key.
 */
public class MenuTest {

	/**
	 * The menu's colour where the banner goes, which shows that no banner is drawn.
	 */
	private static final int MENU_BACKGROUND = 0x404040;

	@Test
	public void playOpensTheFan() throws Exception {
		Phone.play(false);
	}

	@Test
	public void aboutShowsItsPageAndGoesBack() throws Exception {
		MainMenu menu = Phone.start(false);
		menu.pointerPressed(40, 140);
		// The about page fills its background, and the tap at 50, 100 goes through the emulator
		// display to its back button.
		assertEquals(0xD29D43, Phone.pixel(Phone.shows(AboutCanvas.class), 2, 2));
		Phone.tap(50, 100);
		assertSame(menu, Phone.shows(MainMenu.class));
	}

	@Test
	public void helpShowsItsPageAndGoesBack() throws Exception {
		MainMenu menu = Phone.start(false);
		menu.pointerPressed(140, 215);
		Phone.shows(AboutProductCanvas.class);
		Phone.tap(205, 290);
		assertSame(menu, Phone.shows(MainMenu.class));
	}

	@Test
	public void moreAppsAndFacebookAskThePhoneToOpenTheirAddresses() throws Exception {
		final Vector shown = new Vector();
		// The emulator shows each address given to platformRequest as a message, which this
		// listener collects.
		Message.addListener((level, title, text, error) -> shown.addElement(text));
		MainMenu menu = Phone.start(false);
		menu.pointerPressed(150, 60);
		menu.pointerPressed(60, 215);
		Phone.waitFor("two addresses", () -> shown.size() == 2);
		assertTrue(shown.toString().contains("store.example.com"));
		assertTrue(shown.toString().contains("www.facebook.com"));
		// Opening an address leaves the menu on screen.
		assertSame(menu, Phone.current());
	}

	@Test
	public void adsShowsAMidAdThenTheMenu() throws Exception {
		MainMenu menu = Phone.start(false);
		menu.pointerPressed(140, 140);
		assertEquals(1, Phone.printed("showAt=mid"));
		// The mid ad returns to the menu.
		assertSame(menu, BannerStarterImpl.vservDisplayable);
		assertSame(menu, Phone.current());
	}

	@Test
	public void exitShowsTheEndAdOnlyWhenExitAdsAreOnAndAllowed() throws Exception {
		// The flags are static and live on across tests in this JVM, so each case sets one and
		// then resets it. Blocked, full version and exit ads off each suppress the end ad.
		exit(1);
		BannerStarterImpl.mIsApplicationBlocked = true;
		exit(0);
		BannerStarterImpl.mIsApplicationBlocked = false;
		BannerStarterImpl.mIsApplicationFullVersion = true;
		exit(0);
		BannerStarterImpl.mIsApplicationFullVersion = false;
		BannerStarterImpl.mShowAdsAdsAtExit = 0;
		exit(0);
		BannerStarterImpl.mShowAdsAdsAtExit = 1;
	}

	/**
	 * Taps Exit on a freshly started app, which then ends after aEndAds end ads.
	 */
	private void exit(int aEndAds) throws Exception {
		// A fresh launch resets the printed text, so each count is for this run alone.
		MainMenu menu = Phone.start(false);
		MainMidlet midlet = MainMidlet.getInstance();
		assertFalse(Phone.ended(midlet));
		menu.pointerPressed(130, 290);
		assertTrue(Phone.ended(midlet));
		assertEquals(aEndAds, Phone.printed("showAt=end"));
	}

	@Test
	public void bannersAreAskedForOnceAndDrawnOnlyWhileOneIsHeld() throws Exception {
		MainMenu menu = Phone.start(false);
		// Starting asks for a banner once, and the emulator fails that request.
		assertEquals(1, Phone.printed("banner request failed"));
		assertEquals(MENU_BACKGROUND, Phone.pixel(menu, 105, 15));

		Image banner = Image.createImage(40, 10);
		// A banner arriving or failing repaints the menu with or without it.
		MainMidlet.getInstance().vservAdReceived(banner);
		assertEquals(0xFFFFFF, Phone.pixel(menu, 105, 15));
		menu.pointerPressed(105, 15);
		assertEquals(1, Phone.printed("showAt=mid"));

		MainMidlet.getInstance().vservAdFailed(null);
		assertEquals(MENU_BACKGROUND, Phone.pixel(menu, 105, 15));
	}
}

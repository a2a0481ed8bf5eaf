/*
 * Runs the app on a phone that reports a hardware back key. On such a phone the menu's exit tap
 * does nothing, and the back key ends the app and leaves the fan screen.
 */
package com.selbelor.Fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A touch phone with a hardware back key.
 */
public class BackKeyTest {

	@Test
	public void menuHasNoExitAndTheBackKeyEndsTheApp() throws Exception {
		MainMenu menu = Phone.start(true);
		MainMidlet midlet = MainMidlet.getInstance();
		assertEquals(6, menu.BUTTON_COUNT);
		// This is where Exit sits on a phone without the key, so the app must not end here.
		menu.pointerPressed(130, 290);
		assertFalse(Phone.ended(midlet));

		Phone.back(menu);
		assertTrue(Phone.ended(midlet));
		// Leaving by the back key still shows exactly one end ad.
		assertEquals(1, Phone.printed("showAt=end"));
	}

	@Test
	public void theBackKeyLeavesTheFanForTheMenu() throws Exception {
		final MainCanvas fan = Phone.play(true);
		Phone.back(fan);
		Phone.shows(MainMenu.class);
		// A released fan screen drops its background, which Phone.play waits on as its loaded
		// sign.
		Phone.waitFor("the fan screen to be released", () -> fan.mBackGround == null);
	}
}

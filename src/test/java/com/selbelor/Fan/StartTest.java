/*
 * Launches the app without tapping and checks that the splash gives way to the menu by itself.
 */
package com.selbelor.Fan;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsSplashThenMenu() throws Exception {
		Phone.launch(false);
		Phone.waitFor("the splash", () -> Phone.current() instanceof SplashScreenView);
		Phone.waitFor("the menu", () -> Phone.current() instanceof MainMenu);
		// The menu the MIDlet keeps is the one on screen.
		assertTrue(MainMidlet.mMenu.isShown());
	}
}

package com.selbelor.Fan;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;

/**
 * Starts the app in MicroEmulator as the phone does, in this JVM, so tests reach its objects.
 */
class Phone {

	/**
	 * Starts MainMidlet on the 240x320 touch device and waits for the menu. backKey makes the
	 * phone one with a hardware back key.
	 */
	static MainMenu start(boolean backKey) throws Exception {
		launch(backKey);
		waitFor("the menu", () -> current() instanceof MainMenu);
		return (MainMenu) current();
	}

	static void launch(boolean backKey) {
		if (backKey) {
			System.setProperty("com.nokia.keyboard.type", "OnekeyBack");
		}
		Headless.main(new String[] { "--device", "device/device.xml", "--usesystemclassloader",
				MainMidlet.class.getName() });
	}

	static Displayable current() {
		return MainMidlet.mDisplay == null ? null : MainMidlet.mDisplay.getCurrent();
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}

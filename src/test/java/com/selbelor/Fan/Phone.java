package com.selbelor.Fan;

import static org.junit.Assert.assertTrue;

import com.selbelor.utilities.media.AudioManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the app in MicroEmulator as the phone does, in this JVM, so tests reach its objects.
 */
class Phone {

	/**
	 * Everything printed since the last launch, read by printed().
	 */
	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	static {
		final PrintStream console = System.out;
		// Output still reaches the console, and the copy lets tests count the app's messages.
		// write is synchronized so bytes from different threads do not interleave in the copy.
		System.setOut(new PrintStream(new java.io.OutputStream() {
			public synchronized void write(int b) {
				console.write(b);
				printed.write(b);
			}
		}, true));
	}

	/**
	 * Starts MainMidlet on the 240x320 touch device, taps through the splash and gives the menu.
	 * backKey makes the phone one with a hardware back key.
	 */
	static MainMenu start(boolean backKey) throws Exception {
		final MainMidlet before = MainMidlet.getInstance();
		launch(backKey);
		// The instance from an earlier test is still set, so the wait needs a new one before
		// trusting the splash.
		waitFor("the splash", () -> MainMidlet.getInstance() != before
				&& current() instanceof SplashScreenView);
		((SplashScreenView) current()).pointerPressed(1, 1);
		((SplashScreenView) current()).pointerPressed(1, 1);
		return shows(MainMenu.class);
	}

	/**
	 * Starts the app and taps Play; gives the fan screen once it has loaded.
	 */
	static MainCanvas play(boolean backKey) throws Exception {
		start(backKey).pointerPressed(20, 70);
		final MainCanvas fan = shows(MainCanvas.class);
		waitFor("the fan screen", () -> fan.mBackGround != null);
		return fan;
	}

	static void launch(boolean backKey) {
		// Counts in printed() start again with each launch.
		printed.reset();
		if (backKey) {
			// The property that IsHardwareBackKeySupported reads.
			System.setProperty("com.nokia.keyboard.type", "OnekeyBack");
		}
		// The system class loader makes the app's classes the ones the tests use, so their statics
		// are shared.
		Headless.main(new String[] { "--device", "device/device.xml", "--usesystemclassloader",
				MainMidlet.class.getName() });
	}

	/**
	 * Waits until the current screen is of aType, and gives it.
	 */
	static <T> T shows(Class<T> aType) throws Exception {
		waitFor("a " + aType.getSimpleName(), () -> aType.isInstance(current()));
		return aType.cast(current());
	}

	static Displayable current() {
		// Null before MainMidlet has set its display.
		return MainMidlet.mDisplay == null ? null : MainMidlet.mDisplay.getCurrent();
	}

	/**
	 * Whether the emulator has ended the MIDlet and gone back to its launcher.
	 */
	static boolean ended(MainMidlet aMidlet) {
		// The emulator's current MIDlet changes once this one ends.
		return MIDletBridge.getCurrentMIDlet() != aMidlet;
	}

	/**
	 * A tap on the current screen, as the phone gives it.
	 */
	static void tap(int x, int y) {
		// Goes through the emulator's display, so the event reaches whatever screen is current.
		DisplayAccess display = MIDletBridge.getMIDletAccess(MainMidlet.getInstance())
				.getDisplayAccess();
		display.pointerPressed(x, y);
		display.pointerReleased(x, y);
	}

	/**
	 * How often the app has printed aText since it was last started.
	 */
	static int printed(String aText) {
		String all = printed.toString();
		int count = 0;
		// Searching from i + 1 also counts overlapping matches.
		for (int i = all.indexOf(aText); i >= 0; i = all.indexOf(aText, i + 1)) {
			count++;
		}
		return count;
	}

	/**
	 * The colour (0xRRGGBB) at x, y when aCanvas paints a 240x320 screen.
	 */
	static int pixel(Canvas aCanvas, int x, int y) throws Exception {
		Image screen = Image.createImage(240, 320);
		// paint is protected, so it is reached by reflection and drawn into an off-screen 240x320
		// image.
		Method paint = Canvas.class.getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		paint.invoke(aCanvas, screen.getGraphics());
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		// The mask drops alpha, so results compare with 0xRRGGBB values.
		return rgb[0] & 0xFFFFFF;
	}

	/**
	 * A private int field of anObject.
	 */
	static int field(Object anObject, String aName) throws Exception {
		// getDeclaredField finds only fields declared in anObject's own class, not inherited ones.
		java.lang.reflect.Field field = anObject.getClass().getDeclaredField(aName);
		field.setAccessible(true);
		return field.getInt(anObject);
	}

	/**
	 * The player that AudioManager holds in slot aSlot, or null.
	 */
	static Object slot(int aSlot) throws Exception {
		java.lang.reflect.Field players = AudioManager.class.getDeclaredField("mPlayers");
		players.setAccessible(true);
		// The array is read directly, so a test sees the slot without going through AudioManager.
		return ((Object[]) players.get(AudioManager.getInstance()))[aSlot];
	}

	/**
	 * Presses the hardware back key: the BACK command of aScreen reaches its listener.
	 */
	static void back(Displayable aScreen) throws Exception {
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
		commands.setAccessible(true);
		listener.setAccessible(true);
		// The first command must be BACK, as SetBackCommand adds it, and the assert catches any
		// other.
		Command back = (Command) ((Vector) commands.invoke(aScreen)).elementAt(0);
		assertTrue(back.getCommandType() == Command.BACK);
		((CommandListener) listener.invoke(aScreen)).commandAction(back, aScreen);
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// Gives up with a failure after 15 s, checking every 20 ms.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}

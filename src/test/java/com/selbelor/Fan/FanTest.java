/*
 * Drives the fan screen in the emulator through its pointer events and reads private state by
 * reflection. The tests cover spin-up and slow-down, the speed switch with its sounds and book,
 * the colour strip, the banner, and going home. The tick sleep read by sleep measures speed, and a
 * smaller sleep is faster. Sounds are checked through AudioManager's player slots with Phone.slot.
 */
package com.selbelor.Fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Drives the fan screen through its own pointer events, as the phone does.
 */
public class FanTest {

	/**
	 * Sends a press and a release at one point, as a finger tap does.
	 */
	private static void tap(MainCanvas fan, int x, int y) {
		fan.pointerPressed(x, y);
		fan.pointerReleased(x, y);
	}

	private static int sleep(MainCanvas fan) throws Exception {
		return Phone.field(fan, "mFanThreadSleepTime");
	}

	/**
	 * The tick sleeps the fan goes through until done, each once.
	 */
	private static String sleeps(MainCanvas fan, Callable<Boolean> done) throws Exception {
		// Polls every 5 ms for up to 15 s and keeps a sleep only when it differs from the last one
		// kept, so the readings 185, 185, 145 give [185, 145].
		Vector seen = new Vector();
		long end = System.currentTimeMillis() + 15000;
		boolean last = false;
		while (!last) {
			// done is read before the sleep, so the value current when done turns true is still
			// recorded.
			last = done.call() || System.currentTimeMillis() > end;
			Integer sleep = new Integer(sleep(fan));
			if (seen.isEmpty() || !seen.lastElement().equals(sleep)) {
				seen.addElement(sleep);
			}
			Thread.sleep(5);
		}
		return seen.toString();
	}

	@Test
	public void aTapSpinsTheFanUpAndAnotherSlowsItToAStop() throws Exception {
		final MainCanvas fan = Phone.play(false);
		tap(fan, 120, 75);
		// The first tap ramps the sleep from 185 down to the speed 1 sleep of 80 in four steps.
		assertEquals("[185, 145, 110, 80]", sleeps(fan, () -> sleep(fan) == 80));
		final Vector frames = new Vector();
		// A spinning fan shows three frame numbers in turn.
		Phone.waitFor("frames 1, 2 and 3", () -> {
			Integer frame = new Integer(fan.mImageCount);
			if (!frames.contains(frame)) {
				frames.addElement(frame);
			}
			return frames.size() == 3;
		});

		tap(fan, 120, 75);
		// A second tap ramps the sleep back up through the same steps and then ends the thread. A
		// third tap starts the fan again.
		assertEquals("[80, 120, 155, 185]", sleeps(fan, () -> fan.mFanThread == null));
		assertFalse(fan.mFanStart);
		tap(fan, 120, 75);
		assertTrue(fan.mFanStart);
		assertNotNull(fan.mFanThread);
	}

	@Test
	public void theSpeedSwitchCyclesSpeedsAndTheirSleepSoundAndBook() throws Exception {
		final MainCanvas fan = Phone.play(false);
		// Each tap on the switch moves 80, 55, 20 and back to 80, and each speed draws its own
		// colour at 215, 170.
		tap(fan, 220, 200);
		assertEquals(55, fan.mMaxSpeed);
		assertEquals(0xA0A000, Phone.pixel(fan, 215, 170));
		tap(fan, 220, 200);
		assertEquals(20, fan.mMaxSpeed);
		assertEquals(0xA00000, Phone.pixel(fan, 215, 170));
		tap(fan, 220, 200);
		assertEquals(80, fan.mMaxSpeed);
		assertEquals(0x00A000, Phone.pixel(fan, 215, 170));

		tap(fan, 120, 75);
		Phone.waitFor("speed 1", () -> sleep(fan) == 80);
		// While the fan spins, the switch sets the sleep at once with no ramp. Speed 2 plays a
		// sound in slot 2 and starts the book thread.
		tap(fan, 220, 200);
		assertEquals(55, sleep(fan));
		final Object speed2Sound = Phone.slot(2);
		assertNotNull(speed2Sound);
		assertNotNull(fan.mBookThread);
		tap(fan, 220, 200);
		assertEquals(20, sleep(fan));
		// Speed 3 replaces the player in slot 2. Going back to speed 1 puts a new player in slot 3
		// and ends the book thread.
		Phone.waitFor("the speed 3 sound", () -> Phone.slot(2) != speed2Sound);
		Object speed1Sound = Phone.slot(3);
		tap(fan, 220, 200);
		assertEquals(80, sleep(fan));
		assertNotNull(Phone.slot(3));
		assertNotSame(speed1Sound, Phone.slot(3));
		assertNull(fan.mBookThread);

		// the book slows down while the fan stops, and starts at its own pace the next time
		tap(fan, 220, 200);
		assertNotNull(fan.mBookThread);
		tap(fan, 120, 75);
		Phone.waitFor("the fan to stop", () -> fan.mFanThread == null);
		// The book slows to a sleep of 200 as the fan stops.
		assertEquals(200, Phone.field(fan, "mBookThreadSleepTime"));
	}

	@Test
	public void theBannerIsNeitherDrawnNorTouchedAtSpeedThree() throws Exception {
		MainCanvas fan = Phone.play(false);
		// A mutable image starts white, so the banner shows as white at 105, 15, and touching it
		// opens one mid ad.
		MainMidlet.getInstance().vservAdReceived(Image.createImage(40, 10));
		assertEquals(0xFFFFFF, Phone.pixel(fan, 105, 15));
		fan.pointerPressed(105, 15);
		assertEquals(1, Phone.printed("showAt=mid"));
		tap(fan, 220, 200);
		tap(fan, 220, 200);
		// At speed 3 the fan's own background shows there, and the touch adds no ad.
		assertEquals(0x605040, Phone.pixel(fan, 105, 15));
		fan.pointerPressed(105, 15);
		assertEquals(1, Phone.printed("showAt=mid"));
	}

	@Test
	public void thePopUpStripFadesInScrollsChoosesAColourAndFadesOut() throws Exception {
		final MainCanvas fan = Phone.play(false);
		tap(fan, 120, 75);
		tap(fan, 10, 290);
		assertTrue(fan.mShowPopUp);
		// Opening the strip stops the fan, and the strip fades in to full opacity.
		assertFalse(fan.mFanStart);
		Phone.waitFor("the strip to fade in", () -> fan.mOpacity == 255);

		fan.pointerPressed(200, 300);
		fan.pointerDragged(100, 300);
		fan.pointerReleased(100, 300);
		// A drag of 100 px is held at the strip's limit of 72.
		assertEquals(72, fan.translationX);
		assertTrue(fan.mShowPopUp);
		// The colour tap with the strip scrolled picks colour 2, restarts the fan and fades the
		// strip out.
		tap(fan, 10, 300);
		assertEquals(2, Phone.field(fan, "mFanColor"));
		assertTrue(fan.mFanStart);
		Phone.waitFor("the strip to fade out", () -> !fan.mShowPopUp);

		tap(fan, 30, 290);
		Phone.waitFor("the strip to fade in", () -> fan.mOpacity == 255);
		// A drag that leaves the strip upward closes it.
		fan.pointerPressed(100, 300);
		fan.pointerDragged(100, 100);
		fan.pointerReleased(100, 100);
		Phone.waitFor("the strip to fade out", () -> !fan.mShowPopUp);
	}

	@Test
	public void aTapMovingUpTo10PxLeftChoosesTheCellUnderIt() throws Exception {
		MainCanvas fan = Phone.play(false);
		// Each call gives the x where a tap began and where it ended. Moves of 5 and 10 px left
		// still choose a cell, while a move right or one of 11 px left chooses nothing.
		fan.ButtonNotification(30, 30);
		assertEquals(1, Phone.field(fan, "mFanColor"));
		fan.ButtonNotification(60, 55);
		assertEquals(2, Phone.field(fan, "mFanColor"));
		fan.ButtonNotification(120, 110);
		assertEquals(3, Phone.field(fan, "mFanColor"));
		fan.ButtonNotification(30, 35);
		fan.ButtonNotification(30, 19);
		fan.ButtonNotification(0, 0);
		assertEquals(3, Phone.field(fan, "mFanColor"));
		// The cell at 160 leaves the book off.
		fan.ButtonNotification(160, 160);
		assertFalse(fan.mBookEnable);

		fan.translationX = 72;
		// x is taken with the scroll added, so 0 with a scroll of 72 lands on the cell of 60,
		// which is colour 2.
		fan.ButtonNotification(0, 0);
		assertEquals(2, Phone.field(fan, "mFanColor"));
		fan.ButtonNotification(140, 140);
		// This cell opens a mid ad and keeps the fan current. The cell at 240 goes to the menu.
		assertEquals(1, Phone.printed("showAt=mid"));
		assertSame(fan, Phone.current());
		fan.ButtonNotification(240, 240);
		Phone.shows(MainMenu.class);
	}

	@Test
	public void aDragScrollsTheStripWithinItsBounds() throws Exception {
		final MainCanvas fan = Phone.play(false);
		tap(fan, 10, 290);
		fan.pointerPressed(100, 300);
		fan.pointerDragged(120, 300);
		// Each drag moves the strip by the change since the last point, within 0 to 72. 120 cannot
		// go below 0, 20 is held at 72, and 50 gives 72 minus 30, which is 42.
		assertEquals(0, fan.translationX);
		fan.pointerDragged(20, 300);
		assertEquals(72, fan.translationX);
		fan.pointerDragged(50, 300);
		assertEquals(42, fan.translationX);
		fan.pointerReleased(50, 300);
		// a drag that did not start on the strip does not scroll it
		fan.pointerPressed(100, 200);
		fan.pointerDragged(0, 300);
		assertEquals(42, fan.translationX);
	}

	/**
	 * Home ends the thread, drops the sound manager and background, and Play then builds a new fan
	 * screen.
	 */
	@Test
	public void homeShowsTheMenuAndReleasesTheFanScreen() throws Exception {
		final MainCanvas fan = Phone.play(false);
		tap(fan, 120, 75);
		tap(fan, 210, 290);
		MainMenu menu = Phone.shows(MainMenu.class);
		Phone.waitFor("the fan screen to be released", () -> fan.mBackGround == null);
		assertNull(fan.mFanThread);
		assertNull(fan.mSoundManager);
		menu.pointerPressed(20, 70);
		assertNotSame(fan, Phone.shows(MainCanvas.class));
	}

	@Test
	public void soundsPlayInTheirSlotsAndStopWhenTheFanStopsOrTheScreenHides() throws Exception {
		final MainCanvas fan = Phone.play(false);
		tap(fan, 220, 200);
		// The click sound in slot 1 cannot play in the emulator, so it is printed and not thrown.
		assertEquals(1, Phone.printed("cannot play click.amr in slot 1"));
		tap(fan, 120, 75);
		Phone.waitFor("the speed 2 sound", () -> Phone.slot(2) != null);
		tap(fan, 120, 75);
		// Stopping the fan closes the speed sound at once, and leaving for the menu closes it as
		// well.
		assertNull(Phone.slot(2));

		Phone.waitFor("the fan to stop", () -> fan.mFanThread == null);
		tap(fan, 120, 75);
		Phone.waitFor("the speed 2 sound", () -> Phone.slot(2) != null);
		tap(fan, 210, 290);
		Phone.shows(MainMenu.class);
		Phone.waitFor("the sounds to stop", () -> Phone.slot(2) == null);
	}
}

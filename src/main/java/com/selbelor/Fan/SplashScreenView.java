package com.selbelor.Fan;

import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.media.AudioManager;
import com.selbelor.utilities.media.IAudioManagerCallback;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class SplashScreenView extends GameCanvas implements IAudioManagerCallback {


	private Image[] images;
	private int currentImage = -1;
	private AudioManager mSoundManager = null;
	private int timeout;
	private Displayable next;

	private Display display;
	private Timer timer;
	private static String SPLASH_1 = "splashscreen/splash.jpg";
	private static String SPLASH_2 = "splashscreen/splash1.jpg";
	public static boolean mIsTouchSupported;

	public SplashScreenView(int timeout) {

		super(false);
		// Static, so the last splash created sets it for everyone.
		mIsTouchSupported = hasPointerEvents();
		try {
			mSoundManager = AudioManager.getInstance(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		images = new Image[2];
		images[0] = MMITMainMidlet.loadImage(SPLASH_1);
		images[1] = MMITMainMidlet.loadImage(SPLASH_2);
		this.timeout = timeout;
		setFullScreenMode(true);
		// Always true, since the array was just built with two slots.
		if (images != null && images.length > 0) {
			currentImage = 0;
		} else {
			// Should finish immediately
			currentImage = -1;
		}
	}

	/*
	 * Draws the current image or a dark red background if there are no more images.
	 */
	public void paint(Graphics graphics) {
		if (currentImage != -1) {
			graphics.drawImage(images[currentImage], getWidth() / 2, getHeight() / 2,
					Graphics.VCENTER | Graphics.HCENTER);
		} else {
			// Fill with dark red - just in case the last image doesn't fill
			// the screen
			graphics.setColor(0x50, 0, 0);
			graphics.fillRect(0, 0, getWidth(), getHeight());
		}
	}

	/**
	 * If the screen is touched, then skip onto the next image and stop all sounds.
	 */
	protected void pointerPressed(int x, int y) {
		showNextImage();
		// Throws if AudioManager.getInstance failed, because mSoundManager would still be null.
		mSoundManager.stopAll();
		AudioManagerCompleted(1);
	}

	protected void keyPressed(int keyCode) {
		showNextImage();
	}

	protected void hideNotify() {
		// Stop all sounds
		mSoundManager.stopAll();

	}

	/**
	 * Every time the screen is shown again, the slides restart from the first image with a new
	 * timer.
	 */
	protected void showNotify() {

		// Init show
		if (images != null && images.length > 0) {
			currentImage = 0;
		} else {
			// Should finish immediately
			currentImage = -1;
		}
		scheduleTimer();
	}

	/**
	 * Cancels the running countdown and starts a new one on a new Timer.
	 */
	private void scheduleTimer() {

		try {
			if (timer != null) {
				timer.cancel();
			}
			timer = new Timer();
			timer.schedule(new CountDown(this), timeout);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private void closeSplashScreen() {

		timer.cancel();
		currentImage = -1;
		images[0] = null;
		images[1] = null;
		MainMidlet.mMidlet.StartMainMenu();
	}

	/*
	 * Displays the next image in the series.
	 */
	private synchronized void showNextImage() {

		// Advancing past the last image, or from -1, closes the splash and opens the menu; with
		// two images this happens on the second advance.
		if (currentImage + 1 >= images.length) {

			closeSplashScreen();
		} else if (currentImage != -1) {
			
			currentImage++;

			if (ButtonClass.mSoundOnStatus) {

				mSoundManager.playSample("Sound/Karate/face.amr", false, 1);

			}

			repaint();
			scheduleTimer();

		}
	}

	private static class CountDown extends TimerTask {

		private final SplashScreenView splashView;

		private CountDown(SplashScreenView views) {

			this.splashView = views;
		}

		public void run() {

			// Runs on the timer thread, not the UI thread.
			splashView.showNextImage();
		}
	}

	public void AudioManagerCompleted(int aPlayerNumber) {


	}

	public void AudioCompleted(int aPlayerNumber) {
		
		System.out.println("hello");
		
	}
}

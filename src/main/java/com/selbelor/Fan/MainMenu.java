/*
 * Shows the main menu canvas: a background, up to seven image buttons and an ad banner. The
 * constructor loads the background and buttons and binds the back command to closing the app, and
 * paint draws them in that order. A button id arrives in ButtonClickNotification, which switches
 * to the game, about, help or ads screens, or closes the app. BUTTON_COUNT bounds both drawing and
 * hit testing.
 */
package com.selbelor.Fan;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.advertisement_v3.IBannerChangeCallback;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.ButtonImageName;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.canvas.AboutCanvas;
import com.selbelor.utilities.canvas.AboutProductCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements IButtonInterface {

	Image mbackground_image;

	/**
	 * Index i holds the button with id i + 1, as LoadButton assigns them; index 6 is the exit
	 * button.
	 */
	ButtonClass mbutton[] = new ButtonClass[7];
	ButtonClass mbutton_Back = new ButtonClass();
	ButtonClass mbutton_Camera = new ButtonClass();
	/**
	 * Number of mbutton entries drawn and hit-tested; lowered to 6 when a hardware back key
	 * exists, which leaves the exit button at index 6 loaded but never drawn or tested.
	 */
	int BUTTON_COUNT = 7;
	private MainMidlet mMidlet;

	/**
	 * Ids given to ButtonClass and matched in ButtonClickNotification; they must stay distinct and
	 * in the order of the buttonId array in LoadButton.
	 */
	private final int BUTTON_Play = 1;
	private final int BUTTON_More_Apps = 2;
	private final int BUTTON_About = 3;
	private final int BUTTON_Ads = 4;
	private final int BUTTON_Facebook = 5;
	private final int BUTTON_Help = 6;
	private final int BUTTON_Exit = 7;

	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);

		// The ad handler sees every tap before any button is tested.
		BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true, false);

		for (int j = 0; j < BUTTON_COUNT; j++) {
			mbutton[j].IsButtonPointerPressed(x, y);
			repaint();
		}
	}

	public MainMenu(MainMidlet aMidlet) {

		mMidlet = aMidlet;
		// With a hardware back key the on-screen exit button is dropped, and the back command set
		// below closes the app instead.
		if (MMITMainMidlet.IsHardwareBackKeySupported()) {
			BUTTON_COUNT = 6;
		}
		mbackground_image = MMITMainMidlet.loadImage("menu.jpg");

		LoadButton();
		setFullScreenMode(true);
		MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface() {

			public void Exit() {
				MainMidlet.mInstance.close();

			}
		});

	}

	public void LoadButton() {

		int[] buttonId = { BUTTON_Play, BUTTON_More_Apps, BUTTON_About,
				BUTTON_Ads, BUTTON_Facebook, BUTTON_Help, BUTTON_Exit };
		int buttonind = 0;
		// buttonind walks buttonId in step with the array index, so mbutton[0] gets BUTTON_Play
		// and mbutton[6] BUTTON_Exit. With a hardware back key the first six buttons sit 15 pixels
		// lower, e.g. Play at y 65 instead of 50.
		if (MMITMainMidlet.IsHardwareBackKeySupported()) {
			mbutton[0] = new ButtonClass("menu_buttons/1.png",
					"menu_buttons/1s.png", 16, 65, buttonId[buttonind++], this);
			mbutton[1] = new ButtonClass("menu_buttons/2.png",
					"menu_buttons/2s.png", 144, 65, buttonId[buttonind++], this);

			mbutton[2] = new ButtonClass("menu_buttons/3.png",
					"menu_buttons/3s.png", 34, 149, buttonId[buttonind++], this);
			mbutton[3] = new ButtonClass("menu_buttons/4.png",
					"menu_buttons/4s.png", 136, 149, buttonId[buttonind++], this);

			mbutton[4] = new ButtonClass("menu_buttons/5.png",
					"menu_buttons/5s.png", 54, 226, buttonId[buttonind++], this);
			mbutton[5] = new ButtonClass("menu_buttons/6.png",
					"menu_buttons/6s.png", 134, 226, buttonId[buttonind++],
					this);

			mbutton[6] = new ButtonClass("menu_buttons/7.png",
					"menu_buttons/7s.png", 97, 258, buttonId[buttonind++], this);

		}

		else {

			mbutton[0] = new ButtonClass("menu_buttons/1.png",
					"menu_buttons/1s.png", 16, 50, buttonId[buttonind++], this);
			mbutton[1] = new ButtonClass("menu_buttons/2.png",
					"menu_buttons/2s.png", 144, 50, buttonId[buttonind++], this);

			mbutton[2] = new ButtonClass("menu_buttons/3.png",
					"menu_buttons/3s.png", 34, 134, buttonId[buttonind++], this);
			mbutton[3] = new ButtonClass("menu_buttons/4.png",
					"menu_buttons/4s.png", 136, 134,
					buttonId[buttonind++], this);

			mbutton[4] = new ButtonClass("menu_buttons/5.png",
					"menu_buttons/5s.png", 54, 211, buttonId[buttonind++], this);
			mbutton[5] = new ButtonClass("menu_buttons/6.png",
					"menu_buttons/6s.png", 134, 211,
					buttonId[buttonind++], this);

			mbutton[6] = new ButtonClass("menu_buttons/7.png",
					"menu_buttons/7s.png", 97, 258, buttonId[buttonind++], this);

		}

	}

	protected void paint(Graphics g) {
		g.drawImage(mbackground_image, 0, 0, 0);

		for (int i = 0; i < BUTTON_COUNT; i++) {
			mbutton[i].DrawButtons(g);
		}

		// The banner is drawn last so it lies over the buttons; its callback repaints the menu
		// whenever the banner changes. A new callback object is made on each paint.
		BannerStarterImpl.mAdsHandler.DrawGraphics(g, true, false,
				new IBannerChangeCallback() {

					public void BannerChangedNotification(boolean mShowingAds) {
						repaint();
					}
				}, 100, 12, this);
	}

	public void ButtonClickNotification(int buttonId) {

		switch (buttonId) {
		case BUTTON_Play: {
			mMidlet.startMainCanvas();
			break;
		}

		case BUTTON_More_Apps: {
			MMITMainMidlet.LaunchMoreApps();
			break;
		}

		case BUTTON_About: {
			ButtonImageName backbutton = new ButtonImageName();
			backbutton.mButtonNormalImg = "about/back.png";
			backbutton.mButtonPressedImg = "about/backp.png";

			AboutCanvas about = new AboutCanvas("about/about.png", this,
					backbutton, null, 50, 100);
			// Color = 0xRRGGBB
			about.setBackgroundColor(13802819);
			MainMidlet.mDisplay.setCurrent(about);
			break;
		}

		case BUTTON_Help: {

			AboutProductCanvas helpCanvas = new AboutProductCanvas("help.jpg",
					"help_back_button/1.png", "help_back_button/1s.png", this);

			helpCanvas.SetXYPositionOfButton(200, 282);
			MainMidlet.mDisplay.setCurrent(helpCanvas);
			break;
		}

		case BUTTON_Ads: {
			BannerStarterImpl.mAdsHandler.StartFullScreenAds(this);
			break;
		}

		case BUTTON_Facebook: {
			MMITMainMidlet
					.LaunchBrowser("https://www.facebook.com/pages/Sample-Page/100000000000000");

			break;
		}

		// Goes through MMITExit(false), which may launch an exit ad instead of ending at once.
		case BUTTON_Exit: {
			MainMidlet.mInstance.close();
			break;
		}
		}

		// Runs after every id, including one that no case matches.
		repaint();
	}

}

/*
 * Animates a desk fan on a MIDP canvas. Two MMITThread timers call back into
 * MMITThreadNotificationCallback: one steps the three blade frames of the chosen colour, the other
 * the five pages of a book on a table. A tap on the fan starts a spin-up or spin-down ramp that
 * changes the fan thread's sleep time once per blade cycle. The speed switch cycles three target
 * sleep times, each with a looping sound. A fading pop-up strip picks a blade colour, toggles the
 * book, or opens ads and the menu. showNotify loads the images and buttons that paint and the
 * pointer handlers use; hideNotify frees them when mShowNotify marks a move to the menu.
 */
package com.selbelor.Fan;

import com.selbelor.utilities.MMITMidlet.IExitNotifierInterface;
import com.selbelor.utilities.MMITMidlet.MMITMainMidlet;
import com.selbelor.utilities.advertisement_v3.BannerStarterImpl;
import com.selbelor.utilities.advertisement_v3.IBannerChangeCallback;
import com.selbelor.utilities.buttonclass.ButtonClass;
import com.selbelor.utilities.buttonclass.IButtonInterface;
import com.selbelor.utilities.media.AudioManager;
import com.selbelor.utilities.rectangle.Rectangle;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * ButtonClass and MMITThread both receive this canvas, and the ids given to them come back through
 * ButtonClickNotification and MMITThreadNotificationCallback.
 */
public class MainCanvas extends Canvas implements IMmitThreadInterface, IButtonInterface {

    /**
     * Last pointer position of a drag in the pop-up strip; set back to -1 when a press in the
     * strip is released.
     */
    protected int lastPointerX = -1;
    protected int lastPointerY = -1;
    /**
     * Horizontal scroll offset of the strip image, kept by scrollImage between 0 and imageWidth -
     * getWidth(); translationY is never changed.
     */
    protected int translationX = 0;
    protected int translationY = 0;
    /**
     * Press and release x of a strip gesture, compared in ButtonNotification to tell a tap from a
     * drag.
     */
    int pressedX;
    int releasedX;
    /**
     * Screen x of the selection highlight: the left edge of the touched 52-pixel slot minus
     * translationX.
     */
    int Xcord;
    /**
     * Alpha applied to the strip image by blend, 0 to 255, moved in steps of 17 by the fade
     * thread.
     */
    int mOpacity = 0;
    int imageHeight = 0;
    int imageWidth = 0;
    /**
     * Blade frames per colour; also the top speed step, so SpeedSwitchHandler wraps after step 3.
     */
    final int FanImage = 3;
    Image mBackGround;
    Image mFan;
    Image mTable;
    Image mSpeedLow;
    Image mSpeedMid;
    Image mSpeedHigh;
    Image mImageScroll;
    Image mImageSelection;
    /**
     * Five book pages, indexed by mImageBookCount - 1.
     */
    Image mBookImage[] = new Image[5];
    Image mFanBlueImage[] = new Image[FanImage];
    Image mFanRedImage[] = new Image[FanImage];
    Image mFanYellowImage[] = new Image[FanImage];
    MMITThread mFanThread;
    MMITThread mBookThread;
    /**
     * Ids handed to each MMITThread and switched on in MMITThreadNotificationCallback.
     */
    final int FAN_THREAD_NUMBER = 1;
    final int BOOK_THREAD_NUMBER = 2;
    /**
     * Ids 1 to 6 come from strip slots in ButtonNotification, 7 from the mPopUp button.
     */
    final int BUTTON_BLUE = 1;
    final int BUTTON_RED = 2;
    final int BUTTON_YELLOW = 3;
    final int BUTTON_BOOK_ENABLE = 4;
    final int BUTTON_ADD = 5;
    final int BUTTON_HOME = 6;
    final int BUTTON_POP_UP = 7;
    final int COLOR_BLUE = 1;
    final int COLOR_RED = 2;
    final int COLOR_YELLOW = 3;
    /**
     * Sleep time handed to mFanThread. A spin-up starts it at 185 and moves it once per blade
     * cycle toward mMaxSpeed; reaching 185 again during a spin-down stops the fan.
     */
    private int mFanThreadSleepTime = 185;
    private int mBookThreadSleepTime = 200;
    /**
     * Step added to mFanThreadSleepTime each cycle, itself changed by mSleepAccel each cycle: -40
     * with +5 speeds up, 40 with -5 slows down.
     */
    private int mSleepSpeed = -40;
    private int mSleepAccel = 5;
    private int mFanSpeed = 1;
    private int mFanColor = COLOR_BLUE;
    /**
     * Bounds of the book page cycle; mStartCount is also the first blade frame.
     */
    int mStartCount = 1;
    int mEndCount = 5;
    int mImageCount = mStartCount;
    int mImageBookCount = mStartCount;
    int mImageCountFast;
    /**
     * Target sleep time for the chosen speed step: 80, 55 and 20 for steps 1, 2 and 3.
     */
    int mMaxSpeed = 80;
    /**
     * Hit areas for the speed switch, the fan and the pop-up strip.
     */
    Rectangle mSwitchRect = new Rectangle(200, 157, 240, 240, false);
    Rectangle mFanRect = new Rectangle(0, 0, 240, 150, false);
    Rectangle mScrollRect = new Rectangle(0, 280, 240, 320, false);
    ButtonClass mPopUp;
    ButtonClass mButtonHome;
    AudioManager mSoundManager = AudioManager.getInstance();
    boolean mFanStart = false;
    boolean mThreadRunning = false;
    /**
     * When false, paint hides the table and book and no new book thread is started.
     */
    boolean mBookEnable = true;
    boolean mAccelerate = false;
    /**
     * True when the next hide is a move to the menu, so hideNotify frees resources and the next
     * showNotify reloads them; it starts true so the first show loads everything.
     */
    boolean mShowNotify = true;
    boolean mSelection = false;
    /**
     * Set after a colour pick; blocks StartFan and strip presses until opacityhandler runs again.
     */
    boolean mClicked = false;
    /**
     * True while the strip replaces the buttons, from the pop-up press until a fade-out finishes.
     */
    boolean mShowPopUp = false;
    boolean mFadeIn = false;
    boolean mExecuteThread = true;
    /**
     * mAccelerate with mSlowingDown false ramps toward mMaxSpeed; mSlowingDown ramps back toward
     * 185.
     */
    boolean mSlowingDown = false;

    public MainCanvas(MIDlet aMidlet) {
        // The back command marks a move to the menu before passing MainMidlet.mMenu to the ad
        // handler, so hideNotify will free the canvas's resources.
        setFullScreenMode(true);

        MMITMainMidlet.SetBackCommand(this, new IExitNotifierInterface() {
            public void Exit() {
                mShowNotify = true;
                BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(MainMidlet.mMenu);
            }
        });
    }

    /**
     * Restarts the fan from standstill for a new colour: stops both threads, resets the book, then
     * spins up from 185 toward the current mMaxSpeed. Ignored while mClicked is set.
     */
    void StartFan() {
        if (mClicked != true) {
            // The ramp restarts from the slowest sleep time even if the fan was already at full
            // speed.
            mFanThreadSleepTime = 185;
            if (mFanThread != null) {
                mFanThread.StopThread();
                mFanThread = null;
            }
            if (mBookThread != null) {
                mBookThread.StopThread();
                mBookThread = null;
            }
            mThreadRunning = false;
            // Book frames are 1-based, and paint reads mBookImage[mImageBookCount - 1], so 1 is the
            // first frame.
            mImageBookCount = 1;
            mBookThreadSleepTime = 200;
            repaint();

            // mThreadRunning was cleared just above, so this branch always runs when the fan was
            // stopped.
            if (mFanStart == false) {
                if (mThreadRunning == false) {
                    mFanStart = true;
                    mThreadRunning = true;
                    // Same spin-up setup as a tap on a stopped fan; with mMaxSpeed 80 the sleep
                    // time goes 185, 145, 110, 80 over three blade cycles, then stays.
                    mSleepAccel = 5;
                    mSleepSpeed = -40;
                    mAccelerate = true;
                    mSlowingDown = false;
                    mFanThread = new MMITThread(this, FAN_THREAD_NUMBER);
                    mFanThread.StartThread(mFanThreadSleepTime);
                }
            }
        }
    }

    protected void pointerPressed(int x, int y) {
        // Order matters: the speed switch returns before anything else, the fan area toggles, then
        // the press goes to the buttons when the strip is hidden or to the strip when shown.
        super.pointerPressed(x, y);
        //Banner onclick
        if (mFanSpeed != 3) {
            // The banner is only hit-tested when paint draws it, that is, off speed step 3.
            BannerStarterImpl.mAdsHandler.IsAdsClicked(x, y, true, false);
        }

        //speed switch onclick
        if (mSwitchRect.contains(x, y)) {
            // The switch consumes the press, so the fan area and buttons below are not checked.
            mSoundManager.playSample("click.amr", false, 1);
            SpeedSwitchHandler();
            return;
        }

        // A tap on a stopped fan starts the spin-up; on a running fan it starts the spin-down and
        // cuts the sound. From 80 the spin-down goes 120, 155, 185, where
        // MMITThreadNotificationCallback stops the threads.
        if (mFanRect.contains(x, y)) {
            if (mFanStart == false) {
                // During a spin-down mThreadRunning is still true, so a tap then does nothing
                // until the threads stop.
                if (mThreadRunning == false) {
                    mFanStart = true;
                    mThreadRunning = true;
                    mSleepAccel = 5;
                    mSleepSpeed = -40;
                    mAccelerate = true;
                    mSlowingDown = false;
                    mFanThread = new MMITThread(this, FAN_THREAD_NUMBER);
                    mFanThread.StartThread(mFanThreadSleepTime);
                }
            }

            else if (mFanStart == true) {
                mAccelerate = true;
                mFanStart = false;
                mSleepAccel = -5;
                mSleepSpeed = 40;
                mSlowingDown = true;
                if (mSoundManager != null) {
                    mSoundManager.stopAll();
                }
            }
        }
        // With the strip hidden only the buttons get the press; the home button is live only
        // without a hardware back key, matching paint.
        if (mShowPopUp == false) {
            mPopUp.IsButtonPointerPressed(x, y);
            if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
                mButtonHome.IsButtonPointerPressed(x, y);
            }
            repaint();
            return;
        }
        // In the strip, the press is recorded for tap detection and scrolling, and the highlight
        // is placed under the touched slot.
        if (mShowPopUp == true && mScrollRect.contains(x, y)) {
            if (mClicked == false) {
                lastPointerX = x;
                lastPointerY = y;
                pressedX = x;
                SetSelectionCoordinate(pressedX);
                mSelection = true;
                repaint();
            }
        }
    }

    public void pointerDragged(int x, int y) {
        // Drags scroll only when the gesture's last point is inside the strip. Moving the finger
        // 10 pixels left gives deltaX 10, shifting the image 10 pixels left; the highlight is
        // hidden once the finger moves.
        if (mShowPopUp == true && mScrollRect.contains(lastPointerX, lastPointerY)) {
            scrollImage(lastPointerX - x, lastPointerY - y);
            lastPointerX = x;
            lastPointerY = y;
            mSelection = false;
            repaint();
        }
    }

    void scrollImage(int deltaX, int deltaY) {
        // deltaY is ignored: scrolling is horizontal and only when the image is wider than the
        // screen. An image 320 wide on a 240 screen keeps translationX in 0..80.
        if (imageWidth > getWidth()) {
            translationX += deltaX;
            // Restrict image to fixed boundaries
            if (translationX < 0) {
                translationX = 0;
            } else if (translationX + getWidth() > imageWidth) {
                translationX = imageWidth - getWidth();
            }
        }
        repaint();
    }

    public void pointerReleased(int x, int y) {
        // -------------For Scroll------------//
        if (mFanRect.contains(x, y) || mSwitchRect.contains(x, y)) {
            if (mShowPopUp == true) {
                mOpacity = 255;
                mFadeIn = false;
                opacityhandler();
            }
            return;
        }
        if (mShowPopUp == true) {
            if (mScrollRect.contains(x, y)) {
                lastPointerX = -1;
                lastPointerY = -1;
                releasedX = x;
                ButtonNotification(pressedX, releasedX);
                mSelection = false;
                repaint();
            }
        }
    }

    void ButtonNotification(int presedx, int releasedx) {
        // A press-release pair counts as a tap only if the finger moved left by 0 to 10 pixels;
        // any rightward move or longer drag picks nothing. Press 60, release 55 gives 5, a tap.
        if ((presedx - releasedx) >= 0 && (presedx - releasedx) <= 10) {
            mSoundManager.playSample("click.amr", false, 4);
            // The strip starts closing before the action, so opacityhandler clears mClicked first
            // and StartFan is not blocked.
            if (mShowPopUp == true) {
                mOpacity = 255;
                mFadeIn = false;
                opacityhandler();
            }
            // Converts to strip-image x. Slots are 52 pixels wide starting at 1; press 30 with
            // translationX 72 gives 102, in 53..104, so red. Image x 0 or above 312 selects
            // nothing.
            presedx = presedx + translationX;

            if (presedx >= 1 && presedx <= 52) {
                ButtonClickNotification(BUTTON_BLUE);
            } else if (presedx >= 53 && presedx <= 104) {
                ButtonClickNotification(BUTTON_RED);
            } else if (presedx >= 105 && presedx <= 156) {
                ButtonClickNotification(BUTTON_YELLOW);
            } else if (presedx >= 157 && presedx <= 208) {
                ButtonClickNotification(BUTTON_BOOK_ENABLE);
            } else if (presedx >= 209 && presedx <= 260) {
                ButtonClickNotification(BUTTON_ADD);
            } else if (presedx >= 261 && presedx <= 312) {
                ButtonClickNotification(BUTTON_HOME);
            }

        }
    }

    //-------------------------------------------------------
    void SetSelectionCoordinate(int presedx) {
        // Same slot bounds as ButtonNotification, with Xcord mapped back to screen x. Press 30
        // with translationX 72 gives 102, slot start 53, Xcord -19, so the highlight sits partly
        // off the left edge. Outside all slots Xcord keeps its old value.
        presedx = presedx + translationX;
        if (presedx >= 1 && presedx <= 52) {
            Xcord = 1 - translationX;
            return;
        }
        if (presedx >= 53 && presedx <= 104) {
            Xcord = 53 - translationX;
            return;
        }
        if (presedx >= 105 && presedx <= 156) {
            Xcord = 105 - translationX;
            return;
        }
        if (presedx >= 157 && presedx <= 208) {
            Xcord = 157 - translationX;
            return;
        }
        if (presedx >= 209 && presedx <= 260) {
            Xcord = 209 - translationX;
            return;
        }
        if (presedx >= 261 && presedx <= 312) {
            Xcord = 261 - translationX;
            return;
        }
    }

    //--------------------------------------------------
    void opacityhandler() {
        // Clearing mClicked reopens StartFan and strip presses after a colour pick; every fade,
        // opening or closing, does this before its thread starts.
        mExecuteThread = true;
        if (mExecuteThread) {
            mClicked = false;
        }
        // Fades on a separate thread in steps of 17 every 100 ms: 255 / 17 = 15 steps, about 1.5
        // s. With mFadeIn set it fades in, otherwise it fades out. A fade-out hides the pop-up at
        // the end. Fades run one at a time, and a fade still running stops when mFadeIn turns, so
        // two fades never undo each other's steps.
        new Thread(new Runnable() {
            public void run() {
                synchronized (MainCanvas.this) {
                    if (mFadeIn) {
                        while ((mOpacity < 255) && mFadeIn) {
                            mOpacity = mOpacity + 17;
                            repaint();
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Snaps to the exact end value when the loop ended early because mFadeIn
                        // turned.
                        mOpacity = 255;
                    } else {
                        while ((mOpacity > 0) && !mFadeIn) {
                            mOpacity = mOpacity - 17;
                            repaint();
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                        mOpacity = 0;
                        // Only a completed fade-out hides the strip, so the buttons come back only
                        // once it is fully transparent.
                        mShowPopUp = false;
                    }
                    mExecuteThread = false;
                    repaint();
                }
            }
        }).start();
    }

    /**
     * Returns a copy of img in which every pixel that is not fully transparent takes aOpacity as
     * its alpha. Fully transparent pixels stay transparent. A new image is built on every call,
     * including each paint while the pop-up is shown.
     */
    private Image blend(Image img, int aOpacity) {
        int rgbdata[] = new int[img.getWidth() * img.getHeight()];
        img.getRGB(rgbdata, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());

        // Alpha is only tested for zero, so the sign the arithmetic shift gives alphas of 128 or
        // more does not matter.
        for (int i = 0; i < rgbdata.length; i++) {
            int pixel = rgbdata[i];
            int o = (pixel & 0xff000000) >> 24;
            int r = (pixel & 0x00ff0000) >> 16;
            int g = (pixel & 0x0000ff00) >> 8;
            int b = (pixel & 0x000000ff) >> 0;
            if (o != 0) {
                // aOpacity comes from mOpacity, which the fades keep between 0 and 255, so it fits
                // the alpha byte.
                rgbdata[i] = ((aOpacity) << 24) + (r << 16) + (g << 8) + b;

            } else {
                rgbdata[i] = ((o) << 24) + (r << 16) + (g << 8) + b;

            }
        }
        // The true flag keeps the alpha channel, which the fade depends on.
        return Image.createRGBImage(rgbdata, img.getWidth(), img.getHeight(), true);
    }

    /**
     * Colour ids set the colour before StartFan restarts the blades, then set mClicked so a second
     * pick is ignored until the strip fades again.
     */
    public void ButtonClickNotification(int aButtonId) {
        switch (aButtonId) {
            case BUTTON_BLUE:
                mFanColor = COLOR_BLUE;
                StartFan();
                mClicked = true;
                break;
            case BUTTON_RED:
                mFanColor = COLOR_RED;
                StartFan();
                mClicked = true;
                break;
            case BUTTON_YELLOW:
                mFanColor = COLOR_YELLOW;
                StartFan();
                mClicked = true;
                break;
            case BUTTON_BOOK_ENABLE:
                // Toggling does not stop a running book thread; paint just hides the table and
                // book while off.
                if (mBookEnable == true) {
                    mBookEnable = false;
                } else {
                    mBookEnable = true;
                }
                break;
            case BUTTON_ADD:
                
                // mShowNotify stays false here, so when the ad covers this canvas hideNotify only
                // stops the sound, and showNotify restarts it when the canvas is shown again.
                BannerStarterImpl.mAdsHandler.StartFullScreenAds(this);

                break;
            case BUTTON_HOME:
                // Unlike BUTTON_ADD, this marks a move to the menu, so hideNotify frees the images
                // and stops the threads.
                mShowNotify = true;

                BannerStarterImpl.mAdsHandler.StartFullScreenAdsSkipIfFull(MainMidlet.mMenu);

                break;
            case BUTTON_POP_UP:
            // Opening the strip spins a running fan down the same way as a tap on it, then fades
            // the strip in from 0.
            if (mFanStart == true) {
                mAccelerate = true;
                mFanStart = false;
                mSleepAccel = -5;
                mSleepSpeed = 40;
                mSlowingDown = true;
                if (mSoundManager != null) {
                    mSoundManager.stopAll();
                }
            }
            mShowPopUp = true;
            mOpacity = 0;
            mFadeIn = true;
            opacityhandler();
                break;
            default:
                break;
        }
        repaint();
    }

    //---------------Switch on Fan Method----------------------------------//
    void SpeedSwitchHandler() {
        // While running, each step jumps straight to its sleep time (20, 55 or 80) and turns off
        // the ramp, so the change is immediate; while stopped, only mMaxSpeed changes and the next
        // spin-up ramps toward it.
        if (mFanStart == true) {
            // Speed steps cycle 1, 2, 3, 1 ... because mStartCount is 1 and FanImage is 3.
            if (mFanSpeed == FanImage) {
                mFanSpeed = mStartCount;
            } else {
                mFanSpeed++;
            }
            // Step 3 also starts the book thread when books are on; its sound is started on a
            // separate thread.
            if (mFanSpeed == 3) {
                mFanThreadSleepTime = 20;
                new Thread(new Runnable() {
                    public void run() {
                        mSoundManager.playSample("Sound/1.mp3", true, 2, "mp3");
                    }
                }).start();
                mMaxSpeed = mFanThreadSleepTime;
                mAccelerate = false;
                mFanThread.SetSleepTime(mFanThreadSleepTime);
                if(mBookEnable == true){
                if (mBookThread == null) {
                    mBookThread = new MMITThread(this, BOOK_THREAD_NUMBER);
                    mBookThread.StartThread(mBookThreadSleepTime);
                }
                }
            } else if (mFanSpeed == 2) {
                mSoundManager.playSample("Sound/2.mp3", true, 2, "mp3");
                mFanThreadSleepTime = 55;
                mMaxSpeed = mFanThreadSleepTime;
                mAccelerate = false;
                mFanThread.SetSleepTime(mFanThreadSleepTime);
                if(mBookEnable == true){
                if (mBookThread == null) {
                    mBookThread = new MMITThread(this, BOOK_THREAD_NUMBER);
                    mBookThread.StartThread(mBookThreadSleepTime);
                }
                }
            } else {
                // Wrapping back to step 1 stops the book thread and resets the page, so the book
                // stays still at the lowest speed.
                if (mFanSpeed == 1) {
                    mFanThreadSleepTime = 80;
                    mSoundManager.playSample("Sound/3.mp3", true, 3, "mp3");
                    mMaxSpeed = mFanThreadSleepTime;
                    mAccelerate = false;
                    mFanThread.SetSleepTime(mFanThreadSleepTime);
                }
                if (mBookThread != null) {
                    mBookThread.StopThread();
                    mBookThread = null;
                    mImageBookCount = 1;
                }
            }
        } else if (mFanStart == false) {
            if (mFanSpeed == FanImage) {
                mFanSpeed = mStartCount;
            } else {
                mFanSpeed++;
            }
            if (mFanSpeed == 3) {
                mMaxSpeed = 20;
            } else if (mFanSpeed == 2) {
                mMaxSpeed = 55;
            } else if (mFanSpeed == 1) {
                mMaxSpeed = 80;
            }
        }
        repaint();
    }

    //~~~~~~~~~~~~~~~~~~~~~~~~~SHOW NOTIFY~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~//
    protected void showNotify() {
        super.showNotify();
        // The first show, or a return from the menu, loads everything; other returns restart the
        // loop sound for the current step if the fan is on.
        if (mShowNotify == true) {
            //~~~~~~~Button Loading~~~~~~~~~~~//

            mPopUp = new ButtonClass("buttons/1.png", "buttons/1s.png", 0, 282, BUTTON_POP_UP, this);
            // With a hardware back key the pop-up button is replaced by other art at x 87, and the
            // home button is never drawn or pressed.
            mButtonHome = new ButtonClass("buttons/2.png", "buttons/2s.png", 200, 282, BUTTON_HOME, this);
            if (MMITMainMidlet.IsHardwareBackKeySupported()) {
                mPopUp = new ButtonClass("buttons/3.png", "buttons/3s.png", 87, 282, BUTTON_POP_UP, this);
            }

            mSpeedLow = MMITMainMidlet.loadImage("FanSpeedButton/1.png");
            mSpeedMid = MMITMainMidlet.loadImage("FanSpeedButton/2.png");
            mSpeedHigh = MMITMainMidlet.loadImage("FanSpeedButton/3.png");

            //-------------------POP UP PANEL LOAD-------------------//
            mImageSelection = MMITMainMidlet.loadImage("pressed.png");
            mImageScroll = MMITMainMidlet.loadImage("scroll.jpg");

            // The strip's width bounds scrolling in scrollImage.
            imageWidth = mImageScroll.getWidth();
            imageHeight = mImageScroll.getHeight();

            mBackGround = MMITMainMidlet.loadImage("background.jpg");
            mFan = MMITMainMidlet.loadImage("fan.png");
            mTable = MMITMainMidlet.loadImage("table.png");
            // Created but not started; a tap on the fan creates and starts a new one in its place.
            mFanThread = new MMITThread(this, FAN_THREAD_NUMBER);
            for (int i = 0; i < 5; i++) {
                mBookImage[i] = MMITMainMidlet.loadImage("book/" + (i + 1) + ".png");
            }
            for (int i = 0; i < FanImage; i++) {
                mFanBlueImage[i] = MMITMainMidlet.loadImage("Fan/blue/" + (i + 1) + ".png");
                mFanRedImage[i] = MMITMainMidlet.loadImage("Fan/red/" + (i + 1) + ".png");
                mFanYellowImage[i] = MMITMainMidlet.loadImage("Fan/yellow/" + (i + 1) + ".png");
            }

            // Later shows skip loading until a move to the menu sets the flag again.
            mShowNotify = false;
        } else {
            if(mFanThread != null && mFanStart == true){
            if (mFanSpeed == 3) {
                mSoundManager.playSample("Sound/1.mp3", true, 1, "mp3");
            } else if (mFanSpeed == 2) {
                mSoundManager.playSample("Sound/2.mp3", true, 2, "mp3");
            } else if (mFanSpeed == 1) {
                mSoundManager.playSample("Sound/3.mp3", true, 3, "mp3");
            }
            }
        }
    }

    protected void hideNotify() {
        super.hideNotify();
        // Leaving for the menu drops every image, the sound manager and both threads; any other
        // hide only silences the sound so showNotify can resume it.
        if (mShowNotify == true) {
            mBackGround = null;

            mFan = null;

            mTable = null;

            mSpeedLow = null;

            mSpeedMid = null;

            mSpeedHigh = null;

            mImageScroll = null;

            mImageSelection = null;
            for (int i = 0; i < 5; i++) {
                mBookImage[i] = null;
            }
            for (int i = 0; i < FanImage; i++) {
                mFanBlueImage[i] = null;
                mFanRedImage[i] = null;
                mFanYellowImage[i] = null;
            }
            if (mSoundManager != null) {
                mSoundManager.stopAll();
                mSoundManager = null;
            }
            if (mFanThread != null) {
                mFanThread.StopThread();
                mFanThread = null;
            }
            if (mBookThread != null) {
                mBookThread.StopThread();
                mBookThread = null;
            }
            mPopUp.ClearButton();
        } else {
            mSoundManager.stopAll();
        }
    }

    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~PAINT~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~//
    protected void paint(Graphics g) {

        // Draws back to front: background, table and book, blade frame, fan body over the blades,
        // buttons or strip, speed badge, then banner.
        System.out.println("mMaxSpeed=" + mMaxSpeed + "mFanThreadSleepTime=" + mFanThreadSleepTime + "mFanSpeed" + mFanSpeed);

        //~~~~~~~~~~~~~BackGround ~~~~~~~~~~~~~~~~~~~~//
        g.drawImage(mBackGround, 0, 0, Graphics.TOP | Graphics.LEFT);
        //~~~~~~~~~~~~~~~~Table ~~~~~~~~~~~~~~~//
        if(mBookEnable == true){
        g.drawImage(mTable, 34, 220, Graphics.TOP | Graphics.LEFT);
        if (mBookImage[mImageBookCount - 1] != null) {
            g.drawImage(mBookImage[mImageBookCount - 1], 51, 190, Graphics.TOP | Graphics.LEFT);
        }
        }
        // mImageCount runs 1 to 3, so the index picks frame 0 to 2 of the current colour.
        if (mFanBlueImage[mImageCount - 1] != null) {
            if (mFanColor == COLOR_BLUE) {
                g.drawImage(mFanBlueImage[mImageCount - 1], 50, 22, Graphics.TOP | Graphics.LEFT);
            } else if (mFanColor == COLOR_RED) {
                g.drawImage(mFanRedImage[mImageCount - 1], 50, 22, Graphics.TOP | Graphics.LEFT);
            } else if (mFanColor == COLOR_YELLOW) {
                g.drawImage(mFanYellowImage[mImageCount - 1], 50, 22, Graphics.TOP | Graphics.LEFT);
            }
        }

        //~~~~~~~~~Draw Fan~~~~~~~~~~~~~//
        g.drawImage(mFan, 49, 18, Graphics.TOP | Graphics.LEFT);

        //~~~~~~~~~~Draw Buttons~~~~~~~~~~~~~//
        if (mShowPopUp == false) {
            mPopUp.DrawButtons(g);
            if (!MMITMainMidlet.IsHardwareBackKeySupported()) {
                mButtonHome.DrawButtons(g);
            }
        } else {
            //-------------------DRAW SCROLL--------------------------//
            g.drawImage(blend(mImageScroll, mOpacity), -translationX, 282, Graphics.TOP | Graphics.LEFT);

            //-------------------DRAW SELECTION--------------------------//
            if (mSelection == true) {
                g.drawImage(mImageSelection, Xcord, 282, Graphics.TOP | Graphics.LEFT);
            }
        }

        //~~~~~~~~~~~~~~~DRAW THE SPEED LOGO~~~~~~~~~~~~~~~~~~~~~~~//
        if (mFanSpeed == 3) {
            g.drawImage(mSpeedHigh, 209, 166, Graphics.TOP | Graphics.LEFT);
        } else if (mFanSpeed == 2) {
            g.drawImage(mSpeedMid, 209, 166, Graphics.TOP | Graphics.LEFT);
        } else if (mFanSpeed == 1) {
            g.drawImage(mSpeedLow, 209, 166, Graphics.TOP | Graphics.LEFT);
        }

        // --------------------------#BANNER ADs ----------------------------//
        if (mFanSpeed != 3) {
            // The banner is hidden at speed step 3, and pointerPressed skips its hit test then
            // too; a banner change asks for a full repaint.
            BannerStarterImpl.mAdsHandler.DrawGraphics(g, true, false, new IBannerChangeCallback() {
                public void BannerChangedNotification(boolean mShowingAds) {
                    repaint();
                }
            }, 100, 12, this);
        }
    }
 //~~~~~~~~~~~~~~~~~~Paint Function Ends Here~~~~~~~~~~~~~~~//

    void LoadImageProcess(final String aFolderName, final int aImageCount) {
        if (mFanThread != null) {
            mFanThread.StopThread();
            mFanThread = null;
        }
        for (int i = 0; i < mFanBlueImage.length; i++) {
            mFanBlueImage[i] = null;
        }
        for (int i = 0; i < aImageCount; i++) {
            if (i < FanImage) {
                mFanBlueImage[i] = MMITMainMidlet.loadImage(aFolderName + (i + 1) + ".png");
            } else {
                mFanBlueImage[i] = null;
            }
        }
        if (mFanThread == null) {
            mFanThread = new MMITThread(this, FAN_THREAD_NUMBER);
            mFanThread.StartThread(10);
        }
        Thread t = new Thread(new Runnable() {
            public void run() {
                for (int ind = FanImage; ind < aImageCount; ind++) {
                    mFanBlueImage[ind] = MMITMainMidlet.loadImage(aFolderName + (ind + 1) + ".png");
                }
            }
        });
        t.start();

    }

    public void MMITThreadNotificationCallback(int aThreadNumber) {
        // Fan ticks step the blade frame and, once per three-frame cycle, the ramp; sound and book
        // cues then fire on the first frame after the sleep time hits set values. Book ticks step
        // the pages.
        switch (aThreadNumber) {
            case FAN_THREAD_NUMBER:

                if (mImageCount == FanImage) {
                    mImageCount = mStartCount;
                    // Spin-up adds mSleepSpeed and grows it by mSleepAccel: from 185 with -40 and
                    // +5 the values are 145, 110, 80, 55, 35, 20, stopping at whichever equals
                    // mMaxSpeed.
                    if (mAccelerate == true && mFanThreadSleepTime != mMaxSpeed && mSlowingDown == false) {
                        System.out.println("HIIIIIIIIIIIIIIIIIIIIIIII");
                        mFanThreadSleepTime = mFanThreadSleepTime + mSleepSpeed;
                        // A negative result is replaced by mMaxSpeed.
                        if (mFanThreadSleepTime < 0) {
                            mFanThreadSleepTime = mMaxSpeed;
                        }
                        mFanThread.SetSleepTime(mFanThreadSleepTime);
                        if (mSleepSpeed != 0) {
                            mSleepSpeed += mSleepAccel;
                        }
                    } else if (mSlowingDown == true) {
                        // Spin-down mirrors this with 40 and -5: from 20 it goes 60, 95, 125, 150,
                        // 170, 185, and from 55 it goes 95, 130, 160, 185, so each path lands
                        // exactly on 185.
                        System.out.println("HELLOOOOOOOOOOOOOOOOOOOOO");
                        mFanThreadSleepTime = mFanThreadSleepTime + mSleepSpeed;
                        mFanThread.SetSleepTime(mFanThreadSleepTime);
                        if (mSleepSpeed != 0) {
                            mSleepSpeed += mSleepAccel;
                        }
                    }
                } else {
                    mImageCount++;
                }
                // A spin-up passes 35 only when its target is 20, so this fires on that cycle for
                // step 3: it fixes mMaxSpeed at 20, starts the fast sound and the book.
                if (mFanStart == true && mFanThreadSleepTime == 35 && mImageCount == 1) {
                    mMaxSpeed = 20;
                    new Thread(new Runnable() {
                        public void run() {
                        mSoundManager.playSample("Sound/1.mp3", true, 2, "mp3");
                        }
                    }).start();
                    if(mBookEnable == true){
                    if (mBookThread == null) {
                        mBookThread = new MMITThread(this, BOOK_THREAD_NUMBER);
                        mBookThread.StartThread(mBookThreadSleepTime);
                    }
                    }
                }
                // Step 2's sound starts when the ramp reaches 80, one step before its target 55;
                // step 1's starts at 110, one step before 80.
                if (mFanStart == true && mFanThreadSleepTime == 80 && mImageCount == 1 && mFanSpeed == 2) {
                    mSoundManager.playSample("Sound/2.mp3", true, 2, "mp3");
                }
                if (mFanStart == true && mFanThreadSleepTime == 110 && mImageCount == 1 && mFanSpeed == 1) {
                    mSoundManager.playSample("Sound/3.mp3", true, 3, "mp3");
                }
                // A spin-down reaching 185 stops both threads and resets the book, leaving the fan
                // ready for the next tap.
                if (mFanStart == false && mFanThreadSleepTime == 185) {
                    mFanThreadSleepTime = 185;
                    if (mFanThread != null) {
                        mFanThread.StopThread();
                        mFanThread = null;
                    }
                    if (mBookThread != null) {
                        mBookThread.StopThread();
                        mBookThread = null;
                    }
                    mThreadRunning = false;
                    mImageBookCount = 1;
                    mBookThreadSleepTime = 200;
                    System.out.println("ALLLLLLLLLLLLL");
                    repaint();
                }
                System.out.println("FANNNNNNNNNNNNNNN");
                // Only the blade area is redrawn, given as x, y, width, height.
                repaint(50, 22, 184, 156);
                break;
            case BOOK_THREAD_NUMBER:
                // Pages cycle 1 to 5.
                if (mImageBookCount == mEndCount) {
                    mImageBookCount = mStartCount;
                } else {
                    mImageBookCount++;
                }
                // While the fan spins down each page waits 10 longer, so the book slows too;
                // StartFan and the stop at 185 reset it to 200.
                if (mFanStart == false) {
                    mBookThreadSleepTime += 10;
                    mBookThread.SetSleepTime(mBookThreadSleepTime);
                }
                System.out.println("BOKKKKKKKKKKKKKKK");
                repaint(51, 190, 189, 232);
                break;

        }
    }
}

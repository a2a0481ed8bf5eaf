/*
 * Stand-in for the Vserv ad SDK (an ad service that is not rebuilt here): a banner request. There
 * is no ad server, so every request is answered as failed.
 */
package vInAppAdEngine;

import javax.microedition.midlet.MIDlet;

public class VservAd {

	private MIDlet mMidlet;

	public VservAd(MIDlet aMidlet) {
		mMidlet = aMidlet;
	}

	public void requestAd() {
		System.out.println("VservAd stand-in: no ad server, banner request failed");
		((VservAdListener) mMidlet).vservAdFailed(this);
	}
}

/*
 * Stand-in for the Vserv ad SDK (an ad service that is not rebuilt here): shows no ad, prints what
 * it was asked and then does what the SDK does once an ad is over, by the "showAt" position.
 */
package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

	public VservManager(MIDlet aMidlet, Hashtable aConfig) {
		System.out.println("VservManager stand-in, no ad shown: " + aConfig);
		Object showAt = aConfig.get("showAt");
		if ("start".equals(showAt)) {
			((VservInterface) aMidlet).constructorMainApp();
			((VservInterface) aMidlet).startMainApp();
		} else if ("mid".equals(showAt)) {
			((VservInterface) aMidlet).resumeMainApp();
		} else if ("end".equals(showAt)) {
			aMidlet.notifyDestroyed();
		}
	}
}

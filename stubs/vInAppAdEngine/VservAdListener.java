/*
 * Stand-in for the Vserv ad SDK (an ad service that is not rebuilt here): the banner answers.
 */
package vInAppAdEngine;

public interface VservAdListener {

	void vservAdReceived(Object aAd);

	void vservAdFailed(Object aAd);
}

/*
 * Stand-in for the Vserv ad SDK (an ad service that is not rebuilt here): the callbacks that the
 * SDK makes on the MIDlet around a full-screen ad.
 */
package vAdEngine;

public interface VservInterface {

	void constructorMainApp();

	void startMainApp();

	void resumeMainApp();
}

/*
 * Runs a loop on its own thread that calls the callback with this thread's number and then sleeps
 * mSleeptime milliseconds, until StopThread clears mThreadLoop.
 */
package com.selbelor.Fan;

public class MMITThread extends Thread{

	IMmitThreadInterface mCallback;
	volatile boolean mThreadLoop;
	
	int mThreadNumber;
	private volatile int mSleeptime;
	public MMITThread(IMmitThreadInterface aNotifier,int aNumber ){
		 mCallback = aNotifier;
		 mThreadLoop = true;
		 mThreadNumber = aNumber;
	}
	
	/**
	 * Thread.start may run only once, so a second call throws IllegalThreadStateException.
	 */
	public void StartThread(int aSleepTime){
		   
		    mSleeptime = aSleepTime;
			start();
	}
	public void  SetSleepTime(int aSleepTime){
		mSleeptime = aSleepTime;
	}
	
	public void StopThread(){
		mThreadLoop = false;
	}
	
	public void run() {
		while (mThreadLoop == true) {

			if (mCallback != null) {
				mCallback.MMITThreadNotificationCallback(mThreadNumber);
			}
			try {
				sleep(mSleeptime);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}


}

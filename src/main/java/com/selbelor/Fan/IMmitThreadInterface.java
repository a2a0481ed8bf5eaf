/*
 * Callback that MMITThread invokes on each loop pass, passing its thread number.
 */
package com.selbelor.Fan;

public interface IMmitThreadInterface {
	     void MMITThreadNotificationCallback(int aThreadNumber);	
}

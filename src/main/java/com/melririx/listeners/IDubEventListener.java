package com.melririx.listeners;

/**
 * Check status before using parameter, which may be null on error. errorCode matters only when
 * status is false.
 */
public interface IDubEventListener {
	/**
	 * Processes event.
	 * 
	 * @param status event status. Depends on underlying context, example - success status, failed status and so on.
	 * @param parameter event parameter, example - the put set of parameters. May be null in case of error.
	 * @param errorCode if status is false - contains the reason of error.
	 */
	public void processEvent(boolean status, Object parameter,
			int errorCode);
}

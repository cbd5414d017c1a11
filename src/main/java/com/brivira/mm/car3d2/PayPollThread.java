package com.brivira.mm.car3d2;

/** Asks the pay server, off the UI thread, whether this device has unlocked all tracks. */
final class PayPollThread extends Thread {
	@Override
	public void run() {
		PayManager.queryPayInfo();
	}
}

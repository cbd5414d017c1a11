package com.paysdk.core;

/** Stand-in (Unicom SMS pay SDK): told how a pay ended, on the UI thread. */
public interface PayCallback {
	void onPayResult(PayStatus status);
}

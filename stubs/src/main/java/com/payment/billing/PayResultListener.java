package com.payment.billing;

/** Stand-in (pay SDK): told a pay's result, a PayResultCode. */
public interface PayResultListener {
	void onPayResult(int resultCode);
}

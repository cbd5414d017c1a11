package com.payment.billing;

/** Stand-in (pay SDK): asked for the pay dialog's text. */
public interface PayEventListener {
	void onFillPayInfo(PayDialogInfo info, String type, int carrier);
}

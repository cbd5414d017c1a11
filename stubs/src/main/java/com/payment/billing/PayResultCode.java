package com.payment.billing;

/** Stand-in (pay SDK): the results of a pay. */
public final class PayResultCode {
	public static final int SUCCESS = 0;
	public static final int FAILED = 1;
	public static final int ERROR = 2;
	public static final int CANCELED = 3;

	private PayResultCode() {
	}
}

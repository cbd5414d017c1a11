package com.payment.common;

/** Stand-in for the pay SDK's channel settings: how each carrier pays, "sms" or online. */
public final class ChannelConfig {
	public static String mobilePayMode = "sms";
	public static String unicomPayMode = "sms";
	public static String telecomPayMode = "sms";

	private ChannelConfig() {
	}
}

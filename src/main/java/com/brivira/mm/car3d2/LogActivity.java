package com.brivira.mm.car3d2;

/** The ids that the pay and redeem requests send. */
public final class LogActivity {
	public static String appId = "300008292979";
	public static String gameId = "car3d2";
	public static String channelId = "default";
	public static String gameAppId = "car3d2001";

	private LogActivity() {
	}
}

package com.unicom.dcLoader;

/** Stand-in for the Unicom pay SDK: its result listener. */
public final class Utils {
	private Utils() {
	}

	public interface UnipayPayResultListener {
		/** result: 9 paid, 2 failed, 3 cancelled, 6 another outcome */
		void PayResult(String order, int result, String msg);
	}
}

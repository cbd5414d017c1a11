package com.sdk.status;

/** Stand-in for the pay SDK's remote switch: whether the menu reminds the player to buy. On unless changed. */
public final class GameStatus {
	public static boolean remindCharge = true;

	private GameStatus() {
	}

	public static boolean isRemindCharge() {
		return remindCharge;
	}
}

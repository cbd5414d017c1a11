package com.prisavia.config;

/** The party pack: how many of each item and how many coins it brings. */
public final class RewardConfig {
	private RewardConfig() {
	}

	public static int getItemReward() {
		return 5;
	}

	public static int getMoneyReward() {
		return 50000;
	}
}

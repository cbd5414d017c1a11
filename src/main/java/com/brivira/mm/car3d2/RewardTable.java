package com.brivira.mm.car3d2;

/**
 * Prize coins per level: rewards[level + 1][column], column 1..3 the places of a
 * standard race, 10 a chase, 0 survival. Prizes grow with the level.
 */
public final class RewardTable {
	public final int[][] rewards = new int[23][11];

	public RewardTable() {
		for (int row = 0; row < rewards.length; row++) {
			int prize = 10000 + row * 5000;
			rewards[row][0] = prize;
			rewards[row][1] = prize;
			rewards[row][2] = prize * 3 / 5;
			rewards[row][3] = prize * 3 / 10;
			rewards[row][10] = prize * 4 / 5;
		}
	}
}

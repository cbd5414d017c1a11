package com.brivira.mm.car3d2.model;

/** A car's driving values: stats[1] handling, stats[3] top speed, stats[4] acceleration. */
public final class CarModel {
	public final float[] stats = new float[5];
}

/*
 * Reads car stats from a text asset into a static list, then builds a CarModel by index from it.
 * init must run before load. Each line not starting with # holds three whitespace-separated
 * floats, stored in order as handling, top speed and acceleration.
 */
package com.brivira.mm.car3d2.model;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** Loads the car models (0..8) from assets/car3d_cars.txt: handling, top speed, acceleration. */
public final class CarModelLoader {
	private static final List<float[]> models = new ArrayList<>();

	private CarModelLoader() {
	}

	public static void init(GL10 gl, Context context) {
		// Clearing first stops a repeated init from appending the models a second time.
		models.clear();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				context.getAssets().open("car3d_cars.txt"), "UTF-8"))) {
			for (String line; (line = in.readLine()) != null;) {
				if (!line.startsWith("#")) {
					// Trimming stops leading spaces from giving an empty first field. A blank line
					// or one with fewer than three values throws.
					String[] values = line.trim().split("\\s+");
					models.add(new float[] {Float.parseFloat(values[0]), Float.parseFloat(values[1]),
							Float.parseFloat(values[2])});
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("car models missing", e);
		}
	}

	public static CarModel load(int index) {
		float[] values = models.get(index);
		CarModel model = new CarModel();
		model.stats[1] = values[0];
		model.stats[3] = values[1];
		model.stats[4] = values[2];
		return model;
	}
}

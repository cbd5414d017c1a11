/*
 * Keeps a scene's Texture objects by name, each decoded from a raw resource on GLScene.currentGl
 * and given a default draw position. add needs GLScene.context and currentGl set and a current GL
 * context. Drawing or getting an unknown name returns null or throws NullPointerException.
 */
package com.brivira.mm.car3d2.core;

import com.brivira.mm.car3d2.Texture;

import java.util.HashMap;
import java.util.Map;

/** The scene's textures by name, each with the position it is drawn at by default. */
public final class SpriteSet {
	private final Map<String, Texture> textures = new HashMap<>();

	public void add(String name, int resId, int x, int y, int w, int h) {
		Texture texture = new Texture(GLScene.currentGl, w, h,
				GLScene.context.getResources().openRawResource(resId));
		texture.x = x;
		texture.y = y;
		// Adding an existing name replaces the older texture in the map.
		textures.put(name, texture);
	}

	public void add(String name, int resId, int w, int h) {
		add(name, resId, 0, 0, w, h);
	}

	public void add(String name, Texture texture) {
		textures.put(name, texture);
	}

	public Texture get(String name) {
		return textures.get(name);
	}

	public void draw(String name, int x, int y) {
		textures.get(name).draw(GLScene.currentGl, x, y);
	}

	public void draw(String name) {
		Texture texture = textures.get(name);
		texture.draw(GLScene.currentGl, texture.x, texture.y);
	}
}

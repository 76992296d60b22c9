// Stand-in for the Bukkit API (Minecraft server host): one burst of a firework (shape, colours, flicker, trail).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final Type type;
	private final List<Color> colors;
	private final List<Color> fades;
	private final boolean flicker;
	private final boolean trail;

	private FireworkEffect(Type type, List<Color> colors, List<Color> fades, boolean flicker, boolean trail) {
		this.type = type;
		this.colors = colors;
		this.fades = fades;
		this.flicker = flicker;
		this.trail = trail;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return type + colors.toString() + (fades.isEmpty() ? "" : "fade" + fades) + (flicker ? " flicker" : "") + (trail ? " trail" : "");
	}

	public static final class Builder {
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<>();
		private final List<Color> fades = new ArrayList<>();
		private boolean flicker = false;
		private boolean trail = false;

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder withColor(Color color) {
			// Bukkit rejects a null colour with IllegalArgumentException; this stub adds it to the
			// list.
			colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			fades.add(color);
			return this;
		}

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		/** A firework burst needs at least one colour. */
		public FireworkEffect build() {
			if (colors.isEmpty()) {
				throw new IllegalStateException("Cannot make a firework effect without any color");
			}
			return new FireworkEffect(type, new ArrayList<>(colors), new ArrayList<>(fades), flicker, trail);
		}
	}
}

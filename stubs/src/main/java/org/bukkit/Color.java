// Stand-in for the Bukkit API (Minecraft server host): an RGB colour (leather armour, fireworks).
package org.bukkit;

public final class Color {
	public static final Color WHITE = fromRGB(0xFFFFFF);
	public static final Color SILVER = fromRGB(0xC0C0C0);
	public static final Color GRAY = fromRGB(0x808080);
	public static final Color BLACK = fromRGB(0x000000);
	public static final Color RED = fromRGB(0xFF0000);
	public static final Color MAROON = fromRGB(0x800000);
	public static final Color YELLOW = fromRGB(0xFFFF00);
	public static final Color OLIVE = fromRGB(0x808000);
	public static final Color LIME = fromRGB(0x00FF00);
	public static final Color GREEN = fromRGB(0x008000);
	public static final Color AQUA = fromRGB(0x00FFFF);
	public static final Color TEAL = fromRGB(0x008080);
	public static final Color BLUE = fromRGB(0x0000FF);
	public static final Color NAVY = fromRGB(0x000080);
	public static final Color FUCHSIA = fromRGB(0xFF00FF);
	public static final Color PURPLE = fromRGB(0x800080);
	public static final Color ORANGE = fromRGB(0xFFA500);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int rgb) {
		// Bukkit throws IllegalArgumentException when bits above the low 24 are set; this stub
		// keeps any int.
		return new Color(rgb);
	}

	public int asRGB() {
		return rgb;
	}
}

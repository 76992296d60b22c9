// Stand-in for the Bukkit API (Minecraft server host): a sign's state with its four lines.
package org.bukkit.block;

import org.bukkit.World;

public class Sign extends BlockState {
	private final String[] lines = { "", "", "", "" };

	public Sign(Block block) {
		super(block);
		World.BlockData d = block.getWorld().getStored(block.getX(), block.getY(), block.getZ());
		if (d != null && d.lines != null) {
			System.arraycopy(d.lines, 0, lines, 0, 4);
		}
	}

	public String[] getLines() {
		return lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	@Override
	protected void writeTile(World.BlockData stored) {
		stored.lines = lines.clone();
	}
}

// Stand-in for the Bukkit API (Minecraft server host): an in-memory flat world with sparse blocks and a list of entities.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class World {
	/** What the world keeps of one set block: type, data and its tile state (sign lines, chest inventory, skull owner). */
	public static final class BlockData {
		public Material type;
		public byte data;
		public String[] lines;
		public Inventory inventory;
		public String owner;
	}

	private final Server server;
	private final String name;
	private final Map<Long, BlockData> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final Map<String, String> gameRules = new HashMap<>();
	private Location spawn;
	private long time = 0;
	private boolean storm = false;
	private boolean pvp = true;

	public World(Server server, String name) {
		this.server = server;
		this.name = name;
		this.spawn = new Location(this, 0, 64, 0);
	}

	// ---- stand-in plumbing ----

	public Server getServer() {
		return server;
	}

	private static long key(int x, int y, int z) {
		return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
	}

	/** The stored block, or null where the flat world's default lies (BEDROCK at 0, DIRT to 62, GRASS at 63, AIR above). */
	public BlockData getStored(int x, int y, int z) {
		return blocks.get(key(x, y, z));
	}

	public BlockData store(int x, int y, int z) {
		return blocks.computeIfAbsent(key(x, y, z), k -> {
			BlockData d = new BlockData();
			d.type = defaultType(y);
			return d;
		});
	}

	public static Material defaultType(int y) {
		if (y == 0) {
			return Material.BEDROCK;
		}
		if (y > 0 && y < 63) {
			return Material.DIRT;
		}
		if (y == 63) {
			return Material.GRASS;
		}
		return Material.AIR;
	}

	public void addEntity(Entity e) {
		entities.add(e);
	}

	public void removeEntity(Entity e) {
		entities.remove(e);
	}

	// ---- API ----

	public String getName() {
		return name;
	}

	public UUID getUID() {
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Block getBlockAt(Location loc) {
		return getBlockAt(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
	}

	/** The y just above the highest block that is not AIR. */
	public int getHighestBlockYAt(int x, int z) {
		for (int y = getMaxHeight() - 1; y >= 0; y--) {
			if (getBlockAt(x, y, z).getType() != Material.AIR) {
				return y + 1;
			}
		}
		return 0;
	}

	public int getHighestBlockYAt(Location loc) {
		return getHighestBlockYAt(loc.getBlockX(), loc.getBlockZ());
	}

	public int getMaxHeight() {
		return 256;
	}

	public Location getSpawnLocation() {
		return spawn.clone();
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		return true;
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity e : entities) {
			if (e instanceof Player) {
				players.add((Player) e);
			}
		}
		return players;
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		Entity e = Entity.create(type, loc);
		addEntity(e);
		return e;
	}

	public LightningStrike strikeLightning(Location loc) {
		LightningStrike l = new LightningStrike(loc);
		addEntity(l);
		return l;
	}

	/** Blocks closer than the power (as a radius) become AIR (BEDROCK stays); power 0 breaks nothing. */
	public boolean createExplosion(Location loc, float power) {
		int r = (int) Math.ceil(power);
		for (int x = -r; x <= r; x++) {
			for (int y = -r; y <= r; y++) {
				for (int z = -r; z <= r; z++) {
					if (x * x + y * y + z * z < power * power) {
						Block b = getBlockAt(loc.getBlockX() + x, loc.getBlockY() + y, loc.getBlockZ() + z);
						if (b.getType() != Material.BEDROCK && b.getType() != Material.AIR) {
							b.setType(Material.AIR);
						}
					}
				}
			}
		}
		return true;
	}

	/** A visual effect: nothing a console shows. */
	public void playEffect(Location loc, Effect effect, int data) {
		server.print("[effect] " + effect.name() + " " + data + " at " + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ());
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public void setPVP(boolean pvp) {
		this.pvp = pvp;
	}

	public boolean getPVP() {
		return pvp;
	}

	public boolean setGameRuleValue(String rule, String value) {
		gameRules.put(rule, value);
		return true;
	}

}

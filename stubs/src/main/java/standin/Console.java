// Stand-in server (not a Minecraft server): the console lines of host.md played on the running server.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.vehicle.VehicleUpdateEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

final class Console {
	private final Server server;

	Console(Server server) {
		this.server = server;
	}

	/** Runs one console line (already trimmed, not a comment). */
	void run(String l) {
		String[] w = l.split(" +");
		if (l.startsWith("/")) {
			server.dispatchCommand(server.getConsoleSender(), l.substring(1));
			return;
		}
		switch (w[0]) {
		case "join":
			join(w[1], w.length > 2 && w[2].equals("op"));
			return;
		case "quit":
			player(w[1]).quit("\u00a7e" + w[1] + " left the game");
			return;
		case "ping":
			ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
			server.getPluginManager().callEvent(ping);
			server.print("[motd] " + ping.getMotd());
			return;
		case "wait":
			long ticks = Long.parseLong(w[1]);
			for (long i = 0; i < ticks && !server.isStopping(); i++) {
				tick();
			}
			return;
		case "look":
			look(player(w[1]));
			return;
		case "block":
			block(blockAt(w, 1));
			return;
		case "entities":
			entities();
			return;
		case "explode":
			explode(EntityType.valueOf(w[1].equalsIgnoreCase("TNT") ? "PRIMED_TNT" : w[1].toUpperCase()),
					new Location(world(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
			return;
		case "stop":
			server.shutdown();
			return;
		default:
			if (w.length < 2) {
				throw new IllegalArgumentException("unknown line");
			}
			act(player(w[0]), w, l.substring(w[0].length()).trim());
		}
	}

	private World world() {
		return server.getWorlds().get(0);
	}

	private Player player(String name) {
		Player p = server.getPlayerExact(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name + " is online");
		}
		return p;
	}

	private static int integer(String s) {
		return (int) Math.floor(Double.parseDouble(s));
	}

	/** The block at the coordinates X Y Z that start at word i. */
	private Block blockAt(String[] w, int i) {
		return world().getBlockAt(integer(w[i]), integer(w[i + 1]), integer(w[i + 2]));
	}

	private static Material material(String s) {
		Material m = s.matches("\\d+") ? Material.getMaterial(Integer.parseInt(s)) : Material.getMaterial(s.toUpperCase());
		if (m == null) {
			throw new IllegalArgumentException("no material " + s);
		}
		return m;
	}

	/** One tick: the scheduler's due tasks, then the world's entities (vehicles get their VehicleUpdateEvent). */
	private void tick() {
		server.getScheduler().tick();
		for (World world : server.getWorlds()) {
			for (Entity e : world.getEntities()) {
				if (e.isDead()) {
					continue;
				}
				e.tick();
				if (e instanceof Vehicle && !e.isDead()) {
					server.getPluginManager().callEvent(new VehicleUpdateEvent((Vehicle) e));
				}
			}
		}
	}

	/** PlayerLoginEvent (KICK_FULL at the max players), then the player is online at the spawn and PlayerJoinEvent. */
	private void join(String name, boolean op) {
		Player old = server.getPlayerExact(name);
		if (old != null) {
			old.kickPlayer("You logged in from another location");
		}
		Player p = new Player(name, op, world().getSpawnLocation());
		boolean full = server.getOnlinePlayers().size() >= server.getMaxPlayers();
		PlayerLoginEvent login = new PlayerLoginEvent(p, full ? PlayerLoginEvent.Result.KICK_FULL : PlayerLoginEvent.Result.ALLOWED,
				full ? "The server is full!" : "");
		server.getPluginManager().callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			server.print("[kick " + name + "] " + login.getKickMessage());
			return;
		}
		p.setOnline(true);
		server.addPlayer(p);
		world().addEntity(p);
		PlayerJoinEvent join = new PlayerJoinEvent(p, "\u00a7e" + name + " joined the game");
		server.getPluginManager().callEvent(join);
		if (join.getJoinMessage() != null && !join.getJoinMessage().isEmpty()) {
			server.broadcastMessage(join.getJoinMessage());
		}
	}

	/** The lines "NAME ACTION ..." of host.md. */
	private void act(Player p, String[] w, String rest) {
		PlayerInventory inv = p.getInventory();
		if (rest.startsWith("/")) {
			p.chat(rest);
			return;
		}
		switch (w[1]) {
		case "say":
			p.chat(rest.substring(3).trim());
			return;
		case "tab":
			tab(p, rest.substring(3).trim());
			return;
		case "move":
			move(p, new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
					p.getLocation().getYaw(), p.getLocation().getPitch()));
			return;
		case "hold":
			inv.setItemInMainHand(new ItemStack(material(w[2]), 1));
			return;
		case "click":
			click(p, w);
			return;
		case "break": {
			Block b = blockAt(w, 2);
			if (b.getType() == Material.AIR) {
				throw new IllegalArgumentException("nothing to break there");
			}
			BlockBreakEvent event = new BlockBreakEvent(b, p);
			server.getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				// The block only turns to AIR, so nothing drops and no tool wears down. On a
				// server, a block broken outside creative mode drops its items.
				b.setType(Material.AIR);
			}
			return;
		}
		case "place": {
			Block b = blockAt(w, 2);
			Material m = material(w[5]);
			BlockState replaced = b.getState();
			// The material comes from the line, not the hand, and no item is taken from the hand.
			// On a server the held block is the one placed, and outside creative mode it is used
			// up.
			b.setType(m);
			BlockPlaceEvent event = new BlockPlaceEvent(b, p);
			server.getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				replaced.update(true);
			}
			return;
		}
		case "bucket":
			bucket(p, blockAt(w, 2));
			return;
		case "sign":
			sign(p, blockAt(w, 2), rest.split(" +", 5).length > 4 ? rest.split(" +", 5)[4] : "");
			return;
		case "hit":
			hit(p, target(w[2]), w.length > 3 ? Double.parseDouble(w[3]) : 1);
			return;
		case "kill": {
			LivingEntity t = target(w[2]);
			hit(p, t, t.getHealth());
			return;
		}
		case "damage":
			p.receiveDamage(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.valueOf(w[2].toUpperCase()), w.length > 3 ? Double.parseDouble(w[3]) : 1));
			return;
		case "drop":
			drop(p);
			return;
		case "pickup": {
			Item item = new Item(p.getLocation(), new ItemStack(material(w[2]), 1));
			world().addEntity(item);
			PlayerPickupItemEvent event = new PlayerPickupItemEvent(p);
			server.getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				item.remove();
				inv.addItem(item.getItemStack());
			}
			return;
		}
		case "tame": {
			if (!w[2].equalsIgnoreCase("WOLF")) {
				throw new IllegalArgumentException("only a WOLF is tamed");
			}
			((Tameable) world().spawnEntity(p.getLocation().add(1, 0, 0), EntityType.WOLF)).setOwner(p);
			return;
		}
		case "menu": {
			InventoryView view = p.getOpenInventory();
			if (view == null) {
				throw new IllegalArgumentException(p.getName() + " has no inventory open");
			}
			server.getPluginManager().callEvent(new InventoryClickEvent(view, Integer.parseInt(w[2])));
			return;
		}
		default:
			throw new IllegalArgumentException("unknown line");
		}
	}

	/** "NAME tab /CMD ARGS": prints the completions as "[tab NAME] [a, b]". */
	private void tab(Player p, String text) {
		String[] parts = text.substring(text.startsWith("/") ? 1 : 0).split(" ", -1);
		PluginCommand c = server.getPluginCommand(parts[0]);
		if (c == null) {
			throw new IllegalArgumentException("no command " + parts[0]);
		}
		String[] args = parts.length > 1 ? Arrays.copyOfRange(parts, 1, parts.length) : new String[] { "" };
		server.print("[tab " + p.getName() + "] " + c.tabComplete(p, parts[0], args));
	}

	/** PlayerMoveEvent: cancelled puts the player back; a teleport made by a handler stays; else the player goes to getTo(). */
	private void move(Player p, Location to) {
		Location from = p.getLocation();
		PlayerMoveEvent event = new PlayerMoveEvent(p, from.clone(), to);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			p.teleport(from);
		} else if (p.getLocation().equals(from)) {
			p.teleport(event.getTo());
		}
	}

	/** PlayerInteractEvent with the main hand; a right click in the air holding an ENDER_PEARL throws one. */
	private void click(Player p, String[] w) {
		boolean right = w[2].equals("right");
		if (!right && !w[2].equals("left")) {
			throw new IllegalArgumentException("click left or right");
		}
		Block b = w.length > 5 ? blockAt(w, 3) : null;
		Action action = b == null ? (right ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR) : (right ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK);
		ItemStack hand = p.getInventory().getItemInMainHand();
		PlayerInteractEvent event = new PlayerInteractEvent(p, action, b, EquipmentSlot.HAND);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled() && action == Action.RIGHT_CLICK_AIR && hand.getType() == Material.ENDER_PEARL) {
			EnderPearl pearl = new EnderPearl(p.getEyeLocation(), p);
			world().addEntity(pearl);
			ProjectileLaunchEvent launch = new ProjectileLaunchEvent(pearl);
			server.getPluginManager().callEvent(launch);
			if (launch.isCancelled()) {
				pearl.remove();
			} else {
				// One pearl is used up in every game mode. A server leaves the stack untouched in
				// creative mode.
				hand.setAmount(hand.getAmount() - 1);
				if (hand.getAmount() <= 0) {
					p.getInventory().setItemInMainHand(null);
				}
			}
		}
	}

	/**
	 * "NAME bucket X Y Z": PlayerBucketEmptyEvent; unless cancelled WATER (LAVA for a held
	 * LAVA_BUCKET) is put at X Y Z and a held bucket becomes an empty BUCKET.
	 */
	private void bucket(Player p, Block b) {
		ItemStack hand = p.getInventory().getItemInMainHand();
		Material bucket = hand.getType() == Material.LAVA_BUCKET ? Material.LAVA_BUCKET : Material.WATER_BUCKET;
		PlayerBucketEmptyEvent event = new PlayerBucketEmptyEvent(p);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			// The fluid fills the given block itself, and the bucket is emptied in any game mode.
			// On a server the fluid goes next to the clicked face, and a creative player's bucket
			// stays full.
			b.setType(bucket == Material.LAVA_BUCKET ? Material.LAVA : Material.WATER);
			if (hand.getType() == bucket) {
				p.getInventory().setItemInMainHand(new ItemStack(Material.BUCKET, 1));
			}
		}
	}

	/**
	 * "NAME sign X Y Z L1|L2|L3|L4": a sign stands there (SIGN_POST unless a sign already),
	 * SignChangeEvent, the lines written unless cancelled.
	 */
	private void sign(Player p, Block b, String text) {
		if (b.getType() != Material.SIGN_POST && b.getType() != Material.WALL_SIGN) {
			b.setType(Material.SIGN_POST);
		}
		String[] lines = { "", "", "", "" };
		String[] given = text.split("\\|", -1);
		for (int i = 0; i < 4 && i < given.length; i++) {
			lines[i] = given[i];
		}
		SignChangeEvent event = new SignChangeEvent(b, p, lines);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			Sign s = (Sign) b.getState();
			for (int i = 0; i < 4; i++) {
				s.setLine(i, event.getLine(i));
			}
			s.update(true);
		}
	}

	/** A player's name, else an entity id of the world. */
	private LivingEntity target(String s) {
		Player p = server.getPlayerExact(s);
		if (p != null) {
			return p;
		}
		if (s.matches("\\d+")) {
			for (Entity e : world().getEntities()) {
				if (e.getEntityId() == Integer.parseInt(s)) {
					if (!(e instanceof LivingEntity)) {
						throw new IllegalArgumentException("entity " + s + " is not alive");
					}
					return (LivingEntity) e;
				}
			}
		}
		throw new IllegalArgumentException("no player or entity " + s);
	}

	/** EntityDamageByEntityEvent: with a BOW in hand the damager is an Arrow shot by the player (a ranged hit); no hit on a player while the world's PVP is off. */
	private void hit(Player p, LivingEntity target, double damage) {
		if (target instanceof Player && !world().getPVP()) {
			return;
		}
		if (p.getInventory().getItemInMainHand().getType() == Material.BOW) {
			// No EntityShootBowEvent or ProjectileLaunchEvent is fired, and the arrow is never
			// added to the world; it serves only as the damager. On a server a bow shot fires both
			// events before any hit.
			Arrow arrow = new Arrow(target.getLocation().add(0, 1, 0), p);
			target.receiveDamage(new EntityDamageByEntityEvent(arrow, target, EntityDamageEvent.DamageCause.PROJECTILE, damage));
		} else {
			target.receiveDamage(new EntityDamageByEntityEvent(p, target, EntityDamageEvent.DamageCause.ENTITY_ATTACK, damage));
		}
	}

	/**
	 * "explode TYPE X Y Z": a TNT (TNTPrimed), CREEPER or MINECART_TNT spawns there and explodes:
	 * EntityExplodeEvent with the blocks of the 3x3x3 cube around it but AIR and BEDROCK, those
	 * still listed break unless it is cancelled, and the entity is gone.
	 */
	private void explode(EntityType type, Location at) {
		if (type != EntityType.PRIMED_TNT && type != EntityType.CREEPER && type != EntityType.MINECART_TNT) {
			throw new IllegalArgumentException("explode TNT, CREEPER or MINECART_TNT");
		}
		Entity e = world().spawnEntity(at, type);
		List<Block> blocks = new ArrayList<>();
		// The blocks come from a fixed 3x3x3 cube, and no entity is hurt. A server picks an
		// explosion's blocks by its power and each block's resistance, and it also damages nearby
		// entities.
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 1; y++) {
				for (int z = -1; z <= 1; z++) {
					Block b = world().getBlockAt(at.getBlockX() + x, at.getBlockY() + y, at.getBlockZ() + z);
					if (b.getType() != Material.AIR && b.getType() != Material.BEDROCK) {
						blocks.add(b);
					}
				}
			}
		}
		EntityExplodeEvent event = new EntityExplodeEvent(e, blocks);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			for (Block b : event.blockList()) {
				b.setType(Material.AIR);
			}
		}
		e.remove();
	}

	/** "NAME drop": the held stack falls as an item (PlayerDropItemEvent); cancelled, it goes back to the hand. */
	private void drop(Player p) {
		ItemStack hand = p.getInventory().getItemInMainHand();
		if (hand.getType() == Material.AIR) {
			throw new IllegalArgumentException(p.getName() + " holds nothing");
		}
		p.getInventory().setItemInMainHand(null);
		Item item = new Item(p.getEyeLocation(), hand);
		world().addEntity(item);
		PlayerDropItemEvent event = new PlayerDropItemEvent(p);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			item.remove();
			p.getInventory().setItemInMainHand(hand);
		}
	}

	private static String xyz(Location l) {
		return l.getX() + " " + l.getY() + " " + l.getZ();
	}

	private static String item(ItemStack i) {
		return i == null ? "-" : i.toString();
	}

	/** "look NAME": one "[look NAME] key: value" line for each part of the player's state. */
	private void look(Player p) {
		String h = "[look " + p.getName() + "] ";
		Location l = p.getLocation();
		server.print(h + "location: " + l.getWorld().getName() + " " + xyz(l) + " yaw " + l.getYaw() + " pitch " + l.getPitch());
		server.print(h + "health: " + p.getHealth() + "/" + p.getMaxHealth() + " food: " + p.getFoodLevel() + " level: " + p.getLevel() + " exp: "
				+ p.getExp() + " mode: " + p.getGameMode() + " op: " + p.isOp() + " flyspeed: " + p.getFlySpeed());
		server.print(h + "display name: " + p.getDisplayName());
		PlayerInventory inv = p.getInventory();
		server.print(h + "hand: " + inv.getHeldItemSlot() + "=" + item(inv.getItem(inv.getHeldItemSlot())));
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < inv.getSize(); i++) {
			if (inv.getItem(i) != null) {
				b.append(b.length() == 0 ? "" : ", ").append(i).append('=').append(inv.getItem(i));
			}
		}
		server.print(h + "inventory: " + b);
		server.print(h + "armor: helmet=" + item(inv.getHelmet()) + ", chestplate=" + item(inv.getChestplate()) + ", leggings="
				+ item(inv.getLeggings()) + ", boots=" + item(inv.getBoots()));
		b = new StringBuilder();
		for (PotionEffect e : p.getActivePotionEffects()) {
			b.append(b.length() == 0 ? "" : ", ").append(e.getType().getName()).append(':').append(e.getAmplifier()).append(':').append(e.getDuration());
		}
		server.print(h + "effects: " + b);
		Objective o = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (o == null) {
			server.print(h + "sidebar: -");
		} else {
			List<Map.Entry<String, Integer>> scores = new ArrayList<>(o.getScores().entrySet());
			scores.sort((x, y) -> y.getValue() - x.getValue());
			b = new StringBuilder();
			for (Map.Entry<String, Integer> e : scores) {
				b.append(b.length() == 0 ? "" : ", ").append(e.getKey()).append('=').append(e.getValue());
			}
			server.print(h + "sidebar: " + o.getDisplayName() + " | " + b);
		}
		server.print(h + "compass: " + xyz(p.getCompassTarget()));
		b = new StringBuilder();
		for (Player q : p.getHiddenPlayers()) {
			b.append(b.length() == 0 ? "" : ", ").append(q.getName());
		}
		server.print(h + "hidden players: " + b);
		server.print(h + "open inventory: " + (p.getOpenInventory() == null ? "-" : p.getOpenInventory().getTitle()));
	}

	/** "block X Y Z": "[block X Y Z] TYPE:DATA", then the sign lines, chest items or skull owner. */
	private void block(Block b) {
		String s = "[block " + b.getX() + " " + b.getY() + " " + b.getZ() + "] " + b.getType() + ":" + b.getData();
		BlockState st = b.getState();
		if (st instanceof Sign) {
			s += " lines=" + String.join("|", ((Sign) st).getLines());
		} else if (st instanceof Chest) {
			StringBuilder items = new StringBuilder();
			ItemStack[] c = ((Chest) st).getBlockInventory().getContents();
			for (int i = 0; i < c.length; i++) {
				if (c[i] != null) {
					items.append(items.length() == 0 ? "" : ", ").append(i).append('=').append(c[i]);
				}
			}
			s += " items=[" + items + "]";
		} else if (st instanceof Skull) {
			s += " owner=" + ((Skull) st).getOwner();
		}
		server.print(s);
	}

	/** "entities": "[entities] N", then "[entity ID] TYPE at X Y Z" with its name, health, owner, shooter or item. */
	private void entities() {
		List<Entity> entities = world().getEntities();
		server.print("[entities] " + entities.size());
		for (Entity e : entities) {
			StringBuilder s = new StringBuilder("[entity " + e.getEntityId() + "] " + e.getType() + " at " + xyz(e.getLocation()));
			if (e instanceof Player) {
				s.append(" name=").append(((Player) e).getName());
			} else if (e.getCustomName() != null) {
				s.append(" name=\"").append(e.getCustomName()).append('"');
			}
			if (e instanceof LivingEntity) {
				s.append(" health=").append(((LivingEntity) e).getHealth());
			}
			if (e instanceof Tameable && ((Tameable) e).getOwner() != null) {
				s.append(" owner=").append(((Tameable) e).getOwner().getName());
			}
			if (e instanceof Projectile && ((Projectile) e).getShooter() instanceof Player) {
				s.append(" shooter=").append(((Player) ((Projectile) e).getShooter()).getName());
			}
			if (e instanceof Item) {
				s.append(" item=").append(((Item) e).getItemStack());
			}
			if (e.getPassenger() != null) {
				s.append(" passenger=").append(e.getPassenger().getEntityId());
			}
			server.print(s.toString());
		}
	}
}

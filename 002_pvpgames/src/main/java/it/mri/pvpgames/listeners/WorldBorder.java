/*
 * Keeps players, and vehicles ridden by players, inside a rectangle centred on Main.lounge that
 * reaches x blocks each way on X and z blocks each way on Z. A player past an edge gets a message,
 * a sound and a smoke effect, then is moved 2 blocks back inward on that axis. A vehicle past an
 * edge loses its passenger and is removed.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Language;

import java.util.logging.Logger;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.vehicle.VehicleUpdateEvent;

public class WorldBorder implements Listener {
Main plugin; public WorldBorder(Main plugin) {this.plugin = plugin;}

	static Logger log = Logger.getLogger("Minecraft");
	/**
	 * Half-sizes of the border, so with these values the area is 300 by 200 blocks.
	 */
	public static int z = 100;
	public static int x = 150;
	
	
@EventHandler public void onPlayerOutBorder(PlayerMoveEvent event) {

	Player p = event.getPlayer();
	Location loc = p.getLocation();
	
	// loc.add changes loc itself, so the later checks see the pushed position; with the lounge at
	// X 0, a player at 150.5 is sent to 148.5.
	if(loc.getX() > Main.lounge.getX()+x) {
		p.sendMessage(Language.PREFIX+Language.WORLDBORDERLIMIT); p.playSound(loc, Sound.ENTITY_PLAYER_BURP, 1, 1); 
		p.playEffect(EntityEffect.WOLF_SMOKE); p.teleport(loc.add(-2,0,0));}
	
	if(loc.getX() < Main.lounge.getX()-x) {
		p.sendMessage(Language.PREFIX+Language.WORLDBORDERLIMIT); p.playSound(loc, Sound.ENTITY_PLAYER_BURP, 1, 1); 
		p.playEffect(EntityEffect.WOLF_SMOKE); p.teleport(loc.add(2,0,0));}
	
	if(loc.getZ() > Main.lounge.getZ()+z) {
		p.sendMessage(Language.PREFIX+Language.WORLDBORDERLIMIT); p.playSound(loc, Sound.ENTITY_PLAYER_BURP, 1, 1); 
		p.playEffect(EntityEffect.WOLF_SMOKE); p.teleport(loc.add(0,0,-2));}
	
	if(loc.getZ() < Main.lounge.getZ()-z) {
		p.sendMessage(Language.PREFIX+Language.WORLDBORDERLIMIT); p.playSound(loc, Sound.ENTITY_PLAYER_BURP, 1, 1); 
		p.playEffect(EntityEffect.WOLF_SMOKE); p.teleport(loc.add(0,0,2));}
}
	
//VEHICLES BORDERS CHECKS

@EventHandler public void VehicleEvent(VehicleUpdateEvent event) {
	
	Vehicle vehicle = event.getVehicle();
	// Only the passenger returned by getPassenger is checked, and vehicles without a player aboard
	// are never limited.
	Entity passenger = vehicle.getPassenger();
	
	if(passenger instanceof Player) {
	
	if(vehicle.getLocation().getX() > Main.lounge.getX()+x) {
		// The player is taken off before the vehicle is removed, which leaves them where the
		// vehicle stood.
		passenger.leaveVehicle(); vehicle.remove();}
	
	if(vehicle.getLocation().getX() < Main.lounge.getX()-x) {
		passenger.leaveVehicle(); vehicle.remove();}
	
	if(vehicle.getLocation().getZ() > Main.lounge.getZ()+z) {
		passenger.leaveVehicle(); vehicle.remove();}
		
	if(vehicle.getLocation().getZ() < Main.lounge.getZ()-z) {
		passenger.leaveVehicle(); vehicle.remove();}
}}}

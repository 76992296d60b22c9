/*
 * Picks the colour of the name tag shown above a player from their team, from king membership and
 * from flag carrying. The checks run one after another and each match calls setTag again, so the
 * last matching check decides. In DEATH_MATCH mode a random format then replaces whatever the team
 * checks chose.
 */
package it.mri.pvpgames.listeners;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.enums.GameModes;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.kitteh.tag.AsyncPlayerReceiveNameTagEvent;

public class TagAPI implements Listener {
	Main plugin; public TagAPI(Main plugin) {this.plugin = plugin;}

@EventHandler
public void onNameTag(AsyncPlayerReceiveNameTagEvent event) {

	Player player = event.getNamedPlayer();

	if(plugin.BlueTeam.contains(player)) {

		// Dark blue marks a blue king or the blue player holding the red flag, found by comparing
		// the reference stored in ListenerCTF.
		if(plugin.BlueKing.contains(player) || ListenerCTF.PlayerWithRedFlag == player) {
			event.setTag(org.bukkit.ChatColor.DARK_BLUE+player.getName()); }
		else { event.setTag(org.bukkit.ChatColor.BLUE+player.getName()); }}


	if(plugin.RedTeam.contains(player)) {

		// The red-team mirror: dark red for a red king or the red carrier of the blue flag.
		if(plugin.RedKing.contains(player) || ListenerCTF.PlayerWithBlueFlag == player) {
			event.setTag(org.bukkit.ChatColor.DARK_RED+player.getName()); }
		else { event.setTag(org.bukkit.ChatColor.RED+player.getName()); }}


	if(plugin.GreenTeam.contains(player)) {
		event.setTag(org.bukkit.ChatColor.GREEN+player.getName()); }

	if(plugin.YellowTeam.contains(player)) {
		event.setTag(org.bukkit.ChatColor.YELLOW+player.getName()); }


	if(Main.GAMEMODE.equals(GameModes.DEATH_MATCH)) {

		// Math.random() gives [0, 1), so the result is an int from 1 to 20 and exactly one branch
		// below runs. A new pick is made on every tag request. DARK_GRAY appears at both 5 and 8,
		// and several picks are formats such as BOLD rather than colours.
		int r = (int)(Math.random() * 20 + 1);

		if(r==1) {event.setTag(org.bukkit.ChatColor.AQUA+player.getName());}
		if(r==2) {event.setTag(org.bukkit.ChatColor.BLACK+player.getName());}
		if(r==3) {event.setTag(org.bukkit.ChatColor.BLUE+player.getName());}
		if(r==4) {event.setTag(org.bukkit.ChatColor.BOLD+player.getName());}
		if(r==5) {event.setTag(org.bukkit.ChatColor.DARK_GRAY+player.getName());}
		if(r==6) {event.setTag(org.bukkit.ChatColor.DARK_AQUA+player.getName());}
		if(r==7) {event.setTag(org.bukkit.ChatColor.DARK_BLUE+player.getName());}
		if(r==8) {event.setTag(org.bukkit.ChatColor.DARK_GRAY+player.getName());}
		if(r==9) {event.setTag(org.bukkit.ChatColor.DARK_GREEN+player.getName());}
		if(r==10) {event.setTag(org.bukkit.ChatColor.DARK_PURPLE+player.getName());}
		if(r==11) {event.setTag(org.bukkit.ChatColor.DARK_RED+player.getName());}
		if(r==12) {event.setTag(org.bukkit.ChatColor.GOLD+player.getName());}
		if(r==13) {event.setTag(org.bukkit.ChatColor.GRAY+player.getName());}
		if(r==14) {event.setTag(org.bukkit.ChatColor.GREEN+player.getName());}
		if(r==15) {event.setTag(org.bukkit.ChatColor.ITALIC+player.getName());}
		if(r==16) {event.setTag(org.bukkit.ChatColor.LIGHT_PURPLE+player.getName());}
		if(r==17) {event.setTag(org.bukkit.ChatColor.RED+player.getName());}
		if(r==18) {event.setTag(org.bukkit.ChatColor.STRIKETHROUGH+player.getName());}
		if(r==19) {event.setTag(org.bukkit.ChatColor.UNDERLINE+player.getName());}
		if(r==20) {event.setTag(org.bukkit.ChatColor.WHITE+player.getName());}}

	}}

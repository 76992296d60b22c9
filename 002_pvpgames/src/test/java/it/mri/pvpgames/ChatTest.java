/*
 * Checks how chat is routed: /tc is refused before a game and in modes without teams. During a TDM
 * game it toggles a player's team-only chat, and /tc spy lets an op read other teams' chat.
 */
package it.mri.pvpgames;

import static it.mri.pvpgames.Host.clean;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Team chat and chat routing. */
class ChatTest {

	@Test
	void teamChat() {
		try (Host h = Host.mode("TDM").set("MAIN.CHECKLOGIN", false)) {
			h.start();
			// A and C red, B and D blue; D is an op
			h.run("join A", "join B", "join C", "join D op");
			// Before /admin start there is no game, so /tc is refused.
			assertTrue(h.run("A /tc").contains("[to A] §7TDM§8>§r §cNon puoi utilizzare questo comando ora!"));
			h.run("wait 50", "/admin start");
			// A's team chat reaches only A and C and is logged as [TCRed]. B is not an op and gets
			// no reply to /tc spy, while D's spy copies show with the SC prefix.
			String out = h.run("A /tc", "A say ciao rossi", "B /tc spy", "D /tc spy", "A say ancora");
			assertTrue(out.contains("[to A] §7TDM§8>§r §aTeam Chat Attiva!\n[to A] §cA§8>§r ciao rossi\n[to C] §cA§8>§r ciao rossi\n"
					+ "[INFO] [TCRed]A > ciao rossi\n[to D] §7TDM§8>§r §cSpy Chat Enabled! \n[to D] §cSC §cA§8>§r ancora\n[to A] §cA§8>§r ancora\n"
					+ "[to C] §cA§8>§r ancora\n[INFO] [TCRed]A > ancora\n"), out);
			// A second /tc switches team chat off, so A's message goes to everyone with the team
			// prefix. D's second spy turns spying off, and B's blue chat reaches B and D.
			out = h.run("A /tc", "A say tutti", "D /tc spy", "B /tc", "B say blu");
			assertTrue(out.contains("[to A] §7TDM§8>§r §cTeam Chat Disattivata!\n[to A] <§0[§cRed§0]§r §cA§f> tutti\n[to B] <§0[§cRed§0]§r §cA§f> tutti\n"
					+ "[to C] <§0[§cRed§0]§r §cA§f> tutti\n[to D] <§0[§cRed§0]§r §cA§f> tutti\n[to D] §7TDM§8>§r §cSpy Chat Disabled! \n"
					+ "[to B] §7TDM§8>§r §aTeam Chat Attiva!\n[to B] §9B§8>§r blu\n[to D] §9B§8>§r blu\n[INFO] [TCBlue]B > blu\n"), out);
			clean(h);
		}
	}

	@Test
	void noTeamChatWithoutTeams() {
		try (Host h = Host.mode("DM").set("MAIN.CHECKLOGIN", false)) {
			h.start();
			// In DM, /tc is refused and chat carries a kill-count prefix instead of a team name.
			String out = h.run("join A", "join B", "wait 50", "/admin start", "A /tc", "A say ciao");
			assertTrue(out.contains("[to A] §7DM§8>§r Non puoi utilizzare questo comando in questa modalità\n"), out);
			assertTrue(out.contains("[to B] <§0[§a0§0]§r §7A§f> ciao"), out);
			clean(h);
		}
	}
}

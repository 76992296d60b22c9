/*
 * Drives a test host through a RUN game with the HORSE ability and the blood effect turned on,
 * then again with both left off, checking the transcript of horses and effects it prints.
 */
package it.mri.pvpgames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** MAIN.ABILITIES (the HORSE ability of the knight kit) and GAME_SETTINGS.BLOOD_EFFECT, in a RUN game. */
class AbilitiesTest {

	/**
	 * A holds a knight kit and C a warrior kit; A's second click and C's click must both give no
	 * horse, since A already has one and warrior lacks HORSE.
	 */
	static final String[] SADDLE = { "/admin give A kit knight", "/admin give C kit warrior", "A hold SADDLE", "A click right",
			"A click right", "C hold SADDLE", "C click right", "entities" };

	@Test
	void knightGetsOneHorseALifeAndHitsBleed() {
		Host h = ModePlay.host("RUN").set("MAIN.ABILITIES", true).set("GAME_SETTINGS.BLOOD_EFFECT", true);
		ModePlay.begin(h);
		String s = h.run("A hit B 2", "wait 120") + h.run(SADDLE);
		assertEquals(1, Host.count(s, "HORSE at -100.0 64.0 0.0 name=\"Destriero di A\" health=20.0 owner=A"), s);
		assertEquals(1, Host.count(s, "HORSE"), s);
		// After A dies his kit is cleared and his horse removed, so his new saddle click spawns
		// nothing and the entity list shows no HORSE.
		s = h.run("A hit B 2", "A hit C 2", "B kill A", "entities", "wait 130", "A hold SADDLE", "A click right", "entities");
		assertEquals(2, Host.count(s, "[effect] STEP_SOUND 152 at "), s);
		assertTrue(s.contains("[effect] STEP_SOUND 152 at 100 64 0") && s.contains("[effect] STEP_SOUND 152 at -100 64 0"), s);
		assertFalse(s.contains("HORSE"), s);
		ModePlay.stop(h);
	}

	@Test
	void neitherWhenDisabled() {
		Host h = ModePlay.host("RUN");
		ModePlay.begin(h);
		// B still loses 2 health, so only the effect and the horse are missing.
		String s = h.run("wait 120", "A hit B 2", "look B") + h.run(SADDLE);
		assertTrue(s.contains("[look B] health: 18.0/20.0") && !s.contains("[effect]") && !s.contains("HORSE"), s);
		ModePlay.stop(h);
	}
}

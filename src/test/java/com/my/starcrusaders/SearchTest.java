/*
 * Checks the search screen: timed rolls that find a supply, nothing or a creature, the creature
 * fight with its delayed replies, and the end of a search after ten rolls. Outcomes are forced by
 * writing the die face, accuracies, damage and HP into the activity's fields between taps.
 * Real-time sleeps let the game's timer settle each roll and each creature reply. The camp and
 * search labels for food, fuel and energy must always show the same stock.
 */
package com.my.starcrusaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimerTask;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends GameTestBase {

	/** New game, the quest 1 dialogue to the camp, then SEARCH. */
	protected void toSearch() throws Exception {
		toCamp();
		tap(R.id.to_search);
		assertTrue(shown(R.id.search_frame));
		assertFalse(shown(R.id.camp_frame));
		assertEquals("READY...", text(R.id.search_log_actv));
	}

	/** Taps SEARCH and makes the pending roll show the given face. */
	protected void roll(double face) throws Exception {
		// The tests rely on faces 3 and 5 giving fuel and energy, and 7 giving a creature.
		tap(R.id.search_bttn);
		set("search_die", face);
		waitMs(2300);
	}

	@Test
	public void aRollFindsOneThingAndASecondTapWhilePendingDoesNothing() throws Exception {
		toSearch();
		double food = num("food"), fuel = num("fuel"), energy = num("energy");
		tap(R.id.search_bttn);
		assertEquals("SEARCHING...", text(R.id.search_log_actv));
		// A second tap while the roll is pending must not count, so search_countdown stays 1.
		tap(R.id.search_bttn);
		assertEquals(1.0, num("search_countdown"), 0);
		waitMs(2300);
		// Exactly one outcome must hold. Either one stock gains (food +2, or fuel or energy +3)
		// with the others unchanged, or a creature appears with no stock change, or nothing is
		// found.
		int changed = (num("food") != food ? 1 : 0) + (num("fuel") != fuel ? 1 : 0) + (num("energy") != energy ? 1 : 0);
		boolean gain = num("food") == food + 2 || num("fuel") == fuel + 3 || num("energy") == energy + 3;
		boolean creature = num("s_combat_toggle") == 1 && shown(R.id.search_en_hp_actv);
		boolean nothing = text(R.id.search_log_actv).equals("NOTHING FOUND...");
		assertEquals(1, (gain && changed == 1 ? 1 : 0) + (creature && changed == 0 ? 1 : 0)
				+ (nothing && changed == 0 ? 1 : 0));
		// the camp's figures and the search screen's show the same stock
		assertEquals(text(R.id.food_actv), text(R.id.s_food_actv));
		assertEquals(text(R.id.fuel_actv), text(R.id.s_fuel_actv));
		assertEquals(text(R.id.energy_actv), text(R.id.s_ep_actv));
		assertEquals(String.valueOf((long) num("food")), text(R.id.s_food_actv));
		assertEquals(String.valueOf((long) num("fuel")), text(R.id.s_fuel_actv));
		assertEquals(String.valueOf((long) num("energy")), text(R.id.s_ep_actv));
		// search_toggle goes back to 1 after a find or nothing, but stays 0 while a creature is
		// out.
		assertEquals(creature ? 0.0 : 1.0, num("search_toggle"), 0);
	}

	@Test
	public void aStockAt30GainsNoMore() throws Exception {
		toSearch();
		set("fuel", 30.0);
		// Fuel at 30 stays 30 even though the log reports the find. Energy at 29 is below that, so
		// +3 takes it to 32, past 30.
		roll(3.0);
		assertEquals("FOUND 3 FUEL PODS", text(R.id.search_log_actv));
		assertEquals(30.0, num("fuel"), 0);
		set("energy", 29.0);
		roll(5.0);
		assertEquals(32.0, num("energy"), 0);
		assertEquals("32", text(R.id.energy_actv));
		assertEquals("32", text(R.id.s_ep_actv));
	}

	@Test
	public void creatureFightShotsRepliesShieldMedXAndKill() throws Exception {
		toSearch();
		roll(7.0);
		assertTrue(shown(R.id.search_en_hp_actv));
		assertEquals(1.0, num("s_combat_toggle"), 0);
		tap(R.id.search_bttn); // searching is blocked during the fight
		assertEquals(1.0, num("search_countdown"), 0);

		// The shield adds 2 HP, taking 100 to 102, and is refused on a second use. Healing is
		// refused at full HP, restores 50 to 100, and is then depleted.
		tap(R.id.s_defend);
		assertEquals("SHIELD ACTIVATED FOR 1 TURN(S).", text(R.id.search_log_actv));
		assertEquals(102.0, num("pl_1_hp"), 0);
		assertEquals("102", text(R.id.search_p_hp_actv));
		tap(R.id.s_defend);
		assertEquals("SHIELD IS CHARGING", text(R.id.search_log_actv));
		tap(R.id.s_heal);
		assertEquals("HEAL NOT NEEDED", text(R.id.search_log_actv));
		set("pl_1_hp", 50.0);
		tap(R.id.s_heal);
		assertEquals("KROSIUM HEALS", text(R.id.search_log_actv));
		assertEquals("100", text(R.id.search_p_hp_actv));
		tap(R.id.s_heal);
		assertEquals("MED-X DEPLETED", text(R.id.search_log_actv));

		// a sure hit and a sure reply without shield: damage, then the armor refund
		set("shield_toggle", 0.0);
		set("s_en_hp", 1000.0);
		set("accuracy", 200.0);
		set("en_accuracy", 200.0);
		set("en_damage", 20.0);
		// With a sure hit on 1000 HP the shot takes 15. About a second later the sure reply takes
		// the full 20, from 100 to 80, and the armor's +2 that follows gives 82.
		tap(R.id.s_fire);
		assertEquals("KROSIUM DOES 15 DAMAGE", text(R.id.search_log_actv));
		assertEquals("985", text(R.id.search_en_hp_actv));
		waitMs(1300);
		assertEquals("KROSIUM RECIEVES 20 DAMAGE", text(R.id.search_log_actv));
		assertEquals(80.0, num("pl_1_hp"), 0);
		waitMs(300);
		assertEquals("82", text(R.id.search_p_hp_actv));
		assertEquals("ARMOR +2 HP", ShadowToast.getTextOfLatestToast());
		tap(R.id.s_fire); // still recharging: no second shot
		assertEquals(985.0, num("s_en_hp"), 0);
		// The extra wait lets the recharge end before the next shot.
		waitMs(700);

		// a sure miss both ways
		set("accuracy", 0.0);
		set("en_accuracy", 0.0);
		tap(R.id.s_fire);
		assertEquals("KROSIUM MISSES", text(R.id.search_log_actv));
		assertEquals(985.0, num("s_en_hp"), 0);
		waitMs(1300);
		assertEquals("ENEMY MISSES", text(R.id.search_log_actv));
		assertEquals(82.0, num("pl_1_hp"), 0);
		waitMs(800);

		// the killing shot gets no reply and gives searching back
		set("accuracy", 200.0);
		set("en_accuracy", 200.0);
		set("s_en_hp", 10.0);
		// At 10 HP the 15-damage shot kills. No reply lands, so HP stays 82, the button reads
		// SEARCH again, and the next roll makes the countdown 2.
		tap(R.id.s_fire);
		assertEquals("KROSIUM DEFEATS CREATURE", text(R.id.search_log_actv));
		assertFalse(shown(R.id.search_en_hp_actv));
		waitMs(1300);
		assertEquals(82.0, num("pl_1_hp"), 0);
		assertEquals("SEARCH", text(R.id.search_bttn));
		tap(R.id.search_bttn);
		assertEquals(2.0, num("search_countdown"), 0);
		assertEquals("SEARCHING...", text(R.id.search_log_actv));
	}

	@Test
	public void aCreatureLeftByFinishStopsWhenTheNextEnemyComes() throws Exception {
		toSearch();
		roll(7.0);
		// The first creature's task is kept so the test can check it was cancelled once the second
		// creature arrived.
		TimerTask first = field("en_1");
		tap(R.id.s_finish);
		assertTrue(shown(R.id.camp_frame));
		tap(R.id.to_search);
		roll(7.0);
		// cancel() answers false for a task that is cancelled already
		assertFalse(first.cancel());
		TimerTask second = field("en_1");
		tap(R.id.s_finish);
		// Starting a board fight must cancel the creature task that FINISH left behind.
		tap(R.id.to_mission);
		tap(R.id.level_1);
		assertTrue(shown(R.id.combat_frame));
		assertFalse(second.cancel());
	}

	@Test
	public void gameOverOnlyBelowZeroHp() throws Exception {
		toSearch();
		roll(7.0);
		set("s_en_hp", 1000.0);
		set("accuracy", 0.0);
		set("en_accuracy", 200.0);
		set("en_damage", 20.0);
		set("shield_toggle", 0.0);
		set("pl_1_hp", 20.0);
		// A sure 20-damage reply on 20 HP leaves exactly 0, which is not game over. The next reply
		// takes HP below zero and ends the game.
		tap(R.id.s_fire);
		waitMs(1300);
		assertEquals(0.0, num("pl_1_hp"), 0);
		assertFalse(game.isFinishing());
		// This wait lets the recharge end so the second shot fires.
		waitMs(800);
		tap(R.id.s_fire);
		waitMs(1300);
		assertEquals("GAME OVER", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
	}

	@Test
	public void finishReturnsToCampAndTheTenthTapEndsTheSearch() throws Exception {
		toSearch();
		tap(R.id.s_finish);
		assertTrue(shown(R.id.camp_frame));
		assertFalse(shown(R.id.search_frame));
		tap(R.id.to_search);
		// nine rolls already made
		set("search_countdown", 9.0);
		// With nine rolls counted, the tenth tap ends the search: the transition screen shows, a
		// toast appears, and search_toggle is 1.
		tap(R.id.search_bttn);
		assertFalse(shown(R.id.search_frame));
		assertTrue(shown(R.id.transition_frame));
		assertEquals("SEARCH COMPLETE", ShadowToast.getTextOfLatestToast());
		assertEquals(1.0, num("search_toggle"), 0);
	}
}

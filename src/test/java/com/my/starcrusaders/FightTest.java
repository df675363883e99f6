/*
 * Plays the combat screen through taps from the camp, then reads the activity's private fields and
 * on-screen labels to check costs, hits, turns and endings. Dice rolls are handled in two ways:
 * some tests accept either outcome, and others write an accuracy of 200 or 0 so they can count on
 * a hit or a miss. Tests that pass through the enemies' turn sleep real time with waitMs, so the
 * game's timer can act and post its results. Every way out of a fight ends with a check that each
 * fight TimerTask is already cancelled.
 */
package com.my.starcrusaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import java.util.TimerTask;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FightTest extends GameTestBase {

	/**
	 * These are the activity's private TimerTask fields that a fight uses. After a retreat or a
	 * victory, each one must already be cancelled.
	 */
	private static final String[] FIGHT_TASKS = {"en_1", "en_2", "en_3", "pl_1", "pl_2"};

	/**
	 * Reaches the camp through a new game and opens the map, then taps the given tile. Callers
	 * pass R.id.level_1 to R.id.level_4.
	 */
	protected void toFight(int location) throws Exception {
		toCamp();
		tap(R.id.to_mission);
		tap(location);
	}

	protected String log() {
		return text(R.id.battle_log_actv);
	}

	/**
	 * The bullet animator's target tells which bullet view the last shot moved, so a test can tell
	 * Krosium's, Tyrn's and an enemy's shots apart.
	 */
	protected Object bulletTarget() {
		return ((ObjectAnimator) field("bullet_x")).getTarget();
	}

	/** A cancelled TimerTask reports false when cancelled again. */
	protected void assertFightTasksCancelled() {
		for (String task : FIGHT_TASKS) {
			// The field name is the assertion message, so a failure names the task that is still
			// live.
			assertFalse(task, ((TimerTask) field(task)).cancel());
		}
	}

	@Test
	public void boardLocationsStartAFightAndRetreatReturnsToCamp() throws Exception {
		toCamp();
		tap(R.id.to_mission);
		assertTrue(shown(R.id.map_frame));
		assertFalse(shown(R.id.camp_frame));
		tap(R.id.return_to_camp);
		assertTrue(shown(R.id.camp_frame));
		assertFalse(shown(R.id.map_frame));
		// Tiles and the LOCATION value each one must set are matched by index, so level_3 must
		// give THREE.
		int[] tiles = {R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4};
		String[] names = {"ONE", "TWO", "THREE", "FOUR"};
		for (int i = 0; i < 4; i++) {
			tap(R.id.to_mission);
			tap(tiles[i]);
			assertEquals(names[i], field("LOCATION"));
			assertTrue(shown(R.id.combat_frame));
			assertFalse(shown(R.id.map_frame));
			// The ids mix words and digits as they stand in the layout. All three enemies must be
			// visible.
			for (int id : new int[] {R.id.en_one_img, R.id.en_2_img, R.id.en_three_img}) {
				assertTrue(shown(id));
			}
			for (String hp : new String[] {"en_1_hp", "en_2_hp", "en_3_hp"}) {
				// Each enemy starts somewhere from 70 to 100 HP, and the range check covers any
				// roll.
				assertTrue(num(hp) >= 70 && num(hp) <= 100);
			}
			// The label shows the first enemy's double HP as a whole number, so 85.0 must read 85.
			assertEquals(String.valueOf((long) num("en_1_hp")), text(R.id.enemy_hp_actv));
			assertEquals("100", text(R.id.pl_1_hp_actv));
			assertEquals("100", text(R.id.pl_2_hp_actv));
			assertEquals("5", text(R.id.ap_actv));
			assertEquals("KROSIUM'S TURN.", log());
			// A retreat must bring back the camp and leave every fight task cancelled, so no task
			// carries over into the next loop's fight.
			tap(R.id.retreat_bttn);
			assertTrue(shown(R.id.camp_frame));
			assertFalse(shown(R.id.combat_frame));
			assertFightTasksCancelled();
		}
	}

	@Test
	public void aShotCostsTwoApAndHitsOrMissesAndTooLittleApIsRefused() throws Exception {
		toFight(R.id.level_1);
		double before = num("en_1_hp");
		tap(R.id.pl_1_fire);
		// The fight starts with 5 AP and a shot costs 2, which leaves 3.
		assertEquals("3", text(R.id.ap_actv));
		assertSame(view(R.id.pl_1_bullet), bulletTarget());
		// A miss leaves HP unchanged. A hit must take exactly 15, Krosium's starting damage, so 90
		// HP becomes 75 in both the field and the label.
		if (num("en_1_hp") == before) {
			assertEquals("KROSIUM MISSES.", log());
		} else {
			assertEquals(before - 15, num("en_1_hp"), 0);
			assertEquals("KROSIUM DOES 15 DAMAGE.", log());
			assertEquals(String.valueOf((long) (before - 15)), text(R.id.enemy_hp_actv));
		}
		// The second shot brings AP down to 1. Each of the three actions must then be refused,
		// with AP still at 1 after every one.
		tap(R.id.pl_1_fire);
		assertEquals("1", text(R.id.ap_actv));
		for (int id : new int[] {R.id.pl_1_fire, R.id.pl_1_defend, R.id.pl_1_heal}) {
			tap(id);
			assertEquals("INSUFFICIENT ACTION POINTS", log());
			assertEquals(1.0, num("player_1_ap"), 0);
		}
	}

	@Test
	public void switchingToTyrnLetsHisButtonsAct() throws Exception {
		toFight(R.id.level_2);
		set("PL2_WEAPON", "SHOTGUN");
		// Until Tyrn is selected his fire button does nothing: his AP stays 5 and the log still
		// names Krosium.
		tap(R.id.pl_2_fire);
		assertEquals(5.0, num("player_2_ap"), 0);
		assertEquals("KROSIUM'S TURN.", log());
		// Selecting Tyrn sets pl_turn to 2 and shows his own 5 AP. It also swaps the select
		// colours: red for the idle character and green for the one acting.
		tap(R.id.pl_2_select);
		assertEquals(2.0, num("pl_turn"), 0);
		assertEquals("TYRN'S TURN.", log());
		assertEquals("5", text(R.id.ap_actv));
		assertEquals(0xFFD50000, ((ColorDrawable) view(R.id.pl_1_select).getBackground()).getColor());
		assertEquals(0xFF00C853, ((ColorDrawable) view(R.id.pl_2_select).getBackground()).getColor());
		set("p2_accuracy", 200.0);
		double before = num("en_1_hp");
		// With p2_accuracy at 200 the hit is certain, so HP must drop by Tyrn's 10 damage, and the
		// bullet must be drawn from bullet_2.
		tap(R.id.pl_2_fire);
		assertEquals("3", text(R.id.ap_actv));
		assertEquals(before - 10, num("en_1_hp"), 0);
		assertEquals("TYRN DOES 10 DAMAGE.", log());
		assertSame(view(R.id.p2_bullet), bulletTarget());
		ImageView bullet = view(R.id.p2_bullet);
		assertEquals(R.drawable.bullet_2, shadowOf(bullet.getDrawable()).getCreatedFromResId());
		// Krosium's fire button is now inert in the same way, until pl_1_select hands the turn
		// back to him.
		tap(R.id.pl_1_fire);
		assertEquals(5.0, num("player_1_ap"), 0);
		tap(R.id.pl_1_select);
		assertEquals(1.0, num("pl_turn"), 0);
		assertEquals("KROSIUM'S TURN.", log());
		assertEquals("5", text(R.id.ap_actv));
	}

	@Test
	public void endOfTurnLetsTheEnemiesShootAndGivesApAndTheShieldAndMedXRefuse() throws Exception {
		toFight(R.id.level_1);
		// At full HP the Med-X is refused. At 50 HP it spends all 5 AP, shows 100 HP at once, and
		// logs the recovery only later.
		tap(R.id.pl_1_heal);
		assertEquals("MED-X NOT NEEDED", log());
		set("pl_1_hp", 50.0);
		tap(R.id.pl_1_heal);
		assertEquals("0", text(R.id.ap_actv));
		assertEquals("100", text(R.id.pl_1_hp_actv));
		// The recovery message comes from the timer, so real time has to pass before the log shows
		// it.
		waitMs(500);
		assertEquals("KROSIUM RECOVERS", log());
		tap(R.id.pl_2_select);
		// Tyrn's shield costs 2 of his 5 AP and raises his HP from 100 to 102.
		tap(R.id.pl_2_defend);
		assertEquals("2", text(R.id.ap_actv));
		assertEquals("SHIELD ACTIVATED FOR 1 TURN(S).", log());
		assertEquals("102", text(R.id.pl_2_hp_actv));
		set("en_accuracy", 0.0);
		// With en_accuracy at 0 every enemy shot misses. While the enemies act, end of turn and
		// retreat are hidden and the fire buttons are blanked.
		tap(R.id.eot_bttn);
		assertFalse(shown(R.id.eot_bttn));
		assertFalse(shown(R.id.retreat_bttn));
		assertEquals(" ", text(R.id.pl_1_fire));
		assertEquals(" ", text(R.id.pl_2_fire));
		// AP already reads 6 for the next turn. Taps made during the enemy phase change neither
		// Tyrn's AP nor whose turn it is.
		assertEquals("6", text(R.id.ap_actv));
		tap(R.id.pl_2_fire);
		tap(R.id.pl_1_select);
		assertEquals(6.0, num("player_2_ap"), 0);
		assertEquals(2.0, num("pl_turn"), 0);
		// Five seconds cover the enemy phase. After it, an enemy bullet was the last one animated,
		// the controls return, and Tyrn is still acting.
		waitMs(5000);
		assertSame(view(R.id.en_1_bullet), bulletTarget());
		assertTrue(shown(R.id.eot_bttn));
		assertTrue(shown(R.id.retreat_bttn));
		assertEquals("2 AP", text(R.id.pl_2_fire));
		assertEquals("TYRN'S TURN.", log());
		assertEquals(6.0, num("player_1_ap"), 0);
		// A shield used last turn is still charging, and refusing it costs nothing. A Med-X used
		// once is depleted, and AP stays at 6.
		tap(R.id.pl_2_defend);
		assertEquals("SHIELD IS CHARGING", log());
		assertEquals(6.0, num("player_2_ap"), 0);
		tap(R.id.pl_1_select);
		assertEquals("KROSIUM'S TURN.", log());
		set("pl_1_hp", 50.0);
		tap(R.id.pl_1_heal);
		assertEquals("MED-X DEPLETED", log());
		assertEquals("6", text(R.id.ap_actv));
	}

	@Test
	public void enemiesHitTheActingCharacterAndBothDownIsGameOver() throws Exception {
		toFight(R.id.level_4);
		set("pl_1_hp", 1.0);
		set("en_accuracy", 200.0);
		// en_damage is read from the game, so the expected HP does not depend on its starting
		// value.
		double damage = num("en_damage");
		tap(R.id.eot_bttn);
		waitMs(5000);
		// Krosium was acting when the turn ended, so he must take exactly two hits of en_damage.
		// The krosium flag then drops to 0 and his frame hides.
		assertEquals(1 - 2 * damage, num("pl_1_hp"), 0);
		assertEquals(0.0, num("krosium"), 0);
		assertFalse(shown(R.id.krosium_fr));
		assertEquals("TYRN'S TURN.", log());
		assertEquals(" ", text(R.id.pl_1_fire));
		assertFalse(game.isFinishing());
		// Selecting the downed Krosium still sets pl_turn to 1. Reselecting Tyrn sets it back to
		// 2, so the next enemy phase hits him.
		tap(R.id.pl_1_select);
		assertEquals(1.0, num("pl_turn"), 0);
		tap(R.id.pl_2_select);
		assertEquals(2.0, num("pl_turn"), 0);
		set("pl_2_hp", 1.0);
		// With Tyrn at 1 HP, a lost second enemy phase downs both characters, which finishes the
		// activity with a GAME OVER toast.
		tap(R.id.eot_bttn);
		waitMs(5000);
		assertTrue(game.isFinishing());
		assertEquals("GAME OVER", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void killsGiveXpAndTheLastEnemyDownShowsTheTransition() throws Exception {
		toFight(R.id.level_3);
		set("accuracy", 200.0);
		set("en_1_hp", 1.0);
		// A sure hit on an enemy at 1 HP hides its image, logs +1 XP and shows 1 on the XP label.
		tap(R.id.pl_1_fire);
		assertFalse(shown(R.id.en_one_img));
		assertEquals("+1 XP", log());
		assertEquals("1", text(R.id.xp_actv));
		// The reticle moves on to enemy 2 only after a short delay.
		waitMs(300);
		assertEquals(2.0, num("reticle"), 0);
		tap(R.id.pl_2_select);
		set("p2_accuracy", 200.0);
		set("en_2_hp", 1.0);
		tap(R.id.pl_2_fire);
		assertFalse(shown(R.id.en_2_img));
		// Killing enemy 2 moves the reticle to 3 and the HP label to enemy 3's value, while the
		// fight stays on screen.
		assertEquals(3.0, num("reticle"), 0);
		assertEquals(String.valueOf((long) num("en_3_hp")), text(R.id.enemy_hp_actv));
		assertTrue(shown(R.id.combat_frame));
		tap(R.id.pl_1_select);
		set("en_3_hp", 1.0);
		// Krosium still has 3 AP from his first shot. His kill of the last enemy swaps combat for
		// the transition screen, shows 2 XP, and leaves every fight task cancelled.
		tap(R.id.pl_1_fire);
		assertTrue(shown(R.id.transition_frame));
		assertFalse(shown(R.id.combat_frame));
		assertEquals("2", text(R.id.xp_actv));
		assertFightTasksCancelled();
	}
}

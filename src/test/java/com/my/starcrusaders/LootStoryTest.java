package com.my.starcrusaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Victory, loot (jobs 10) and story progress (job 11), played through taps. */
public class LootStoryTest extends GameTestBase {

	/** Starts a fight at a tile, leaves the last enemy at 1 HP under the reticle, shoots it, continues. */
	private void win(int tile, boolean tyrn) throws Exception {
		tap(R.id.to_mission);
		tap(tile);
		set("en_1_hp", 0.0);
		set("en_2_hp", 0.0);
		set("en_3_hp", 1.0);
		set("reticle", 3.0);
		set("accuracy", 200.0);
		set("p2_accuracy", 200.0);
		if (tyrn) {
			tap(R.id.pl_2_select);
		}
		// With the other two enemies at 0, the reticle on the third and a sure hit, this one shot
		// ends the fight.
		tap(tyrn ? R.id.pl_2_fire : R.id.pl_1_fire);
		assertTrue(shown(R.id.transition_frame));
		assertFalse(shown(R.id.combat_frame));
		tap(R.id.tap_continue);
		// The transition closes after a delay, then loot, dialogue or the camp shows.
		waitMs(400);
		assertFalse(shown(R.id.transition_frame));
	}

	/** Wins at tile TWO (no story step at level 1) until a weapon is offered; NO on the others. */
	private String[] winWeaponOffer(boolean tyrn) throws Exception {
		// Loot is random, so 40 wins bound the search for a weapon offer.
		for (int i = 0; i < 40; i++) {
			win(R.id.level_2, tyrn);
			assertTrue(shown(R.id.loot_frame));
			// A visible weapon frame means the offer is a weapon.
			if (shown(R.id.lt_weap_fr)) {
				return new String[] {text(R.id.lt_weap_type), text(R.id.lt_weap_dmg_var), text(R.id.lt_new_mod_actv)};
			}
			tap(R.id.lt_no);
		}
		throw new AssertionError("no weapon offered in 40 wins");
	}

	private String gear() {
		// Both characters' gear fields and loadout labels as one string, so one comparison covers
		// them all.
		return field("PL_WEAPON") + " " + field("pl_1_dmg") + " " + field("PL_MOD") + " " + field("PL_ARMOR") + " "
				+ field("pl_armor_var") + " " + field("PL_SHIELD") + " " + field("pl_shield_var") + " " + field("shield_hp")
				+ " | " + field("PL2_WEAPON") + " " + field("pl_2_dmg") + " " + field("PL2_MOD") + " " + field("PL2_ARMOR")
				+ " " + field("pl2_armor_var") + " " + field("PL2_SHIELD") + " " + field("pl2_shield_var") + " "
				+ field("p2_shield_hp") + " | " + text(R.id.lo_curr_weap_dmg) + " " + text(R.id.lo_curr_arm_var) + " "
				+ text(R.id.lo_curr_shd_var) + " " + text(R.id.p2_weap_dmg) + " " + text(R.id.p2_armor_var) + " "
				+ text(R.id.p2_shield_var);
	}

	@Test
	public void victoryOffersLootThatYesEquipsOnTheActingCharacterAndNoDeclines() throws Exception {
		toCamp();
		// NO, whatever was offered: the loot goes, the camp shows, nobody's gear changes.
		String before = gear();
		win(R.id.level_2, false);
		assertTrue(shown(R.id.loot_frame));
		tap(R.id.lt_no);
		assertFalse(shown(R.id.loot_frame));
		assertTrue(shown(R.id.camp_frame));
		assertEquals(before, gear());

		// Krosium's shot wins: YES on a weapon puts it, its damage and its mod on his loadout.
		String[] offer = winWeaponOffer(false);
		tap(R.id.lt_yes);
		assertFalse(shown(R.id.loot_frame));
		assertTrue(shown(R.id.camp_frame));
		tap(R.id.to_loadout);
		assertTrue(shown(R.id.loadout_frame));
		assertEquals(offer[0], field("PL_WEAPON"));
		// The offered damage label must match the damage field, for example "20" and 20.0.
		assertEquals(Double.parseDouble(offer[1]), (double) field("pl_1_dmg"), 0);
		assertEquals(offer[0], text(R.id.lo_curr_weap_type));
		assertEquals(offer[1], text(R.id.lo_curr_weap_dmg));
		assertEquals(offer[2], text(R.id.lo_curr_mod));
		tap(R.id.lo_to_camp);

		// Tyrn's shot wins: the weapon goes to Tyrn, Krosium keeps his.
		String[] second = winWeaponOffer(true);
		tap(R.id.lt_yes);
		assertTrue(shown(R.id.camp_frame));
		assertEquals(second[0], field("PL2_WEAPON"));
		assertEquals(Double.parseDouble(second[1]), (double) field("pl_2_dmg"), 0);
		assertEquals(second[0], text(R.id.p2_weap_type));
		assertEquals(second[1], text(R.id.p2_weap_dmg));
		assertEquals(second[2], text(R.id.lo_p2_curr_mod));
		// Krosium keeps the weapon he took earlier.
		assertEquals(offer[0], text(R.id.lo_curr_weap_type));
		assertEquals(offer[1], text(R.id.lo_curr_weap_dmg));
	}

	@Test
	public void winningTheMatchingLocationMarksItsTileAndTheFourthOpensTheNextChapter() throws Exception {
		toCamp();
		// Quest 1, level 1: a win elsewhere gives loot but no progress.
		win(R.id.level_2, false);
		assertTrue(shown(R.id.loot_frame));
		// Only a win at the tile matching the current level advances it.
		assertEquals(1.0, (double) field("level"), 0);
		assertFalse("COMPLETE".equals(text(R.id.level_1)));
		assertFalse("COMPLETE".equals(text(R.id.level_2)));
		tap(R.id.lt_no);
		// The win at ONE marks tile 1 COMPLETE and moves on.
		win(R.id.level_1, false);
		assertTrue(shown(R.id.loot_frame));
		assertEquals("COMPLETE", text(R.id.level_1));
		assertEquals(2.0, (double) field("level"), 0);
		tap(R.id.lt_no);
		win(R.id.level_2, false);
		tap(R.id.lt_no);
		win(R.id.level_3, false);
		tap(R.id.lt_no);
		assertEquals("COMPLETE", text(R.id.level_3));
		// The fourth win opens HAN's dialogue instead of the loot; it ends in the camp, all tiles open.
		// Each track change lets the player it replaces go.
		MediaPlayer talk = field("talk_bg");
		MediaPlayer bgm = field("bgm");
		// The fourth win of quest 1 moves to quest 2 and level 5.
		win(R.id.level_4, false);
		assertTrue(shown(R.id.talk_frame));
		assertFalse(shown(R.id.loot_frame));
		assertEquals("HAN", text(R.id.talk_name));
		assertEquals(2.0, (double) field("quest"), 0);
		assertEquals(5.0, (double) field("level"), 0);
		// The replaced talk player is released and a new one plays.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(talk).getState());
		assertTrue(((MediaPlayer) field("talk_bg")).isPlaying());
		for (int i = 0; i < 11; i++) {
			tap(R.id.talk_next);
		}
		assertFalse(shown(R.id.talk_frame));
		assertTrue(shown(R.id.camp_frame));
		// Entering the new chapter resets the tiles to INCOMPLETE.
		assertEquals("INCOMPLETE", text(R.id.level_1));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(bgm).getState());
		assertTrue(((MediaPlayer) field("bgm")).isPlaying());

		// Quest 4's mid-chapter stop: dialogue only, no loot over it, then back to the camp.
		waitMs(200);
		set("quest", 4.0);
		set("level", 4.0);
		win(R.id.level_4, false);
		assertTrue(shown(R.id.talk_frame));
		assertFalse(shown(R.id.loot_frame));
		// This mid-chapter stop also advances the level.
		assertEquals(5.0, (double) field("level"), 0);
		tap(R.id.talk_next);
		assertTrue(shown(R.id.camp_frame));
		assertFalse(shown(R.id.talk_frame));
		assertFalse(shown(R.id.loot_frame));
	}

	@Test
	public void theLastQuestsDialogueEndsTheGame() throws Exception {
		toCamp();
		waitMs(200);
		set("quest", 11.0);
		set("level", 8.0);
		// The last fight won elsewhere only gives loot.
		win(R.id.level_1, false);
		assertTrue(shown(R.id.loot_frame));
		assertFalse(shown(R.id.talk_frame));
		assertEquals(8.0, (double) field("level"), 0);
		tap(R.id.lt_no);
		// Won at FOUR: the closing dialogue, THE END, and its last NEXT finishes the activity.
		win(R.id.level_4, false);
		assertTrue(shown(R.id.talk_frame));
		// Six NEXTs reach THE END, and the seventh finishes the activity.
		for (int i = 0; i < 6; i++) {
			tap(R.id.talk_next);
		}
		assertEquals("THE END", text(R.id.talk_dialogue));
		assertFalse(game.isFinishing());
		tap(R.id.talk_next);
		assertTrue(game.isFinishing());
	}

	@Test
	public void actTwoResetsTheGearAndTheLoadoutShowsIt() throws Exception {
		toCamp();
		waitMs(200);
		set("quest", 6.0);
		set("TALKER", "KROSIUM");
		set("dialogue_count", 17.0);
		set("durability", 3.0);
		// Gear won in act 1, as the loadout shows it.
		((android.widget.TextView) view(R.id.lo_curr_armor_type)).setText("HEAVY");
		((android.widget.TextView) view(R.id.p2_shield_type)).setText("MEDIUM");
		// One NEXT from this point of quest 6 begins act 2, which empties the food and sets all
		// armor and shields back to LIGHT.
		tap(R.id.talk_next);
		assertTrue(shown(R.id.camp_frame));
		assertEquals("0", text(R.id.food_actv));
		assertEquals("LIGHT", text(R.id.lo_curr_armor_type));
		assertEquals("LIGHT", text(R.id.lo_curr_shd_type));
		assertEquals("LIGHT", text(R.id.p2_shield_type));
		// Krosium's durability survives the reset, while Tyrn's shows 0.
		assertEquals("3", text(R.id.durability_actv));
		assertEquals("0", text(R.id.p2_dur_var));
	}
}

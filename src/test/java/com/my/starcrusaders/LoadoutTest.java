/*
 * Checks the loadout screen and the camp's three stat buttons, starting from a new game's camp.
 * Skill points normally come from fights, so they are written straight into the activity to make
 * each button's effect certain. One test spends points and checks that the field, the camp label
 * and the loadout label agree. The other taps each button with no points and checks that the alert
 * shows and no stat moves.
 */
package com.my.starcrusaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoadoutTest extends GameTestBase {

	@Test
	public void loadoutOpensWithTheGearAndReturns() throws Exception {
		toCamp();
		tap(R.id.to_loadout);
		assertFalse(shown(R.id.camp_frame));
		assertTrue(shown(R.id.loadout_frame));
		// These are the starting gear values a new game shows, for both characters.
		assertEquals("15", text(R.id.lo_curr_weap_dmg));
		assertEquals("LIGHT", text(R.id.lo_curr_armor_type));
		assertEquals("1/+2 HP", text(R.id.lo_curr_shd_var));
		assertEquals("LIGHT", text(R.id.p2_shield_type));
		assertEquals("10", text(R.id.p2_weap_dmg));
		assertEquals("3", text(R.id.speed_var));
		tap(R.id.lo_to_camp);
		assertFalse(shown(R.id.loadout_frame));
		assertTrue(shown(R.id.camp_frame));
	}

	@Test
	public void aSkillPointRaisesOneStatAndIsSpentDurabilityStopsAtEight() throws Exception {
		toCamp();
		// Skill points come from XP earned in fights decided by dice.
		set("skill_points", 3.0);
		// Speed rises from 3 to 4 and the points from 3 to 2, and both the camp and loadout labels
		// follow.
		tap(R.id.inc_speed);
		assertEquals(4.0, (double) field("speed"), 0);
		assertEquals("4", text(R.id.speed_actv));
		assertEquals("4", text(R.id.speed_var));
		assertEquals("2", text(R.id.skillpoints_actv));
		tap(R.id.inc_accuracy);
		// Accuracy rises by 1, from 55 to 56, and acc_count records the one increase.
		assertEquals(56.0, (double) field("accuracy"), 0);
		assertEquals("56", text(R.id.accuracy_actv));
		assertEquals("56", text(R.id.accuracy_var));
		assertEquals(1.0, (double) field("acc_count"), 0);
		tap(R.id.inc_durability);
		assertEquals(1.0, (double) field("durability"), 0);
		assertEquals("1", text(R.id.durability_actv));
		assertEquals("1", text(R.id.durability_var));
		assertEquals("0", text(R.id.skillpoints_actv));
		assertEquals(0.0, (double) field("skill_points"), 0);

		set("durability", 8.0);
		set("skill_points", 1.0);
		// At durability 8 the tap is ignored, so neither the stat nor the spare point changes.
		tap(R.id.inc_durability);
		assertEquals(8.0, (double) field("durability"), 0);
		assertEquals(1.0, (double) field("skill_points"), 0);
	}

	@Test
	public void withNoSkillPointTheAlertShowsAndNothingChanges() throws Exception {
		toCamp();
		int[] buttons = {R.id.inc_speed, R.id.inc_accuracy, R.id.inc_durability};
		for (int id : buttons) {
			tap(id);
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(alert.isShowing());
			assertEquals("NO SKILL POINTS LEFT", shadowOf(alert).getMessage().toString());
			// OK dismisses each alert before the next button is tried.
			alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
		}
		// Three refused taps must leave every stat at its starting value.
		assertEquals(3.0, (double) field("speed"), 0);
		assertEquals(55.0, (double) field("accuracy"), 0);
		assertEquals(0.0, (double) field("durability"), 0);
		assertEquals(0.0, (double) field("acc_count"), 0);
		assertEquals("3", text(R.id.speed_actv));
		assertEquals("55", text(R.id.accuracy_actv));
		assertEquals("0", text(R.id.durability_actv));
	}
}

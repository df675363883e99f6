/*
 * Checks that no view with an id, in any of the nine top-level frames, collapses to zero size or
 * runs past the left or right edge of the screen. Each label that shares a row is first filled
 * with the longest text the game writes there. Then each frame in turn is shown alone, the whole
 * window is measured and laid out at the display size, and the frame's view tree is walked to
 * collect the names of offending ids. Offenders from all frames go into one list, so a single
 * failure reports every one of them.
 */
package com.my.starcrusaders;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode measures views with real rendering, and the size and width checks rely on
 * that.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutTest extends GameTestBase {

	/** The longest value that the game writes into each label that shares a row. */
	private static final String[][] LONGEST = {
			{"talk_dialogue", "WHY ARE YOU DESTROYING US, HUMAN?"}, {"talk_dialog_2", "*BANG!*"},
			{"ap_actv", "10"}, {"enemy_hp_actv", "100"}, {"battle_log_actv", "SHIELD FAILS. ACKHURST RECEIVES 45 DAMAGE."},
			{"pl_1_hp_actv", "100"}, {"pl_2_hp_actv", "100"}, {"xp_actv", "100"}, {"skillpoints_actv", "10"},
			{"speed_actv", "100"}, {"accuracy_actv", "100"}, {"durability_actv", "100"},
			{"food_actv", "100"}, {"fuel_actv", "100"}, {"energy_actv", "100"},
			{"camp_obj_actv", "PRIMARY OBJECTIVE: FIND A MERCENARY OUTPOST AND CALL FOR HELP."},
			{"camp_2nd_obj_actv", "SECONDARY OBJECTIVE: UPGRADE GEAR."}, {"lt_curr_mod", "HOLLOW POINTS"},
			{"curr_dmg_out", "20"}, {"curr_armor_var", "MEDIUM / +15 HP"}, {"curr_shield_var", "3TURNS/+15 HP"},
			{"lt_weap_type", "PLASMA RIFLE"}, {"lt_new_mod_actv", "HOLLOW POINTS"}, {"lt_weap_dmg_var", "20"},
			{"lt_armor_type", "MEDIUM"}, {"lt_armor_var", "15"}, {"lt_shield_type", "MEDIUM"},
			{"lt_shield_turns", "3/+15 HP."}, {"lo_curr_mod", "HOLLOW POINTS"}, {"lo_curr_weap_type", "PLASMA RIFLE"},
			{"lo_curr_weap_dmg", "20"}, {"lo_curr_armor_type", "MEDIUM"}, {"lo_curr_arm_var", "15"},
			{"lo_curr_shd_type", "MEDIUM"}, {"lo_curr_shd_var", "3/+15 HP"}, {"speed_var", "100"},
			{"accuracy_var", "100"}, {"durability_var", "100"}, {"lo_p2_curr_mod", "HOLLOW POINTS"},
			{"p2_weap_type", "PLASMA RIFLE"}, {"p2_weap_dmg", "20"}, {"p2_armor_type", "MEDIUM"}, {"p2_armor_var", "15"},
			{"p2_shield_type", "MEDIUM"}, {"p2_shield_var", "3/+15 HP"}, {"p2_speed_var", "100"}, {"p2_acc_var", "100"},
			{"p2_dur_var", "100"}, {"search_en_hp_actv", "100"}, {"search_log_actv", "KROSIUM DEFEATS CREATURE"},
			{"search_p_hp_actv", "100"}, {"s_food_actv", "100"}, {"s_fuel_actv", "100"}, {"s_ep_actv", "100"}};

	@Test
	public void everyFrameShowsEachOfItsViewsWithinTheScreenWidth() throws Exception {
		launch();
		int[] frames = {R.id.menu_frame, R.id.talk_frame, R.id.map_frame, R.id.combat_frame, R.id.transition_frame,
				R.id.camp_frame, R.id.loot_frame, R.id.loadout_frame, R.id.search_frame};
		// Labels are looked up by their entry name. A name missing from the resources yields id 0,
		// no view is found, and setText then throws.
		for (String[] label : LONGEST) {
			((TextView) view(game.getResources().getIdentifier(label[0], "id", game.getPackageName()))).setText(label[1]);
		}
		View window = game.getWindow().getDecorView();
		int width = game.getResources().getDisplayMetrics().widthPixels;
		int height = game.getResources().getDisplayMetrics().heightPixels;
		List<String> hidden = new ArrayList<>();
		for (int frame : frames) {
			for (int other : frames) {
				// Only one frame is visible at a time, so each is measured alone at full screen
				// size.
				view(other).setVisibility(other == frame ? View.VISIBLE : View.GONE);
			}
			// EXACTLY specs force the decor view to the display size, and layout puts it at the
			// origin, so positions in the window match positions on the screen.
			window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			window.layout(0, 0, width, height);
			collect(view(frame), width, hidden);
		}
		// Comparing against "[]" makes a failure print every offending id name at once.
		assertEquals("[]", hidden.toString());
	}

	/** Names each visible view under root that has no size or reaches past the screen's sides. */
	private void collect(View view, int width, List<String> hidden) {
		// A GONE view and its whole subtree take no space, so they are skipped. INVISIBLE views
		// are still checked.
		if (view.getVisibility() == View.GONE) {
			return;
		}
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Views without an id are not reported, but their children are still walked. Only
		// horizontal overflow counts here; height past the screen is not checked.
		if (view.getId() != View.NO_ID
				&& (view.getWidth() == 0 || view.getHeight() == 0 || at[0] < 0 || at[0] + view.getWidth() > width)) {
			hidden.add(game.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), width, hidden);
			}
		}
	}
}

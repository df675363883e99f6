package com.my.starcrusaders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends Activity {
	
	private Timer _timer = new Timer();
	private double quest = 0;
	private double level = 0;
	private double loot_die = 0;
	private String PL_ARMOR = "";
	private double pl_armor_var = 0;
	private double armor_loot = 0;
	private double krosium = 0;
	
	private TimerTask main_menu;
	private TimerTask main_1;
	
	private LinearLayout camp_bg_fr;
	private LinearLayout tyrn_avatar;
	private ImageView talk_avatar;
	private LinearLayout s_krosium_avatar;
	private ImageView trans_avatar_2;
	private ImageView trans_avatar_1;
	private LinearLayout krosium_avatar;
	private LinearLayout lt_weap_fr;
	private LinearLayout lt_armor_fr;
	private LinearLayout lt_shield_fr;
	private ImageView lt_armor_img;
	private TextView lt_armor_type;
	private TextView lt_armor_var;
	private TextView curr_armor_var;
	private ImageView curr_armor_img;
	private TextView level_1;
	private TextView level_2;
	private TextView level_3;
	private TextView level_4;
	private ImageView to_loadout;
	private ImageView to_ship;
	private TextView camp_obj_actv;
	private TextView camp_2nd_obj_actv;
	
	/**
	 * Sets the animation, backgrounds, avatars and objective text for the current quest and level.
	 * Each call schedules new tasks on the shared _timer without cancelling the earlier ones, and
	 * main_menu and main_1 keep only the newest reference.
	 */
	private void _level_load() {
		// Animate the loadout avatar: swap frames every two seconds, revert after one second
		if (quest < 5) {
			main_menu = new TimerTask() {
				@Override
				public void run() {
					// Timer tasks run on the timer's background thread, so every view change is
					// posted back to the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							to_loadout.setImageResource(R.drawable.player_1_1);
							main_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											to_loadout.setImageResource(R.drawable.player_1);
										}
									});
								}
							};
							_timer.schedule(main_1, (int)(1000));
						}
					});
				}
			};
			// With a zero delay the first frame appears at once, and fixed-rate scheduling keeps
			// the two-second period even if a run starts late.
			_timer.scheduleAtFixedRate(main_menu, (int)(0), (int)(2000));
		}
		else {
			main_menu = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							to_loadout.setImageResource(R.drawable.krosium);
							main_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											to_loadout.setImageResource(R.drawable.krosium_1);
										}
									});
								}
							};
							_timer.schedule(main_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(main_menu, (int)(0), (int)(2000));
		}
		_text_load_block();
		// Ranges are exclusive: level 5-8 and 9-12 are matched, so levels 1-4 of quest 2, and
		// quests 0, 1 and above 11, keep whatever backgrounds the views already had.
		if (quest == 2 && level > 4 && 
				level < 9) {
			level_1.setBackgroundResource(R.drawable.planet_1_1);
			level_2.setBackgroundResource(R.drawable.planet_1_2);
			level_3.setBackgroundResource(R.drawable.planet_1_3);
			level_4.setBackgroundResource(R.drawable.planet_1_4);
			camp_bg_fr.setBackgroundResource(R.drawable.planet_1_4);
		}
		// Unlike the other ranges, this block covers levels 9 to 12, and it reuses planet_1_4 for
		// the camp background instead of the first level image.
		if (quest == 2 && level > 8 && 
				level < 13) {
			level_1.setBackgroundResource(R.drawable.planet1_5);
			level_2.setBackgroundResource(R.drawable.planet1_6);
			level_3.setBackgroundResource(R.drawable.planet_1_7);
			level_4.setBackgroundResource(R.drawable.planet1_8);
			camp_bg_fr.setBackgroundResource(R.drawable.planet_1_4);
		}
		if (quest == 3 && level > 0 && 
				level < 5) {
			level_1.setBackgroundResource(R.drawable.p3_1);
			level_2.setBackgroundResource(R.drawable.p3_2);
			level_3.setBackgroundResource(R.drawable.p3_3);
			level_4.setBackgroundResource(R.drawable.p3_4);
			camp_bg_fr.setBackgroundResource(R.drawable.p3_1);
		}
		if (quest == 3 && level > 4 && 
				level < 9) {
			level_1.setBackgroundResource(R.drawable.p3_5);
			level_2.setBackgroundResource(R.drawable.p3_6);
			level_3.setBackgroundResource(R.drawable.p3_7);
			level_4.setBackgroundResource(R.drawable.p3_8);
			camp_bg_fr.setBackgroundResource(R.drawable.p3_5);
		}
		if (quest == 4 && level > 0 && 
				level < 5) {
			level_1.setBackgroundResource(R.drawable.p4_1);
			level_2.setBackgroundResource(R.drawable.p4_2);
			level_3.setBackgroundResource(R.drawable.p4_3);
			level_4.setBackgroundResource(R.drawable.p4_4);
			camp_bg_fr.setBackgroundResource(R.drawable.p4_1);
		}
		if (quest == 4 && level > 4 && 
				level < 9) {
			level_1.setBackgroundResource(R.drawable.p4_5);
			level_2.setBackgroundResource(R.drawable.p4_6);
			level_3.setBackgroundResource(R.drawable.p4_7);
			level_4.setBackgroundResource(R.drawable.p4_8);
			camp_bg_fr.setBackgroundResource(R.drawable.p4_5);
		}
		if (quest == 5 && level > 0 && 
				level < 5) {
			level_1.setBackgroundResource(R.drawable.p5_1);
			level_2.setBackgroundResource(R.drawable.p5_2);
			level_3.setBackgroundResource(R.drawable.p5_3);
			level_4.setBackgroundResource(R.drawable.p5_4);
			camp_bg_fr.setBackgroundResource(R.drawable.p5_1);
		}
		if (quest == 5 && level > 4 && 
				level < 9) {
			level_1.setBackgroundResource(R.drawable.p5_5);
			level_2.setBackgroundResource(R.drawable.p5_6);
			level_3.setBackgroundResource(R.drawable.p5_7);
			level_4.setBackgroundResource(R.drawable.p5_8);
			camp_bg_fr.setBackgroundResource(R.drawable.p5_5);
		}
		// Runs _act2load before the quest 6 block below, so for level 1 the assignments that
		// follow overwrite any of the same views that _act2load also sets.
		if (quest == 6 && level == 1) {
			_act2load();
		}
		// From quest 6 on every block also forces to_loadout to the krosium image, but the avatar
		// animation scheduled above keeps swapping that image every second, so this static value
		// lasts only until the next tick.
		if (quest == 6 && level > 0 && 
				level < 5) {
			level_1.setBackgroundResource(R.drawable.p7_1);
			level_2.setBackgroundResource(R.drawable.p7_2);
			level_3.setBackgroundResource(R.drawable.p7_3);
			level_4.setBackgroundResource(R.drawable.p7_4);
			camp_bg_fr.setBackgroundResource(R.drawable.p7_1);
			to_loadout.setImageResource(R.drawable.krosium);
			to_ship.setImageResource(R.drawable.saggital_edge);
			talk_avatar.setVisibility(View.VISIBLE);
			s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			tyrn_avatar.setBackgroundResource(R.drawable.avatar_2);
			trans_avatar_2.setImageResource(R.drawable.avatar_2);
			trans_avatar_1.setImageResource(R.drawable.avatar_1);
			// Quest 6 hides the ship button while quests 7 to 11 show it, so moving between these
			// quests depends on the visibility set here.
			to_ship.setVisibility(View.INVISIBLE);
		}
		if (quest == 6 && level > 4 && 
				level < 9) {
			level_1.setBackgroundResource(R.drawable.p7_5);
			level_2.setBackgroundResource(R.drawable.p7_6);
			level_3.setBackgroundResource(R.drawable.p7_7);
			level_4.setBackgroundResource(R.drawable.p7_8);
			camp_bg_fr.setBackgroundResource(R.drawable.p7_5);
			to_loadout.setImageResource(R.drawable.krosium);
			to_ship.setImageResource(R.drawable.saggital_edge);
			talk_avatar.setVisibility(View.VISIBLE);
			s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			tyrn_avatar.setBackgroundResource(R.drawable.avatar_2);
			trans_avatar_2.setImageResource(R.drawable.avatar_2);
			trans_avatar_1.setImageResource(R.drawable.avatar_1);
			to_ship.setVisibility(View.INVISIBLE);
		}
		if (quest == 7 && level > 0 && 
				level < 5) {
			level_1.setBackgroundResource(R.drawable.planet_1_1);
			level_2.setBackgroundResource(R.drawable.planet_1_2);
			level_3.setBackgroundResource(R.drawable.planet_1_3);
			level_4.setBackgroundResource(R.drawable.planet_1_4);
			camp_bg_fr.setBackgroundResource(R.drawable.planet_1_1);
			to_loadout.setImageResource(R.drawable.krosium);
			to_ship.setImageResource(R.drawable.saggital_edge);
			talk_avatar.setVisibility(View.VISIBLE);
			s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			tyrn_avatar.setBackgroundResource(R.drawable.avatar_2);
			trans_avatar_2.setImageResource(R.drawable.avatar_2);
			trans_avatar_1.setImageResource(R.drawable.avatar_1);
			to_ship.setVisibility(View.VISIBLE);
		}
		if (quest == 7 && level > 4 && 
				level < 9) {
			level_1.setBackgroundResource(R.drawable.planet1_5);
			level_2.setBackgroundResource(R.drawable.planet1_6);
			level_3.setBackgroundResource(R.drawable.planet_1_7);
			level_4.setBackgroundResource(R.drawable.planet1_8);
			camp_bg_fr.setBackgroundResource(R.drawable.planet1_5);
			to_loadout.setImageResource(R.drawable.krosium);
			to_ship.setImageResource(R.drawable.saggital_edge);
			talk_avatar.setVisibility(View.VISIBLE);
			s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			tyrn_avatar.setBackgroundResource(R.drawable.avatar_2);
			trans_avatar_2.setImageResource(R.drawable.avatar_2);
			trans_avatar_1.setImageResource(R.drawable.avatar_1);
			to_ship.setVisibility(View.VISIBLE);
		}
		if (quest == 8 && level > 0 && 
				level < 5) {
			level_1.setBackgroundResource(R.drawable.p8_1);
			level_2.setBackgroundResource(R.drawable.p8_2);
			level_3.setBackgroundResource(R.drawable.p8_3);
			level_4.setBackgroundResource(R.drawable.p8_4);
			camp_bg_fr.setBackgroundResource(R.drawable.p8_1);
			to_loadout.setImageResource(R.drawable.krosium);
			to_ship.setImageResource(R.drawable.saggital_edge);
			talk_avatar.setVisibility(View.VISIBLE);
			s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			tyrn_avatar.setBackgroundResource(R.drawable.avatar_2);
			trans_avatar_2.setImageResource(R.drawable.avatar_2);
			trans_avatar_1.setImageResource(R.drawable.avatar_1);
			to_ship.setVisibility(View.VISIBLE);
		}
		if (quest == 8 && level > 4 && 
				level < 9) {
			level_1.setBackgroundResource(R.drawable.p8_5);
			level_2.setBackgroundResource(R.drawable.p8_6);
			level_3.setBackgroundResource(R.drawable.p8_7);
			level_4.setBackgroundResource(R.drawable.p8_8);
			camp_bg_fr.setBackgroundResource(R.drawable.p8_5);
			to_loadout.setImageResource(R.drawable.krosium);
			to_ship.setImageResource(R.drawable.saggital_edge);
			talk_avatar.setVisibility(View.VISIBLE);
			s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			tyrn_avatar.setBackgroundResource(R.drawable.avatar_2);
			trans_avatar_2.setImageResource(R.drawable.avatar_2);
			trans_avatar_1.setImageResource(R.drawable.avatar_1);
			to_ship.setVisibility(View.VISIBLE);
		}
		if (quest == 9 && level > 0 && 
				level < 5) {
			level_1.setBackgroundResource(R.drawable.p91);
			level_2.setBackgroundResource(R.drawable.p92);
			level_3.setBackgroundResource(R.drawable.p93);
			level_4.setBackgroundResource(R.drawable.p94);
			camp_bg_fr.setBackgroundResource(R.drawable.p91);
			to_loadout.setImageResource(R.drawable.krosium);
			to_ship.setImageResource(R.drawable.saggital_edge);
			talk_avatar.setVisibility(View.VISIBLE);
			s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			tyrn_avatar.setBackgroundResource(R.drawable.avatar_2);
			trans_avatar_2.setImageResource(R.drawable.avatar_2);
			trans_avatar_1.setImageResource(R.drawable.avatar_1);
			to_ship.setVisibility(View.VISIBLE);
		}
		if (quest == 9 && level > 4 && 
				level < 9) {
			level_1.setBackgroundResource(R.drawable.p95);
			level_2.setBackgroundResource(R.drawable.p96);
			level_3.setBackgroundResource(R.drawable.p97);
			level_4.setBackgroundResource(R.drawable.p98);
			camp_bg_fr.setBackgroundResource(R.drawable.p95);
			to_loadout.setImageResource(R.drawable.krosium);
			to_ship.setImageResource(R.drawable.saggital_edge);
			talk_avatar.setVisibility(View.VISIBLE);
			s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			tyrn_avatar.setBackgroundResource(R.drawable.avatar_2);
			trans_avatar_2.setImageResource(R.drawable.avatar_2);
			trans_avatar_1.setImageResource(R.drawable.avatar_1);
			to_ship.setVisibility(View.VISIBLE);
		}
		if (quest == 10 && level > 0 && 
				level < 5) {
			level_1.setBackgroundResource(R.drawable.last1);
			level_2.setBackgroundResource(R.drawable.last2);
			level_3.setBackgroundResource(R.drawable.last3);
			level_4.setBackgroundResource(R.drawable.last4);
			camp_bg_fr.setBackgroundResource(R.drawable.last1);
			to_loadout.setImageResource(R.drawable.krosium);
			to_ship.setImageResource(R.drawable.saggital_edge);
			talk_avatar.setVisibility(View.VISIBLE);
			s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			// Quests 10 and 11 replace avatar_2 with ackhurst on both tyrn_avatar and
			// trans_avatar_2; the other avatar views keep avatar_1.
			tyrn_avatar.setBackgroundResource(R.drawable.ackhurst);
			trans_avatar_2.setImageResource(R.drawable.ackhurst);
			trans_avatar_1.setImageResource(R.drawable.avatar_1);
			to_ship.setVisibility(View.VISIBLE);
		}
		if (quest == 10 && level > 4 && 
				level < 9) {
			level_1.setBackgroundResource(R.drawable.last5);
			level_2.setBackgroundResource(R.drawable.last6);
			level_3.setBackgroundResource(R.drawable.last7);
			level_4.setBackgroundResource(R.drawable.last8);
			camp_bg_fr.setBackgroundResource(R.drawable.last5);
			to_loadout.setImageResource(R.drawable.krosium);
			to_ship.setImageResource(R.drawable.saggital_edge);
			talk_avatar.setVisibility(View.VISIBLE);
			s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			tyrn_avatar.setBackgroundResource(R.drawable.ackhurst);
			trans_avatar_2.setImageResource(R.drawable.ackhurst);
			trans_avatar_1.setImageResource(R.drawable.avatar_1);
			to_ship.setVisibility(View.VISIBLE);
		}
		if (quest == 11 && level > 0 && 
				level < 5) {
			level_1.setBackgroundResource(R.drawable.last11_1);
			level_2.setBackgroundResource(R.drawable.last11_2);
			level_3.setBackgroundResource(R.drawable.last11_3);
			level_4.setBackgroundResource(R.drawable.last11_4);
			camp_bg_fr.setBackgroundResource(R.drawable.last11_1);
			to_loadout.setImageResource(R.drawable.krosium);
			to_ship.setImageResource(R.drawable.saggital_edge);
			talk_avatar.setVisibility(View.VISIBLE);
			s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			tyrn_avatar.setBackgroundResource(R.drawable.ackhurst);
			trans_avatar_2.setImageResource(R.drawable.ackhurst);
			trans_avatar_1.setImageResource(R.drawable.avatar_1);
			to_ship.setVisibility(View.VISIBLE);
		}
		if (quest == 11 && level > 4 && 
				level < 9) {
			level_1.setBackgroundResource(R.drawable.last11_5);
			level_2.setBackgroundResource(R.drawable.last_11_6);
			level_3.setBackgroundResource(R.drawable.last11_7);
			level_4.setBackgroundResource(R.drawable.last11_8);
			camp_bg_fr.setBackgroundResource(R.drawable.last11_5);
			to_loadout.setImageResource(R.drawable.krosium);
			to_ship.setImageResource(R.drawable.saggital_edge);
			talk_avatar.setVisibility(View.VISIBLE);
			s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
			tyrn_avatar.setBackgroundResource(R.drawable.ackhurst);
			trans_avatar_2.setImageResource(R.drawable.ackhurst);
			trans_avatar_1.setImageResource(R.drawable.avatar_1);
			to_ship.setVisibility(View.VISIBLE);
		}
		// Quests 1 to 4 set no objective text here, so those views keep their earlier text.
		if (quest == 5) {
			camp_obj_actv.setText("PRIMARY OBJECTIVE: FIND A MERCENARY OUTPOST AND CALL FOR HELP.");
			camp_2nd_obj_actv.setText(" ");
		}
		if (quest == 6) {
			camp_obj_actv.setText("PRIMARY OBJECTIVE: RESCUE MADDOX AT THE OUTPOST.");
			camp_2nd_obj_actv.setText(" ");
		}
		// Every quest above 6 shares the same primary and secondary objective text.
		if (quest > 6) {
			camp_obj_actv.setText("PRIMARY OBJECTIVE: SURIVIVE TO THE OUTPOST.");
			camp_2nd_obj_actv.setText("SECONDARY OBJECTIVE: UPGRADE GEAR.");
		}
	}
	
	/**
	 * Fills in the armor loot panel and the current armor display. A new armor tier is rolled only
	 * when loot_die is 3; in any other case the armor_loot value from the last roll is shown again
	 * with a new stat roll.
	 */
	private void _armor_loot_block() {
		// Roll 3 shows only the armor frame and hides the weapon and shield frames.
		if (loot_die == 3) {
			lt_weap_fr.setVisibility(View.GONE);
			lt_armor_fr.setVisibility(View.VISIBLE);
			lt_shield_fr.setVisibility(View.GONE);
			// Higher quests give heavier armor: quest 1 gives light, quest 2 light or medium,
			// quests 3 and 4 medium or heavy, and quest 5 and above always heavy. For quest 0
			// nothing is assigned, so the old armor_loot value stays.
			if (quest == 1) {
				armor_loot = 1;
			}
			if (quest == 2) {
				armor_loot = SketchwareUtil.getRandom(1, 2);
			}
			if (quest > 2 && 
					quest < 5) {
				armor_loot = SketchwareUtil.getRandom(2, 3);
			}
			if (quest > 4) {
				armor_loot = 3;
			}
		}
		// The displayed bonus is rolled again on every call and is only written to the label; this
		// method never stores it in pl_armor_var. The ranges are light 2-4, medium 5-6 and heavy
		// 7-8, or 10-15 from quest 5 on.
		if (armor_loot == 1) {
			lt_armor_type.setText("LIGHT");
			lt_armor_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(2, 4))));
			lt_armor_img.setImageResource(R.drawable.armor_light);
		}
		if (armor_loot == 2) {
			lt_armor_type.setText("MEDIUM");
			lt_armor_img.setImageResource(R.drawable.armor_medium);
			lt_armor_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(5, 6))));
		}
		if (armor_loot == 3) {
			lt_armor_type.setText("HEAVY");
			lt_armor_img.setImageResource(R.drawable.armor_heavy);
			if (quest < 5) {
				lt_armor_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(7, 8))));
			}
			else {
				lt_armor_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(10, 15))));
			}
		}
		// If PL_ARMOR is not one of the three known types, for example the initial empty string,
		// curr_armor_img is left as it was.
		if (PL_ARMOR.equals("LIGHT")) {
			curr_armor_img.setImageResource(R.drawable.armor_light);
		}
		if (PL_ARMOR.equals("MEDIUM")) {
			curr_armor_img.setImageResource(R.drawable.armor_medium);
		}
		if (PL_ARMOR.equals("HEAVY")) {
			curr_armor_img.setImageResource(R.drawable.armor_heavy);
		}
		// Shown as the type, then " / +", the bonus truncated to a whole number, then " HP". For
		// example, MEDIUM with 5.0 becomes "MEDIUM / +5 HP", and an empty type with 0 becomes " /
		// +0 HP".
		curr_armor_var.setText(PL_ARMOR.concat(" / +".concat(String.valueOf((long)(pl_armor_var)).concat(" HP"))));
	}
}

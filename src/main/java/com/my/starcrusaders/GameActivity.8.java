package com.my.starcrusaders;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

/*
 * This file shows only part of the GameActivity class. The part here sets up a new game,
 * advances levels and quests, runs the end-of-turn sequence, and handles shield and heal actions.
 * Members used here but declared elsewhere in the class:
 *   private void _en_attack_block()
 *   private void _p1_2_defeat()
 *   private void _quest_3_talk()
 *   private void _quest_2_talk()
 *   private void _q_advance1_3()
 *   private void _quest_4_talk()
 *   private void _quest_5_talk()
 *   private void _quest_6_talk()
 *   private void _level_adv_4_5()
 *   private void _level_adv_6_7()
 *   private void _quest_7_talk()
 *   private void _level_adv_8_9()
 *   private void _quest_8_talk()
 *   private void _quest_9_talk()
 *   private void _quest_10_talk()
 *   private void _level_adv_10_11()
 */
public class GameActivity extends Activity {
	private Timer _timer = new Timer();
	private double quest = 0;
	private String LOCATION = "";
	private double pl_1_hp = 0;
	private double pl_2_hp = 0;
	private double pl_turn = 0;
	private double player_1_ap = 0;
	private double player_2_ap = 0;
	private double pl_1_dmg = 0;
	private double pl_2_dmg = 0;
	private double food = 0;
	private double fuel = 0;
	private double energy = 0;
	private String PL_WEAPON = "";
	private String PL2_WEAPON = "";
	private String PL_ARMOR = "";
	private String PL2_ARMOR = "";
	private String PL_SHIELD = "";
	private String PL2_SHIELD = "";
	private double pl_armor_var = 0;
	private double pl2_armor_var = 0;
	private double pl_shield_var = 0;
	private double pl2_shield_var = 0;
	private double speed = 0;
	private double accuracy = 0;
	private double p2_speed = 0;
	private double p2_accuracy = 0;
	private double pl_xp = 0;
	private double dialogue_count = 0;
	private double ap_keeper = 0;
	private double attack_toggle = 0;
	private double shield_toggle = 0;
	private double p2_shield_toggle = 0;
	private double health_toggle = 0;
	private double p2_health_toggle = 0;
	private double shield_hp = 0;
	private double p2_shield_hp = 0;
	private double durability = 0;
	private double p2_durability = 0;
	private double turn_toggle = 0;
	private double krosium = 0;
	private double tyrn = 0;
	private String PL_MOD = "";
	private String PL2_MOD = "";
	
	private SharedPreferences save_data;
	private LinearLayout talk_frame;
	private LinearLayout pl_1_select;
	private LinearLayout pl_2_select;
	private LinearLayout menu_frame;
	private ImageView talk_avatar;
	private TextView pl_2_hp_actv;
	private TextView pl_1_hp_actv;
	private TextView pl_1_defend;
	private TextView pl_1_fire;
	private TextView pl_1_heal;
	private TextView pl_2_fire;
	private TextView pl_2_defend;
	private TextView pl_2_heal;
	private TextView talk_dialogue;
	private TextView talk_dialog_2;
	private TextView talk_name;
	private TextView p2_speed_var;
	private TextView p2_acc_var;
	private TextView ap_actv;
	private TextView food_actv;
	private TextView fuel_actv;
	private TextView energy_actv;
	private TextView xp_actv;
	private TextView lo_curr_weap_dmg;
	private TextView p2_weap_dmg;
	private TextView lt_armor_type;
	private TextView p2_armor_type;
	private TextView p2_dur_var;
	private TextView lo_curr_arm_var;
	private TextView p2_armor_var;
	private TextView speed_var;
	private TextView accuracy_var;
	private TextView speed_actv;
	private TextView accuracy_actv;
	private TextView lo_curr_shd_var;
	private TextView p2_shield_var;
	private TextView durability_actv;
	private TextView eot_bttn;
	private TextView battle_log_actv;
	private TextView retreat_bttn;
	private TextView lt_curr_mod;
	private TextView lo_p2_curr_mod;
	private TextView lo_curr_mod;
	private ImageView lo_armor_img;
	private ImageView curr_weap_img;
	private ImageView lo_weap_img;
	private ImageView p2_weap_img;
	private ImageView p2_armor_img;
	private TimerTask pl_rec;
	private TimerTask misc;
	private TimerTask en_attack;
	
	
	/**
	 * Starts a new game. It marks the save as loadable, shows the ACT 1 title card, and resets all
	 * player-1 and player-2 stats to their starting values before refreshing every stat label.
	 */
	private void _new_game_block() {
		// commit() writes synchronously, so "mload" is stored before the UI switches away from the
		// menu.
		save_data.edit().putString("mload", "load").commit();
		menu_frame.setVisibility(View.GONE);
		talk_frame.setVisibility(View.VISIBLE);
		talk_avatar.setVisibility(View.INVISIBLE);
		talk_dialog_2.setVisibility(View.VISIBLE);
		talk_dialogue.setText(" ");
		talk_dialog_2.setText("ACT 1");
		talk_name.setText(" ");
		quest = 1;
		LOCATION = "OUTPOST 1";
		food = 10;
		fuel = 15;
		energy = 15;
		PL_WEAPON = "PISTOL";
		PL2_WEAPON = "PISTOL";
		pl_1_dmg = 15;
		pl_2_dmg = 10;
		PL_ARMOR = "LIGHT";
		PL2_ARMOR = "LIGHT";
		pl_shield_var = 1;
		pl2_shield_var = 1;
		pl_1_hp = 100;
		pl_2_hp = 100;
		speed = 3;
		accuracy = 55;
		p2_accuracy = 60;
		pl_xp = 0;
		PL_SHIELD = "LIGHT";
		PL2_SHIELD = "LIGHT";
		pl_armor_var = 2;
		pl2_armor_var = 2;
		p2_speed = 4;
		shield_hp = 2;
		p2_shield_hp = 2;
		durability = 0;
		p2_durability = 0;
		PL_MOD = "NONE";
		PL2_MOD = "NONE";
		p2_speed_var.setText(String.valueOf((long)(p2_speed)));
		p2_acc_var.setText(String.valueOf((long)(p2_accuracy)));
		xp_actv.setText(String.valueOf((long)(pl_xp)));
		food_actv.setText(String.valueOf((long)(food)));
		fuel_actv.setText(String.valueOf((long)(fuel)));
		energy_actv.setText(String.valueOf((long)(energy)));
		lo_curr_weap_dmg.setText(String.valueOf((long)(pl_1_dmg)));
		p2_weap_dmg.setText(String.valueOf((long)(pl_2_dmg)));
		lt_armor_type.setText(PL_ARMOR);
		p2_armor_type.setText(PL2_ARMOR);
		// lt_armor_type and p2_armor_type are written twice. The shield type overwrites the armor
		// type, so the labels end up showing PL_SHIELD and PL2_SHIELD. Both are "LIGHT" at start.
		lt_armor_type.setText(PL_SHIELD);
		p2_armor_type.setText(PL2_SHIELD);
		p2_dur_var.setText(String.valueOf((long)(p2_durability)));
		speed_var.setText(String.valueOf((long)(speed)));
		speed_actv.setText(String.valueOf((long)(speed)));
		accuracy_var.setText(String.valueOf((long)(accuracy)));
		accuracy_actv.setText(String.valueOf((long)(accuracy)));
		lo_curr_arm_var.setText(String.valueOf((long)(pl_armor_var)));
		p2_armor_var.setText(String.valueOf((long)(pl2_armor_var)));
		// Shield label format is "<turns>/+<hp> HP", which gives "1/+2 HP" with the starting
		// values.
		lo_curr_shd_var.setText(String.valueOf((long)(pl_shield_var)).concat(
		"/+".concat(String.valueOf((long)(shield_hp)).concat(" HP"))));
		p2_shield_var.setText(String.valueOf((long)(pl2_shield_var)).concat("/+".concat(String.valueOf((long)(p2_shield_hp)).concat(" HP"))));
		lo_armor_img.setImageResource(R.drawable.armor_light);
		p2_armor_img.setImageResource(R.drawable.armor_light);
		lo_weap_img.setImageResource(R.drawable.pistol);
		p2_weap_img.setImageResource(R.drawable.pistol);
		curr_weap_img.setImageResource(R.drawable.pistol);
		lo_weap_img.setImageResource(R.drawable.pistol);
		p2_weap_img.setImageResource(R.drawable.pistol);
		durability_actv.setText(String.valueOf((long)(durability)));
		lt_curr_mod.setText("NONE");
		lo_p2_curr_mod.setText("NONE");
		lt_curr_mod.setText("NONE");
		lo_curr_mod.setText("NONE");
	}
	
	
	
	/**
	 * Calls every level-advance step on each call. Each step is expected to act only when its own
	 * level range applies.
	 */
	private void _level_advance_block() {
		_q_advance1_3();
		_level_adv_4_5();
		_level_adv_6_7();
		_level_adv_8_9();
		_level_adv_10_11();
	}
	
	
	/**
	 * dialogue_count is raised once, before all quest dialogue steps run. Each step then sees the
	 * same new count.
	 */
	private void _talk_block() {
		dialogue_count++;
		_quest_2_talk();
		_quest_3_talk();
		_quest_4_talk();
		_quest_5_talk();
		_quest_6_talk();
		_quest_7_talk();
		_quest_8_talk();
		_quest_9_talk();
		_quest_10_talk();
	}
	
	
	/**
	 * Ends the current turn. It locks all six action buttons, raises the AP allowance, ticks both
	 * shield counters down, and then plays the timed enemy sequence. Input stays disabled until
	 * the 4-second step finishes.
	 */
	private void _end_of_turn_block() {
		retreat_bttn.setVisibility(View.INVISIBLE);
		eot_bttn.setVisibility(View.INVISIBLE);
		pl_1_select.setBackgroundColor(0xFF000000);
		pl_2_select.setBackgroundColor(0xFF000000);
		pl_1_fire.setText(" ");
		pl_1_fire.setBackgroundResource(R.drawable.exed);
		pl_1_defend.setText(" ");
		pl_1_defend.setBackgroundResource(R.drawable.exed);
		pl_1_heal.setText(" ");
		pl_1_heal.setBackgroundResource(R.drawable.exed);
		pl_2_fire.setText(" ");
		pl_2_fire.setBackgroundResource(R.drawable.exed);
		pl_2_defend.setText(" ");
		pl_2_defend.setBackgroundResource(R.drawable.exed);
		pl_2_heal.setText(" ");
		pl_2_heal.setBackgroundResource(R.drawable.exed);
		attack_toggle = 0;
		turn_toggle = 0;
		// ap_keeper only ever counts up here, so the AP allowance grows each turn and caps at the
		// fourth turn. Base AP is 6, 7, 8 and then 9 from turn 4 on. "EXT MAG" adds 2 each turn,
		// for example 11 instead of 9.
		ap_keeper++;
		if (ap_keeper == 1) {
			if (PL_MOD.equals("EXT MAG")) {
				player_1_ap = 8;
			}
			else {
				player_1_ap = 6;
			}
			if (PL2_MOD.equals("EXT MAG")) {
				player_2_ap = 8;
			}
			else {
				player_2_ap = 6;
			}
			// On the first turn only player 1's AP label is refreshed, after both values are set.
			// On later turns the label is refreshed between the two assignments. Either way the
			// label shows player_1_ap.
			ap_actv.setText(String.valueOf((long)(player_1_ap)));
		}
		if (ap_keeper == 2) {
			if (PL_MOD.equals("EXT MAG")) {
				player_1_ap = 9;
			}
			else {
				player_1_ap = 7;
			}
			ap_actv.setText(String.valueOf((long)(player_1_ap)));
			if (PL2_MOD.equals("EXT MAG")) {
				player_2_ap = 9;
			}
			else {
				player_2_ap = 7;
			}
		}
		if (ap_keeper == 3) {
			if (PL_MOD.equals("EXT MAG")) {
				player_1_ap = 10;
			}
			else {
				player_1_ap = 8;
			}
			ap_actv.setText(String.valueOf((long)(player_1_ap)));
			if (PL2_MOD.equals("EXT MAG")) {
				player_2_ap = 10;
			}
			else {
				player_2_ap = 8;
			}
		}
		if (ap_keeper > 3) {
			if (PL_MOD.equals("EXT MAG")) {
				player_1_ap = 11;
			}
			else {
				player_1_ap = 9;
			}
			ap_actv.setText(String.valueOf((long)(player_1_ap)));
			if (PL2_MOD.equals("EXT MAG")) {
				player_2_ap = 11;
			}
			else {
				player_2_ap = 9;
			}
		}
		battle_log_actv.setText("ATTACK 1/2");
		// The shield counter drops by one every turn, even while no shield is active, so it can go
		// below zero. Shield activation only checks that it is less than 1, so negative values
		// still allow a new shield.
		shield_toggle = shield_toggle-1;
		p2_shield_toggle = p2_shield_toggle-1;
		// Four steps are queued on the shared timer at 1, 2, 3 and 4 seconds. The en_attack field
		// is reassigned each time, so it only ever refers to the last task. Calling cancel on it
		// would not stop the first three steps.
		en_attack = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_en_attack_block();
					}
				});
			}
		};
		_timer.schedule(en_attack, 1000);
		en_attack = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						battle_log_actv.setText("ATTACK 2/2");
					}
				});
			}
		};
		_timer.schedule(en_attack, 2000);
		en_attack = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_en_attack_block();
					}
				});
			}
		};
		_timer.schedule(en_attack, 3000);
		en_attack = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// This last step runs after both enemy attacks. It calls _p1_2_defeat
						// before it re-enables input (attack_toggle and turn_toggle set to 1) and
						// shows the end-of-turn and retreat buttons again.
						_p1_2_defeat();
						attack_toggle = 1;
						turn_toggle = 1;
						// pl_turn chooses whose side is highlighted, green for the active side and
						// red for the other. The krosium and tyrn flags can flip that choice. For
						// example, when pl_turn is 1 but krosium is not 1, Tyrn's side is made
						// active.
						if (pl_turn == 1) {
							if (krosium == 1) {
								battle_log_actv.setText("KROSIUM'S TURN.");
								pl_1_select.setBackgroundColor(0xFF00C853);
								pl_2_select.setBackgroundColor(0xFFD50000);
								pl_2_fire.setBackgroundResource(R.drawable.attack_p);
								pl_2_defend.setBackgroundResource(R.drawable.defend_p);
								pl_2_heal.setBackgroundResource(R.drawable.health_p);
								pl_1_fire.setBackgroundResource(R.drawable.attack);
								pl_1_defend.setBackgroundResource(R.drawable.defend);
								pl_1_heal.setBackgroundResource(R.drawable.health);
							}
							else {
								pl_1_select.setBackgroundColor(0xFFD50000);
								pl_2_select.setBackgroundColor(0xFF00C853);
								pl_1_fire.setBackgroundResource(R.drawable.attack_p);
								pl_1_defend.setBackgroundResource(R.drawable.defend_p);
								pl_1_heal.setBackgroundResource(R.drawable.health_p);
								pl_2_fire.setBackgroundResource(R.drawable.attack);
								pl_2_defend.setBackgroundResource(R.drawable.defend);
								pl_2_heal.setBackgroundResource(R.drawable.health);
								// Below quest 10 the player-2 slot is announced as Tyrn; from
								// quest 10 on it is announced as Ackhurst.
								if (quest < 10) {
									battle_log_actv.setText("TYRN'S TURN.");
								}
								else {
									battle_log_actv.setText("ACKHURST'S TURN.");
								}
							}
						}
						else {
							if (tyrn == 1) {
								pl_1_select.setBackgroundColor(0xFFD50000);
								pl_2_select.setBackgroundColor(0xFF00C853);
								pl_1_fire.setBackgroundResource(R.drawable.attack_p);
								pl_1_defend.setBackgroundResource(R.drawable.defend_p);
								pl_1_heal.setBackgroundResource(R.drawable.health_p);
								pl_2_fire.setBackgroundResource(R.drawable.attack);
								pl_2_defend.setBackgroundResource(R.drawable.defend);
								pl_2_heal.setBackgroundResource(R.drawable.health);
								if (quest < 10) {
									battle_log_actv.setText("TYRN'S TURN.");
								}
								else {
									battle_log_actv.setText("ACKHURST'S TURN.");
								}
							}
							else {
								battle_log_actv.setText("KROSIUM'S TURN.");
								pl_1_select.setBackgroundColor(0xFF00C853);
								pl_2_select.setBackgroundColor(0xFFD50000);
								pl_2_fire.setBackgroundResource(R.drawable.attack_p);
								pl_2_defend.setBackgroundResource(R.drawable.defend_p);
								pl_2_heal.setBackgroundResource(R.drawable.health_p);
								pl_1_fire.setBackgroundResource(R.drawable.attack);
								pl_1_defend.setBackgroundResource(R.drawable.defend);
								pl_1_heal.setBackgroundResource(R.drawable.health);
							}
						}
						// The AP cost labels are shown only for the sides whose flag equals 1.
						// Otherwise the button text stays blank, as set at the start of the turn.
						if (tyrn == 1) {
							pl_2_heal.setText("5 AP");
							pl_2_fire.setText("2 AP");
							pl_2_defend.setText("3 AP");
						}
						if (krosium == 1) {
							pl_1_heal.setText("5 AP");
							pl_1_fire.setText("2 AP");
							pl_1_defend.setText("3 AP");
						}
						retreat_bttn.setVisibility(View.VISIBLE);
						eot_bttn.setVisibility(View.VISIBLE);
					}
				});
			}
		};
		_timer.schedule(en_attack, 4000);
	}
	
	
	/**
	 * Player 1's shield action. It runs only while input is enabled and it is player 1's turn. The
	 * button shows its pressed image for 200 ms, even when the action is then refused.
	 */
	private void _shield_block() {
		if (attack_toggle == 1) {
			if (pl_turn == 1) {
				pl_1_defend.setBackgroundResource(R.drawable.defend_p);
				pl_rec = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pl_1_defend.setBackgroundResource(R.drawable.defend);
							}
						});
					}
				};
				_timer.schedule(pl_rec, 200);
				// The shield costs 3 AP, so "> 2" means at least 3 AP are needed.
				if (player_1_ap > 2) {
					if (shield_toggle < 1) {
						player_1_ap = player_1_ap-3;
						ap_actv.setText(String.valueOf((long)(player_1_ap)));
						// Activation sets the counter to duration + 1 because the end of this same
						// turn takes one off right away. With pl_shield_var = 1 it is set to 2,
						// drops to 1 at end of turn, and drops to 0 a turn later, when the shield
						// can be used again.
						shield_toggle = pl_shield_var+1;
						battle_log_actv.setText("SHIELD ACTIVATED FOR ".concat(String.valueOf((long)(pl_shield_var)).concat(" TURN(S).")));
						// Activating a shield also adds shield_hp straight onto HP. This can push
						// HP above 100, for example 100 + 2 = 102.
						pl_1_hp = pl_1_hp+shield_hp;
						pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
					}
					else {
						battle_log_actv.setText("SHIELD IS CHARGING");
					}
				}
				else {
					battle_log_actv.setText("INSUFFICIENT ACTION POINTS");
				}
			}
		}
	}
	
	
	/**
	 * Mirror of _shield_block for player 2, using pl_turn == 2 and the p2_ counters. It writes
	 * player 2's AP into the same ap_actv label.
	 */
	private void _p2_shield_block() {
		if (attack_toggle == 1) {
			if (pl_turn == 2) {
				pl_2_defend.setBackgroundResource(R.drawable.defend_p);
				pl_rec = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pl_2_defend.setBackgroundResource(R.drawable.defend);
							}
						});
					}
				};
				_timer.schedule(pl_rec, 200);
				if (player_2_ap > 2) {
					if (p2_shield_toggle < 1) {
						player_2_ap = player_2_ap-3;
						ap_actv.setText(String.valueOf((long)(player_2_ap)));
						p2_shield_toggle = pl2_shield_var+1;
						battle_log_actv.setText("SHIELD ACTIVATED FOR ".concat(String.valueOf((long)(pl2_shield_var)).concat(" TURN(S).")));
						pl_2_hp = pl_2_hp+p2_shield_hp;
						pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
					}
					else {
						battle_log_actv.setText("SHIELD IS CHARGING");
					}
				}
				else {
					battle_log_actv.setText("INSUFFICIENT ACTION POINTS");
				}
			}
		}
	}
	
	
	/**
	 * Player 1's heal (MED-X). It costs 5 AP, needs HP below 76, and restores HP to exactly 100
	 * instead of adding a fixed amount. Only one use is allowed while health_toggle stays 0.
	 */
	private void _heal_block() {
		if (attack_toggle == 1) {
			if (pl_turn == 1) {
				pl_1_heal.setBackgroundResource(R.drawable.health_p);
				pl_rec = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pl_1_heal.setBackgroundResource(R.drawable.health);
							}
						});
					}
				};
				_timer.schedule(pl_rec, 200);
				// "> 4" means at least 5 AP, which matches the cost taken off below.
				if (player_1_ap > 4) {
					if (health_toggle == 0) {
						if (pl_1_hp < 76) {
							player_1_ap = player_1_ap-5;
							ap_actv.setText(String.valueOf((long)(player_1_ap)));
							pl_1_hp = 100;
							pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
							misc = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// The used flag is set 100 ms later, on the UI thread,
											// and not at once. HP is already 100 by then, so a
											// repeat press in that gap fails the HP < 76 check
											// instead.
											health_toggle = 1;
											battle_log_actv.setText("KROSIUM RECOVERS");
										}
									});
								}
							};
							_timer.schedule(misc, 100);
						}
						else {
							battle_log_actv.setText("MED-X NOT NEEDED");
						}
					}
					else {
						battle_log_actv.setText("MED-X DEPLETED");
					}
				}
				else {
					battle_log_actv.setText("INSUFFICIENT ACTION POINTS");
				}
			}
		}
	}
	
	
	/**
	 * Mirror of _heal_block for player 2, using p2_health_toggle and the "TYRN RECOVERS" message.
	 */
	private void _p2_heal_block() {
		if (attack_toggle == 1) {
			if (pl_turn == 2) {
				pl_2_heal.setBackgroundResource(R.drawable.health_p);
				pl_rec = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pl_2_heal.setBackgroundResource(R.drawable.health);
							}
						});
					}
				};
				_timer.schedule(pl_rec, 200);
				if (player_2_ap > 4) {
					if (p2_health_toggle == 0) {
						if (pl_2_hp < 76) {
							player_2_ap = player_2_ap-5;
							ap_actv.setText(String.valueOf((long)(player_2_ap)));
							pl_2_hp = 100;
							pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
							misc = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											p2_health_toggle = 1;
											battle_log_actv.setText("TYRN RECOVERS");
										}
									});
								}
							};
							_timer.schedule(misc, 100);
						}
						else {
							battle_log_actv.setText("MED-X NOT NEEDED");
						}
					}
					else {
						battle_log_actv.setText("MED-X DEPLETED");
					}
				}
				else {
					battle_log_actv.setText("INSUFFICIENT ACTION POINTS");
				}
			}
		}
	}
	
}

package com.my.starcrusaders;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for quests 6 and 7 and their loadout. All timed work runs through _timer and is posted
 * back to the UI thread, because TimerTask runs on the timer's own thread and views may only be
 * touched from the UI thread.
 */
public class GameActivity extends Activity {
	
	/**
	 * One Timer is shared by every scheduled step, so tasks run one after another on its single
	 * background thread.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Quest and level are doubles compared with ==, so they must only ever hold whole numbers. In
	 * the shown code level runs from 1 to 8 within a quest.
	 */
	private double quest = 0;
	/**
	 * Compared against "ONE" to "FOUR" by the level steps. It starts as "" so equals() can be
	 * called before any location is chosen.
	 */
	private String LOCATION = "";
	private double level = 0;
	private double pl_1_hp = 0;
	private double pl_2_hp = 0;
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
	private String TALKER = "";
	private double board_toggle = 0;
	private double shield_hp = 0;
	private double p2_shield_hp = 0;
	private double krosium = 0;

	private ImageView to_loadout;
	private ImageView to_ship;
	private LinearLayout loot_frame;
	private ImageView lo_weap_img;
	private TextView food_actv;
	private TextView fuel_actv;
	private TextView energy_actv;
	private ImageView lo_armor_img;
	private ImageView curr_weap_img;
	private TextView lt_armor_type;
	private TextView lo_curr_arm_var;
	private TextView lo_curr_shd_var;
	private TextView lo_curr_weap_dmg;
	private TextView durability_actv;
	private TextView speed_actv;
	private ImageView p2_weap_img;
	private ImageView p2_armor_img;
	private TextView p2_armor_type;
	private TextView p2_armor_var;
	private TextView p2_shield_var;
	private TextView p2_weap_dmg;
	private TextView p2_dur_var;
	private TextView p2_speed_var;
	private TextView durability_var;
	private TextView speed_var;
	private TextView accuracy_var;
	private TextView p2_acc_var;
	private TextView xp_actv;
	private TextView accuracy_actv;
	private TextView level_1;
	private TextView level_2;
	private TextView level_3;
	private TextView level_4;
	private ImageView talk_avatar;
	private ImageView trans_avatar_1;
	private ImageView trans_avatar_2;
	private LinearLayout s_krosium_avatar;
	private LinearLayout krosium_avatar;
	private LinearLayout tyrn_avatar;
	private LinearLayout camp_frame;
	private LinearLayout camp_bg_fr;
	private LinearLayout talk_frame;
	private LinearLayout transition_frame;
	private TextView talk_name;
	private TextView talk_dialogue;
	private TextView talk_dialog_2;
	private MediaPlayer bgm;
	private MediaPlayer talk_bg;
	/**
	 * Holds only the most recently scheduled task. Each new schedule replaces the reference, and
	 * earlier tasks still run.
	 */
	private TimerTask level_timer;

	
	// Marks the current level of quests 6 and 7 complete when the chosen location matches it.
	private void _level_adv_6_7() {
		// The ifs are not else-linked, but level only changes inside the delayed task. So one call
		// sees the same level in every test and matches at most one block.
		if (quest == 6 && level == 1) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("ONE")) {
								level = 2;
								level_1.setText("COMPLETE");
							}
						}
					});
				}
			};
			// The frames switch at once, while the location check runs 100 ms later on the UI
			// thread. If LOCATION does not match, level stays the same and the player is simply
			// back at the loot frame.
			_timer.schedule(level_timer, (int)(100));
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 6 && level == 2) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("TWO")) {
								level = 3;
								level_2.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(100));
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 6 && level == 3) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("THREE")) {
								level = 4;
								level_3.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(100));
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// Levels 4 and 8 end a lap of the four locations. Here the frame choice waits for the
		// check, because a match opens the talk frame instead of the loot frame.
		if (quest == 6 && level == 4) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A match on FOUR at level 4 keeps the quest, moves to level 5 and
							// resets all four labels. Levels 5 to 8 then repeat the ONE, TWO,
							// THREE, FOUR sequence.
							if (LOCATION.equals("FOUR")) {
								level = 5;
								dialogue_count = 0;
								TALKER = "TYRN";
								talk_avatar.setImageResource(R.drawable.avatar_2);
								talk_name.setText("TYRN");
								talk_dialogue.setText("THE OUTPOST SHOULDN'T BE TOO FAR FROM HERE. ");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								level_1.setText("INCOMPLETE");
								level_2.setText("INCOMPLETE");
								level_3.setText("INCOMPLETE");
								level_4.setText("INCOMPLETE");
							}
							else {
								transition_frame.setVisibility(View.GONE);
								loot_frame.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			};
			// The delay is shorter here because no frame change happens before the task runs, so
			// the transition frame stays visible until then.
			_timer.schedule(level_timer, (int)(10));
		}
		// Second lap of quest 6. It uses the same location order as levels 1 to 4.
		if (quest == 6 && level == 5) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("ONE")) {
								level = 6;
								level_1.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(100));
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 6 && level == 6) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("TWO")) {
								level = 7;
								level_2.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(100));
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 6 && level == 7) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("THREE")) {
								level = 8;
								level_3.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(100));
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// Finishing the second lap of quest 6 moves on to quest 7, level 1.
		if (quest == 6 && level == 8) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("FOUR")) {
								quest = 7;
								level = 1;
								dialogue_count = 0;
								TALKER = "SOS";
								talk_avatar.setImageResource(R.drawable.avatar_1);
								talk_name.setText("KROSIUM");
								talk_dialogue.setText("THIS OUTPOST IS INTACT. WE'LL USE ITS COMMUNICATIONS DEVICE " + " TO CALL FOR HELP. HOPEFULLY, WE WON'T ATTRACT ANY AXIOM NIL OR MORE MACHINES. ");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								// The looping field music is paused and the dialogue track loops
								// while the talk frame is shown.
								bgm.pause();
								bgm.setLooping(false);
								talk_bg.start();
								talk_bg.setLooping(true);
								level_1.setText("INCOMPLETE");
								level_2.setText("INCOMPLETE");
								level_3.setText("INCOMPLETE");
								level_4.setText("INCOMPLETE");
							}
							else {
								transition_frame.setVisibility(View.GONE);
								loot_frame.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(10));
		}
		// Quest 7 follows the same two-lap pattern as quest 6, with different dialogue at levels 4
		// and 8.
		if (quest == 7 && level == 1) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("ONE")) {
								level = 2;
								level_1.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(100));
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 7 && level == 2) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("TWO")) {
								level = 3;
								level_2.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(100));
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 7 && level == 3) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("THREE")) {
								level = 4;
								level_3.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(100));
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 7 && level == 4) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("FOUR")) {
								level = 5;
								dialogue_count = 0;
								TALKER = "KROSIUM";
								talk_avatar.setImageResource(R.drawable.avatar_1);
								talk_name.setText("KROSIUM");
								talk_dialogue.setText("MADDOX AND THE PRISONERS SHOULDN'T BE TOO FAR FROM HERE.");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								level_1.setText("INCOMPLETE");
								level_2.setText("INCOMPLETE");
								level_3.setText("INCOMPLETE");
								level_4.setText("INCOMPLETE");
							}
							else {
								transition_frame.setVisibility(View.GONE);
								loot_frame.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(10));
		}
		if (quest == 7 && level == 5) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("ONE")) {
								level = 6;
								level_1.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(100));
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 7 && level == 6) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("TWO")) {
								level = 7;
								level_2.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(100));
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 7 && level == 7) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("THREE")) {
								level = 8;
								level_3.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(100));
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 7 && level == 8) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// This leaves quest at 7 and sets level back to 1, so the next call
							// starts quest 7 from its first block.
							if (LOCATION.equals("FOUR")) {
								quest = 7;
								level = 1;
								dialogue_count = 0;
								TALKER = "MADDOX";
								talk_avatar.setImageResource(R.drawable.carnigan);
								talk_name.setText("MADDOX");
								talk_dialogue.setText("THANK YOU FOR SAVING US! MY NAME IS MADDOX, AND I'M AT YOUR SERVICE. ");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								bgm.pause();
								bgm.setLooping(false);
								talk_bg.start();
								talk_bg.setLooping(true);
								level_1.setText("INCOMPLETE");
								level_2.setText("INCOMPLETE");
								level_3.setText("INCOMPLETE");
								level_4.setText("INCOMPLETE");
							}
							else {
								transition_frame.setVisibility(View.GONE);
								loot_frame.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, (int)(10));
		}
	}
	
	
	/**
	 * Sets up the act 2 camp screen and resets both players to the starting loadout: pistol, light
	 * armor and light shield. Food, fuel and energy are set to 0.
	 */
	private void _act2load() {
		talk_avatar.setVisibility(View.VISIBLE);
		trans_avatar_1.setImageResource(R.drawable.avatar_1);
		trans_avatar_2.setImageResource(R.drawable.avatar_2);
		s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
		krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
		tyrn_avatar.setBackgroundResource(R.drawable.avatar_2);
		camp_bg_fr.setBackgroundResource(R.drawable.p7_1);
		level_1.setBackgroundResource(R.drawable.p7_1);
		level_2.setBackgroundResource(R.drawable.p7_2);
		level_3.setBackgroundResource(R.drawable.p7_3);
		level_4.setBackgroundResource(R.drawable.p7_4);
		level_1.setVisibility(View.VISIBLE);
		level_2.setVisibility(View.VISIBLE);
		level_3.setVisibility(View.VISIBLE);
		level_4.setVisibility(View.VISIBLE);
		talk_frame.setVisibility(View.GONE);
		camp_frame.setVisibility(View.VISIBLE);
		// Runs 100 ms later on the UI thread. Any dialogue_count or board_toggle set in the
		// meantime is overwritten with 0.
		level_timer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialogue_count = 0;
						board_toggle = 0;
					}
				});
			}
		};
		_timer.schedule(level_timer, (int)(100));
		// These assignments must come before the setText calls below, which display the values
		// they set.
		food = 0;
		fuel = 0;
		energy = 0;
		PL_WEAPON = "PISTOL";
		PL2_WEAPON = "PISTOL";
		pl_1_dmg = 10;
		pl_2_dmg = 10;
		PL_ARMOR = "LIGHT";
		PL2_ARMOR = "LIGHT";
		pl_shield_var = 1;
		pl2_shield_var = 1;
		PL_SHIELD = "LIGHT";
		PL2_SHIELD = "LIGHT";
		pl_armor_var = 2;
		pl2_armor_var = 2;
		shield_hp = 2;
		p2_shield_hp = 2;
		// The values are cast to long, which truncates any fraction, so for example 2.9 is shown
		// as "2". HP, speed and accuracy are not reset here and keep whatever values they already
		// had.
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
		lt_armor_type.setText(PL_SHIELD);
		p2_armor_type.setText(PL2_SHIELD);
		durability_actv.setText(String.valueOf((long)(pl_1_hp)));
		durability_var.setText(String.valueOf((long)(pl_1_hp)));
		p2_dur_var.setText(String.valueOf((long)(pl_2_hp)));
		speed_var.setText(String.valueOf((long)(speed)));
		speed_actv.setText(String.valueOf((long)(speed)));
		accuracy_var.setText(String.valueOf((long)(accuracy)));
		accuracy_actv.setText(String.valueOf((long)(accuracy)));
		lo_curr_arm_var.setText(String.valueOf((long)(pl_armor_var)));
		p2_armor_var.setText(String.valueOf((long)(pl2_armor_var)));
		// Builds armor value, then "/+", then shield HP. With the reset values of 1 and 2 this
		// reads "1/+2 HP".
		lo_curr_shd_var.setText(String.valueOf((long)(pl_shield_var)).concat("/+".concat(String.valueOf((long)(shield_hp)).concat(" HP"))));
		p2_shield_var.setText(String.valueOf((long)(pl2_shield_var)).concat("/+".concat(String.valueOf((long)(p2_shield_hp)).concat(" HP"))));
		lo_armor_img.setImageResource(R.drawable.armor_light);
		p2_armor_img.setImageResource(R.drawable.armor_light);
		lo_weap_img.setImageResource(R.drawable.pistol);
		p2_weap_img.setImageResource(R.drawable.pistol);
		curr_weap_img.setImageResource(R.drawable.pistol);
		lo_weap_img.setImageResource(R.drawable.pistol);
		p2_weap_img.setImageResource(R.drawable.pistol);
		to_loadout.setImageResource(R.drawable.krosium);
		to_ship.setImageResource(R.drawable.saggital_edge);
		// The ship entry stays hidden, but still takes up layout space, while quest is 6. For any
		// other quest it is shown.
		if (quest == 6) {
			to_ship.setVisibility(View.INVISIBLE);
		}
		else {
			to_ship.setVisibility(View.VISIBLE);
		}
	}
}

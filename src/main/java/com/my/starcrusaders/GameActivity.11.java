package com.my.starcrusaders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends Activity {

	private double quest = 0;
	private double pl_1_hp = 0;
	private double loot_die = 0;
	
	private String PL2_ARMOR = "";
	private double pl2_armor_var = 0;
	private double pl_shield_var = 0;
	
	private double en_accuracy = 0;
	private double en_damage = 0;
	private double shield_toggle = 0;
	private double health_toggle = 0;
	private double armor_loot = 0;
	private double shield_die = 0;
	private double shield_hp = 0;
	private double loot_s_hp = 0;
	private double loot_s_turns = 0;
	private double s_combat_toggle = 0;
	private double s_en_die = 0;
	private double s_en_hp = 0;
	
	private Timer _timer = new Timer();
	
	private TextView pl_1_hp_actv;

	private TextView search_p_hp_actv;
	private TextView search_en_hp_actv;

	private ImageView search_img_actv;

	private LinearLayout lt_weap_fr;

	private TextView lt_armor_var;
	
	private ImageView curr_armor_img;
	
	private ImageView lt_armor_img;
	private LinearLayout lt_armor_fr;
	
	private TextView s_defend;
	private TextView s_heal;

	private TextView search_log_actv;
	private LinearLayout lt_shield_fr;

	private TextView lt_shield_type;
	private TextView lt_shield_turns;

	private TextView lt_armor_type;
	
	private TextView curr_armor_var;
	
	private TimerTask en_1;
	private TimerTask en_1_1;
	private TimerTask pl_rec;
	
	
	private void _p2_armor_loot () {
		// A loot roll of 3 means armor loot. Quest 1 gives LIGHT, quest 2 LIGHT or MEDIUM, quests
		// 3 to 4 MEDIUM or HEAVY, and 5 and above HEAVY. Any other quest value leaves armor_loot
		// at its previous value.
		if (loot_die == 3) {
			if (quest == 1) {
				armor_loot = 1;
			}
			if (quest == 2) {
				armor_loot = SketchwareUtil.getRandom((int)(1), (int)(2));
			}
			if ( quest > 2 && quest < 5) {
				armor_loot = SketchwareUtil.getRandom((int)(2), (int)(3));
			}
			if (quest > 4) {
				armor_loot = 3;
			}
			// Only one loot frame is visible at a time; here it is the armor frame.
			lt_weap_fr.setVisibility(View.GONE);
			lt_armor_fr.setVisibility(View.VISIBLE);
			lt_shield_fr.setVisibility(View.GONE);
			if (armor_loot == 1) {
				lt_armor_type.setText("LIGHT");
				lt_armor_var.setText(String.valueOf((long)(SketchwareUtil.getRandom((int)(2), (int)(4)))));
				lt_armor_img.setImageResource(R.drawable.armor_light);
			}
			if (armor_loot == 2) {
				lt_armor_type.setText("MEDIUM");
				lt_armor_var.setText(String.valueOf((long)(SketchwareUtil.getRandom((int)(4), (int)(6)))));
				lt_armor_img.setImageResource(R.drawable.armor_medium);
			}
			if (armor_loot == 3) {
				lt_armor_type.setText("HEAVY");
				lt_armor_var.setText(String.valueOf((long)(SketchwareUtil.getRandom((int)(7), (int)(10)))));
				lt_armor_img.setImageResource(R.drawable.armor_heavy);
			}
			// Shows the currently worn armor next to the offer so the two can be compared. An
			// unmatched PL2_ARMOR leaves the image unchanged.
			if (PL2_ARMOR.equals("LIGHT")) {
				curr_armor_img.setImageResource(R.drawable.armor_light);
			}
			if (PL2_ARMOR.equals("MEDIUM")) {
				curr_armor_img.setImageResource(R.drawable.armor_medium);
			}
			if (PL2_ARMOR.equals("HEAVY")) {
				curr_armor_img.setImageResource(R.drawable.armor_heavy);
			}
			// The text reads, for example, "MEDIUM / +5 HP".
			curr_armor_var.setText(PL2_ARMOR.concat(" / +".concat(String.valueOf((long)(pl2_armor_var)).concat(" HP"))));
		}
	}
	

	
	
	private void _shield_loot_block () {
		// A loot roll of 4 means shield loot, shown in the shield frame alone.
		if (loot_die == 4) {
			lt_weap_fr.setVisibility(View.GONE);
			lt_armor_fr.setVisibility(View.GONE);
			lt_shield_fr.setVisibility(View.VISIBLE);
			// Quests 1 to 4 only ever give a LIGHT shield; from quest 5 on the roll is MEDIUM or
			// HEAVY. Each tier lasts one turn, and HP ranges rise by tier.
			if (quest > 0 && quest < 5) {
				shield_die = 1;
			}
			if (quest > 4) {
				shield_die = SketchwareUtil.getRandom((int)(2), (int)(3));
			}
			if (shield_die == 1) {
				loot_s_turns = 1;
				loot_s_hp = SketchwareUtil.getRandom((int)(3), (int)(6));
				lt_shield_type.setText("LIGHT");
				// The text reads, for example, "1/+8 HP.", meaning turns, then bonus HP.
				lt_shield_turns.setText(String.valueOf((long)(loot_s_turns)).concat("/+".concat(String.valueOf((long)(loot_s_hp)).concat(" HP."))));
			}
			if (shield_die == 2) {
				loot_s_turns = 1;
				loot_s_hp = SketchwareUtil.getRandom((int)(7), (int)(10));
				lt_shield_type.setText("MEDIUM");
				lt_shield_turns.setText(String.valueOf((long)(loot_s_turns)).concat("/+".concat(String.valueOf((long)(loot_s_hp)).concat(" HP."))));
			}
			if (shield_die == 3) {
				loot_s_turns = 1;
				loot_s_hp = SketchwareUtil.getRandom((int)(11), (int)(15));
				lt_shield_type.setText("HEAVY");
				lt_shield_turns.setText(String.valueOf((long)(loot_s_turns)).concat("/+".concat(String.valueOf((long)(loot_s_hp)).concat(" HP."))));
			}
		}
	}
	
	
	private void _s_en_generator () {
		// The roll picks which of the five two-frame enemy animations plays; stats are rolled
		// independently of it.
		s_en_die = SketchwareUtil.getRandom((int)(1), (int)(5));
		s_en_hp = SketchwareUtil.getRandom((int)(25), (int)(45));
		en_accuracy = SketchwareUtil.getRandom((int)(35), (int)(55));
		en_damage = SketchwareUtil.getRandom((int)(15), (int)(20));
		search_en_hp_actv.setText(String.valueOf((long)(s_en_hp)));
		search_img_actv.setVisibility(View.VISIBLE);
		if (s_en_die == 1) {
			// Each 2000 ms tick shows the first frame at once and queues a one-shot task that
			// shows the second frame 1000 ms later, so the enemy image alternates between two
			// frames once per second. Timer callbacks run off the UI thread, hence runOnUiThread
			// around every view change.
			en_1 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							search_img_actv.setImageResource(R.drawable.s_en1);
							// A new task is built on every tick because a TimerTask can be
							// scheduled only once; en_1_1 always holds the newest one.
							en_1_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											search_img_actv.setImageResource(R.drawable.s_en1_1);
										}
									});
								}
							};
							_timer.schedule(en_1_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_1, (int)(0), (int)(2000));
		}
		if (s_en_die == 2) {
			en_1 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							search_img_actv.setImageResource(R.drawable.s_en2);
							en_1_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											search_img_actv.setImageResource(R.drawable.s_en2_1);
										}
									});
								}
							};
							_timer.schedule(en_1_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_1, (int)(0), (int)(2000));
		}
		if (s_en_die == 3) {
			en_1 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							search_img_actv.setImageResource(R.drawable.s_en3);
							en_1_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											search_img_actv.setImageResource(R.drawable.s_en3_1);
										}
									});
								}
							};
							_timer.schedule(en_1_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_1, (int)(0), (int)(2000));
		}
		if (s_en_die == 4) {
			en_1 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							search_img_actv.setImageResource(R.drawable.s_en4);
							en_1_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											search_img_actv.setImageResource(R.drawable.s_en4_1);
										}
									});
								}
							};
							_timer.schedule(en_1_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_1, (int)(0), (int)(2000));
		}
		if (s_en_die == 5) {
			en_1 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							search_img_actv.setImageResource(R.drawable.s_en5);
							en_1_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											search_img_actv.setImageResource(R.drawable.s_en5_1);
										}
									});
								}
							};
							_timer.schedule(en_1_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_1, (int)(0), (int)(2000));
		}
	}
	
	
	private void _s_shield_block () {
		// Button presses do nothing unless s_combat_toggle is 1.
		if (s_combat_toggle == 1) {
			s_defend.setBackgroundResource(R.drawable.defend_p);
			// Shows the pressed background and restores the normal one 200 ms later as press
			// feedback.
			pl_rec = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							s_defend.setBackgroundResource(R.drawable.defend);
						}
					});
				}
			};
			_timer.schedule(pl_rec, (int)(200));
			// The shield can be raised only once shield_toggle has fallen below 1. Setting it to
			// pl_shield_var + 1 means, for example, that pl_shield_var 2 gives shield_toggle 3.
			if (shield_toggle < 1) {
				shield_toggle = pl_shield_var + 1;
				search_log_actv.setText("SHIELD ACTIVATED FOR ".concat(String.valueOf((long)(pl_shield_var)).concat(" TURN(S).")));
				// The shield is applied as extra player HP, which can take pl_1_hp above 100.
				pl_1_hp += shield_hp;
				pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
			} else {
				search_log_actv.setText("SHIELD IS CHARGING");
			}
		}
	}
	
	
	private void _s_heal_block () {
		if (s_combat_toggle == 1) {
			s_heal.setBackgroundResource(R.drawable.health_p);
			// Same 200 ms press feedback as the defend button.
			pl_rec = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							s_heal.setBackgroundResource(R.drawable.health);
						}
					});
				}
			};
			_timer.schedule(pl_rec, (int)(200));
			// Healing needs the single charge (health_toggle 1) and HP under 75. It always
			// restores to exactly 100 and uses up the charge; at 75 or more the charge is kept.
			if (health_toggle == 1) {
				if (pl_1_hp < 75) {
					health_toggle = 0;
					pl_1_hp = 100;
					search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
					search_log_actv.setText("KROSIUM HEALS");
				} else {
					search_log_actv.setText("HEAL NOT NEEDED");
				}
			} else {
				search_log_actv.setText("MED-X DEPLETED");
			}
		}
	}
	
	
}

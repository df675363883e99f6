package com.my.starcrusaders;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends Activity {
	
	/**
	 * A java.util.Timer runs every task on one background thread. That is why each task posts its
	 * view changes through runOnUiThread.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout combat_frame;
	private ImageView en_2_img;
	private TextView battle_log_actv;
	private ImageView en_one_img;
	private ImageView en_three_img;
	private ImageView pl_one_img;
	private ImageView pl_two_img;
	private TextView pl_2_defend;
	private TextView pl_2_heal;
	private TextView pl_2_fire;
	private LinearLayout pl_2_select;
	private TextView pl_1_defend;
	private TextView pl_1_fire;
	private LinearLayout pl_1_select;
	private TextView pl_1_hp_actv;
	private TextView ap_actv;
	private TextView pl_1_heal;
	private ImageView krosium_gun;
	private ImageView tyrn_gun;
	private TextView pl_2_hp_actv;
	private TextView enemy_hp_actv;
	private ImageView en_1_bullet;
	private ImageView en_2_bullet;
	private ImageView en_3_bullet;
	private ImageView pl_1_bullet;
	private ImageView p2_bullet;
	private LinearLayout krosium_fr;
	private LinearLayout girl_fr;
	private LinearLayout transition_frame;
	private TimerTask pl_2_1;
	private TimerTask p_rec_1;
	private TimerTask pl_1;
	private TimerTask pl_rec;
	private TimerTask pl_1_1;
	private TimerTask pl_2;
	private TimerTask en_1;
	private TimerTask en_3;
	private TimerTask en_2;
	private SoundPool sfx;
	
	private TimerTask en_rec;
	private TimerTask level_timer;
	
	private double quest = 0;
	private double en_1_hp = 0;
	private double en_2_hp = 0;
	private double en_3_hp = 0;
	private double reticle = 0;
	private double pl_1_hp = 0;
	private double pl_2_hp = 0;
	private double pl_turn = 0;
	private double player_1_ap = 0;
	private double player_2_ap = 0;
	private double pl_1_dmg = 0;
	private double pl_2_dmg = 0;
	private String PL_WEAPON = "";
	private String PL2_WEAPON = "";
	private double accuracy = 0;
	private double p2_accuracy = 0;
	private double reckoner = 0;
	private double ap_keeper = 0;
	private double attack_toggle = 0;
	private double sfx_pistol = 0;
	private double sfx_rifle_single = 0;
	private double sfx_rifle_auto = 0;
	private double sfx_shotgun = 0;
	private double sfx_plasma_1 = 0;
	private double health_toggle = 0;
	private double p2_health_toggle = 0;
	private double durability = 0;
	private double p2_durability = 0;
	private double turn_toggle = 0;
	private double krosium = 0;
	private double tyrn = 0;
	private String PL_MOD = "";
	private String PL2_MOD = "";
	
	/**
	 * Resets both player panels for a new fight and starts the idle animations. It picks sprites
	 * by quest, HP by durability and AP by mod. Krosium (player 1) always acts first.
	 */
	private void _pl_ready() {
		krosium_fr.setVisibility(View.VISIBLE);
		girl_fr.setVisibility(View.VISIBLE);
		pl_one_img.setVisibility(View.VISIBLE);
		pl_two_img.setVisibility(View.VISIBLE);
		health_toggle = 0;
		p2_health_toggle = 0;
		ap_keeper = 0;
		attack_toggle = 1;
		turn_toggle = 1;
		krosium = 1;
		tyrn = 1;
		pl_2_hp = 100;
		pl_turn = 1;
		battle_log_actv.setText("KROSIUM'S TURN.");
		pl_one_img.setBackgroundResource(R.drawable.reticle_2);
		pl_two_img.setBackgroundResource(0);
		pl_1_fire.setText("2 AP");
		pl_1_fire.setBackgroundResource(R.drawable.attack);
		pl_1_defend.setText("3 AP");
		pl_1_defend.setBackgroundResource(R.drawable.defend);
		pl_1_heal.setText("5 AP");
		pl_1_heal.setBackgroundResource(R.drawable.health);
		pl_2_fire.setText("2 AP");
		pl_2_fire.setBackgroundResource(R.drawable.attack);
		pl_2_defend.setText("3 AP");
		pl_2_defend.setBackgroundResource(R.drawable.defend);
		pl_2_heal.setText("5 AP");
		pl_2_heal.setBackgroundResource(R.drawable.health);
		pl_1_bullet.setVisibility(View.INVISIBLE);
		p2_bullet.setVisibility(View.INVISIBLE);
		en_1_bullet.setVisibility(View.INVISIBLE);
		en_2_bullet.setVisibility(View.INVISIBLE);
		en_3_bullet.setVisibility(View.INVISIBLE);
		// This overrides the player 2 backgrounds set a few lines above. Their buttons show the
		// pressed look because player 1 holds the first turn.
		pl_2_fire.setBackgroundResource(R.drawable.attack_p);
		pl_2_defend.setBackgroundResource(R.drawable.defend_p);
		pl_2_heal.setBackgroundResource(R.drawable.health_p);
		pl_1_fire.setBackgroundResource(R.drawable.attack);
		pl_1_defend.setBackgroundResource(R.drawable.defend);
		pl_1_heal.setBackgroundResource(R.drawable.health);
		// The EXT MAG mod raises starting AP from 5 to 7. One fire (2 AP) then leaves 5 instead of
		// 3.
		if (PL_MOD.equals("EXT MAG")) {
			player_1_ap = 7;
		}
		else {
			player_1_ap = 5;
		}
		if (PL2_MOD.equals("EXT MAG")) {
			player_2_ap = 7;
		}
		else {
			player_2_ap = 5;
		}
		if (PL_WEAPON.equals("PISTOL")) {
			krosium_gun.setImageResource(R.drawable.pistol);
		}
		if (PL_WEAPON.equals("RIFLE")) {
			krosium_gun.setImageResource(R.drawable.rifle);
		}
		if (PL_WEAPON.equals("SHOTGUN")) {
			krosium_gun.setImageResource(R.drawable.shotgun);
		}
		if (PL_WEAPON.equals("PLASMA GUN")) {
			krosium_gun.setImageResource(R.drawable.pl_pistol);
		}
		if (PL_WEAPON.equals("PLASMA RIFLE")) {
			krosium_gun.setImageResource(R.drawable.pl_rifle);
		}
		if (PL2_WEAPON.equals("PISTOL")) {
			tyrn_gun.setImageResource(R.drawable.pistol);
		}
		if (PL2_WEAPON.equals("RIFLE")) {
			tyrn_gun.setImageResource(R.drawable.rifle);
		}
		if (PL2_WEAPON.equals("SHOTGUN")) {
			tyrn_gun.setImageResource(R.drawable.shotgun);
		}
		if (PL2_WEAPON.equals("PLASMA GUN")) {
			tyrn_gun.setImageResource(R.drawable.pl_pistol);
		}
		if (PL2_WEAPON.equals("PLASMA RIFLE")) {
			tyrn_gun.setImageResource(R.drawable.pl_rifle);
		}
		pl_1_select.setBackgroundColor(0xff00c853);
		pl_2_select.setBackgroundColor(0xffd50000);
		// Quest picks the sprite set. Below 6 uses one set, from above 5 to below 9 uses another,
		// and above 8 uses a third. Because quest is a double, a fractional value like 5.5 falls
		// in the first range.
		if (quest < 6) {
			pl_1 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pl_one_img.setImageResource(R.drawable.player_1);
							pl_1_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											pl_one_img.setImageResource(R.drawable.player_1_1);
										}
									});
								}
							};
							// A new one-shot task is created on every tick, because a TimerTask
							// cannot be scheduled a second time.
							_timer.schedule(pl_1_1, (int)(1000));
						}
					});
				}
			};
			// Each tick, every 2000 ms, shows frame one and schedules a one-shot switch to frame
			// two 1000 ms later. Together these make a two-frame idle loop.
			_timer.scheduleAtFixedRate(pl_1, (int)(0), (int)(2000));
			pl_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pl_two_img.setImageResource(R.drawable.player_2);
							pl_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											pl_two_img.setImageResource(R.drawable.player_2_1);
										}
									});
								}
							};
							_timer.schedule(pl_2_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(pl_2, (int)(0), (int)(2000));
		}
		if (quest > 5 && quest < 9) {
			pl_1 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pl_one_img.setImageResource(R.drawable.krosium);
							pl_1_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											pl_one_img.setImageResource(R.drawable.krosium_1);
										}
									});
								}
							};
							_timer.schedule(pl_1_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(pl_1, (int)(0), (int)(2000));
			pl_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pl_two_img.setImageResource(R.drawable.tyrn);
							pl_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											pl_two_img.setImageResource(R.drawable.tyrn_1);
										}
									});
								}
							};
							_timer.schedule(pl_2_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(pl_2, (int)(0), (int)(2000));
		}
		if (quest > 8) {
			pl_1 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pl_one_img.setImageResource(R.drawable.krosium);
							pl_1_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											pl_one_img.setImageResource(R.drawable.krosium_1);
										}
									});
								}
							};
							_timer.schedule(pl_1_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(pl_1, (int)(0), (int)(2000));
			pl_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pl_two_img.setImageResource(R.drawable.krosium);
							pl_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											pl_two_img.setImageResource(R.drawable.krosium_1);
										}
									});
								}
							};
							_timer.schedule(pl_2_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(pl_2, (int)(0), (int)(2000));
		}
		// Durability 0 to 8 maps to 100 + 10 × durability HP; for example, 3 gives 130. Any other
		// value leaves pl_1_hp and its label as they were.
		if (durability == 0) {
			pl_1_hp = 100;
			pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
		}
		if (durability == 1) {
			pl_1_hp = 110;
			pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
		}
		if (durability == 2) {
			pl_1_hp = 120;
			pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
		}
		if (durability == 3) {
			pl_1_hp = 130;
			pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
		}
		if (durability == 4) {
			pl_1_hp = 140;
			pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
		}
		if (durability == 5) {
			pl_1_hp = 150;
			pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
		}
		if (durability == 6) {
			pl_1_hp = 160;
			pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
		}
		if (durability == 7) {
			pl_1_hp = 170;
			pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
		}
		if (durability == 8) {
			pl_1_hp = 180;
			pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
		}
		// The same mapping applies to player 2. A value outside 0 to 8 keeps the 100 set earlier
		// in this method.
		if (p2_durability == 0) {
			pl_2_hp = 100;
			pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
		}
		if (p2_durability == 1) {
			pl_2_hp = 110;
			pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
		}
		if (p2_durability == 2) {
			pl_2_hp = 120;
			pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
		}
		if (p2_durability == 3) {
			pl_2_hp = 130;
			pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
		}
		if (p2_durability == 4) {
			pl_2_hp = 140;
			pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
		}
		if (p2_durability == 5) {
			pl_2_hp = 150;
			pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
		}
		if (p2_durability == 6) {
			pl_2_hp = 160;
			pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
		}
		if (p2_durability == 7) {
			pl_2_hp = 170;
			pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
		}
		if (p2_durability == 8) {
			pl_2_hp = 180;
			pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
		}
		// Only player 1's AP is shown, since player 1 holds the first turn.
		ap_actv.setText(String.valueOf((long)(player_1_ap)));
		// SCOPE adds 10 to whatever accuracy already holds; it does not set a fixed value.
		if (PL_MOD.equals("SCOPE")) {
			accuracy = accuracy + 10;
		}
		if (PL2_MOD.equals("SCOPE")) {
			p2_accuracy = p2_accuracy + 10;
		}
		// HOLLOW POINTS adds 10 to the current damage in the same additive way.
		if (PL_MOD.equals("HOLLOW POINTS")) {
			pl_1_dmg = pl_1_dmg + 10;
		}
		if (PL2_MOD.equals("HOLLOW POINTS")) {
			pl_2_dmg = pl_2_dmg + 10;
		}
	}
	
	/**
	 * Handles player 1's fire button. On player 1's turn it spends AP and may damage the targeted
	 * enemy. On any press while attacks are enabled, it then checks for deaths, moves the reticle
	 * and may end combat.
	 */
	private void _pl_1_fire_block() {
		if (attack_toggle == 1) {
			if (pl_turn == 1) {
				// The button shows its pressed image for 200 ms and then reverts.
				pl_1_fire.setBackgroundResource(R.drawable.attack_p);
				pl_rec = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pl_1_fire.setBackgroundResource(R.drawable.attack);
							}
						});
					}
				};
				_timer.schedule(pl_rec, (int)(200));
				// Firing costs 2 AP. With AP held as a double, "> 1" means at least 2 for
				// whole-number values.
				if (player_1_ap > 1) {
					// The player sprite is tinted yellow for 150 ms as a firing flash. Multiplying
					// by white restores its normal colours.
					pl_one_img.setColorFilter(0xffffff00, PorterDuff.Mode.MULTIPLY);
					p_rec_1 = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									pl_one_img.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
								}
							});
						}
					};
					_timer.schedule(p_rec_1, (int)(150));
					if (PL_WEAPON.equals("PISTOL")) {
						// The first argument is a SoundPool sound ID. It must match a sound
						// already loaded into sfx.
						sfx_pistol = sfx.play((int)1, 1, 1, 1, 0, 1);
						pl_1_bullet.setImageResource(R.drawable.pl_bullet);
					}
					if (PL_WEAPON.equals("RIFLE")) {
						sfx_rifle_single = sfx.play((int)2, 1, 1, 1, 0, 1);
						pl_1_bullet.setImageResource(R.drawable.bullet_3);
					}
					// The plasma weapons set no bullet image, so pl_1_bullet keeps whatever image
					// it last had.
					if (PL_WEAPON.equals("PLASMA RIFLE")) {
						sfx_rifle_auto = sfx.play((int)3, 1, 1, 1, 0, 1);
					}
					if (PL_WEAPON.equals("SHOTGUN")) {
						sfx_shotgun = sfx.play((int)4, 1, 1, 1, 0, 1);
						pl_1_bullet.setImageResource(R.drawable.bullet_2);
					}
					if (PL_WEAPON.equals("PLASMA GUN")) {
						sfx_plasma_1 = sfx.play((int)5, 1, 1, 1, 0, 1);
					}
					// AP is spent before the hit roll, so a miss still costs 2 AP.
					player_1_ap = player_1_ap - 2;
					ap_actv.setText(String.valueOf((long)(player_1_ap)));
					// The roll is compared against accuracy as a percentage threshold. A higher
					// accuracy means more hits, and an accuracy of 0 can never hit.
					reckoner = SketchwareUtil.getRandom(1, 100);
					if (reckoner < accuracy) {
						// Damage lands only on the enemy under the reticle, and only while it
						// still has HP. A hit on a dead or unselected target changes nothing, but
						// the AP is still spent.
						if (en_1_hp > 0 && reticle == 1) {
							en_1_hp = en_1_hp - pl_1_dmg;
							enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
							battle_log_actv.setText("KROSIUM DOES ".concat(String.valueOf((long)(pl_1_dmg)).concat(" DAMAGE.")));
							en_one_img.setColorFilter(0xffd50000, PorterDuff.Mode.MULTIPLY);
							en_rec = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_one_img.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
										}
									});
								}
							};
							_timer.schedule(en_rec, (int)(200));
						}
						if (en_2_hp > 0 && reticle == 2) {
							en_2_hp = en_2_hp - pl_1_dmg;
							enemy_hp_actv.setText(String.valueOf((long)(en_2_hp)));
							battle_log_actv.setText("KROSIUM DOES ".concat(String.valueOf((long)(pl_1_dmg)).concat(" DAMAGE.")));
							en_2_img.setColorFilter(0xffd50000, PorterDuff.Mode.MULTIPLY);
							en_rec = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
										}
									});
								}
							};
							_timer.schedule(en_rec, (int)(200));
						}
						if (en_3_hp > 0 && reticle == 3) {
							en_3_hp = en_3_hp - pl_1_dmg;
							enemy_hp_actv.setText(String.valueOf((long)(en_3_hp)));
							battle_log_actv.setText("KROSIUM DOES ".concat(String.valueOf((long)(pl_1_dmg)).concat(" DAMAGE.")));
							en_three_img.setColorFilter(0xffd50000, PorterDuff.Mode.MULTIPLY);
							en_rec = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
										}
									});
								}
							};
							_timer.schedule(en_rec, (int)(200));
						}
					}
					else {
						battle_log_actv.setText("KROSIUM MISSES.");
					}
				}
				else {
					battle_log_actv.setText("INSUFFICIENT ACTION POINTS");
				}
			}
			// These death checks run on every fire press, even when it is not player 1's turn.
			// Using "< 1" also catches HP driven below zero.
			if (en_1_hp < 1) {
				en_one_img.setVisibility(View.INVISIBLE);
				en_2_img.setBackgroundResource(R.drawable.reticle);
				enemy_hp_actv.setText(String.valueOf((long)(en_2_hp)));
				// XP is granted only while the reticle still points at this enemy. The reticle
				// moves on 10 ms later, so later presses do not grant it again.
				if (reticle == 1) {
					_xp_block();
					battle_log_actv.setText("+1 XP");
				}
				level_timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								reticle = 2;
							}
						});
					}
				};
				// The reticle switch is deferred through the timer and applied on the UI thread,
				// after the XP check above has already used the old value.
				_timer.schedule(level_timer, (int)(10));
			}
			if (en_2_hp < 1) {
				en_2_img.setVisibility(View.INVISIBLE);
				en_three_img.setBackgroundResource(R.drawable.reticle);
				enemy_hp_actv.setText(String.valueOf((long)(en_3_hp)));
				if (reticle == 2) {
					_xp_block();
					battle_log_actv.setText("+1 XP");
				}
				level_timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								reticle = 3;
							}
						});
					}
				};
				_timer.schedule(level_timer, (int)(10));
			}
			// The last enemy's death ends combat. The repeating animation tasks are cancelled
			// here; otherwise they would keep firing on the shared timer.
			if (en_3_hp < 1) {
				SketchwareUtil.showMessage(getApplicationContext(), "xp +1");
				_xp_block();
				combat_frame.setVisibility(View.GONE);
				transition_frame.setVisibility(View.VISIBLE);
				// en_1, en_2 and en_3 are assigned outside this method. If any of them is still
				// null here, cancel() throws NullPointerException.
				en_1.cancel();
				en_2.cancel();
				en_3.cancel();
				pl_1.cancel();
				pl_2.cancel();
			}
		}
	}
	
}

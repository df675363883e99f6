package com.my.starcrusaders;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends Activity {
	
	private Timer _timer = new Timer();
	
	private LinearLayout camp_frame;
	private LinearLayout camp_bg_fr;
	private TextView level_1;
	private TextView level_2;
	private TextView level_3;
	private TextView level_4;
	
	private double quest = 0;
	
	private ImageView pl_one_img;
	private ImageView en_one_img;
	private ImageView pl_two_img;
	private ImageView en_2_img;
	private ImageView en_three_img;
	
	private TextView pl_1_hp_actv;
	private double en_3_hp = 0;
	private double reticle = 0;
	private TextView pl_2_hp_actv;
	private double pl_1_hp = 0;
	private double pl_2_hp = 0;
	private double pl_turn = 0;
	private double pl_armor_var = 0;
	private double pl2_armor_var = 0;
	
	private TextView talk_dialogue;
	private ImageView talk_avatar;
	private LinearLayout talk_frame;
	private TextView talk_name;
	private TextView talk_dialog_2;
	private double dialogue_count = 0;
	private String TALKER = "";
	private double board_toggle = 0;
	private double reckoner = 0;
	private double en_accuracy = 0;
	private double en_damage = 0;
	
	private double sfx_plasma_1 = 0;
	private ImageView en_1_bullet;
	private ImageView en_2_bullet;
	private ImageView en_3_bullet;
	private String EN_WEAP1 = "";
	private String EN_WEAP2 = "";
	private String EN_WEAP3 = "";
	private double shield_toggle = 0;
	
	private double p2_shield_toggle = 0;
	private TextView battle_log_actv;
	private double shield_bust = 0;
	private double en_1_tog = 0;
	
	private double en_2_tog = 0;
	private double en_3_tog = 0;
	private double sfx_robot = 0;
	private double krosium = 0;
	private double tyrn = 0;
	
	private LinearLayout krosium_fr;
	private LinearLayout girl_fr;
	private MediaPlayer talk_bg;
	private SoundPool sfx;
	private MediaPlayer bgm;
	
	private TimerTask misc;
	private TimerTask level_timer;
	private TimerTask p_rec_1;
	private TimerTask en_rec;
	private TimerTask en_1;
	private TimerTask en_2;
	private TimerTask en_3;
	
	
	
	/**
	 * Runs one enemy shot against the active player character. Nothing happens unless en_3_hp is
	 * above 0. The hit roll and the muzzle effect are separate steps: the effect for the enemy
	 * picked by reticle plays whether the shot hits or misses.
	 */
	private void _en_attack_block () {
		if (en_3_hp > 0) {
			// Draws a roll from 1 to 100 and hits when the roll is below en_accuracy. So
			// en_accuracy 70 hits on rolls 1 to 69, which is 69 chances in 100. A value of 1 or
			// less never hits, and a value above 100 always hits.
			reckoner = SketchwareUtil.getRandom((int)(1), (int)(100));
			if (reckoner < en_accuracy) {
				// pl_turn picks the target, 1 for the first character and 2 for the second. Any
				// other value skips the damage step but still plays the enemy effect below.
				if (pl_turn == 1) {
					// While a shield is up, a roll from 1 to 3 decides the hit, and only a 1
					// lands. The other rolls count as a dodge.
					if (shield_toggle > 0) {
						shield_bust = SketchwareUtil.getRandom((int)(1), (int)(3));
						if (shield_bust == 1.0) {
							pl_1_hp = pl_1_hp - en_damage;
							pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
							battle_log_actv.setText("SHIELD FAILS. KROSIUM RECEIVES ".concat(String.valueOf((long)(en_damage)).concat(" DAMAGE.")));
							// The armor refund is applied 1000 ms after the damage. For 1000 ms
							// the HP text shows the full loss, and then pl_armor_var is added
							// back. Example: with 100 HP, 30 damage and 10 armor, the text shows
							// 70 and then 80. Each hit replaces the misc field, so only the newest
							// task can be reached through it later.
							misc = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											pl_1_hp = pl_1_hp + pl_armor_var;
											pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
											SketchwareUtil.showMessage(getApplicationContext(), "ARMOR +".concat(String.valueOf((long)(pl_armor_var)).concat(" HP")));
										}
									});
								}
							};
							_timer.schedule(misc, 1000);
							// The red multiply tint is a hit flash. The en_rec task resets it to
							// white, which leaves the image unchanged, after 200 ms. The flash
							// always ends before the armor refund at 1000 ms.
							pl_one_img.setColorFilter(0xFFD50000, PorterDuff.Mode.MULTIPLY);
							en_rec = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											pl_one_img.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
										}
									});
								}
							};
							_timer.schedule(en_rec, 200);
						}
						else {
							battle_log_actv.setText("KROSIUM DODGES ATTACK");
						}
					}
					else {
						pl_1_hp = pl_1_hp - en_damage;
						pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
						battle_log_actv.setText("KROSIUM RECEIVES ".concat(String.valueOf((long)(en_damage)).concat(" DAMAGE.")));
						misc = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										pl_1_hp = pl_1_hp + pl_armor_var;
										pl_1_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
										SketchwareUtil.showMessage(getApplicationContext(), "ARMOR +".concat(String.valueOf((long)(pl_armor_var)).concat(" HP")));
									}
								});
							}
						};
						_timer.schedule(misc, 1000);
						pl_one_img.setColorFilter(0xFFD50000, PorterDuff.Mode.MULTIPLY);
						en_rec = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										pl_one_img.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
									}
								});
							}
						};
						_timer.schedule(en_rec, 200);
					}
				}
				if (pl_turn == 2) {
					if (p2_shield_toggle > 0) {
						shield_bust = SketchwareUtil.getRandom((int)(1), (int)(3));
						if (shield_bust == 1.0) {
							pl_2_hp = pl_2_hp - en_damage;
							pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
							// The second character's name in the log follows quest: below 10 it is
							// TYRN, and from 10 on it is ACKHURST. The dodge and plain-hit
							// messages use the same split.
							if (quest < 10) {
								battle_log_actv.setText("SHIELD FAILS. TYRN RECEIVES ".concat(String.valueOf((long)(en_damage)).concat(" DAMAGE.")));
							}
							else {
								battle_log_actv.setText("SHIELD FAILS. ACKHURST RECEIVES ".concat(String.valueOf((long)(en_damage)).concat(" DAMAGE.")));
							}
							misc = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											pl_2_hp = pl_2_hp + pl2_armor_var;
											pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
											SketchwareUtil.showMessage(getApplicationContext(), "ARMOR +".concat(String.valueOf((long)(pl2_armor_var)).concat(" HP")));
										}
									});
								}
							};
							_timer.schedule(misc, 1000);
							pl_two_img.setColorFilter(0xFFD50000, PorterDuff.Mode.MULTIPLY);
							en_rec = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											pl_two_img.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
										}
									});
								}
							};
							_timer.schedule(en_rec, 200);
						}
						else {
							if (quest < 10) {
								battle_log_actv.setText("TYRN DODGES ATTACK");
							}
							else {
								battle_log_actv.setText("ACKHURST DODGES ATTACK");
							}
						}
					}
					else {
						pl_2_hp = pl_2_hp - en_damage;
						pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
						if (quest < 10) {
							battle_log_actv.setText("TYRN RECEIVES ".concat(String.valueOf((long)(en_damage)).concat(" DAMAGE.")));
						}
						else {
							battle_log_actv.setText("ACKHURST RECEIVES ".concat(String.valueOf((long)(en_damage)).concat(" DAMAGE.")));
						}
						misc = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										pl_2_hp = pl_2_hp + pl2_armor_var;
										pl_2_hp_actv.setText(String.valueOf((long)(pl_2_hp)));
										SketchwareUtil.showMessage(getApplicationContext(), "ARMOR +".concat(String.valueOf((long)(pl2_armor_var)).concat(" HP")));
									}
								});
							}
						};
						_timer.schedule(misc, 1000);
						pl_two_img.setColorFilter(0xFFD50000, PorterDuff.Mode.MULTIPLY);
						en_rec = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										pl_two_img.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
									}
								});
							}
						};
						_timer.schedule(en_rec, 200);
					}
				}
			}
			else {
				battle_log_actv.setText("ENEMY MISSES");
			}
			// reticle selects which enemy shows the firing effect, 1 to 3. The weapon string must
			// match PISTOL, RIFLE or SHOTGUN exactly, case included. Any other string still tints
			// the enemy but plays no sound and keeps the old bullet image.
			if (reticle == 1) {
				if (EN_WEAP1.equals("PISTOL")) {
					// The SoundPool sample IDs 8 and 5 must match the order in which the sounds
					// were loaded into sfx. RIFLE and SHOTGUN share sample 5 and differ only in
					// bullet image.
					sfx_robot = sfx.play(8, 1, 1, 1, 0, 1);
					en_1_bullet.setImageResource(R.drawable.elec1);
				}
				if (EN_WEAP1.equals("RIFLE")) {
					sfx_plasma_1 = sfx.play(5, 1, 1, 1, 0, 1);
					en_1_bullet.setImageResource(R.drawable.ele2);
				}
				if (EN_WEAP1.equals("SHOTGUN")) {
					sfx_plasma_1 = sfx.play(5, 1, 1, 1, 0, 1);
					en_1_bullet.setImageResource(R.drawable.elec3);
				}
				en_one_img.setColorFilter(0xFFBBDEFB, PorterDuff.Mode.MULTIPLY);
				p_rec_1 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_one_img.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
							}
						});
					}
				};
				// A light-blue tint marks the firing enemy for 150 ms. The p_rec_1 field is reused
				// for each enemy, so it only refers to the most recent one.
				_timer.schedule(p_rec_1, 150);
			}
			if (reticle == 2) {
				if (EN_WEAP2.equals("PISTOL")) {
					sfx_robot = sfx.play(8, 1, 1, 1, 0, 1);
					en_2_bullet.setImageResource(R.drawable.elec1);
				}
				if (EN_WEAP2.equals("RIFLE")) {
					sfx_plasma_1 = sfx.play(5, 1, 1, 1, 0, 1);
					en_2_bullet.setImageResource(R.drawable.ele2);
				}
				if (EN_WEAP2.equals("SHOTGUN")) {
					sfx_plasma_1 = sfx.play(5, 1, 1, 1, 0, 1);
					en_2_bullet.setImageResource(R.drawable.elec3);
				}
				en_2_img.setColorFilter(0xFFBBDEFB, PorterDuff.Mode.MULTIPLY);
				p_rec_1 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_2_img.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
							}
						});
					}
				};
				_timer.schedule(p_rec_1, 150);
			}
			if (reticle == 3) {
				if (EN_WEAP3.equals("PISTOL")) {
					sfx_robot = sfx.play(8, 1, 1, 1, 0, 1);
					en_3_bullet.setImageResource(R.drawable.elec1);
				}
				if (EN_WEAP3.equals("RIFLE")) {
					sfx_plasma_1 = sfx.play(5, 1, 1, 1, 0, 1);
					en_3_bullet.setImageResource(R.drawable.ele2);
				}
				if (EN_WEAP3.equals("SHOTGUN")) {
					sfx_plasma_1 = sfx.play(5, 1, 1, 1, 0, 1);
					en_3_bullet.setImageResource(R.drawable.elec3);
				}
				en_three_img.setColorFilter(0xFFBBDEFB, PorterDuff.Mode.MULTIPLY);
				p_rec_1 = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_three_img.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
							}
						});
					}
				};
				_timer.schedule(p_rec_1, 150);
			}
		}
	}
	
	
	
	/**
	 * Checks both player characters for defeat. A character at HP below 1 is hidden and its flag
	 * is cleared. Then each enemy task whose toggle is 0 is cancelled. HP can go negative, which
	 * is why the test is "< 1" rather than "== 0".
	 */
	private void _p1_2_defeat () {
		if (pl_1_hp < 1) {
			pl_one_img.setVisibility(View.INVISIBLE);
			krosium_fr.setVisibility(View.INVISIBLE);
			krosium = 0;
			// Each en_*_tog guard means the matching task field is expected to hold a task while
			// its toggle is 0. Calling cancel on a TimerTask more than once does no harm, so the
			// repeated cancels in the later blocks are harmless.
			if (en_1_tog == 0) {
				en_1.cancel();
			}
			if (en_2_tog == 0) {
				en_2.cancel();
			}
			if (en_3_tog == 0) {
				en_3.cancel();
			}
		}
		if (pl_2_hp < 1) {
			pl_two_img.setVisibility(View.INVISIBLE);
			girl_fr.setVisibility(View.INVISIBLE);
			tyrn = 0;
			if (en_1_tog == 0) {
				en_1.cancel();
			}
			if (en_2_tog == 0) {
				en_2.cancel();
			}
			if (en_3_tog == 0) {
				en_3.cancel();
			}
		}
		// The session ends only when both characters are down. finish() closes the activity. Tasks
		// already scheduled on _timer are not cancelled here.
		if (pl_1_hp < 1) {
			if (pl_2_hp < 1) {
				if (en_1_tog == 0) {
					en_1.cancel();
				}
				if (en_2_tog == 0) {
					en_2.cancel();
				}
				if (en_3_tog == 0) {
					en_3.cancel();
				}
				SketchwareUtil.showMessage(getApplicationContext(), "GAME OVER");
				finish();
			}
		}
	}
	
	
	
	/**
	 * Advances the quest 3 cutscene one line per dialogue_count value. TALKER picks which of two
	 * scripts runs. The TYRN script ends at count 7 and the KROSIUM script at count 8. Any count
	 * outside those ranges changes nothing on screen.
	 */
	private void _quest_3_talk () {
		if (quest == 3 && TALKER.equals("TYRN")) {
			if (dialogue_count == 1) {
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("THIS SETTLEMENT IS SECURE. LET'S HEAD BACK TO CONTROL AND SEE IF VRIIS WAS ABLE TO CRACK INTO THE MACHINE'S MAINFRAME. ");
				talk_dialog_2.setText("");
			}
			if (dialogue_count == 2) {
				// The narration card hides the avatar. The next step must set it VISIBLE again, or
				// later speakers would have no portrait.
				talk_avatar.setVisibility(View.INVISIBLE);
				// A single space keeps the name line in place while showing no name.
				talk_name.setText(" ");
				talk_dialog_2.setText("ABOARD THE QUANTUM VIS\n\n\nA FEW HOURS LATER...");
				talk_dialogue.setText("");
			}
			if (dialogue_count == 3) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("WERE WE ABLE TO CRACK THE CHROME'S SECURITY PROTOCOL?");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 4) {
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText(" VRIIS");
				talk_dialogue.setText("WITH CAREFUL SUPERVISION, HAN WAS ABLE TO DOWNLOAD IT'S INFORMATION. WHAT WE FOUND WAS...TROUBLING. ");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 5) {
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("AND OUR NEXT TARGET?");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 6) {
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText(" VRIIS");
				talk_dialogue.setText("FOUND AND SET. WE'LL BE THERE SHORTLY.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 7) {
				// Final step: switches to the map screen and loads the four level tiles for this
				// stage. All four tiles are shown and set back to INCOMPLETE.
				camp_bg_fr.setBackgroundResource(R.drawable.p3_1);
				level_1.setBackgroundResource(R.drawable.p3_1);
				level_2.setBackgroundResource(R.drawable.p3_2);
				level_3.setBackgroundResource(R.drawable.p3_3);
				level_4.setBackgroundResource(R.drawable.p3_4);
				level_1.setVisibility(View.VISIBLE);
				level_2.setVisibility(View.VISIBLE);
				level_3.setVisibility(View.VISIBLE);
				level_4.setVisibility(View.VISIBLE);
				talk_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
				// Resetting dialogue_count and board_toggle is delayed by 100 ms on the UI thread.
				// This keeps any input handling that is still running for the current tap from
				// seeing the reset values.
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
				_timer.schedule(level_timer, 100);
				// Talk music is paused before map music starts, so the two tracks never overlap.
				// Each time this step runs, a new MediaPlayer is created and stored in bgm,
				// replacing any earlier one, which is neither stopped nor released here.
				talk_bg.pause();
				talk_bg.setLooping(false);
				bgm = MediaPlayer.create(getApplicationContext(), R.raw.future_is_bright);
				bgm.start();
				bgm.setLooping(true);
				level_1.setText("INCOMPLETE");
				level_2.setText("INCOMPLETE");
				level_3.setText("INCOMPLETE");
				level_4.setText("INCOMPLETE");
			}
		}
		if (quest == 3 && TALKER.equals("KROSIUM")) {
			if (dialogue_count == 1) {
				talk_avatar.setVisibility(View.INVISIBLE);
				talk_name.setText(" ");
				talk_dialog_2.setText("ABOARD THE QUANTUM VIS\n\n\nA FEW HOURS LATER...");
				talk_dialogue.setText("");
			}
			if (dialogue_count == 2) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText(" VRIIS");
				talk_dialogue.setText("AFTER HACKING INTO THE MACHINE'S MAINFRAME WE WERE ABLE TO OBTAIN THE REMAINING SETTLEMENTS AND OUTPOSTS THESE MACHINES HAVE TAKEN OVER.\n\nWE CAN KEEP RECLAIMING THE SETTLEMENTS THEY'VE TAKEN OVER, BUT IN THE LONG RUN THAT ISN'T GOING TO STOP THEM.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 3) {
				talk_name.setText("TYRN");
				talk_dialogue.setText("SO WE HIT THEM HEAD ON?");
				talk_dialog_2.setText(" ");
				talk_avatar.setImageResource(R.drawable.avatar_2);
			}
			if (dialogue_count == 4) {
				talk_avatar.setImageResource(R.drawable.han);
				talk_name.setText("HAN");
				talk_dialogue.setText("NO. THAT WOULD BE SUICIDE. IN ORDER FOR THESE MACHINES TO COMMUNICATE EFFECTIVELY, THEY NEED A COMMUNICATION HUB. A DEVICE TO STRENGTHEN THEIR SIGNAL.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 5) {
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("SO WE TAKE OUT THEIR COMMUNICATION AND WEAKEN THEIR NETWORK.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 6) {
				talk_avatar.setImageResource(R.drawable.han);
				talk_name.setText("HAN");
				talk_dialogue.setText("PRECISELY. UNFORTUNATELY, THE MACHINE YOU BROUGHT IN HAD NO INFORMATION REGARDING THE LOCATION OF THIS HUB. I SUGGEST WE BRING IN ANOTHER MACHINE AND SEE IF IT CONTAINS ANY UPDATED INFORMATION.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 7) {
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("ALRIGHT. TYRN AND I WILL RETURN TO THE SURFACE AND BRING IN SOME CHROME.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 8) {
				// Uses the same closing sequence as the TYRN script but loads the p3_5 to p3_8
				// tiles, so which script finishes decides which set of levels the map offers.
				camp_bg_fr.setBackgroundResource(R.drawable.p3_5);
				level_1.setBackgroundResource(R.drawable.p3_5);
				level_2.setBackgroundResource(R.drawable.p3_6);
				level_3.setBackgroundResource(R.drawable.p3_7);
				level_4.setBackgroundResource(R.drawable.p3_8);
				level_1.setVisibility(View.VISIBLE);
				level_2.setVisibility(View.VISIBLE);
				level_3.setVisibility(View.VISIBLE);
				level_4.setVisibility(View.VISIBLE);
				talk_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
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
				_timer.schedule(level_timer, 100);
				talk_bg.pause();
				talk_bg.setLooping(false);
				bgm = MediaPlayer.create(getApplicationContext(), R.raw.future_is_bright);
				bgm.start();
				bgm.setLooping(true);
				level_1.setText("INCOMPLETE");
				level_2.setText("INCOMPLETE");
				level_3.setText("INCOMPLETE");
				level_4.setText("INCOMPLETE");
			}
		}
	}
	
}

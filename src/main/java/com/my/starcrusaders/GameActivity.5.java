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
	
	private Timer _timer = new Timer();
	
	private double en_1_hp = 0;
	private double en_2_hp = 0;
	private double en_3_hp = 0;
	private double reticle = 0;
	private double pl_turn = 0;
	private double player_2_ap = 0;
	private double pl_2_dmg = 0;
	private String PL2_WEAPON = "";
	private double p2_accuracy = 0;
	private double reckoner = 0;
	private double attack_toggle = 0;
	private double sfx_pistol = 0;
	private double sfx_rifle_single = 0;
	private double sfx_rifle_auto = 0;
	private double sfx_shotgun = 0;
	private double sfx_plasma_1 = 0;
	
	private TimerTask pl_rec;
	private TimerTask p_rec_1;
	private TimerTask en_rec;
	private TimerTask pl_2;
	private TimerTask pl_1;
	
	private SoundPool sfx;
	
	private LinearLayout combat_frame;
	private LinearLayout transition_frame;
	
	private ImageView en_one_img;
	private TextView pl_2_fire;
	private ImageView pl_two_img;
	private TextView battle_log_actv;
	private TextView ap_actv;
	private ImageView pl_1_bullet;
	private TextView enemy_hp_actv;
	
	private TimerTask en_1;
	private TimerTask en_2;
	private TimerTask en_3;
	private ImageView en_2_img;
	private ImageView en_three_img;
	// Player two's attack: plays the weapon sound, damages the enemy under the reticle,
	// then moves the reticle on from dead enemies and ends the combat when all are down.
	private void _pl_2_fire_block() {
		if (attack_toggle == 1) {
			if (pl_turn == 2) {
				pl_2_fire.setBackgroundResource(R.drawable.attack_p);
				pl_rec = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								pl_2_fire.setBackgroundResource(R.drawable.attack);
							}
						});
					}
				};
				_timer.schedule(pl_rec, (int)(200));
				if (player_2_ap > 1) {
					pl_two_img.setColorFilter(0xFFFFFF00, PorterDuff.Mode.MULTIPLY);
					p_rec_1 = new TimerTask() {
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
					_timer.schedule(p_rec_1, (int)(150));
					if (PL2_WEAPON.equals("PISTOL")) {
						sfx_pistol = sfx.play((int)1, (float)1, (float)1, (int)1, (int)0, (float)1);
						pl_1_bullet.setImageResource(R.drawable.pl_bullet);
					}
					if (PL2_WEAPON.equals("RIFLE")) {
						sfx_rifle_single = sfx.play((int)2, (float)1, (float)1, (int)1, (int)0, (float)1);
						pl_1_bullet.setImageResource(R.drawable.bullet_3);
					}
					if (PL2_WEAPON.equals("PLASMA RIFLE")) {
						sfx_rifle_auto = sfx.play((int)3, (float)1, (float)1, (int)1, (int)0, (float)1);
					}
					if (PL2_WEAPON.equals("SHOTGUN")) {
						sfx_shotgun = sfx.play((int)4, (float)1, (float)1, (int)1, (int)0, (float)1);
						pl_1_bullet.setImageResource(R.drawable.bullet_2);
					}
					if (PL2_WEAPON.equals("PLASMA GUN")) {
						sfx_plasma_1 = sfx.play((int)5, (float)1, (float)1, (int)1, (int)0, (float)1);
					}
					// A shot always costs 2 AP, but the guard above only admits more than 1, so
					// with fractional AP the value could go below zero.
					player_2_ap = player_2_ap - 2;
					ap_actv.setText(String.valueOf((long)(player_2_ap)));
					// Hits if the roll is below p2_accuracy: a roll of 1..100 against accuracy 75
					// hits on 1..74, so 74 of 100 rolls.
					reckoner = SketchwareUtil.getRandom((int)(1), (int)(100));
					if (reckoner < p2_accuracy) {
						// Damage lands only on a living enemy under the reticle; an enemy already
						// at 0 or less takes no further hits.
						if (en_1_hp > 0 && reticle == 1) {
							en_1_hp = en_1_hp - pl_2_dmg;
							enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
							battle_log_actv.setText("TYRN DOES ".concat(String.valueOf((long)(pl_2_dmg)).concat(" DAMAGE.")));
							en_one_img.setColorFilter(0xFFD50000, PorterDuff.Mode.MULTIPLY);
							en_rec = new TimerTask() {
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
							_timer.schedule(en_rec, (int)(200));
						}
						if (en_2_hp > 0 && reticle == 2) {
							en_2_hp = en_2_hp - pl_2_dmg;
							enemy_hp_actv.setText(String.valueOf((long)(en_2_hp)));
							battle_log_actv.setText("TYRN DOES ".concat(String.valueOf((long)(pl_2_dmg)).concat(" DAMAGE.")));
							en_2_img.setColorFilter(0xFFD50000, PorterDuff.Mode.MULTIPLY);
							en_rec = new TimerTask() {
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
							_timer.schedule(en_rec, (int)(200));
						}
						if (en_3_hp > 0 && reticle == 3) {
							en_3_hp = en_3_hp - pl_2_dmg;
							enemy_hp_actv.setText(String.valueOf((long)(en_3_hp)));
							battle_log_actv.setText("TYRN DOES ".concat(String.valueOf((long)(pl_2_dmg)).concat(" DAMAGE.")));
							en_three_img.setColorFilter(0xFFD50000, PorterDuff.Mode.MULTIPLY);
							en_rec = new TimerTask() {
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
							_timer.schedule(en_rec, (int)(200));
						}
					}
					else {
						battle_log_actv.setText("TYRN MISSES.");
					}
				}
				else {
					battle_log_actv.setText("INSUFFICIENT ACTION POINTS");
				}
			}
			// These checks run on every call while attack_toggle is 1, even on player one's turn
			// or after a miss, so the reticle advances as soon as an enemy is down.
			if (en_1_hp < 1) {
				// The reticle moves strictly 1 to 2 to 3; if enemy 1 and 2 both fall, the second
				// check wins and the reticle ends on 3.
				reticle = 2;
				en_one_img.setVisibility(View.INVISIBLE);
				en_2_img.setBackgroundResource(R.drawable.reticle);
				enemy_hp_actv.setText(String.valueOf((long)(en_2_hp)));
			}
			// "Dead" means below 1 HP, so an enemy at 0.5 counts as defeated though the HP text
			// shows 0.
			if (en_2_hp < 1) {
				reticle = 3;
				en_2_img.setVisibility(View.INVISIBLE);
				en_three_img.setBackgroundResource(R.drawable.reticle);
				enemy_hp_actv.setText(String.valueOf((long)(en_3_hp)));
			}
			// Combat ends on enemy 3 alone, since the reticle order makes it the last target; all
			// turn timers are cancelled so no more turns fire behind the transition frame.
			if (en_3_hp < 1) {
				combat_frame.setVisibility(View.GONE);
				transition_frame.setVisibility(View.VISIBLE);
				// A cancelled TimerTask cannot be scheduled again, so restarting combat needs new
				// tasks.
				en_1.cancel();
				en_2.cancel();
				en_3.cancel();
				pl_1.cancel();
				pl_2.cancel();
			}
		}
	}
	
}

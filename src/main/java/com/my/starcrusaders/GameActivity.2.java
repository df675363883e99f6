package com.my.starcrusaders;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class GameActivity extends Activity {

	private LinearLayout menu_frame;
	private LinearLayout map_frame;
	private LinearLayout combat_frame;
	private LinearLayout transition_frame;
	private LinearLayout camp_frame;
	private LinearLayout talk_frame;
	private LinearLayout loot_frame;
	private LinearLayout loadout_frame;
	private LinearLayout search_frame;
	
	private ImageView en_one_img;
	private ImageView en_three_img;
	private ImageView en_2_img;
	
	private AlertDialog.Builder confirm;
	private SoundPool sfx;
	private MediaPlayer talk_bg;
	private MediaPlayer bgm;
	
	private double reticle = 0;
	private double quest = 0;
	private double en_accuracy = 0;
	private double enemy_live_count = 0;
	private double en_damage = 0;
	private double en_1_tog = 0;
	private double en_2_tog = 0;
	private double en_3_tog = 0;
	private double sfx_pistol = 0;
	private double sfx_rifle_single = 0;
	private double sfx_rifle_auto = 0;
	private double sfx_shotgun = 0;
	private double sfx_plasma_1 = 0;
	private double sfx_c_attack_1 = 0;
	private double sfx_c_attack_2 = 0;
	private double sfx_robot = 0;
	private String BG_MUSIC = "";
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	private void initializeLogic() {
		_font();
		menu_frame.setVisibility(View.VISIBLE);
		talk_frame.setVisibility(View.GONE);
		map_frame.setVisibility(View.GONE);
		combat_frame.setVisibility(View.GONE);
		transition_frame.setVisibility(View.GONE);
		camp_frame.setVisibility(View.GONE);
		loot_frame.setVisibility(View.GONE);
		loadout_frame.setVisibility(View.GONE);
		search_frame.setVisibility(View.GONE);
		// Up to 8 streams play at once; each load returns a sound ID kept in a double field, so it
		// must be cast back to int before play.
		sfx = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		sfx_pistol = sfx.load(getApplicationContext(), R.raw.sc_pistol, 1);
		sfx_rifle_single = sfx.load(getApplicationContext(), R.raw.sc_auto_rifle, 1);
		sfx_rifle_auto = sfx.load(getApplicationContext(), R.raw.sc_rifle, 1);
		sfx_shotgun = sfx.load(getApplicationContext(), R.raw.sc_shotgun_2, 1);
		sfx_plasma_1 = sfx.load(getApplicationContext(), R.raw.sc_plasma_1, 1);
		sfx_c_attack_1 = sfx.load(getApplicationContext(), R.raw.sc_creature_atk, 1);
		sfx_c_attack_2 = sfx.load(getApplicationContext(), R.raw.sc_c_attack, 1);
		sfx_robot = sfx.load(getApplicationContext(), R.raw.sc_robot_misc, 1);
		// talk_bg starts here with BG_MUSIC still empty, which onStop reads as the talk track
		// being active.
		talk_bg = MediaPlayer.create(getApplicationContext(), R.raw.talk_bgm);
		talk_bg.start();
		talk_bg.setLooping(true);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// onStop pauses only the player named by BG_MUSIC; any value other than "BGM" pauses
		// talk_bg, so BG_MUSIC must match whichever track is playing or the other keeps going.
		if (BG_MUSIC.equals("BGM")) {
			bgm.pause();
			bgm.setLooping(false);
		}
		else {
			talk_bg.pause();
			talk_bg.setLooping(false);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The builder is reused, so each back press replaces the message and both buttons before
		// showing a fresh dialog.
		confirm.setMessage("EXIT GAME?");
		confirm.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				finish();
			}
		});
		confirm.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				
			}
		});
		confirm.create().show();
	}
	
	/**
	 * Resets all three enemy slots, then draws stats from the current quest tier before each block
	 * routine runs.
	 */
	private void _enemy_generator() {
		en_one_img.setVisibility(View.VISIBLE);
		en_2_img.setVisibility(View.VISIBLE);
		en_three_img.setVisibility(View.VISIBLE);
		en_2_img.setBackgroundResource(0);
		en_three_img.setBackgroundResource(0);
		en_1_tog = 1;
		en_2_tog = 1;
		en_3_tog = 1;
		// Damage and accuracy ranges rise with quest, for example quest 3 gives damage 21 to 30
		// and accuracy 45 to 65.
		if (quest < 3) {
			en_damage = SketchwareUtil.getRandom((int)(15), (int)(20));
			en_accuracy = SketchwareUtil.getRandom((int)(45), (int)(60));
		}
		// Quest tiers: below 3, 3 to 4, and 5 up. A non-integer quest between 2 and 3 or between 4
		// and 5 matches two tiers, and the later assignment wins.
		if (quest > 2 && quest < 5) {
			en_damage = SketchwareUtil.getRandom((int)(21), (int)(30));
			en_accuracy = SketchwareUtil.getRandom((int)(45), (int)(65));
		}
		if (quest > 4) {
			en_damage = SketchwareUtil.getRandom((int)(31), (int)(45));
			en_accuracy = SketchwareUtil.getRandom((int)(55), (int)(70));
		}
		reticle = 1;
		// Every encounter starts with all three enemies alive and their toggles set to 1.
		enemy_live_count = 3;
		_en_1_block();
		_en_2_block();
		_en_3_block();
	}
}

package com.my.starcrusaders;
import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GameActivity extends Activity {
	
	private double pl_xp = 0.0;
	private double shield_hp = 0.0;
	private double p2_shield_hp = 0.0;
	private double skill_points = 0.0;
	private double durability = 0.0;
	private double p2_durability = 0.0;
	private String BG_MUSIC = "";
	private String PL_MOD = "";
	private String PL2_MOD = "";
	private double acc_count = 0.0;
	private SharedPreferences save_data;
	
	
	private TextView xp_actv;
	
	private LinearLayout camp_frame;
	private TextView speed_actv;
	private TextView food_actv;
	private TextView skillpoints_actv;
	private TextView energy_actv;
	private TextView durability_actv;
	private ImageView curr_weap_img;
	private TextView speed_var;
	private TextView fuel_actv;
	private TextView accuracy_actv;
	private ImageView p2_weap_img;
	private ImageView lo_armor_img;
	private ImageView p2_armor_img;
	private TextView lo_curr_weap_dmg;
	private TextView lo_curr_mod;
	private TextView lo_curr_shd_type;
	private TextView lo_curr_armor_type;
	private TextView lo_curr_weap_type;
	private TextView lo_curr_shd_var;
	private TextView lo_curr_arm_var;
	private TextView accuracy_var;
	private TextView p2_weap_dmg;
	private ImageView lo_weap_img;
	private LinearLayout menu_frame;
	private TextView p2_armor_type;
	private TextView p2_shield_var;
	private MediaPlayer talk_bg;
	private TextView p2_armor_var;
	private TextView p2_speed_var;
	private TextView p2_weap_type;
	private TextView p2_acc_var;
	private TextView p2_dur_var;
	private TextView lo_p2_curr_mod;
	private MediaPlayer bgm;
	private double quest = 0.0;
	private String LOCATION = "";
	private double level = 0.0;
	private double pl_1_dmg = 0.0;
	private double pl_2_dmg = 0.0;
	private double food = 0.0;
	private double fuel = 0.0;
	private double energy = 0.0;
	private String PL_WEAPON = "";
	private String PL2_WEAPON = "";
	private String PL_ARMOR = "";
	private String PL2_ARMOR = "";
	private String PL_SHIELD = "";
	private String PL2_SHIELD = "";
	private double pl_armor_var = 0.0;
	private double pl2_armor_var = 0.0;
	private double pl_shield_var = 0.0;
	private double pl2_shield_var = 0.0;
	private double speed = 0.0;
	private double accuracy = 0.0;
	private double p2_speed = 0.0;
	private double p2_accuracy = 0.0;
        
        /**
         * Writes every game field to save_data, one commit per key, so each key is written to
         * storage on its own before the next. Numeric fields are cast to long before being turned
         * into strings, so any fraction is dropped: 12.7 food is saved as "12", and -3.9 as "-3".
         * The key names here must match the ones _load_block reads.
         */
        private void _save_block () {
		save_data.edit().putString("quest", String.valueOf((long)(quest))).commit();
		save_data.edit().putString("loc", LOCATION).commit();
		save_data.edit().putString("level", String.valueOf((long)(level))).commit();
		save_data.edit().putString("p1dmg", String.valueOf((long)(pl_1_dmg))).commit();
		save_data.edit().putString("p2dmg", String.valueOf((long)(pl_2_dmg))).commit();
		save_data.edit().putString("food", String.valueOf((long)(food))).commit();
		save_data.edit().putString("fuel", String.valueOf((long)(fuel))).commit();
		save_data.edit().putString("energy", String.valueOf((long)(energy))).commit();
		save_data.edit().putString("p1_weap", PL_WEAPON).commit();
		save_data.edit().putString("p2_weap", PL2_WEAPON).commit();
		save_data.edit().putString("p1_arm", PL_ARMOR).commit();
		save_data.edit().putString("p2_arm", PL2_ARMOR).commit();
		save_data.edit().putString("1_arm_var", String.valueOf((long)(pl_armor_var))).commit();
		save_data.edit().putString("2_arm_var", String.valueOf((long)(pl2_armor_var))).commit();
		save_data.edit().putString("p1_shd", PL_SHIELD).commit();
		save_data.edit().putString("p2_shd", PL2_SHIELD).commit();
		save_data.edit().putString("1_shd_var", String.valueOf((long)(pl_shield_var))).commit();
		save_data.edit().putString("2_shd_var", String.valueOf((long)(pl2_shield_var))).commit();
		save_data.edit().putString("speed", String.valueOf((long)(speed))).commit();
		save_data.edit().putString("accuracy", String.valueOf((long)(accuracy))).commit();
		save_data.edit().putString("2_speed", String.valueOf((long)(p2_speed))).commit();
		save_data.edit().putString("2_accuracy", String.valueOf((long)(p2_accuracy))).commit();
		save_data.edit().putString("xp", String.valueOf((long)(pl_xp))).commit();
		save_data.edit().putString("p1_s_hp", String.valueOf((long)(shield_hp))).commit();
		save_data.edit().putString("p2_s_hp", String.valueOf((long)(p2_shield_hp))).commit();
		save_data.edit().putString("sp", String.valueOf((long)(skill_points))).commit();
		save_data.edit().putString("dur", String.valueOf((long)(durability))).commit();
		save_data.edit().putString("p2dur", String.valueOf((long)(p2_durability))).commit();
		save_data.edit().putString("p1mod", PL_MOD).commit();
		save_data.edit().putString("p2mod", PL2_MOD).commit();
		save_data.edit().putString("acc_c", String.valueOf((long)(acc_count))).commit();
	}
	
	/**
	 * Restores the state written by _save_block and fills the camp and loadout views. Every
	 * numeric key is parsed with Double.parseDouble and falls back to "", so if any of them has
	 * never been saved, parsing throws NumberFormatException and the rest of the load is skipped.
	 * Call this only after _save_block has run at least once.
	 */
	private void _load_block () {
		// The frames are switched before any parsing, so a failed parse leaves the camp frame
		// showing with stale values.
		menu_frame.setVisibility(View.GONE);
		camp_frame.setVisibility(View.VISIBLE);
		quest = Double.parseDouble(save_data.getString("quest", ""));
		level = Double.parseDouble(save_data.getString("level", ""));
		LOCATION = save_data.getString("loc", "");
		// quest is read a second time here. The result is the same as the read two lines above.
		quest = Double.parseDouble(save_data.getString("quest", ""));
		pl_1_dmg = Double.parseDouble(save_data.getString("p1dmg", ""));
		pl_2_dmg = Double.parseDouble(save_data.getString("p2dmg", ""));
		food = Double.parseDouble(save_data.getString("food", ""));
		fuel = Double.parseDouble(save_data.getString("fuel", ""));
		energy = Double.parseDouble(save_data.getString("energy", ""));
		PL_WEAPON = save_data.getString("p1_weap", "");
		PL2_WEAPON = save_data.getString("p2_weap", "");
		PL_ARMOR = save_data.getString("p1_arm", "");
		PL2_ARMOR = save_data.getString("p2_arm", "");
		pl_armor_var = Double.parseDouble(save_data.getString("1_arm_var", ""));
		pl2_armor_var = Double.parseDouble(save_data.getString("2_arm_var", ""));
		PL_SHIELD = save_data.getString("p1_shd", "");
		PL2_SHIELD = save_data.getString("p2_shd", "");
		pl_shield_var = Double.parseDouble(save_data.getString("1_shd_var", ""));
		pl2_shield_var = Double.parseDouble(save_data.getString("2_shd_var", ""));
		speed = Double.parseDouble(save_data.getString("speed", ""));
		accuracy = Double.parseDouble(save_data.getString("accuracy", ""));
		p2_speed = Double.parseDouble(save_data.getString("2_speed", ""));
		p2_accuracy = Double.parseDouble(save_data.getString("2_accuracy", ""));
		pl_xp = Double.parseDouble(save_data.getString("xp", ""));
		shield_hp = Double.parseDouble(save_data.getString("p1_s_hp", ""));
		p2_shield_hp = Double.parseDouble(save_data.getString("p2_s_hp", ""));
		skill_points = Double.parseDouble(save_data.getString("sp", ""));
		durability = Double.parseDouble(save_data.getString("dur", ""));
		p2_durability = Double.parseDouble(save_data.getString("p2dur", ""));
		acc_count = Double.parseDouble(save_data.getString("acc_c", ""));
		// The views below show whole numbers only, so a stored "7" is displayed as "7", not "7.0".
		p2_speed_var.setText(String.valueOf((long)(p2_speed)));
		p2_acc_var.setText(String.valueOf((long)(p2_accuracy)));
		xp_actv.setText(String.valueOf((long)(pl_xp)));
		food_actv.setText(String.valueOf((long)(food)));
		fuel_actv.setText(String.valueOf((long)(fuel)));
		energy_actv.setText(String.valueOf((long)(energy)));
		lo_curr_weap_dmg.setText(String.valueOf((long)(pl_1_dmg)));
		p2_weap_dmg.setText(String.valueOf((long)(pl_2_dmg)));
		lo_curr_armor_type.setText(PL_ARMOR);
		p2_armor_type.setText(PL2_ARMOR);
		lo_curr_shd_type.setText(PL_SHIELD);
		// This puts PL2_SHIELD into p2_armor_type. When PL2_ARMOR is LIGHT, MEDIUM or HEAVY, the
		// armor blocks further down overwrite it with the armor name.
		p2_armor_type.setText(PL2_SHIELD);
		// Both durability labels are set to 0 here, whatever durability and p2_durability were
		// loaded as.
		durability_actv.setText(String.valueOf(0));
		p2_dur_var.setText(String.valueOf(0));
		speed_var.setText(String.valueOf((long)(speed)));
		speed_actv.setText(String.valueOf((long)(speed)));
		accuracy_var.setText(String.valueOf((long)(accuracy)));
		accuracy_actv.setText(String.valueOf((long)(accuracy)));
		lo_curr_arm_var.setText(String.valueOf((long)(pl_armor_var)));
		p2_armor_var.setText(String.valueOf((long)(pl2_armor_var)));
		// Shows the shield value and its shield HP together. For example, a value of 3 with 20 HP
		// reads "3/+20 HP".
		lo_curr_shd_var.setText(String.valueOf((long)(pl_shield_var)).concat("/+".concat(String.valueOf((long)(shield_hp)).concat(" HP"))));
		p2_shield_var.setText(String.valueOf((long)(pl2_shield_var)).concat("/+".concat(String.valueOf((long)(p2_shield_hp)).concat(" HP"))));
		skillpoints_actv.setText(String.valueOf((long)(skill_points)));
		// The type strings must match these literals exactly, with the same case and spacing. Any
		// other value leaves that image as it was and sets no weapon type text.
		if (PL_ARMOR.equals("LIGHT")) {
			lo_armor_img.setImageResource(R.drawable.armor_light);
		}
		if (PL_ARMOR.equals("MEDIUM")) {
			lo_armor_img.setImageResource(R.drawable.armor_medium);
		}
		if (PL_ARMOR.equals("HEAVY")) {
			lo_armor_img.setImageResource(R.drawable.armor_heavy);
		}
		if (PL2_ARMOR.equals("LIGHT")) {
			p2_armor_img.setImageResource(R.drawable.armor_light);
			p2_armor_type.setText("LIGHT");
		}
		if (PL2_ARMOR.equals("MEDIUM")) {
			p2_armor_img.setImageResource(R.drawable.armor_medium);
			p2_armor_type.setText("MEDIUM");
		}
		if (PL2_ARMOR.equals("HEAVY")) {
			p2_armor_img.setImageResource(R.drawable.armor_heavy);
			p2_armor_type.setText("HEAVY");
		}
		if (PL_WEAPON.equals("PISTOL")) {
			lo_weap_img.setImageResource(R.drawable.pistol);
			curr_weap_img.setImageResource(R.drawable.pistol);
			lo_curr_weap_type.setText(PL_WEAPON);
		}
		if (PL_WEAPON.equals("RIFLE")) {
			lo_weap_img.setImageResource(R.drawable.rifle);
			curr_weap_img.setImageResource(R.drawable.rifle);
			lo_curr_weap_type.setText(PL_WEAPON);
		}
		if (PL_WEAPON.equals("SHOTGUN")) {
			curr_weap_img.setImageResource(R.drawable.shotgun);
			lo_weap_img.setImageResource(R.drawable.shotgun);
			lo_curr_weap_type.setText(PL_WEAPON);
		}
		// A "PLASMA GUN" is shown with the pl_pistol drawable.
		if (PL_WEAPON.equals("PLASMA GUN")) {
			curr_weap_img.setImageResource(R.drawable.pl_pistol);
			lo_weap_img.setImageResource(R.drawable.pl_pistol);
			lo_curr_weap_type.setText(PL_WEAPON);
		}
		if (PL_WEAPON.equals("PLASMA RIFLE")) {
			curr_weap_img.setImageResource(R.drawable.pl_rifle);
			lo_weap_img.setImageResource(R.drawable.pl_rifle);
			lo_curr_weap_type.setText(PL_WEAPON);
		}
		if (PL2_WEAPON.equals("PISTOL")) {
			p2_weap_img.setImageResource(R.drawable.pistol);
			p2_weap_type.setText(PL2_WEAPON);
		}
		if (PL2_WEAPON.equals("RIFLE")) {
			p2_weap_img.setImageResource(R.drawable.rifle);
			p2_weap_type.setText(PL2_WEAPON);
		}
		if (PL2_WEAPON.equals("SHOTGUN")) {
			p2_weap_img.setImageResource(R.drawable.shotgun);
			p2_weap_type.setText(PL2_WEAPON);
		}
		if (PL2_WEAPON.equals("PLASMA GUN")) {
			p2_weap_img.setImageResource(R.drawable.pl_pistol);
			p2_weap_type.setText(PL2_WEAPON);
		}
		if (PL2_WEAPON.equals("PLASMA RIFLE")) {
			p2_weap_img.setImageResource(R.drawable.pl_rifle);
			p2_weap_type.setText(PL2_WEAPON);
		}
		// _level_load runs after every field is restored, so it sees the loaded level and xp.
		_level_load();
		// The talk track is paused and stops looping before the background track starts, so the
		// two do not play over each other.
		talk_bg.pause();
		talk_bg.setLooping(false);
		// A new MediaPlayer is created on every load, and the bgm player that was there before is
		// replaced without being released here.
		bgm = MediaPlayer.create(getApplicationContext(), R.raw.future_is_bright);
		bgm.start();
		bgm.setLooping(true);
		// BG_MUSIC records which track is playing now.
		BG_MUSIC = "BGM";
		// The mod strings are read last of all, after the music has started. If a parse fails
		// earlier, they keep their previous values.
		PL_MOD = save_data.getString("p1mod", "");
		PL2_MOD = save_data.getString("p2mod", "");
		lo_curr_mod.setText(PL_MOD);
		lo_p2_curr_mod.setText(PL2_MOD);
	}
	
	
	
	
}

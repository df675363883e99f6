package com.my.starcrusaders;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen activity whose game state lives entirely in the fields below. Each field starts at zero,
 * an empty string or null whenever the activity is created, so nothing survives a rebuild unless
 * it is written out and read back.
 */
public class GameActivity extends Activity {
	
	/**
	 * A single Timer runs every task scheduled on it one after another on one background thread. A
	 * slow task delays all later ones, and views must not be touched directly from these tasks; UI
	 * work has to be posted back to the main thread. The Timer's thread keeps running until the
	 * Timer is cancelled.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * Counters, flags and amounts are stored as double even when they only hold whole numbers, so
	 * they compare equal to whole-number literals only while all arithmetic on them stays exact.
	 */
	private double quest = 0;
	private String LOCATION = "";
	private double level = 0;
	/**
	 * The *_die fields start at zero and hold whatever value the game logic later stores in them.
	 */
	private double en_1_die = 0;
	private double en_2_die = 0;
	private double en_3_die = 0;
	private double en_1_hp = 0;
	private double en_2_hp = 0;
	private double en_3_hp = 0;
	private double reticle = 0;
	/**
	 * Starts at zero, so any check on this count reads zero until a fight sets it.
	 */
	private double enemy_live_count = 0;
	private double pl_1_hp = 0;
	private double pl_2_hp = 0;
	/**
	 * Zero until assigned; code reading it before a turn is set sees zero.
	 */
	private double pl_turn = 0;
	private double player_1_ap = 0;
	private double player_2_ap = 0;
	private double pl_1_dmg = 0;
	private double pl_2_dmg = 0;
	private double food = 0;
	private double fuel = 0;
	private double energy = 0;
	private double loot_die = 0;
	private double weapon_loot = 0;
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
	/**
	 * Fields ending in _toggle or _tog are numeric rather than boolean, so a "set" state is any
	 * value the game logic chooses to compare against.
	 */
	private double board_toggle = 0;
	private double reckoner = 0;
	private double ap_keeper = 0;
	private double en_accuracy = 0;
	private double en_damage = 0;
	private double attack_toggle = 0;
	private double sfx_pistol = 0;
	private double sfx_rifle_single = 0;
	private double sfx_rifle_auto = 0;
	private double sfx_shotgun = 0;
	private double sfx_plasma_1 = 0;
	private String EN_WEAP1 = "";
	private String EN_WEAP2 = "";
	private String EN_WEAP3 = "";
	private double shield_toggle = 0;
	private double p2_shield_toggle = 0;
	private double shield_bust = 0;
	private double health_toggle = 0;
	private double p2_health_toggle = 0;
	private String menu_load = "";
	private double armor_loot = 0;
	private double shield_die = 0;
	private double shield_hp = 0;
	private double p2_shield_hp = 0;
	private double loot_s_hp = 0;
	private double loot_s_turns = 0;
	private double en_1_tog = 0;
	private double en_2_tog = 0;
	private double en_3_tog = 0;
	private double skill_points = 0;
	private double durability = 0;
	private double p2_durability = 0;
	private double search_die = 0;
	private double s_combat_toggle = 0;
	private double s_en_die = 0;
	private double s_en_hp = 0;
	private double s_en_reckoner = 0;
	private double search_toggle = 0;
	private double turn_toggle = 0;
	private double sfx_c_attack_1 = 0;
	private double sfx_c_attack_2 = 0;
	private double c_sfx_die = 0;
	private double sfx_robot = 0;
	/**
	 * Numeric fields that share a name with an on-screen character or a view are still separate
	 * values; changing one does not update the other.
	 */
	private double krosium = 0;
	private double tyrn = 0;
	/**
	 * Empty until assigned; comparisons against a specific track name fail until then.
	 */
	private String BG_MUSIC = "";
	private double bg_count = 0;
	private String PISTOL_MOD = "";
	private String PL_MOD = "";
	private String PL2_MOD = "";
	private double mod_die = 0;
	private double acc_count = 0;
	private double search_countdown = 0;
	
	/**
	 * View references stay null until they are looked up from the layout set in onCreate. Touching
	 * any of them before that throws a NullPointerException.
	 */
	private LinearLayout header_fr;
	private LinearLayout map_frame;
	private LinearLayout transition_frame;
	private ImageView lo_avatar_krosium;
	private LinearLayout krosium_fr;
	private TextView textview1;
	private ImageView krosium_gun;
	private LinearLayout linear90;
	private TextView textview71;
	private LinearLayout linear91;
	private TextView textview64;
	private TextView level_1;
	private TextView textview68;
	private LinearLayout linear96;
	private TextView textview79;
	private LinearLayout linear97;
	private TextView textview81;
	private LinearLayout linear98;
	private TextView textview83;
	private TextView textview84;
	private LinearLayout linear16;
	private ImageView lo_avatar_2;
	private TextView p2_armor_var;
	private TextView p2_shield_var;
	private TextView textview74;
	private LinearLayout linear101;
	private TextView textview77;
	private LinearLayout linear18;
	private TextView textview60;
	private TextView textview63;
	private LinearLayout linear39;
	private TextView textview66;
	private LinearLayout linear102;
	private LinearLayout linear103;
	private LinearLayout linear19;
	private TextView textview86;
	private LinearLayout linear106;
	private TextView lo_to_camp;
	private TextView return_to_camp;
	private TextView textview102;
	private TextView textview103;
	private LinearLayout linear110;
	private LinearLayout linear81;
	private LinearLayout tyrn_avatar;
	private LinearLayout linear105;
	private LinearLayout linear111;
	private TextView textview45;
	private TextView tap_continue;
	private LinearLayout linear83;
	private LinearLayout talk_frame;
	private TextView search_header;
	private LinearLayout s_krosium_avatar;
	private ImageView search_img_actv;
	private LinearLayout linear23;
	private TextView s_heal;
	private TextView s_defend;
	private LinearLayout linear26;
	private TextView s_fire;
	private LinearLayout linear24;
	private TextView s_finish;
	private TextView textview35;
	private TextView search_en_hp_actv;
	private TextView search_p_hp_actv;
	private TextView search_log_actv;
	private LinearLayout combat_frame;
	private TextView enemy_hp_txt;
	private ImageView pl_one_img;
	private ImageView pl_two_img;
	private LinearLayout search_frame;
	private TextView s_fuel_actv;
	private TextView s_food_actv;
	private TextView s_ep_actv;
	private TextView textview22;
	private TextView search_bttn;
	private TextView retreat_bttn;
	private TextView eot_bttn;
	private TextView textview6;
	private TextView talk_dialog_2;
	private TextView talk_name;
	private TextView talk_next;
	private TextView talk_dialogue;
	private ImageView talk_avatar;
	private TextView pl_1_heal;
	private LinearLayout pl_1_ava_bg;
	private TextView pl_1_hp_actv;
	private TextView pl_1_fire;
	private TextView pl_1_defend;
	private ImageView pl_1_bullet;
	private TextView pl_2_heal;
	private LinearLayout pl_2_ava_bg;
	private TextView pl_2_hp_actv;
	private TextView pl_2_fire;
	private TextView pl_2_defend;
	private ImageView p2_bullet;
	private LinearLayout lt_shield_fr;
	private TextView textview112;
	private TextView textview113;
	private TextView lt_curr_mod;
	private TextView lt_new_mod_actv;
	private ImageView lt_shield_img;
	private TextView lt_shield_type;
	private TextView lt_yes;
	private TextView lt_no;
	private LinearLayout linear31;
	private TextView textview99;
	private TextView lt_shield_turns;
	private LinearLayout lt_weap_fr;
	private TextView textview110;
	private TextView textview107;
	private ImageView lt_weap_img;
	private TextView lt_weap_type;
	private LinearLayout linear21;
	private TextView textview55;
	private TextView lt_weap_dmg_var;
	private LinearLayout linear20;
	private TextView textview104;
	private TextView p2_weap_dmg;
	private LinearLayout linear75;
	private TextView p2_weap_type;
	private LinearLayout lt_armor_fr;
	private TextView textview89;
	private TextView textview92;
	private ImageView lt_armor_img;
	private TextView lt_armor_type;
	private TextView textview47;
	private TextView textview46;
	private TextView lt_armor_var;
	private TextView textview48;
	private TextView p2_armor_type;
	private LinearLayout loot_frame;
	private TextView textview94;
	private TextView textview97;
	private TextView level_2;
	private LinearLayout loadout_frame;
	private LinearLayout linear22;
	private LinearLayout linear52;
	private TextView textview26;
	private TextView textview38;
	private LinearLayout linear92;
	private LinearLayout linear53;
	private TextView textview40;
	private LinearLayout linear93;
	private LinearLayout linear54;
	private TextView textview41;
	private ImageView curr_weap_img;
	private ImageView curr_armor_img;
	private ImageView curr_shield_img;
	private TextView lo_curr_weap_type;
	private TextView lo_curr_armor_type;
	private TextView lo_curr_shd_type;
	private TextView lo_curr_weap_dmg;
	private TextView lo_p2_curr_mod;
	private TextView lo_curr_mod;
	private TextView lo_curr_shd_var;
	private TextView skillpoints_actv;
	private ImageView lo_weap_img;
	private TextView lo_curr_arm_var;
	private TextView curr_dmg_out;
	private ImageView lo_armor_img;
	private TextView xp_actv;
	private ImageView lo_shield_img;
	private TextView food_actv;
	private TextView energy_actv;
	private TextView fuel_actv;
	private LinearLayout linear139;
	private ImageView to_ship;
	private LinearLayout linear138;
	private TextView to_mission;
	private ImageView to_loadout;
	private LinearLayout linear151;
	private LinearLayout linear149;
	private LinearLayout linear148;
	private LinearLayout girl_fr;
	private LinearLayout camp_bg_fr;
	private TextView to_search;
	private LinearLayout linear86;
	private LinearLayout camp_frame;
	private LinearLayout menu_frame;
	private TextView new_game;
	private TextView load_game;
	private TextView help;
	private TextView exit;
	private TextView battle_log_actv;
	private ImageView p2_weap_img;
	private ImageView p2_armor_img;
	private ImageView p3_shield_img;
	private LinearLayout fight_bg_fr;
	private TextView enemy_type_actv;
	private TextView ap_actv;
	private TextView enemy_hp_actv;
	private TextView exit_bttn;
	private LinearLayout options_fr;
	private TextView textview39;
	private LinearLayout linear32;
	private ImageView en_one_img;
	private TextView save;
	private LinearLayout linear43;
	private LinearLayout linear9;
	private TextView bgm_toggle;
	private LinearLayout linear42;
	private LinearLayout linear72;
	private TextView speed_var;
	private TextView speed_actv;
	private LinearLayout linear66;
	private TextView inc_speed;
	private LinearLayout linear71;
	private TextView accuracy_actv;
	private TextView accuracy_var;
	private LinearLayout linear60;
	private TextView inc_accuracy;
	private LinearLayout linear65;
	private TextView durability_actv;
	private TextView durability_var;
	private LinearLayout linear61;
	private TextView inc_durability;
	private LinearLayout linear73;
	private LinearLayout linear74;
	private LinearLayout linear119;
	private LinearLayout linear121;
	private LinearLayout linear80;
	private LinearLayout linear124;
	private LinearLayout linear123;
	private LinearLayout linear125;
	private LinearLayout linear126;
	private LinearLayout linear127;
	private LinearLayout linear128;
	private LinearLayout linear129;
	private LinearLayout linear132;
	private LinearLayout linear107;
	private TextView p2_dur_var;
	private TextView p2_acc_var;
	private LinearLayout linear84;
	private LinearLayout linear136;
	private TextView p2_speed_var;
	private LinearLayout linear49;
	private LinearLayout linear133;
	private LinearLayout linear108;
	private TextView p2_shield_type;
	private LinearLayout linear135;
	private LinearLayout linear130;
	private TextView camp_2nd_obj_actv;
	private TextView camp_obj_actv;
	private TextView curr_armor_var;
	private TextView curr_shield_var;
	private ImageView en_1_bullet;
	private ImageView en_2_bullet;
	private ImageView en_2_img;
	private ImageView en_3_bullet;
	private ImageView en_three_img;
	private LinearLayout krosium_avatar;
	private ImageView krosium_s_weap;
	private TextView level_3;
	private TextView level_4;
	private LinearLayout linear100;
	private LinearLayout linear104;
	private LinearLayout linear109;
	private LinearLayout linear112;
	private LinearLayout linear114;
	private LinearLayout linear115;
	private LinearLayout linear116;
	private LinearLayout linear117;
	private LinearLayout linear131;
	private LinearLayout linear134;
	private LinearLayout linear137;
	private LinearLayout linear141;
	private LinearLayout linear142;
	private LinearLayout linear144;
	private LinearLayout linear145;
	private LinearLayout linear146;
	private LinearLayout linear150;
	private LinearLayout linear40;
	private LinearLayout linear41;
	private LinearLayout linear55;
	private LinearLayout linear56;
	private LinearLayout linear58;
	private LinearLayout linear62;
	private LinearLayout linear63;
	private LinearLayout linear64;
	private LinearLayout linear76;
	private LinearLayout linear78;
	private LinearLayout linear82;
	private LinearLayout linear85;
	private LinearLayout linear87;
	private LinearLayout linear88;
	private LinearLayout linear89;
	private LinearLayout linear95;
	private LinearLayout linear99;
	private ImageView lo_avatar_img;
	private LinearLayout pl_1_select;
	private LinearLayout pl_2_select;
	private LinearLayout search_ava_bg_fr;
	private LinearLayout search_bg_fr;
	private TextView textview101;
	private TextView textview19;
	private TextView textview32;
	private TextView textview43;
	private TextView textview57;
	private ImageView trans_avatar_1;
	private ImageView trans_avatar_2;
	private ImageView tyrn_gun;
	
	/**
	 * Stays null until assigned, so no save or load can run before setup.
	 */
	private SharedPreferences save_data;
	/**
	 * A TimerTask can be scheduled only once. Scheduling the same instance again throws
	 * IllegalStateException, so each of these fields must be given a new task object before every
	 * use of the shared Timer.
	 */
	private TimerTask en_rec;
	private TimerTask en_1;
	private TimerTask en_2;
	private TimerTask en_3;
	private TimerTask main_1;
	private TimerTask misc;
	private TimerTask en_attack;
	private TimerTask pl_rec;
	private TimerTask pl_1;
	private TimerTask pl_2;
	private TimerTask search_timer;
	/**
	 * MediaPlayer holds native playback resources until release() is called on it. Replacing this
	 * field without releasing the old player leaves those resources held.
	 */
	private MediaPlayer bgm;
	/**
	 * A Builder only collects settings; a dialog appears only after create() and show() are called
	 * on it, or after show().
	 */
	private AlertDialog.Builder alert;
	private TimerTask s_rec_1;
	private TimerTask en_1_1;
	private TimerTask en_2_1;
	private TimerTask en_3_1;
	private TimerTask s_rec;
	private MediaPlayer talk_bg;
	private TimerTask stray_nil;
	private TimerTask stray;
	private TimerTask comlinq;
	private TimerTask level_timer;
	/**
	 * Null until a pool is built. The sfx_* fields hold numbers kept as doubles; SoundPool's
	 * play() expects an int sound ID, so each number must be cast back before it is used.
	 */
	private SoundPool sfx;
	private TimerTask p_rec_1;
	private TimerTask pl_1_1;
	private TimerTask pl_2_1;
	private TimerTask search_combat_1;
	private AlertDialog.Builder confirm;
	private AlertDialog.Builder sp_alert;
	private AlertDialog.Builder new_pop;
	private TimerTask add_xp;
	private AlertDialog.Builder help_pop_up;
	private TimerTask main_menu;
	
	/**
	 * Built empty with no target, property or values. Each must be set before start(), or the
	 * animation has nothing to change. The same two instances are shared by everything that
	 * animates a bullet, so starting one again overrides its previous setup.
	 */
	private ObjectAnimator bullet_x = new ObjectAnimator();
	private ObjectAnimator bullet_y = new ObjectAnimator();

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// Must run first; Activity throws SuperNotCalledException if onCreate does not reach the
		// superclass.
		super.onCreate(_savedInstanceState);
		// The layout is inflated here, before the two calls below, so that they run against a view
		// tree that already exists. Looking up views before this line returns null.
		setContentView(R.layout.game);
		initialize(_savedInstanceState);
		// Runs only after initialize() returns, so any state that step sets up is already there
		// when the logic starts.
		initializeLogic();
	}

}

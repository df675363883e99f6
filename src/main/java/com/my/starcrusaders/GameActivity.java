package com.my.starcrusaders;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.Random;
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
	private String LOOT_MOD = "";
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
	
	private void initialize(Bundle _savedInstanceState) {
		header_fr = (LinearLayout) findViewById(R.id.header_fr);
		map_frame = (LinearLayout) findViewById(R.id.map_frame);
		transition_frame = (LinearLayout) findViewById(R.id.transition_frame);
		lo_avatar_krosium = (ImageView) findViewById(R.id.lo_avatar_krosium);
		krosium_fr = (LinearLayout) findViewById(R.id.krosium_fr);
		textview1 = (TextView) findViewById(R.id.textview1);
		krosium_gun = (ImageView) findViewById(R.id.krosium_gun);
		linear90 = (LinearLayout) findViewById(R.id.linear90);
		textview71 = (TextView) findViewById(R.id.textview71);
		linear91 = (LinearLayout) findViewById(R.id.linear91);
		textview64 = (TextView) findViewById(R.id.textview64);
		level_1 = (TextView) findViewById(R.id.level_1);
		textview68 = (TextView) findViewById(R.id.textview68);
		linear96 = (LinearLayout) findViewById(R.id.linear96);
		textview79 = (TextView) findViewById(R.id.textview79);
		linear97 = (LinearLayout) findViewById(R.id.linear97);
		textview81 = (TextView) findViewById(R.id.textview81);
		linear98 = (LinearLayout) findViewById(R.id.linear98);
		textview83 = (TextView) findViewById(R.id.textview83);
		textview84 = (TextView) findViewById(R.id.textview84);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		lo_avatar_2 = (ImageView) findViewById(R.id.lo_avatar_2);
		p2_armor_var = (TextView) findViewById(R.id.p2_armor_var);
		p2_shield_var = (TextView) findViewById(R.id.p2_shield_var);
		textview74 = (TextView) findViewById(R.id.textview74);
		linear101 = (LinearLayout) findViewById(R.id.linear101);
		textview77 = (TextView) findViewById(R.id.textview77);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		textview60 = (TextView) findViewById(R.id.textview60);
		textview63 = (TextView) findViewById(R.id.textview63);
		linear39 = (LinearLayout) findViewById(R.id.linear39);
		textview66 = (TextView) findViewById(R.id.textview66);
		linear102 = (LinearLayout) findViewById(R.id.linear102);
		linear103 = (LinearLayout) findViewById(R.id.linear103);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		textview86 = (TextView) findViewById(R.id.textview86);
		linear106 = (LinearLayout) findViewById(R.id.linear106);
		lo_to_camp = (TextView) findViewById(R.id.lo_to_camp);
		return_to_camp = (TextView) findViewById(R.id.return_to_camp);
		textview102 = (TextView) findViewById(R.id.textview102);
		textview103 = (TextView) findViewById(R.id.textview103);
		linear110 = (LinearLayout) findViewById(R.id.linear110);
		linear81 = (LinearLayout) findViewById(R.id.linear81);
		tyrn_avatar = (LinearLayout) findViewById(R.id.tyrn_avatar);
		linear105 = (LinearLayout) findViewById(R.id.linear105);
		linear111 = (LinearLayout) findViewById(R.id.linear111);
		textview45 = (TextView) findViewById(R.id.textview45);
		tap_continue = (TextView) findViewById(R.id.tap_continue);
		linear83 = (LinearLayout) findViewById(R.id.linear83);
		talk_frame = (LinearLayout) findViewById(R.id.talk_frame);
		search_header = (TextView) findViewById(R.id.search_header);
		s_krosium_avatar = (LinearLayout) findViewById(R.id.s_krosium_avatar);
		search_img_actv = (ImageView) findViewById(R.id.search_img_actv);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		s_heal = (TextView) findViewById(R.id.s_heal);
		s_defend = (TextView) findViewById(R.id.s_defend);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		s_fire = (TextView) findViewById(R.id.s_fire);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		s_finish = (TextView) findViewById(R.id.s_finish);
		textview35 = (TextView) findViewById(R.id.textview35);
		search_en_hp_actv = (TextView) findViewById(R.id.search_en_hp_actv);
		search_p_hp_actv = (TextView) findViewById(R.id.search_p_hp_actv);
		search_log_actv = (TextView) findViewById(R.id.search_log_actv);
		combat_frame = (LinearLayout) findViewById(R.id.combat_frame);
		enemy_hp_txt = (TextView) findViewById(R.id.enemy_hp_txt);
		pl_one_img = (ImageView) findViewById(R.id.pl_one_img);
		pl_two_img = (ImageView) findViewById(R.id.pl_two_img);
		search_frame = (LinearLayout) findViewById(R.id.search_frame);
		s_fuel_actv = (TextView) findViewById(R.id.s_fuel_actv);
		s_food_actv = (TextView) findViewById(R.id.s_food_actv);
		s_ep_actv = (TextView) findViewById(R.id.s_ep_actv);
		textview22 = (TextView) findViewById(R.id.textview22);
		search_bttn = (TextView) findViewById(R.id.search_bttn);
		retreat_bttn = (TextView) findViewById(R.id.retreat_bttn);
		eot_bttn = (TextView) findViewById(R.id.eot_bttn);
		textview6 = (TextView) findViewById(R.id.textview6);
		talk_dialog_2 = (TextView) findViewById(R.id.talk_dialog_2);
		talk_name = (TextView) findViewById(R.id.talk_name);
		talk_next = (TextView) findViewById(R.id.talk_next);
		talk_dialogue = (TextView) findViewById(R.id.talk_dialogue);
		talk_avatar = (ImageView) findViewById(R.id.talk_avatar);
		pl_1_heal = (TextView) findViewById(R.id.pl_1_heal);
		pl_1_ava_bg = (LinearLayout) findViewById(R.id.pl_1_ava_bg);
		pl_1_hp_actv = (TextView) findViewById(R.id.pl_1_hp_actv);
		pl_1_fire = (TextView) findViewById(R.id.pl_1_fire);
		pl_1_defend = (TextView) findViewById(R.id.pl_1_defend);
		pl_1_bullet = (ImageView) findViewById(R.id.pl_1_bullet);
		pl_2_heal = (TextView) findViewById(R.id.pl_2_heal);
		pl_2_ava_bg = (LinearLayout) findViewById(R.id.pl_2_ava_bg);
		pl_2_hp_actv = (TextView) findViewById(R.id.pl_2_hp_actv);
		pl_2_fire = (TextView) findViewById(R.id.pl_2_fire);
		pl_2_defend = (TextView) findViewById(R.id.pl_2_defend);
		p2_bullet = (ImageView) findViewById(R.id.p2_bullet);
		lt_shield_fr = (LinearLayout) findViewById(R.id.lt_shield_fr);
		textview112 = (TextView) findViewById(R.id.textview112);
		textview113 = (TextView) findViewById(R.id.textview113);
		lt_curr_mod = (TextView) findViewById(R.id.lt_curr_mod);
		lt_new_mod_actv = (TextView) findViewById(R.id.lt_new_mod_actv);
		lt_shield_img = (ImageView) findViewById(R.id.lt_shield_img);
		lt_shield_type = (TextView) findViewById(R.id.lt_shield_type);
		lt_yes = (TextView) findViewById(R.id.lt_yes);
		lt_no = (TextView) findViewById(R.id.lt_no);
		linear31 = (LinearLayout) findViewById(R.id.linear31);
		textview99 = (TextView) findViewById(R.id.textview99);
		lt_shield_turns = (TextView) findViewById(R.id.lt_shield_turns);
		lt_weap_fr = (LinearLayout) findViewById(R.id.lt_weap_fr);
		textview110 = (TextView) findViewById(R.id.textview110);
		textview107 = (TextView) findViewById(R.id.textview107);
		lt_weap_img = (ImageView) findViewById(R.id.lt_weap_img);
		lt_weap_type = (TextView) findViewById(R.id.lt_weap_type);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		textview55 = (TextView) findViewById(R.id.textview55);
		lt_weap_dmg_var = (TextView) findViewById(R.id.lt_weap_dmg_var);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		textview104 = (TextView) findViewById(R.id.textview104);
		p2_weap_dmg = (TextView) findViewById(R.id.p2_weap_dmg);
		linear75 = (LinearLayout) findViewById(R.id.linear75);
		p2_weap_type = (TextView) findViewById(R.id.p2_weap_type);
		lt_armor_fr = (LinearLayout) findViewById(R.id.lt_armor_fr);
		textview89 = (TextView) findViewById(R.id.textview89);
		textview92 = (TextView) findViewById(R.id.textview92);
		lt_armor_img = (ImageView) findViewById(R.id.lt_armor_img);
		lt_armor_type = (TextView) findViewById(R.id.lt_armor_type);
		textview47 = (TextView) findViewById(R.id.textview47);
		textview46 = (TextView) findViewById(R.id.textview46);
		lt_armor_var = (TextView) findViewById(R.id.lt_armor_var);
		textview48 = (TextView) findViewById(R.id.textview48);
		p2_armor_type = (TextView) findViewById(R.id.p2_armor_type);
		loot_frame = (LinearLayout) findViewById(R.id.loot_frame);
		textview94 = (TextView) findViewById(R.id.textview94);
		textview97 = (TextView) findViewById(R.id.textview97);
		level_2 = (TextView) findViewById(R.id.level_2);
		loadout_frame = (LinearLayout) findViewById(R.id.loadout_frame);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		linear52 = (LinearLayout) findViewById(R.id.linear52);
		textview26 = (TextView) findViewById(R.id.textview26);
		textview38 = (TextView) findViewById(R.id.textview38);
		linear92 = (LinearLayout) findViewById(R.id.linear92);
		linear53 = (LinearLayout) findViewById(R.id.linear53);
		textview40 = (TextView) findViewById(R.id.textview40);
		linear93 = (LinearLayout) findViewById(R.id.linear93);
		linear54 = (LinearLayout) findViewById(R.id.linear54);
		textview41 = (TextView) findViewById(R.id.textview41);
		curr_weap_img = (ImageView) findViewById(R.id.curr_weap_img);
		curr_armor_img = (ImageView) findViewById(R.id.curr_armor_img);
		curr_shield_img = (ImageView) findViewById(R.id.curr_shield_img);
		lo_curr_weap_type = (TextView) findViewById(R.id.lo_curr_weap_type);
		lo_curr_armor_type = (TextView) findViewById(R.id.lo_curr_armor_type);
		lo_curr_shd_type = (TextView) findViewById(R.id.lo_curr_shd_type);
		lo_curr_weap_dmg = (TextView) findViewById(R.id.lo_curr_weap_dmg);
		lo_p2_curr_mod = (TextView) findViewById(R.id.lo_p2_curr_mod);
		lo_curr_mod = (TextView) findViewById(R.id.lo_curr_mod);
		lo_curr_shd_var = (TextView) findViewById(R.id.lo_curr_shd_var);
		skillpoints_actv = (TextView) findViewById(R.id.skillpoints_actv);
		lo_weap_img = (ImageView) findViewById(R.id.lo_weap_img);
		lo_curr_arm_var = (TextView) findViewById(R.id.lo_curr_arm_var);
		curr_dmg_out = (TextView) findViewById(R.id.curr_dmg_out);
		lo_armor_img = (ImageView) findViewById(R.id.lo_armor_img);
		xp_actv = (TextView) findViewById(R.id.xp_actv);
		lo_shield_img = (ImageView) findViewById(R.id.lo_shield_img);
		food_actv = (TextView) findViewById(R.id.food_actv);
		energy_actv = (TextView) findViewById(R.id.energy_actv);
		fuel_actv = (TextView) findViewById(R.id.fuel_actv);
		linear139 = (LinearLayout) findViewById(R.id.linear139);
		to_ship = (ImageView) findViewById(R.id.to_ship);
		linear138 = (LinearLayout) findViewById(R.id.linear138);
		to_mission = (TextView) findViewById(R.id.to_mission);
		to_loadout = (ImageView) findViewById(R.id.to_loadout);
		linear151 = (LinearLayout) findViewById(R.id.linear151);
		linear149 = (LinearLayout) findViewById(R.id.linear149);
		linear148 = (LinearLayout) findViewById(R.id.linear148);
		girl_fr = (LinearLayout) findViewById(R.id.girl_fr);
		camp_bg_fr = (LinearLayout) findViewById(R.id.camp_bg_fr);
		to_search = (TextView) findViewById(R.id.to_search);
		linear86 = (LinearLayout) findViewById(R.id.linear86);
		camp_frame = (LinearLayout) findViewById(R.id.camp_frame);
		menu_frame = (LinearLayout) findViewById(R.id.menu_frame);
		new_game = (TextView) findViewById(R.id.new_game);
		load_game = (TextView) findViewById(R.id.load_game);
		help = (TextView) findViewById(R.id.help);
		exit = (TextView) findViewById(R.id.exit);
		battle_log_actv = (TextView) findViewById(R.id.battle_log_actv);
		p2_weap_img = (ImageView) findViewById(R.id.p2_weap_img);
		p2_armor_img = (ImageView) findViewById(R.id.p2_armor_img);
		p3_shield_img = (ImageView) findViewById(R.id.p3_shield_img);
		fight_bg_fr = (LinearLayout) findViewById(R.id.fight_bg_fr);
		enemy_type_actv = (TextView) findViewById(R.id.enemy_type_actv);
		ap_actv = (TextView) findViewById(R.id.ap_actv);
		enemy_hp_actv = (TextView) findViewById(R.id.enemy_hp_actv);
		exit_bttn = (TextView) findViewById(R.id.exit_bttn);
		options_fr = (LinearLayout) findViewById(R.id.options_fr);
		textview39 = (TextView) findViewById(R.id.textview39);
		linear32 = (LinearLayout) findViewById(R.id.linear32);
		en_one_img = (ImageView) findViewById(R.id.en_one_img);
		save = (TextView) findViewById(R.id.save);
		linear43 = (LinearLayout) findViewById(R.id.linear43);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		bgm_toggle = (TextView) findViewById(R.id.bgm_toggle);
		linear42 = (LinearLayout) findViewById(R.id.linear42);
		linear72 = (LinearLayout) findViewById(R.id.linear72);
		speed_var = (TextView) findViewById(R.id.speed_var);
		speed_actv = (TextView) findViewById(R.id.speed_actv);
		linear66 = (LinearLayout) findViewById(R.id.linear66);
		inc_speed = (TextView) findViewById(R.id.inc_speed);
		linear71 = (LinearLayout) findViewById(R.id.linear71);
		accuracy_actv = (TextView) findViewById(R.id.accuracy_actv);
		accuracy_var = (TextView) findViewById(R.id.accuracy_var);
		linear60 = (LinearLayout) findViewById(R.id.linear60);
		inc_accuracy = (TextView) findViewById(R.id.inc_accuracy);
		linear65 = (LinearLayout) findViewById(R.id.linear65);
		durability_actv = (TextView) findViewById(R.id.durability_actv);
		durability_var = (TextView) findViewById(R.id.durability_var);
		linear61 = (LinearLayout) findViewById(R.id.linear61);
		inc_durability = (TextView) findViewById(R.id.inc_durability);
		linear73 = (LinearLayout) findViewById(R.id.linear73);
		linear74 = (LinearLayout) findViewById(R.id.linear74);
		linear119 = (LinearLayout) findViewById(R.id.linear119);
		linear121 = (LinearLayout) findViewById(R.id.linear121);
		linear80 = (LinearLayout) findViewById(R.id.linear80);
		linear124 = (LinearLayout) findViewById(R.id.linear124);
		linear123 = (LinearLayout) findViewById(R.id.linear123);
		linear125 = (LinearLayout) findViewById(R.id.linear125);
		linear126 = (LinearLayout) findViewById(R.id.linear126);
		linear127 = (LinearLayout) findViewById(R.id.linear127);
		linear128 = (LinearLayout) findViewById(R.id.linear128);
		linear129 = (LinearLayout) findViewById(R.id.linear129);
		linear132 = (LinearLayout) findViewById(R.id.linear132);
		linear107 = (LinearLayout) findViewById(R.id.linear107);
		p2_dur_var = (TextView) findViewById(R.id.p2_dur_var);
		p2_acc_var = (TextView) findViewById(R.id.p2_acc_var);
		linear84 = (LinearLayout) findViewById(R.id.linear84);
		linear136 = (LinearLayout) findViewById(R.id.linear136);
		p2_speed_var = (TextView) findViewById(R.id.p2_speed_var);
		linear49 = (LinearLayout) findViewById(R.id.linear49);
		linear133 = (LinearLayout) findViewById(R.id.linear133);
		linear108 = (LinearLayout) findViewById(R.id.linear108);
		p2_shield_type = (TextView) findViewById(R.id.p2_shield_type);
		linear135 = (LinearLayout) findViewById(R.id.linear135);
		linear130 = (LinearLayout) findViewById(R.id.linear130);
		camp_2nd_obj_actv = (TextView) findViewById(R.id.camp_2nd_obj_actv);
		camp_obj_actv = (TextView) findViewById(R.id.camp_obj_actv);
		curr_armor_var = (TextView) findViewById(R.id.curr_armor_var);
		curr_shield_var = (TextView) findViewById(R.id.curr_shield_var);
		en_1_bullet = (ImageView) findViewById(R.id.en_1_bullet);
		en_2_bullet = (ImageView) findViewById(R.id.en_2_bullet);
		en_2_img = (ImageView) findViewById(R.id.en_2_img);
		en_3_bullet = (ImageView) findViewById(R.id.en_3_bullet);
		en_three_img = (ImageView) findViewById(R.id.en_three_img);
		krosium_avatar = (LinearLayout) findViewById(R.id.krosium_avatar);
		krosium_s_weap = (ImageView) findViewById(R.id.krosium_s_weap);
		level_3 = (TextView) findViewById(R.id.level_3);
		level_4 = (TextView) findViewById(R.id.level_4);
		linear100 = (LinearLayout) findViewById(R.id.linear100);
		linear104 = (LinearLayout) findViewById(R.id.linear104);
		linear109 = (LinearLayout) findViewById(R.id.linear109);
		linear112 = (LinearLayout) findViewById(R.id.linear112);
		linear114 = (LinearLayout) findViewById(R.id.linear114);
		linear115 = (LinearLayout) findViewById(R.id.linear115);
		linear116 = (LinearLayout) findViewById(R.id.linear116);
		linear117 = (LinearLayout) findViewById(R.id.linear117);
		linear131 = (LinearLayout) findViewById(R.id.linear131);
		linear134 = (LinearLayout) findViewById(R.id.linear134);
		linear137 = (LinearLayout) findViewById(R.id.linear137);
		linear141 = (LinearLayout) findViewById(R.id.linear141);
		linear142 = (LinearLayout) findViewById(R.id.linear142);
		linear144 = (LinearLayout) findViewById(R.id.linear144);
		linear145 = (LinearLayout) findViewById(R.id.linear145);
		linear146 = (LinearLayout) findViewById(R.id.linear146);
		linear150 = (LinearLayout) findViewById(R.id.linear150);
		linear40 = (LinearLayout) findViewById(R.id.linear40);
		linear41 = (LinearLayout) findViewById(R.id.linear41);
		linear55 = (LinearLayout) findViewById(R.id.linear55);
		linear56 = (LinearLayout) findViewById(R.id.linear56);
		linear58 = (LinearLayout) findViewById(R.id.linear58);
		linear62 = (LinearLayout) findViewById(R.id.linear62);
		linear63 = (LinearLayout) findViewById(R.id.linear63);
		linear64 = (LinearLayout) findViewById(R.id.linear64);
		linear76 = (LinearLayout) findViewById(R.id.linear76);
		linear78 = (LinearLayout) findViewById(R.id.linear78);
		linear82 = (LinearLayout) findViewById(R.id.linear82);
		linear85 = (LinearLayout) findViewById(R.id.linear85);
		linear87 = (LinearLayout) findViewById(R.id.linear87);
		linear88 = (LinearLayout) findViewById(R.id.linear88);
		linear89 = (LinearLayout) findViewById(R.id.linear89);
		linear95 = (LinearLayout) findViewById(R.id.linear95);
		linear99 = (LinearLayout) findViewById(R.id.linear99);
		lo_avatar_img = (ImageView) findViewById(R.id.lo_avatar_img);
		pl_1_select = (LinearLayout) findViewById(R.id.pl_1_select);
		pl_2_select = (LinearLayout) findViewById(R.id.pl_2_select);
		search_ava_bg_fr = (LinearLayout) findViewById(R.id.search_ava_bg_fr);
		search_bg_fr = (LinearLayout) findViewById(R.id.search_bg_fr);
		textview101 = (TextView) findViewById(R.id.textview101);
		textview19 = (TextView) findViewById(R.id.textview19);
		textview32 = (TextView) findViewById(R.id.textview32);
		textview43 = (TextView) findViewById(R.id.textview43);
		textview57 = (TextView) findViewById(R.id.textview57);
		trans_avatar_1 = (ImageView) findViewById(R.id.trans_avatar_1);
		trans_avatar_2 = (ImageView) findViewById(R.id.trans_avatar_2);
		tyrn_gun = (ImageView) findViewById(R.id.tyrn_gun);
		alert = new AlertDialog.Builder(this);
		confirm = new AlertDialog.Builder(this);
		sp_alert = new AlertDialog.Builder(this);
		new_pop = new AlertDialog.Builder(this);
		help_pop_up = new AlertDialog.Builder(this);
		save_data = getSharedPreferences("save_data", Activity.MODE_PRIVATE);
		
		new_game.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_new_game_block();
			}
		});
		
		talk_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_talk_block();
			}
		});
		
		load_game.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				menu_load = save_data.getString("mload", "");
				if (menu_load.equals("load")) {
					_load_block();
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "NO SAVED GAME");
				}
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_save_block();
				SketchwareUtil.showMessage(getApplicationContext(), "GAME SAVED");
			}
		});
		
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		exit_bttn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				help_pop_up.setTitle("HELP");
				help_pop_up.setMessage("Take missions from the board to fight. Tap a character's strip to choose who acts: FIRE costs 2 AP, SHIELD 3 AP, MED-X 5 AP. END TURN lets the enemies attack. Win loot, earn XP for skill points, and search for supplies.");
				help_pop_up.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				help_pop_up.create().show();
			}
		});
		
		bgm_toggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (bgm.isPlaying()) {
					bgm.pause();
				}
				else {
					bgm.start();
				}
			}
		});
		
		to_mission.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				camp_frame.setVisibility(View.GONE);
				map_frame.setVisibility(View.VISIBLE);
			}
		});
		
		return_to_camp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				map_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
			}
		});
		
		level_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LOCATION = "ONE";
				map_frame.setVisibility(View.GONE);
				combat_frame.setVisibility(View.VISIBLE);
				_enemy_generator();
				_pl_ready();
			}
		});
		
		level_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LOCATION = "TWO";
				map_frame.setVisibility(View.GONE);
				combat_frame.setVisibility(View.VISIBLE);
				_enemy_generator();
				_pl_ready();
			}
		});
		
		level_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LOCATION = "THREE";
				map_frame.setVisibility(View.GONE);
				combat_frame.setVisibility(View.VISIBLE);
				_enemy_generator();
				_pl_ready();
			}
		});
		
		level_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				LOCATION = "FOUR";
				map_frame.setVisibility(View.GONE);
				combat_frame.setVisibility(View.VISIBLE);
				_enemy_generator();
				_pl_ready();
			}
		});
		
		pl_1_fire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_pl_1_fire_block();
			}
		});
		
		pl_1_defend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_shield_block();
			}
		});
		
		pl_1_heal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_heal_block();
			}
		});
		
		pl_2_fire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_pl_2_fire_block();
			}
		});
		
		pl_2_defend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_p2_shield_block();
			}
		});
		
		pl_2_heal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_p2_heal_block();
			}
		});
		
		eot_bttn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_end_of_turn_block();
			}
		});
		
		pl_1_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (turn_toggle == 1 && krosium == 1) {
					pl_turn = 1;
					battle_log_actv.setText("KROSIUM'S TURN.");
					pl_1_select.setBackgroundColor(0xFF00C853);
					pl_2_select.setBackgroundColor(0xFFD50000);
					pl_2_fire.setBackgroundResource(R.drawable.attack_p);
					pl_2_defend.setBackgroundResource(R.drawable.defend_p);
					pl_2_heal.setBackgroundResource(R.drawable.health_p);
					pl_1_fire.setBackgroundResource(R.drawable.attack);
					pl_1_defend.setBackgroundResource(R.drawable.defend);
					pl_1_heal.setBackgroundResource(R.drawable.health);
					ap_actv.setText(String.valueOf((long)(player_1_ap)));
				}
			}
		});
		
		pl_2_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (turn_toggle == 1 && tyrn == 1) {
					pl_turn = 2;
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
					ap_actv.setText(String.valueOf((long)(player_2_ap)));
				}
			}
		});
		
		retreat_bttn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				en_1.cancel();
				en_2.cancel();
				en_3.cancel();
				pl_1.cancel();
				pl_2.cancel();
				combat_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
			}
		});
		
		tap_continue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_to_loot();
			}
		});
		
		lt_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (lt_weap_fr.getVisibility() == View.VISIBLE) {
					if (pl_turn == 1) {
						PL_WEAPON = lt_weap_type.getText().toString();
						pl_1_dmg = Double.parseDouble(lt_weap_dmg_var.getText().toString());
						PL_MOD = LOOT_MOD;
						lo_curr_weap_type.setText(PL_WEAPON);
						lo_curr_weap_dmg.setText(String.valueOf((long)(pl_1_dmg)));
						lo_curr_mod.setText(PL_MOD);
						lo_weap_img.setImageDrawable(lt_weap_img.getDrawable());
						curr_weap_img.setImageDrawable(lt_weap_img.getDrawable());
					}
					else {
						PL2_WEAPON = lt_weap_type.getText().toString();
						pl_2_dmg = Double.parseDouble(lt_weap_dmg_var.getText().toString());
						PL2_MOD = LOOT_MOD;
						p2_weap_type.setText(PL2_WEAPON);
						p2_weap_dmg.setText(String.valueOf((long)(pl_2_dmg)));
						lo_p2_curr_mod.setText(PL2_MOD);
						p2_weap_img.setImageDrawable(lt_weap_img.getDrawable());
					}
				}
				if (lt_armor_fr.getVisibility() == View.VISIBLE) {
					if (pl_turn == 1) {
						PL_ARMOR = lt_armor_type.getText().toString();
						pl_armor_var = Double.parseDouble(lt_armor_var.getText().toString());
						lo_curr_armor_type.setText(PL_ARMOR);
						lo_curr_arm_var.setText(String.valueOf((long)(pl_armor_var)));
						lo_armor_img.setImageDrawable(lt_armor_img.getDrawable());
					}
					else {
						PL2_ARMOR = lt_armor_type.getText().toString();
						pl2_armor_var = Double.parseDouble(lt_armor_var.getText().toString());
						p2_armor_type.setText(PL2_ARMOR);
						p2_armor_var.setText(String.valueOf((long)(pl2_armor_var)));
						p2_armor_img.setImageDrawable(lt_armor_img.getDrawable());
					}
				}
				if (lt_shield_fr.getVisibility() == View.VISIBLE) {
					if (pl_turn == 1) {
						PL_SHIELD = lt_shield_type.getText().toString();
						pl_shield_var = loot_s_turns;
						shield_hp = loot_s_hp;
						lo_curr_shd_type.setText(PL_SHIELD);
						lo_curr_shd_var.setText(String.valueOf((long)(pl_shield_var)).concat("/+".concat(String.valueOf((long)(shield_hp)).concat(" HP"))));
					}
					else {
						PL2_SHIELD = lt_shield_type.getText().toString();
						pl2_shield_var = loot_s_turns;
						p2_shield_hp = loot_s_hp;
						p2_shield_type.setText(PL2_SHIELD);
						p2_shield_var.setText(String.valueOf((long)(pl2_shield_var)).concat("/+".concat(String.valueOf((long)(p2_shield_hp)).concat(" HP"))));
					}
				}
				loot_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
			}
		});
		
		lt_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				loot_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
			}
		});
		
		to_loadout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				camp_frame.setVisibility(View.GONE);
				loadout_frame.setVisibility(View.VISIBLE);
			}
		});
		
		lo_to_camp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				loadout_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
			}
		});
		
		sp_alert.setMessage("NO SKILL POINTS LEFT");
		sp_alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				
			}
		});
		
		inc_speed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (skill_points > 0) {
					skill_points--;
					speed++;
					skillpoints_actv.setText(String.valueOf((long)(skill_points)));
					speed_actv.setText(String.valueOf((long)(speed)));
					speed_var.setText(String.valueOf((long)(speed)));
				}
				else {
					sp_alert.create().show();
				}
			}
		});
		
		inc_accuracy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (skill_points > 0) {
					skill_points--;
					accuracy++;
					acc_count++;
					skillpoints_actv.setText(String.valueOf((long)(skill_points)));
					accuracy_actv.setText(String.valueOf((long)(accuracy)));
					accuracy_var.setText(String.valueOf((long)(accuracy)));
				}
				else {
					sp_alert.create().show();
				}
			}
		});
		
		inc_durability.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (skill_points > 0) {
					if (durability < 8) {
						skill_points--;
						durability++;
						skillpoints_actv.setText(String.valueOf((long)(skill_points)));
						durability_actv.setText(String.valueOf((long)(durability)));
						durability_var.setText(String.valueOf((long)(durability)));
					}
				}
				else {
					sp_alert.create().show();
				}
			}
		});
		
		to_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				camp_frame.setVisibility(View.GONE);
				search_frame.setVisibility(View.VISIBLE);
				_search_ready();
				_search_pl_ready();
			}
		});
		
		search_bttn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_search_block();
			}
		});
		
		s_fire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_s_fire_block();
			}
		});
		
		s_defend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_s_shield_block();
			}
		});
		
		s_heal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_s_heal_block();
			}
		});
		
		s_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				search_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
			}
		});
	}
	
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
	public void onDestroy() {
		super.onDestroy();
		// The timer's thread, its repeating tasks and the players would otherwise outlive the
		// activity and keep it in memory.
		_timer.cancel();
		sfx.release();
		talk_bg.release();
		if (bgm != null) {
			bgm.release();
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
			en_damage = SketchwareUtil.getRandom(15, 20);
			en_accuracy = SketchwareUtil.getRandom(45, 60);
		}
		// Quest tiers: below 3, 3 to 4, and 5 up. A non-integer quest between 2 and 3 or between 4
		// and 5 matches two tiers, and the later assignment wins.
		if (quest > 2 && quest < 5) {
			en_damage = SketchwareUtil.getRandom(21, 30);
			en_accuracy = SketchwareUtil.getRandom(45, 65);
		}
		if (quest > 4) {
			en_damage = SketchwareUtil.getRandom(31, 45);
			en_accuracy = SketchwareUtil.getRandom(55, 70);
		}
		reticle = 1;
		// Every encounter starts with all three enemies alive and their toggles set to 1.
		enemy_live_count = 3;
		_en_1_block();
		_en_2_block();
		_en_3_block();
	}
	
	// Applies the bold vgados asset font to every text view.
	private void _font() {
		// Each call builds a new Typeface from the asset rather than sharing one instance, so the
		// file is loaded once per view. The path is relative to the assets folder; if the file is
		// missing or renamed, createFromAsset throws on this first call and no view is styled. If
		// the font file has no bold face, the text view draws a synthetic bold.
		new_game.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		load_game.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		exit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		talk_dialogue.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		talk_name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		talk_next.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		talk_dialog_2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		level_1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		level_2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		level_3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		level_4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		return_to_camp.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		eot_bttn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		pl_1_fire.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		pl_1_defend.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		pl_1_heal.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		pl_2_fire.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		pl_2_defend.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		pl_2_heal.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		pl_1_hp_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		pl_2_hp_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		ap_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview19.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		battle_log_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		enemy_type_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		enemy_hp_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		tap_continue.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview22.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		curr_dmg_out.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		curr_armor_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		curr_shield_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview26.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lt_weap_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview32.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lt_weap_dmg_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lt_armor_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lt_armor_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview35.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lt_shield_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview38.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lt_shield_turns.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview39.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lt_yes.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lt_no.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview40.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview41.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		to_search.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview43.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		to_mission.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview45.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview46.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview47.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview48.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		energy_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		fuel_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		food_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		// These three views sit apart from their neighbours in the field list, but the order of
		// calls here has no effect on the result. It matters only in deciding which views are
		// already styled when an earlier call throws.
		help.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		bgm_toggle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		exit_bttn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview55.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview57.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lo_curr_weap_dmg.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lo_curr_armor_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview60.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lo_curr_arm_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lo_curr_shd_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lo_curr_shd_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lo_curr_weap_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview64.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		speed_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview66.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		accuracy_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview68.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		durability_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		p2_weap_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview71.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		p2_weap_dmg.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		p2_armor_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview74.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		p2_armor_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		p2_shield_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		p2_shield_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview79.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		p2_speed_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview81.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		p2_acc_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview83.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		p2_dur_var.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lo_to_camp.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview84.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		skillpoints_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview86.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		speed_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		inc_speed.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview89.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		accuracy_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		inc_accuracy.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview92.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		durability_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		inc_durability.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		xp_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview94.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		search_log_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		search_header.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		enemy_hp_txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		search_en_hp_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		s_fire.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		s_defend.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		s_heal.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		search_bttn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		search_p_hp_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		s_finish.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		retreat_bttn.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview97.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		s_food_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview99.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		s_fuel_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview101.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		s_ep_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview102.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview103.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview104.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview107.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lt_curr_mod.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lt_new_mod_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview110.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lo_curr_mod.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview112.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		lo_p2_curr_mod.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview77.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview63.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		textview113.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		camp_obj_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		camp_2nd_obj_actv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
		// This is the last view styled. A new text view added to the layout and held in a field
		// keeps the platform default font unless a matching line is added to this method.
		save.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/vgados.ttf"), Typeface.BOLD);
	}
	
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
							_timer.schedule(pl_1_1, 1000);
						}
					});
				}
			};
			// Each tick, every 2000 ms, shows frame one and schedules a one-shot switch to frame
			// two 1000 ms later. Together these make a two-frame idle loop.
			_timer.scheduleAtFixedRate(pl_1, 0, 2000);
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
							_timer.schedule(pl_2_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(pl_2, 0, 2000);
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
							_timer.schedule(pl_1_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(pl_1, 0, 2000);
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
							_timer.schedule(pl_2_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(pl_2, 0, 2000);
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
							_timer.schedule(pl_1_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(pl_1, 0, 2000);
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
							_timer.schedule(pl_2_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(pl_2, 0, 2000);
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
				_timer.schedule(pl_rec, 200);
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
					_timer.schedule(p_rec_1, 150);
					if (PL_WEAPON.equals("PISTOL")) {
						// The first argument is a SoundPool sound ID. It must match a sound
						// already loaded into sfx.
						sfx_pistol = sfx.play(1, 1, 1, 1, 0, 1);
						pl_1_bullet.setImageResource(R.drawable.pl_bullet);
					}
					if (PL_WEAPON.equals("RIFLE")) {
						sfx_rifle_single = sfx.play(2, 1, 1, 1, 0, 1);
						pl_1_bullet.setImageResource(R.drawable.bullet_3);
					}
					// The plasma weapons set no bullet image, so pl_1_bullet keeps whatever image
					// it last had.
					if (PL_WEAPON.equals("PLASMA RIFLE")) {
						sfx_rifle_auto = sfx.play(3, 1, 1, 1, 0, 1);
					}
					if (PL_WEAPON.equals("SHOTGUN")) {
						sfx_shotgun = sfx.play(4, 1, 1, 1, 0, 1);
						pl_1_bullet.setImageResource(R.drawable.bullet_2);
					}
					if (PL_WEAPON.equals("PLASMA GUN")) {
						sfx_plasma_1 = sfx.play(5, 1, 1, 1, 0, 1);
					}
					// AP is spent before the hit roll, so a miss still costs 2 AP.
					player_1_ap = player_1_ap - 2;
					ap_actv.setText(String.valueOf((long)(player_1_ap)));
					_p1_bullet_block();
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
							_timer.schedule(en_rec, 200);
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
							_timer.schedule(en_rec, 200);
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
							_timer.schedule(en_rec, 200);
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
				_timer.schedule(level_timer, 10);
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
				_timer.schedule(level_timer, 10);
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
				_timer.schedule(pl_rec, 200);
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
					_timer.schedule(p_rec_1, 150);
					if (PL2_WEAPON.equals("PISTOL")) {
						sfx_pistol = sfx.play(1, 1, 1, 1, 0, 1);
						p2_bullet.setImageResource(R.drawable.pl_bullet);
					}
					if (PL2_WEAPON.equals("RIFLE")) {
						sfx_rifle_single = sfx.play(2, 1, 1, 1, 0, 1);
						p2_bullet.setImageResource(R.drawable.bullet_3);
					}
					if (PL2_WEAPON.equals("PLASMA RIFLE")) {
						sfx_rifle_auto = sfx.play(3, 1, 1, 1, 0, 1);
					}
					if (PL2_WEAPON.equals("SHOTGUN")) {
						sfx_shotgun = sfx.play(4, 1, 1, 1, 0, 1);
						p2_bullet.setImageResource(R.drawable.bullet_2);
					}
					if (PL2_WEAPON.equals("PLASMA GUN")) {
						sfx_plasma_1 = sfx.play(5, 1, 1, 1, 0, 1);
					}
					// A shot always costs 2 AP, but the guard above only admits more than 1, so
					// with fractional AP the value could go below zero.
					player_2_ap = player_2_ap - 2;
					ap_actv.setText(String.valueOf((long)(player_2_ap)));
					_p2_bullet_block();
					// Hits if the roll is below p2_accuracy: a roll of 1..100 against accuracy 75
					// hits on 1..74, so 74 of 100 rolls.
					reckoner = SketchwareUtil.getRandom(1, 100);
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
							_timer.schedule(en_rec, 200);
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
							_timer.schedule(en_rec, 200);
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
							_timer.schedule(en_rec, 200);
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
	
	
	
		
		
		/**
		 * Rolls a loot offer for whichever player's turn it is and refreshes the loot and loadout
		 * views for that player. pl_turn equal to 1 selects player one; any other value, including
		 * 0, takes the player two branch.
		 */
		private void _to_loot () {
			
			_level_advance_block();
			
			if (pl_turn == 1) {
				lt_curr_mod.setText(PL_MOD);
				lo_avatar_img.setImageResource(R.drawable.avatar_1);
				// Only rolls below 3 open the weapon offer. Other rolls leave the weapon frame as
				// it was, and the armor and shield blocks below decide what else is shown.
				loot_die = SketchwareUtil.getRandom(1, 4);
				if (loot_die > 0 && loot_die < 3) {
					lt_weap_fr.setVisibility(View.VISIBLE);
					lt_armor_fr.setVisibility(View.GONE);
					lt_shield_fr.setVisibility(View.GONE);
					
					// Weapon tier follows story progress. Quest 1 to 4 draws from pistol, rifle
					// and shotgun. From quest 5 the pistol drops out and the plasma types 4 and 5
					// join the draw. At quest 0 neither branch runs, so weapon_loot keeps its
					// earlier value.
					if (quest > 0 && quest < 5) {
						weapon_loot = SketchwareUtil.getRandom(1, 3);
					}
					if (quest > 4) {
						weapon_loot = SketchwareUtil.getRandom(2, 5);
					}
					/* 1 - PISTOL
					
					2 - RIFLE 
					
					3 - SHOTGUN
					
					4 - PL PISTOL
					
					5 - PL RIFLE
					*/
					if (weapon_loot == 1) {
						lt_weap_img.setImageResource(R.drawable.pistol);
						lt_weap_type.setText("PISTOL");
						// Damage bands step up with quest: quest 1, then 2 to 3, then 4, then 5
						// and above. The bands are disjoint on whole quest values, so at most one
						// setText runs. For example, at quest 3 the pistol shows a roll between 15
						// and 17.
						if (quest > 0 && quest < 2) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(10, 15)));
						}
						if (quest > 1 && quest < 4) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(15, 17)));
						}
						if (quest > 3 && quest < 5) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(17, 20)));
						}
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(20, 21)));
						}
						
						
										
										
						// LOOT_MOD keeps the offered modifier, whatever the weapon type.
						// lt_curr_mod shows the player's equipped mod so the two can be compared.
						mod_die = SketchwareUtil.getRandom(1, 3);
					
						if (mod_die == 1) {
							lt_curr_mod.setText(PL_MOD);
							LOOT_MOD = "EXT MAG";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 2) {
							lt_curr_mod.setText(PL_MOD);
							LOOT_MOD = "SCOPE";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 3) {
							lt_curr_mod.setText(PL_MOD);
							LOOT_MOD = "NONE";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						
						
					}
					if (weapon_loot == 2) {
						lt_weap_img.setImageResource(R.drawable.rifle);
						lt_weap_type.setText("RIFLE");
						if (quest > 0 && quest < 2) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(15, 17)));
						}
						if (quest > 1 && quest < 4) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(18, 20)));
						}
						if (quest > 3 && quest < 5) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(20, 25)));
						}
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(25, 30)));
						}
						
						
										// The rifle rolls up to 4, so it alone can offer HOLLOW
										// POINTS. Pistol and shotgun roll up to 3.
										mod_die = SketchwareUtil.getRandom(1, 4);
					
						if (mod_die == 1) {
							lt_curr_mod.setText(PL_MOD);
							LOOT_MOD = "EXT MAG";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 2) {
							lt_curr_mod.setText(PL_MOD);
							LOOT_MOD = "SCOPE";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 3) {
							lt_curr_mod.setText(PL_MOD);
							LOOT_MOD = "HOLLOW POINTS";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 4) {
							lt_curr_mod.setText(PL_MOD);
							LOOT_MOD = "NONE";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						
					}
					if (weapon_loot == 3) {
						lt_weap_img.setImageResource(R.drawable.shotgun);
						lt_weap_type.setText("SHOTGUN");
						if (quest > 0 && quest < 2) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(15, 17)));
						}
						if (quest > 1 && quest < 4) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(18, 20)));
						}
						if (quest > 3 && quest < 5) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(20, 30)));
						}
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(30, 35)));
						}
						
						
										
										
						mod_die = SketchwareUtil.getRandom(1, 3);
					
						if (mod_die == 1) {
							lt_curr_mod.setText(PL_MOD);
							LOOT_MOD = "EXT MAG";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 2) {
							lt_curr_mod.setText(PL_MOD);
							LOOT_MOD = "SCOPE";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 3) {
							lt_curr_mod.setText(PL_MOD);
							LOOT_MOD = "NONE";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
					}
					if (weapon_loot == 4) {
						lt_weap_img.setImageResource(R.drawable.pl_pistol);
						lt_weap_type.setText("PLASMA GUN");
						// Plasma weapons set their damage text only from quest 5, which is the
						// only stage whose draw includes them. They never carry a modifier.
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(20, 45)));
						}
										
						lt_curr_mod.setText(PL_MOD);
						LOOT_MOD = "NONE";
						lt_new_mod_actv.setText(LOOT_MOD);
							
						}
						if (weapon_loot == 5) {
							lt_weap_img.setImageResource(R.drawable.pl_rifle);
							lt_weap_type.setText("PLASMA RIFLE");
							if (quest > 4)
							{
								lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(25, 50)));
							}
											
							lt_curr_mod.setText(PL_MOD);
							LOOT_MOD = "NONE";
							lt_new_mod_actv.setText(LOOT_MOD);
								
						}
						
						
						
						
						
					
				}
				
				
				
				
				
				// The equipped-weapon icon is chosen by exact string match on PL_WEAPON. Names
				// must match the loot labels, such as "PLASMA GUN". An empty or unknown name
				// leaves the previous image in place.
				if (PL_WEAPON.equals("PISTOL")) {
					curr_weap_img.setImageResource(R.drawable.pistol);
				}
				if (PL_WEAPON.equals("RIFLE")) {
					curr_weap_img.setImageResource(R.drawable.rifle);
				}
				if (PL_WEAPON.equals("SHOTGUN")) {
				
					curr_weap_img.setImageResource(R.drawable.shotgun);
				}
				
				if (PL_WEAPON.equals("PLASMA GUN")) {
					curr_weap_img.setImageResource(R.drawable.pl_pistol);
				}
				if (PL_WEAPON.equals("PLASMA RIFLE")) {
				
					curr_weap_img.setImageResource(R.drawable.pl_rifle);
				}
				
				
				// Armor icons match only LIGHT, MEDIUM and HEAVY. Any other name keeps the current
				// image.
				if (PL_ARMOR.equals("LIGHT")) {
				
					curr_armor_img.setImageResource(R.drawable.armor_light);
				}
				if (PL_ARMOR.equals("MEDIUM")) {
				
					curr_armor_img.setImageResource(R.drawable.armor_medium);
				}
				if (PL_ARMOR.equals("HEAVY")) {
				
					curr_armor_img.setImageResource(R.drawable.armor_heavy);
				}
				
				// Armor and shield loot run after the loadout icons are set, and before the stat
				// labels are filled.
				_armor_loot_block();
				
				_shield_loot_block();
				
				
				
				
				
				// Stat labels read the player's own fields. For example, armor "MEDIUM" with
				// pl_armor_var 20 shows "MEDIUM+20HP". A shield of 3 turns and 15 hp shows
				// "3TURNS/+15 HP".
				curr_dmg_out.setText("".concat(String.valueOf((long)(pl_1_dmg))));
				curr_armor_var.setText(PL_ARMOR.concat("+".concat(String.valueOf((long)(pl_armor_var)).concat("HP"))));
							
				curr_shield_var.setText(String.valueOf((long)(pl_shield_var)).concat("TURNS/+".concat(String.valueOf((long)(shield_hp)).concat(" HP"))));
				}
			
			else {
				// PLAYER TWO'S TURN
				
				
				lt_curr_mod.setText(PL2_MOD);
				loot_die = SketchwareUtil.getRandom(1, 4);
				if (loot_die > 0 && loot_die < 3) {
					if (quest > 0 && quest < 5) {
						weapon_loot = SketchwareUtil.getRandom(1, 3);
					}
					if (quest > 4) {
						weapon_loot = SketchwareUtil.getRandom(2, 5);
					}
					lt_weap_fr.setVisibility(View.VISIBLE);
					lt_armor_fr.setVisibility(View.GONE);
					lt_shield_fr.setVisibility(View.GONE);
					/* 1 - PISTOL
					
					2 - RIFLE 
					
					3 - SHOTGUN
					
					4 - PL PISTOL
					
					5 - PL RIFLE
					*/
					if (weapon_loot == 1) {
						lt_weap_img.setImageResource(R.drawable.pistol);
						lt_weap_type.setText("PISTOL");
						if (quest > 0 && quest < 2) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(10, 15)));
						}
						if (quest > 1 && quest < 4) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(15, 17)));
						}
						if (quest > 3 && quest < 5) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(17, 20)));
						}
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(20, 21)));
						}
						
						
										
										
						mod_die = SketchwareUtil.getRandom(1, 3);
					
						if (mod_die == 1) {
							lt_curr_mod.setText(PL2_MOD);
							LOOT_MOD = "EXT MAG";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 2) {
							lt_curr_mod.setText(PL2_MOD);
							LOOT_MOD = "SCOPE";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 3) {
							lt_curr_mod.setText(PL2_MOD);
							LOOT_MOD = "NONE";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						
						
					}
					if (weapon_loot == 2) {
						lt_weap_img.setImageResource(R.drawable.rifle);
						lt_weap_type.setText("RIFLE");
						if (quest > 0 && quest < 2) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(15, 17)));
						}
						if (quest > 1 && quest < 4) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(18, 20)));
						}
						if (quest > 3 && quest < 5) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(20, 25)));
						}
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(25, 30)));
						}
						
						
										mod_die = SketchwareUtil.getRandom(1, 4);
					
						if (mod_die == 1) {
							lt_curr_mod.setText(PL2_MOD);
							LOOT_MOD = "EXT MAG";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 2) {
							lt_curr_mod.setText(PL2_MOD);
							LOOT_MOD = "SCOPE";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 3) {
							lt_curr_mod.setText(PL2_MOD);
							LOOT_MOD = "HOLLOW POINTS";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 4) {
							lt_curr_mod.setText(PL2_MOD);
							LOOT_MOD = "NONE";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						
					}
					if (weapon_loot == 3) {
						lt_weap_img.setImageResource(R.drawable.shotgun);
						lt_weap_type.setText("SHOTGUN");
						if (quest > 0 && quest < 2) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(15, 17)));
						}
						if (quest > 1 && quest < 4) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(18, 20)));
						}
						if (quest > 3 && quest < 5) {
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(20, 30)));
						}
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(30, 35)));
						}
						
						
										
										
						mod_die = SketchwareUtil.getRandom(1, 3);
					
						if (mod_die == 1) {
							lt_curr_mod.setText(PL2_MOD);
							LOOT_MOD = "EXT MAG";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 2) {
							lt_curr_mod.setText(PL2_MOD);
							LOOT_MOD = "SCOPE";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
						if (mod_die == 3) {
							lt_curr_mod.setText(PL2_MOD);
							LOOT_MOD = "NONE";
							lt_new_mod_actv.setText(LOOT_MOD);
					
						}
					}
					if (weapon_loot == 4) {
						lt_weap_img.setImageResource(R.drawable.pl_pistol);
						lt_weap_type.setText("PLASMA GUN");
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(20, 45)));
						}
										
						lt_curr_mod.setText(PL2_MOD);
						LOOT_MOD = "NONE";
						lt_new_mod_actv.setText(LOOT_MOD);
							
						}
						if (weapon_loot == 5) {
							lt_weap_img.setImageResource(R.drawable.pl_rifle);
							lt_weap_type.setText("PLASMA RIFLE");
							if (quest > 4)
							{
								lt_weap_dmg_var.setText(String.valueOf(SketchwareUtil.getRandom(25, 50)));
							}
							lt_curr_mod.setText(PL2_MOD);
							LOOT_MOD = "NONE";
							lt_new_mod_actv.setText(LOOT_MOD);
						}
							
					
						
						
						
						
					
				}
				
				
				
				
				
				if (PL2_WEAPON.equals("PISTOL")) {
					
					curr_weap_img.setImageResource(R.drawable.pistol);
				}
				if (PL2_WEAPON.equals("RIFLE")) {
				
					curr_weap_img.setImageResource(R.drawable.rifle);
				}
				if (PL2_WEAPON.equals("SHOTGUN")) {
					
					curr_weap_img.setImageResource(R.drawable.shotgun);
				}
				
				if (PL2_WEAPON.equals("PLASMA GUN")) {
				
				curr_weap_img.setImageResource(R.drawable.pl_pistol);
				}
				if (PL2_WEAPON.equals("PLASMA RIFLE")) {
				
				curr_weap_img.setImageResource(R.drawable.pl_rifle);
				}
				
				
				if (PL2_ARMOR.equals("LIGHT")) {
				
				curr_armor_img.setImageResource(R.drawable.armor_light);
				}
				if (PL2_ARMOR.equals("MEDIUM")) {
				
				curr_armor_img.setImageResource(R.drawable.armor_medium);
				}
				if (PL2_ARMOR.equals("HEAVY")) {
				
				curr_armor_img.setImageResource(R.drawable.armor_heavy);
				}
				
				_p2_armor_loot();
				
				_shield_loot_block();
				
				
				
				
				
				curr_dmg_out.setText("".concat(String.valueOf((long)(pl_2_dmg))));
				curr_armor_var.setText(PL2_ARMOR.concat("+".concat(String.valueOf((long)(pl2_armor_var)).concat("HP"))));
				
				curr_shield_var.setText(String.valueOf((long)(pl2_shield_var)).concat("TURNS/+".concat(String.valueOf((long)(p2_shield_hp)).concat(" HP"))));
				
				// From quest 10 the player two avatar switches to a different image.
				if (quest < 10) {
					lo_avatar_img.setImageResource(R.drawable.avatar_2);
				}
				else {
					lo_avatar_img.setImageResource(R.drawable.ackhurst);
				}
				
			}
			
			
			
			
			
			
			// Objective text changes only at quest 6 and above. Earlier quests leave whatever text
			// is already shown.
			if (quest == 6) {
				camp_obj_actv.setText("PRIMARY OBJECTIVE: FIND A MERCENARY OUTPOST AND CALL FOR HELP.");
				camp_2nd_obj_actv.setText(" ");
				}
			
			if (quest > 6) {
				camp_obj_actv.setText("PRIMARY OBJECTIVE: SURIVIVE TO THE OUTPOST.");
				camp_2nd_obj_actv.setText("SECONDARY OBJECTIVE: UPGRADE GEAR.");
			}
			
			
			
			
			
			
			
			
			// These adjustments run at the end of every call, for both players, whichever player's
			// turn it is. Each call lowers accuracy, or damage, by another 10 while the mod stays
			// equipped. For example, three calls with SCOPE take accuracy from 0 to -30.
			if (PL_MOD.equals("SCOPE")) {
				accuracy = accuracy - 10;
			}
			if (PL2_MOD.equals("SCOPE")) {
				p2_accuracy = p2_accuracy - 10;
			}
			
			
			if (PL_MOD.equals("HOLLOW POINTS")) {
				pl_1_dmg = pl_1_dmg - 10;
			}
			if (PL2_MOD.equals("HOLLOW POINTS")) {
				pl_2_dmg = pl_2_dmg - 10;
			}
			
			
			
			
		}

    /**
     * Runs one search roll while search_toggle is 1. The toggle drops to 0 right away and only
     * comes back to 1 when the delayed result is shown. That blocks a second roll while one is
     * pending, and it stays blocked through a creature fight.
     */
    private void _search_block() {
        if (search_toggle == 1) {
            // The count goes up before the limit test, so only counts 1 through 9 reach the roll.
            // The tenth tap ends the search instead of rolling.
            search_countdown++;
            if (search_countdown < 10) {
                // roll 1..8: food, fuel, energy, creature encounter or nothing
                search_die = SketchwareUtil.getRandom(1, 8);
                search_log_actv.setText("SEARCHING...");
                search_img_actv.setVisibility(View.INVISIBLE);
                s_finish.setText("");
                search_bttn.setText("");
                s_fire.setBackgroundResource(R.drawable.exed);
                s_defend.setBackgroundResource(R.drawable.exed);
                s_heal.setBackgroundResource(R.drawable.exed);
                s_fire.setText(" ");
                s_defend.setText(" ");
                s_heal.setText(" ");
                // Cleared before scheduling so that repeated taps in the next 2000 ms do nothing.
                search_toggle = 0;
                search_timer = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each face of the 1..8 roll maps to one result. 1–2 gives food
                                // (+2), 3–4 fuel (+3), 5–6 energy (+3), 7 a creature and 8
                                // nothing.
                                if (search_die > 0 && search_die < 3) {
                                    search_img_actv.setVisibility(View.VISIBLE);
                                    s_fire.setBackgroundResource(R.drawable.exed);
                                    s_defend.setBackgroundResource(R.drawable.exed);
                                    s_heal.setBackgroundResource(R.drawable.exed);
                                    s_fire.setText(" ");
                                    s_defend.setText(" ");
                                    s_heal.setText(" ");
                                    search_img_actv.setImageResource(R.drawable.food);
                                    search_log_actv.setText("FOUND 2 PIECES OF FOOD");
                                    search_bttn.setVisibility(View.VISIBLE);
                                    s_finish.setVisibility(View.VISIBLE);
                                    s_finish.setText("FINISH");
                                    search_bttn.setText("SEARCH");
                                    // Resources are only added while below 30, so a stock can end
                                    // at most one gain above it. For example, food at 29 becomes
                                    // 31 and then stops.
                                    if (food < 30) {
                                        food_actv.setText(String.valueOf((long)(food += 2)));
                                        s_food_actv.setText(String.valueOf((long)(food)));
                                    }
                                    search_toggle = 1;
                                }
                                if (search_die > 2 && search_die < 5) {
                                    search_img_actv.setVisibility(View.VISIBLE);
                                    s_fire.setBackgroundResource(R.drawable.exed);
                                    s_defend.setBackgroundResource(R.drawable.exed);
                                    s_heal.setBackgroundResource(R.drawable.exed);
                                    s_fire.setText(" ");
                                    s_defend.setText(" ");
                                    s_heal.setText(" ");
                                    search_img_actv.setImageResource(R.drawable.fuel);
                                    search_log_actv.setText("FOUND 3 FUEL PODS");
                                    search_bttn.setVisibility(View.VISIBLE);
                                    s_finish.setVisibility(View.VISIBLE);
                                    s_finish.setText("FINISH");
                                    search_bttn.setText("SEARCH");
                                    if (fuel < 30) {
                                        fuel_actv.setText(String.valueOf((long)(fuel += 3)));
                                        s_fuel_actv.setText(String.valueOf((long)(fuel)));
                                    }
                                    search_toggle = 1;
                                }
                                if (search_die > 4 && search_die < 7) {
                                    search_img_actv.setVisibility(View.VISIBLE);
                                    s_fire.setBackgroundResource(R.drawable.exed);
                                    s_defend.setBackgroundResource(R.drawable.exed);
                                    s_heal.setBackgroundResource(R.drawable.exed);
                                    s_fire.setText(" ");
                                    s_defend.setText(" ");
                                    s_heal.setText(" ");
                                    search_img_actv.setImageResource(R.drawable.energy);
                                    search_log_actv.setText("FOUND 3 ENERGY NODES");
                                    search_bttn.setVisibility(View.VISIBLE);
                                    s_finish.setVisibility(View.VISIBLE);
                                    s_finish.setText("FINISH");
                                    search_bttn.setText("SEARCH");
                                    if (energy < 30) {
                                        energy_actv.setText(String.valueOf((long)(energy += 3)));
                                        s_ep_actv.setText(String.valueOf((long)(energy)));
                                    }
                                    search_toggle = 1;
                                }
                                // The creature branch leaves search_toggle at 0. Searching is
                                // blocked until _s_fire_block sees the enemy HP drop below 1 and
                                // sets it back to 1.
                                if (search_die == 7) {
                                    _s_en_generator();
                                    // Combat is enabled here, after _s_en_generator runs, so
                                    // firing cannot act on enemy stats left from an earlier fight.
                                    s_combat_toggle = 1;
                                    search_img_actv.setVisibility(View.VISIBLE);
                                    s_fire.setBackgroundResource(R.drawable.attack);
                                    s_defend.setBackgroundResource(R.drawable.defend);
                                    s_heal.setBackgroundResource(R.drawable.health);
                                    s_fire.setText(" ");
                                    s_defend.setText(" ");
                                    s_heal.setText(" ");
                                    enemy_hp_txt.setVisibility(View.VISIBLE);
                                    search_en_hp_actv.setVisibility(View.VISIBLE);
                                    search_toggle = 0;
                                }
                                if (search_die > 7 && search_die < 9) {
                                    s_fire.setBackgroundResource(R.drawable.exed);
                                    s_defend.setBackgroundResource(R.drawable.exed);
                                    s_heal.setBackgroundResource(R.drawable.exed);
                                    s_fire.setText(" ");
                                    s_defend.setText(" ");
                                    s_heal.setText(" ");
                                    search_log_actv.setText("NOTHING FOUND...");
                                    search_bttn.setVisibility(View.VISIBLE);
                                    s_finish.setVisibility(View.VISIBLE);
                                    s_finish.setText("FINISH");
                                    search_bttn.setText("SEARCH");
                                    search_toggle = 1;
                                }
                            }
                        });
                    }
                };
                _timer.schedule(search_timer, 2000);
            }
        }
        // Checked outside the toggle test, so the frame switch happens on the call that makes the
        // count reach 10. Later calls push the count past 10 and do neither branch.
        if (search_countdown == 10) {
            search_frame.setVisibility(View.GONE);
            transition_frame.setVisibility(View.VISIBLE);
            SketchwareUtil.showMessage(getApplicationContext(), "SEARCH COMPLETE");
        }
    }

    /**
     * Handles one player shot. It only acts while s_combat_toggle is 1. Buttons show the pressed
     * look after 10 ms and are re-enabled 2000 ms later if the enemy survives. That 2000 ms lock
     * is longer than the 1000 ms enemy reply, so the reply lands before the next shot.
     */
    private void _s_fire_block() {
        if (s_combat_toggle == 1) {
            // Each shot uses up one turn of shield. The shield only protects while shield_toggle
            // stays above 0.
            shield_toggle--;
            if (PL_WEAPON.equals("PISTOL")) {
                // Sound ids 1–5 are the weapon shots and 6–7 are the creature attacks. They match
                // the order in which the sounds were loaded into sfx.
                sfx_pistol = sfx.play(1, 1, 1, 1, 0, 1);
            }
            if (PL_WEAPON.equals("RIFLE")) {
                sfx_rifle_single = sfx.play(2, 1, 1, 1, 0, 1);
            }
            if (PL_WEAPON.equals("PLASMA RIFLE")) {
                sfx_rifle_auto = sfx.play(3, 1, 1, 1, 0, 1);
            }
            if (PL_WEAPON.equals("SHOTGUN")) {
                sfx_shotgun = sfx.play(4, 1, 1, 1, 0, 1);
            }
            if (PL_WEAPON.equals("PLASMA GUN")) {
                sfx_plasma_1 = sfx.play(5, 1, 1, 1, 0, 1);
            }
            s_rec = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Turns combat off 10 ms after the shot as well, so a fast second tap
                            // cannot fire again before s_rec_1 turns it back on.
                            s_combat_toggle = 0;
                            s_fire.setBackgroundResource(R.drawable.attack_p);
                            s_defend.setBackgroundResource(R.drawable.defend_p);
                            s_heal.setBackgroundResource(R.drawable.health_p);
                        }
                    });
                }
            };
            _timer.schedule(s_rec, 10);
            // A hit needs a 1..100 roll strictly below accuracy. With accuracy 70, rolls 1–69 hit,
            // about a 69% chance.
            reckoner = SketchwareUtil.getRandom(1, 100);
            if (reckoner < accuracy) {
                s_en_hp -= pl_1_dmg;
                search_en_hp_actv.setText(String.valueOf((long)(s_en_hp)));
                search_log_actv.setText("KROSIUM DOES ".concat(String.valueOf((long)(pl_1_dmg)).concat(" DAMAGE")));
                // Tints the enemy image red on a hit. misc resets it with a white MULTIPLY filter
                // 200 ms later, which leaves the colours unchanged.
                search_img_actv.setColorFilter(0xffd50000, PorterDuff.Mode.MULTIPLY);
                misc = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                search_img_actv.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                            }
                        });
                    }
                };
                _timer.schedule(misc, 200);
            }
            else {
                search_log_actv.setText("KROSIUM MISSES");
            }
            // Only a surviving enemy schedules a counter-attack, so a killing shot gets no reply.
            if (s_en_hp > 0) {
                // enemy counter-attack after a short delay
                search_combat_1 = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                c_sfx_die = SketchwareUtil.getRandom(1, 2);
                                if (c_sfx_die == 1) {
                                    sfx_c_attack_1 = sfx.play(6, 1, 1, 1, 0, 1);
                                }
                                else {
                                    sfx_c_attack_2 = sfx.play(7, 1, 1, 1, 0, 1);
                                }
                                s_en_reckoner = SketchwareUtil.getRandom(1, 100);
                                // Same strict-less-than rule as the player: the 1..100 roll must
                                // be below en_accuracy.
                                if (s_en_reckoner < en_accuracy) {
                                    if (shield_toggle > 0) {
                                        // With a shield up, a landed hit has a 1-in-2 chance of
                                        // getting through. Otherwise the attack is dodged.
                                        shield_bust = SketchwareUtil.getRandom(1, 2);
                                        if (shield_bust == 1) {
                                            // The full damage is applied now. The armor value is
                                            // given back 100 ms later, so the net loss is
                                            // en_damage minus pl_armor_var. For example, damage 20
                                            // with armor 5 costs 15 HP.
                                            pl_1_hp -= en_damage;
                                            search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
                                            en_attack = new TimerTask() {
                                                @Override
                                                public void run() {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            pl_1_hp += pl_armor_var;
                                                            search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
                                                            SketchwareUtil.showMessage(getApplicationContext(), "ARMOR +".concat(String.valueOf((long)(pl_armor_var)).concat(" HP")));
                                                        }
                                                    });
                                                }
                                            };
                                            _timer.schedule(en_attack, 100);
                                            search_log_actv.setText("SHIELD FAILS. KROSIUM RECIEVES ".concat(String.valueOf((long)(en_damage)).concat(" DAMAGE")));
                                            // Game over is tested before the armor refund arrives,
                                            // and only below 0. HP of exactly 0 keeps playing, and
                                            // HP that the refund would have lifted back still ends
                                            // the game.
                                            if (pl_1_hp < 0) {
                                                SketchwareUtil.showMessage(getApplicationContext(), "GAME OVER");
                                                // Closes this activity after the game-over message.
                                                finish();
                                            }
                                        }
                                        else {
                                            search_log_actv.setText("KROSIUM DODGES ATTACK");
                                        }
                                    }
                                    else {
                                        pl_1_hp -= en_damage;
                                        search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
                                        en_attack = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        pl_1_hp += pl_armor_var;
                                                        search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
                                                        SketchwareUtil.showMessage(getApplicationContext(), "ARMOR +".concat(String.valueOf((long)(pl_armor_var)).concat(" HP")));
                                                    }
                                                });
                                            }
                                        };
                                        _timer.schedule(en_attack, 100);
                                        search_log_actv.setText("KROSIUM RECIEVES ".concat(String.valueOf((long)(en_damage)).concat(" DAMAGE")));
                                        if (pl_1_hp < 0) {
                                            SketchwareUtil.showMessage(getApplicationContext(), "GAME OVER");
                                            finish();
                                        }
                                    }
                                }
                                else {
                                    search_log_actv.setText("ENEMY MISSES");
                                }
                            }
                        });
                    }
                };
                _timer.schedule(search_combat_1, 1000);
            }
            // Below 1 means the enemy is defeated. HP can be fractional or negative after damage,
            // so this also catches values between 0 and 1.
            if (s_en_hp < 1) {
                // Stops the creature's animation, which _s_en_generator scheduled as en_1.
                en_1.cancel();
                s_finish.setVisibility(View.VISIBLE);
                search_bttn.setVisibility(View.VISIBLE);
                search_img_actv.setVisibility(View.INVISIBLE);
                s_fire.setBackgroundResource(R.drawable.exed);
                s_defend.setBackgroundResource(R.drawable.exed);
                s_heal.setBackgroundResource(R.drawable.exed);
                s_fire.setText(" ");
                s_defend.setText(" ");
                s_heal.setText(" ");
                enemy_hp_txt.setVisibility(View.INVISIBLE);
                search_en_hp_actv.setVisibility(View.INVISIBLE);
                search_log_actv.setText("KROSIUM DEFEATS CREATURE");
                s_combat_toggle = 0;
                // Gives control back to searching. The creature branch in _search_block left this
                // at 0.
                search_toggle = 1;
                s_finish.setText("FINISH");
                search_bttn.setText("SEARCH");
            }
            else {
                s_rec_1 = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                s_defend.setBackgroundResource(R.drawable.defend);
                                s_heal.setBackgroundResource(R.drawable.health);
                                s_fire.setBackgroundResource(R.drawable.attack);
                                s_combat_toggle = 1;
                            }
                        });
                    }
                };
                _timer.schedule(s_rec_1, 2000);
            }
        }
    }

    /**
     * Sets up the player for the search screen. HP depends on durability: 100 plus 10 per level
     * for 0..8, so level 3 gives 130. Any other durability leaves pl_1_hp as it was.
     */
    private void _search_pl_ready() {
        pl_turn = 1;
        health_toggle = 1;
        if (PL_WEAPON.equals("PISTOL")) {
            krosium_s_weap.setImageResource(R.drawable.pistol);
        }
        if (PL_WEAPON.equals("RIFLE")) {
            krosium_s_weap.setImageResource(R.drawable.rifle);
        }
        if (PL_WEAPON.equals("SHOTGUN")) {
            krosium_s_weap.setImageResource(R.drawable.shotgun);
        }
        if (PL_WEAPON.equals("PLASMA GUN")) {
            krosium_s_weap.setImageResource(R.drawable.pl_pistol);
        }
        if (PL_WEAPON.equals("PLASMA RIFLE")) {
            krosium_s_weap.setImageResource(R.drawable.pl_rifle);
        }
        s_food_actv.setText(String.valueOf((long)(food)));
        s_fuel_actv.setText(String.valueOf((long)(fuel)));
        s_ep_actv.setText(String.valueOf((long)(energy)));
        if (durability == 0) {
            pl_1_hp = 100;
            search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
        }
        if (durability == 1) {
            pl_1_hp = 110;
            search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
        }
        if (durability == 2) {
            pl_1_hp = 120;
            search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
        }
        if (durability == 3) {
            pl_1_hp = 130;
            search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
        }
        if (durability == 4) {
            pl_1_hp = 140;
            search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
        }
        if (durability == 5) {
            pl_1_hp = 150;
            search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
        }
        if (durability == 6) {
            pl_1_hp = 160;
            search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
        }
        if (durability == 7) {
            pl_1_hp = 170;
            search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
        }
        if (durability == 8) {
            pl_1_hp = 180;
            search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
        }
        // The mod bonus adds onto accuracy and pl_1_dmg without resetting them first. Each call
        // adds another 10, so this should run once per stat setup.
        if (PL_MOD.equals("SCOPE")) {
            accuracy += 10;
        }
        if (PL_MOD.equals("HOLLOW POINTS")) {
            pl_1_dmg += 10;
        }
    }

    /**
     * Resets the search screen to idle. search_toggle is set to 1 and the countdown to 0 so a
     * fresh run of nine rolls can begin.
     */
    private void _search_ready() {
        search_img_actv.setVisibility(View.INVISIBLE);
        s_fire.setBackgroundResource(R.drawable.exed);
        s_defend.setBackgroundResource(R.drawable.exed);
        s_heal.setBackgroundResource(R.drawable.exed);
        s_fire.setText(" ");
        s_defend.setText(" ");
        s_heal.setText(" ");
        search_log_actv.setText("READY...");
        enemy_hp_txt.setVisibility(View.INVISIBLE);
        search_en_hp_actv.setVisibility(View.INVISIBLE);
        search_toggle = 1;
        search_countdown = 0;
        // quest 1..11 picks the background for each stage. Other values keep whatever background
        // is already shown.
        if (quest == 1) {
            search_bg_fr.setBackgroundResource(R.drawable.lv_1_2);
        }
        if (quest == 2) {
            search_bg_fr.setBackgroundResource(R.drawable.planet_1_3);
        }
        if (quest == 3) {
            search_bg_fr.setBackgroundResource(R.drawable.p3_4);
        }
        if (quest == 4) {
            search_bg_fr.setBackgroundResource(R.drawable.p4_4);
        }
        if (quest == 5) {
            search_bg_fr.setBackgroundResource(R.drawable.p5_7);
        }
        if (quest == 6) {
            search_bg_fr.setBackgroundResource(R.drawable.p7_5);
        }
        if (quest == 7) {
            search_bg_fr.setBackgroundResource(R.drawable.planet1_5);
        }
        if (quest == 8) {
            search_bg_fr.setBackgroundResource(R.drawable.p8_5);
        }
        if (quest == 9) {
            search_bg_fr.setBackgroundResource(R.drawable.p95);
        }
        if (quest == 10) {
            search_bg_fr.setBackgroundResource(R.drawable.last5);
        }
        if (quest == 11) {
            search_bg_fr.setBackgroundResource(R.drawable.last_11_6);
        }
    }
	
	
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
		lo_curr_armor_type.setText(PL_ARMOR);
		p2_armor_type.setText(PL2_ARMOR);
		lo_curr_shd_type.setText(PL_SHIELD);
		p2_shield_type.setText(PL2_SHIELD);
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
		durability_var.setText(String.valueOf((long)(durability)));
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
		p2_shield_type.setText(PL2_SHIELD);
		durability_actv.setText(String.valueOf((long)(durability)));
		durability_var.setText(String.valueOf((long)(durability)));
		p2_dur_var.setText(String.valueOf((long)(p2_durability)));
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
		// released first.
		if (bgm != null) {
			bgm.release();
		}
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
	
	/**
	 * Sets the animation, backgrounds, avatars and objective text for the current quest and level.
	 * Each call cancels the earlier avatar animation before it schedules new tasks on the shared
	 * _timer, and main_menu and main_1 keep only the newest reference.
	 */
	private void _level_load() {
		if (main_menu != null) {
			main_menu.cancel();
		}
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
							_timer.schedule(main_1, 1000);
						}
					});
				}
			};
			// With a zero delay the first frame appears at once, and fixed-rate scheduling keeps
			// the two-second period even if a run starts late.
			_timer.scheduleAtFixedRate(main_menu, 0, 2000);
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
							_timer.schedule(main_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(main_menu, 0, 2000);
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
			lt_armor_var.setText(String.valueOf(SketchwareUtil.getRandom(2, 4)));
			lt_armor_img.setImageResource(R.drawable.armor_light);
		}
		if (armor_loot == 2) {
			lt_armor_type.setText("MEDIUM");
			lt_armor_img.setImageResource(R.drawable.armor_medium);
			lt_armor_var.setText(String.valueOf(SketchwareUtil.getRandom(5, 6)));
		}
		if (armor_loot == 3) {
			lt_armor_type.setText("HEAVY");
			lt_armor_img.setImageResource(R.drawable.armor_heavy);
			if (quest < 5) {
				lt_armor_var.setText(String.valueOf(SketchwareUtil.getRandom(7, 8)));
			}
			else {
				lt_armor_var.setText(String.valueOf(SketchwareUtil.getRandom(10, 15)));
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
	
	
	private void _p2_armor_loot () {
		// A loot roll of 3 means armor loot. Quest 1 gives LIGHT, quest 2 LIGHT or MEDIUM, quests
		// 3 to 4 MEDIUM or HEAVY, and 5 and above HEAVY. Any other quest value leaves armor_loot
		// at its previous value.
		if (loot_die == 3) {
			if (quest == 1) {
				armor_loot = 1;
			}
			if (quest == 2) {
				armor_loot = SketchwareUtil.getRandom(1, 2);
			}
			if ( quest > 2 && quest < 5) {
				armor_loot = SketchwareUtil.getRandom(2, 3);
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
				lt_armor_var.setText(String.valueOf(SketchwareUtil.getRandom(2, 4)));
				lt_armor_img.setImageResource(R.drawable.armor_light);
			}
			if (armor_loot == 2) {
				lt_armor_type.setText("MEDIUM");
				lt_armor_var.setText(String.valueOf(SketchwareUtil.getRandom(4, 6)));
				lt_armor_img.setImageResource(R.drawable.armor_medium);
			}
			if (armor_loot == 3) {
				lt_armor_type.setText("HEAVY");
				lt_armor_var.setText(String.valueOf(SketchwareUtil.getRandom(7, 10)));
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
				shield_die = SketchwareUtil.getRandom(2, 3);
			}
			if (shield_die == 1) {
				loot_s_turns = 1;
				loot_s_hp = SketchwareUtil.getRandom(3, 6);
				lt_shield_type.setText("LIGHT");
				// The text reads, for example, "1/+8 HP.", meaning turns, then bonus HP.
				lt_shield_turns.setText(String.valueOf((long)(loot_s_turns)).concat("/+".concat(String.valueOf((long)(loot_s_hp)).concat(" HP."))));
			}
			if (shield_die == 2) {
				loot_s_turns = 1;
				loot_s_hp = SketchwareUtil.getRandom(7, 10);
				lt_shield_type.setText("MEDIUM");
				lt_shield_turns.setText(String.valueOf((long)(loot_s_turns)).concat("/+".concat(String.valueOf((long)(loot_s_hp)).concat(" HP."))));
			}
			if (shield_die == 3) {
				loot_s_turns = 1;
				loot_s_hp = SketchwareUtil.getRandom(11, 15);
				lt_shield_type.setText("HEAVY");
				lt_shield_turns.setText(String.valueOf((long)(loot_s_turns)).concat("/+".concat(String.valueOf((long)(loot_s_hp)).concat(" HP."))));
			}
		}
	}
	
	
	private void _s_en_generator () {
		// The roll picks which of the five two-frame enemy animations plays; stats are rolled
		// independently of it.
		s_en_die = SketchwareUtil.getRandom(1, 5);
		s_en_hp = SketchwareUtil.getRandom(25, 45);
		en_accuracy = SketchwareUtil.getRandom(35, 55);
		en_damage = SketchwareUtil.getRandom(15, 20);
		search_en_hp_actv.setText(String.valueOf((long)(s_en_hp)));
		search_img_actv.setVisibility(View.VISIBLE);
		// A creature left by FINISH before it was defeated still animates through en_1; it stops
		// before the new one starts.
		if (en_1 != null) {
			en_1.cancel();
		}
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
							_timer.schedule(en_1_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_1, 0, 2000);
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
							_timer.schedule(en_1_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_1, 0, 2000);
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
							_timer.schedule(en_1_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_1, 0, 2000);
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
							_timer.schedule(en_1_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_1, 0, 2000);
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
							_timer.schedule(en_1_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_1, 0, 2000);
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
			_timer.schedule(pl_rec, 200);
			// The shield can be raised only once shield_toggle has fallen below 1. Setting it to
			// pl_shield_var + 1 means, for example, that pl_shield_var 2 gives shield_toggle 3.
			if (shield_toggle < 1) {
				shield_toggle = pl_shield_var + 1;
				search_log_actv.setText("SHIELD ACTIVATED FOR ".concat(String.valueOf((long)(pl_shield_var)).concat(" TURN(S).")));
				// The shield is applied as extra player HP, which can take pl_1_hp above 100.
				pl_1_hp += shield_hp;
				search_p_hp_actv.setText(String.valueOf((long)(pl_1_hp)));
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
			_timer.schedule(pl_rec, 200);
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
			reckoner = SketchwareUtil.getRandom(1, 100);
			if (reckoner < en_accuracy) {
				// pl_turn picks the target, 1 for the first character and 2 for the second. Any
				// other value skips the damage step but still plays the enemy effect below.
				if (pl_turn == 1) {
					// While a shield is up, a roll from 1 to 3 decides the hit, and only a 1
					// lands. The other rolls count as a dodge.
					if (shield_toggle > 0) {
						shield_bust = SketchwareUtil.getRandom(1, 3);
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
						shield_bust = SketchwareUtil.getRandom(1, 3);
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
			_en1_bullet_block();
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
				// replacing any earlier one, which is released first.
				talk_bg.pause();
				talk_bg.setLooping(false);
				if (bgm != null) {
					bgm.release();
				}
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
				if (bgm != null) {
					bgm.release();
				}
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
	
	/**
	 * Shows the dialogue step chosen by quest, TALKER and dialogue_count. A dialogue_count with no
	 * matching step leaves the screen unchanged. The last step of each branch closes the talk
	 * frame and returns to the camp.
	 */
	private void _quest_2_talk() {
		// The quest 1 script has steps 1 to 9. Step 9 hands control to the camp screen.
		if (quest == 1) {
			if (dialogue_count == 1) {
				talk_avatar.setImageResource(R.drawable.spaceship_1);
				talk_name.setText("  ");
				talk_dialogue.setText("VESSEL: THE QUANTUM VIS\n\nCREW: 3\n\nLICENSE: CLASSIFIED\n\nLOCATION: XANDER QUADRANT");
				talk_dialog_2.setText("");
				talk_avatar.setVisibility(View.VISIBLE);
			}
			if (dialogue_count == 2) {
				talk_avatar.setImageResource(R.drawable.spaceship_1);
				talk_name.setText("  ");
				talk_dialogue.setText("ALERT! ALERT! DISTRESS BEACON RECIEVED. ALERT! ALERT!");
				talk_dialog_2.setText("NULL STASIS PROTOCOL ACTIVATED");
			}
			if (dialogue_count == 3) {
				talk_avatar.setVisibility(View.INVISIBLE);
				talk_dialogue.setText("  ");
				talk_dialog_2.setText("THE CREW OF THE QUAMTUM VIS AWAKEN FROM STASIS...");
				talk_avatar.setImageResource(R.drawable.spaceship_1);
				talk_name.setText("  ");
			}
			if (dialogue_count == 4) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("CAPTAIN VRIIS, THIS DOESN'T LOOK LIKE HOME. ");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 5) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("WE'RE FAR FROM IT.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 6) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("CPT. VRIIS");
				
				talk_dialogue.setText("YOU'RE BOTH CORRECT. THE QUANTUM VIS INTERCEPTED A DISTRESS BEACON JUST A FEW HOURS OUT FROM OUR CURRENT LOCATION. WE RECEIVED ORDERS FROM CONTROL TO INVESTIGATE.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 7) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("CAPTAIN, OUR ORDERS WERE TO RETURN TO THE TIMID EDGE QUADRANT FOR DEBRIEFING PRIOR TO ENTERING STASIS.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 8) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("CPT. VRIIS");
				talk_dialogue.setText("THESE ARE YOUR NEW ORDERS, KROSIUM. YOU AND TYURN ARE TO DROP DOWN ON THE SURFACE AND INVESTIGATE. LIFE-SCANS SHOW A FEW HEAT SIGNATURES, SO BE MINDFUL OF FRIENDLIES.\n\nTHIS IS A RESCUE MISSION, SO STAY FROSTY.\n\nGOOD LUCK.");
				talk_dialog_2.setText(" ");
			}
			// Closing step: leave the talk screen, unlock level 1 and swap the dialogue music for
			// looping camp music.
			if (dialogue_count == 9) {
				talk_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
				level = 1;
				// The talk track is paused rather than released, so talk_bg can be resumed for
				// later scenes.
				talk_bg.pause();
				talk_bg.setLooping(false);
				// MediaPlayer.create returns null if the resource cannot be prepared. bgm then
				// stays null and the start call below would throw.
				if (bgm != null) {
					bgm.release();
				}
				bgm = MediaPlayer.create(getApplicationContext(), R.raw.future_is_bright);
				bgm.start();
				bgm.setLooping(true);
				BG_MUSIC = "BGM";
			}
		}
		// TALKER is compared with equals, so it must never be null; it starts as an empty string.
		// If quest is 2 and TALKER matches neither name, nothing is shown.
		if (quest == 2 && TALKER.equals("HAN")) {
			if (dialogue_count == 1) {
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("WHAT MAKES YOU THINK I CARE ABOUT ANYTHING YOU HAVE TO SAY? FOR ALL I KNOW, YOU PROGRAMMED THOSE CHROMED KILLING MACHINES. ");
				talk_dialog_2.setText("");
			}
			if (dialogue_count == 2) {
				talk_avatar.setImageResource(R.drawable.han);
				talk_name.setText("HAN");
				talk_dialogue.setText("YOU'RE CORRECT, SIR. I CANNOT PROVE THAT I AM INNOCENT. PLEASE, I BEG YOU. TAKE ME TO YOUR COMMANDING OFFICER SO I CAN EXPLAIN. YOU MAY NOT BELIEVE ME, BUT I NEED TO RELAY THE VITAL INFORMATION I HAVE. THE BALANCE OF THE COSMOS DEPENDS ON IT!");
				talk_dialog_2.setText("");
			}
			if (dialogue_count == 3) {
				talk_avatar.setImageResource(R.drawable.battle_avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("WHAT DO YOU KNOW? FINALLY, A SMART CRIMINAL.");
				talk_dialog_2.setText("");
			}
			if (dialogue_count == 4) {
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("(TO HAN)\n\nYOU'RE COMING WITH US.");
				talk_dialog_2.setText("");
			}
			if (dialogue_count == 5) {
				talk_avatar.setVisibility(View.INVISIBLE);
				talk_name.setText(" ");
				talk_dialog_2.setText("ABOARD THE QUANTUM VIS\n\n\nA FEW HOURS LATER...");
				talk_dialogue.setText("");
			}
			if (dialogue_count == 6) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("AFTER INTERROGATING THE PRISONER, EITHER WE HAVE OURSELVES THE BEST LIAR IN THE COSMOS OR THE BIGGEST TIP-OFF OF THE CENTURY.");
				talk_dialog_2.setText("");
			}
			if (dialogue_count == 7) {
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("WHAT'D HE SAY?");
				talk_dialog_2.setText("");
			}
			if (dialogue_count == 8) {
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIS");
				talk_dialogue.setText("WELL, HE'S NO AXIOM NIL - NO CRIMINAL. HE'S A PROGRAMMER THAT THE MACHINES TOOK CAPTIVE FOR OVER A YEAR.\n\nHAN CLAIMS THAT THE MACHINES YOU AND TYRN CAME ACROSS HAVE BEEN TAKING OVER FRIENDLY COLONIES AND SETTLEMENTS FOR THE PAST YEAR OR SO.");
				talk_dialog_2.setText("AFTER CROSS-REFERENCING HAN'S STORY AND INFORMATION WITH SURFACE SCANS OF THE NEIGHBORING MOON, I'M AFRAID THE EVIDENCE SUGGEST THAT HE'S TELLING THE TRUTH.");
			}
			if (dialogue_count == 9) {
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("WHAT'S OUR NEXT COURSE OF ACTION?");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 10) {
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("WE'RE GOING TO TAKE BACK THE OUTPOSTS AND SETTLEMENTS THAT ARE BEING OVERRUN. THESE MACHINES NEED TO BE STOPPED.\n\nHAN CLAIMS THAT THEY MOVE FAST AND SPREAD THIER CHROME TOO THIN. WE'RE GOING TO EXPLOIT THIS AND HIT THEM ONE OUTPOST AT A TIME.");
				talk_dialog_2.setText("STRAP IN. WE'RE HEADING TOWARDS THE NEXT OUTPOST.\n\nGOOD LUCK.");
			}
			// Closing step of the HAN scene: load the planet 1 level tiles, mark all four
			// incomplete, and return to the camp with camp music.
			if (dialogue_count == 11) {
				quest = 2;
				level = 5;
				LOCATION = "PLANET 1";
				camp_bg_fr.setBackgroundResource(R.drawable.planet_1_3);
				level_1.setBackgroundResource(R.drawable.planet_1_1);
				level_2.setBackgroundResource(R.drawable.planet_1_2);
				level_3.setBackgroundResource(R.drawable.planet_1_3);
				level_4.setBackgroundResource(R.drawable.planet_1_4);
				level_1.setVisibility(View.VISIBLE);
				level_2.setVisibility(View.VISIBLE);
				level_3.setVisibility(View.VISIBLE);
				level_4.setVisibility(View.VISIBLE);
				talk_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
				// The counters are reset 100 ms later instead of right away. This step's handler
				// has then already finished reading dialogue_count = 11, and the next talk starts
				// from step 0.
				level_timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Both the dialogue counter and board_toggle are cleared here. The
								// INFANTRY closing step below clears only dialogue_count.
								dialogue_count = 0;
								board_toggle = 0;
							}
						});
					}
				};
				// This is a one-shot task. The Timer stays usable for the next schedule call.
				_timer.schedule(level_timer, 100);
				talk_bg.pause();
				talk_bg.setLooping(false);
				// A new player is created each time a scene ends, and any earlier bgm instance is
				// released first.
				if (bgm != null) {
					bgm.release();
				}
				bgm = MediaPlayer.create(getApplicationContext(), R.raw.future_is_bright);
				bgm.start();
				bgm.setLooping(true);
				level_1.setText("INCOMPLETE");
				level_2.setText("INCOMPLETE");
				level_3.setText("INCOMPLETE");
				level_4.setText("INCOMPLETE");
			}
		}
		// The INFANTRY script has steps 1 to 14. It reuses quest 2 and the same camp transition,
		// but loads the second set of planet tiles.
		if (quest == 2 && TALKER.equals("INFANTRY")) {
			if (dialogue_count == 1) {
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("(TO TYRN)\n\nIT'S TRYING TO COMMUNICATE.");
				talk_dialog_2.setText("");
			}
			if (dialogue_count == 2) {
				talk_avatar.setImageResource(R.drawable.battle_avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("SHOULD WE PUT IT DOWN?");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 3) {
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("IF IT MOVES, BLAST IT.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 4) {
				talk_avatar.setImageResource(R.drawable.infantry);
				talk_name.setText(" - - - -");
				talk_dialogue.setText("%+&*@@@^^ARRE Y000OOUU HUMAAN#&*+?? ");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 5) {
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("...");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 6) {
				talk_avatar.setImageResource(R.drawable.infantry);
				talk_name.setText(" - - - -");
				talk_dialogue.setText("#&*-WWHY+-*# AAARE-&]% YOU....\n\n*BEEP-BEEP-BOOP*\n\nWHY ARE YOU DESTROYING US, HUMAN?");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 7) {
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("TO PREVENT YOU AND YOUR CHROME ARMY FROM TAKING OVER. YOU TAKE PRISONERS AND SPREAD LIKE A VIRUS. YOU NEED TO BE STOPPED.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 8) {
				talk_avatar.setImageResource(R.drawable.infantry);
				talk_name.setText("- - - -");
				talk_dialogue.setText("YOUR ACTIONS AND WORDS PROVE YOU TO BE OF A SIMPLE MIND.\n\n*BEEP-BEEP-BOOP*\n\nTAKE ME TO YOUR LEADER.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 9) {
				talk_avatar.setImageResource(R.drawable.battle_avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("SURE THING.");
				talk_dialog_2.setText(" ***BANG!***");
			}
			if (dialogue_count == 10) {
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("LET'S GATHER THESE PARTS AND TAKE THEM BACK TO THE QUANTUM VIS. HOPEFULLY VRIIS COULD EXTRACT INFORMATION FROM THIS...THING. ");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 11) {
				talk_avatar.setVisibility(View.INVISIBLE);
				talk_name.setText(" ");
				talk_dialog_2.setText("ABOARD THE QUANTUM VIS\n\n\nA FEW HOURS LATER...");
				talk_dialogue.setText("");
			}
			if (dialogue_count == 12) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("WE ARE WORKING HARD TO ACCESS THE MACHINE'S MAINFRAME AND DATABASE. WE'VE MADE PROGRESS AND WILL HAVE ACCESS SHORTLY.\n\nIN THE MEANTIME, I NEED YOU AND TYRN TO HEAD TO THE NEXT OUTPOST. TAKE OUT ANYTHING THAT ISN'T HUMAN. ");
				talk_dialog_2.setText("  ");
			}
			if (dialogue_count == 13) {
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("COPY.");
				talk_dialog_2.setText(" ");
			}
			// Closing step: load the second set of planet 1 level tiles and go back to the camp.
			if (dialogue_count == 14) {
				camp_bg_fr.setBackgroundResource(R.drawable.planet_1_3);
				level_1.setBackgroundResource(R.drawable.planet1_5);
				level_2.setBackgroundResource(R.drawable.planet1_6);
				level_3.setBackgroundResource(R.drawable.planet_1_7);
				level_4.setBackgroundResource(R.drawable.planet1_8);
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
							}
						});
					}
				};
				_timer.schedule(level_timer, 100);
				talk_bg.pause();
				talk_bg.setLooping(false);
				if (bgm != null) {
					bgm.release();
				}
				bgm = MediaPlayer.create(getApplicationContext(), R.raw.future_is_bright);
				bgm.start();
				bgm.setLooping(true);
			}
		}
	}
	
	
	/**
	 * Adds one XP per call and refreshes the counter. A skill point is granted only when XP lands
	 * exactly on a listed threshold. For example, the third point comes at XP 20.
	 */
	private void _xp_block() {
		pl_xp++;
		xp_actv.setText(String.valueOf((long)(pl_xp)));
		// Ten thresholds give at most ten skill points. Past 150, XP keeps rising but no more
		// points are awarded. Exact matching relies on pl_xp moving by whole steps of 1.
		if (pl_xp == 5 || pl_xp == 10 || pl_xp == 20 || pl_xp == 35 || pl_xp == 50 || pl_xp == 60 || pl_xp == 75 || pl_xp == 100 || pl_xp == 125 || pl_xp == 150) {
			skill_points++;
			skillpoints_actv.setText(String.valueOf((long)(skill_points)));
		}
	}
	
	
	/**
	 * Fires the player's bullet toward the target picked by reticle. Only values 1, 2 and 3 do
	 * anything. Each shot restarts the shared animators on the same bullet view.
	 */
	private void _p1_bullet_block() {
		// Reticle 1 aims at the nearest target: x runs from -120 to 150 and y from 441 to 485.
		if (reticle == 1) {
			bullet_x.setTarget(pl_1_bullet);
			bullet_x.setPropertyName("translationX");
			bullet_x.setFloatValues(pl_1_bullet.getTranslationX());
			// This call replaces the values set just above, so the shot always starts from the
			// fixed point -120 and not from the bullet's current position.
			bullet_x.setFloatValues(-120, 150);
			// 100 ms matches the hide delay below, so the bullet disappears as the animation ends.
			bullet_x.setDuration(100);
			bullet_x.setRepeatMode(ValueAnimator.RESTART);
			bullet_x.setInterpolator(new LinearInterpolator());
			bullet_x.start();
			// The bullet is shown only once the x animation has been started, so it first appears
			// at the start of its path.
			pl_1_bullet.setVisibility(View.VISIBLE);
			// A new hide task is stored in stray on every shot. A task from an earlier shot still
			// runs and can hide the bullet early if shots come less than 100 ms apart.
			stray = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pl_1_bullet.setVisibility(View.INVISIBLE);
						}
					});
				}
			};
			_timer.schedule(stray, 100);
			bullet_y.setTarget(pl_1_bullet);
			bullet_y.setPropertyName("translationY");
			bullet_y.setFloatValues(pl_1_bullet.getTranslationY());
			bullet_y.setFloatValues(441, 485);
			bullet_y.setDuration(100);
			bullet_y.setRepeatMode(ValueAnimator.RESTART);
			bullet_y.setInterpolator(new LinearInterpolator());
			bullet_y.start();
		}
		// Reticle 2 aims farther: x runs to 350 and y to 600.
		if (reticle == 2) {
			bullet_x.setTarget(pl_1_bullet);
			bullet_x.setPropertyName("translationX");
			bullet_x.setFloatValues(pl_1_bullet.getTranslationX());
			bullet_x.setFloatValues(-120, 350);
			bullet_x.setDuration(100);
			bullet_x.setRepeatMode(ValueAnimator.RESTART);
			bullet_x.setInterpolator(new LinearInterpolator());
			bullet_x.start();
			pl_1_bullet.setVisibility(View.VISIBLE);
			stray = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pl_1_bullet.setVisibility(View.INVISIBLE);
						}
					});
				}
			};
			_timer.schedule(stray, 100);
			bullet_y.setTarget(pl_1_bullet);
			bullet_y.setPropertyName("translationY");
			bullet_y.setFloatValues(pl_1_bullet.getTranslationY());
			bullet_y.setFloatValues(441, 600);
			bullet_y.setDuration(100);
			bullet_y.setRepeatMode(ValueAnimator.RESTART);
			bullet_y.setInterpolator(new LinearInterpolator());
			bullet_y.start();
		}
		// Reticle 3 aims farthest along x, to 400. Its y end of 400 is below the start of 441, so
		// this bullet moves upward.
		if (reticle == 3) {
			bullet_x.setTarget(pl_1_bullet);
			bullet_x.setPropertyName("translationX");
			bullet_x.setFloatValues(pl_1_bullet.getTranslationX());
			bullet_x.setFloatValues(-120, 400);
			bullet_x.setDuration(100);
			bullet_x.setRepeatMode(ValueAnimator.RESTART);
			bullet_x.setInterpolator(new LinearInterpolator());
			bullet_x.start();
			pl_1_bullet.setVisibility(View.VISIBLE);
			stray = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pl_1_bullet.setVisibility(View.INVISIBLE);
						}
					});
				}
			};
			_timer.schedule(stray, 100);
			bullet_y.setTarget(pl_1_bullet);
			bullet_y.setPropertyName("translationY");
			bullet_y.setFloatValues(pl_1_bullet.getTranslationX());
			bullet_y.setFloatValues(441, 400);
			bullet_y.setDuration(100);
			bullet_y.setRepeatMode(ValueAnimator.RESTART);
			bullet_y.setInterpolator(new LinearInterpolator());
			bullet_y.start();
		}
	}
	
	/**
	 * Fires p2_bullet along the path chosen by reticle. Values 1, 2 and 3 each pick a fixed start
	 * and end point; any other value does nothing. All three paths start at x = -165 and y = 585,
	 * so only the end point differs.
	 */
	private void _p2_bullet_block() {
		if (reticle == 1) {
			bullet_x.setTarget(p2_bullet);
			bullet_x.setPropertyName("translationX");
			bullet_x.setFloatValues(p2_bullet.getTranslationX());
			// Takes effect as the start and end of the flight. For reticle 1 the bullet travels
			// from x = -165 to 110, which is 275 units in 100 ms.
			bullet_x.setFloatValues(-165, 110);
			bullet_x.setDuration(100);
			bullet_x.setRepeatMode(ValueAnimator.RESTART);
			// A linear interpolator keeps the speed constant, so the bullet's position tracks
			// elapsed time evenly.
			bullet_x.setInterpolator(new LinearInterpolator());
			bullet_x.start();
			// Shown only after the x animation has started, so the first visible frame is already
			// on the path.
			p2_bullet.setVisibility(View.VISIBLE);
			stray = new TimerTask() {
				@Override
				public void run() {
					// TimerTask.run executes on the Timer thread. Android views may only be
					// changed on the UI thread, hence runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							p2_bullet.setVisibility(View.INVISIBLE);
						}
					});
				}
			};
			// The 100 ms delay equals the animation duration, so the bullet disappears roughly
			// when it reaches the end point. Change both values together, or the bullet will
			// vanish early or sit visible at its end point.
			_timer.schedule(stray, 100);
			bullet_y.setTarget(p2_bullet);
			bullet_y.setPropertyName("translationY");
			bullet_y.setFloatValues(p2_bullet.getTranslationY());
			bullet_y.setFloatValues(585, 485);
			bullet_y.setDuration(100);
			bullet_y.setRepeatMode(ValueAnimator.RESTART);
			bullet_y.setInterpolator(new LinearInterpolator());
			bullet_y.start();
		}
		if (reticle == 2) {
			bullet_x.setTarget(p2_bullet);
			bullet_x.setPropertyName("translationX");
			bullet_x.setFloatValues(p2_bullet.getTranslationX());
			bullet_x.setFloatValues(-165, 350);
			bullet_x.setDuration(100);
			bullet_x.setRepeatMode(ValueAnimator.RESTART);
			bullet_x.setInterpolator(new LinearInterpolator());
			bullet_x.start();
			p2_bullet.setVisibility(View.VISIBLE);
			stray = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							p2_bullet.setVisibility(View.INVISIBLE);
						}
					});
				}
			};
			_timer.schedule(stray, 100);
			bullet_y.setTarget(p2_bullet);
			bullet_y.setPropertyName("translationY");
			bullet_y.setFloatValues(p2_bullet.getTranslationY());
			bullet_y.setFloatValues(585, 600);
			bullet_y.setDuration(100);
			bullet_y.setRepeatMode(ValueAnimator.RESTART);
			bullet_y.setInterpolator(new LinearInterpolator());
			bullet_y.start();
		}
		if (reticle == 3) {
			bullet_x.setTarget(p2_bullet);
			bullet_x.setPropertyName("translationX");
			bullet_x.setFloatValues(p2_bullet.getTranslationX());
			bullet_x.setFloatValues(-165, 400);
			bullet_x.setDuration(100);
			bullet_x.setRepeatMode(ValueAnimator.RESTART);
			bullet_x.setInterpolator(new LinearInterpolator());
			bullet_x.start();
			p2_bullet.setVisibility(View.VISIBLE);
			stray = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							p2_bullet.setVisibility(View.INVISIBLE);
						}
					});
				}
			};
			_timer.schedule(stray, 100);
			bullet_y.setTarget(p2_bullet);
			bullet_y.setPropertyName("translationY");
			bullet_y.setFloatValues(p2_bullet.getTranslationX());
			bullet_y.setFloatValues(585, 400);
			bullet_y.setDuration(100);
			bullet_y.setRepeatMode(ValueAnimator.RESTART);
			bullet_y.setInterpolator(new LinearInterpolator());
			bullet_y.start();
		}
	}
	
	
	/**
	 * Fires an enemy bullet. reticle picks the enemy: 1 fires en_1_bullet, 2 fires en_2_bullet, 3
	 * fires en_3_bullet. pl_turn picks between two sets of end points. Any reticle value other
	 * than 1 to 3 does nothing.
	 */
	private void _en1_bullet_block() {
		// pl_turn equal to exactly 1 uses the first set of paths. Every other value, including 0,
		// falls to the else branch.
		if (pl_turn == 1) {
			if (reticle == 1) {
				bullet_x.setTarget(en_1_bullet);
				bullet_x.setPropertyName("translationX");
				bullet_x.setFloatValues(-100);
				// en_1_bullet always starts at x = -100 and y = 485 in both branches. Only the end
				// point changes with pl_turn.
				bullet_x.setFloatValues(-100, -350);
				bullet_x.setDuration(100);
				bullet_x.setRepeatMode(ValueAnimator.RESTART);
				bullet_x.setInterpolator(new LinearInterpolator());
				bullet_x.start();
				en_1_bullet.setVisibility(View.VISIBLE);
				stray = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_1_bullet.setVisibility(View.INVISIBLE);
							}
						});
					}
				};
				_timer.schedule(stray, 100);
				bullet_y.setTarget(en_1_bullet);
				bullet_y.setPropertyName("translationY");
				bullet_y.setFloatValues(485);
				bullet_y.setFloatValues(485, 450);
				bullet_y.setDuration(100);
				bullet_y.setRepeatMode(ValueAnimator.RESTART);
				bullet_y.setInterpolator(new LinearInterpolator());
				bullet_y.start();
			}
			if (reticle == 2) {
				bullet_x.setTarget(en_2_bullet);
				bullet_x.setPropertyName("translationX");
				bullet_x.setFloatValues(45);
				bullet_x.setFloatValues(45, -500);
				bullet_x.setDuration(100);
				bullet_x.setRepeatMode(ValueAnimator.RESTART);
				bullet_x.setInterpolator(new LinearInterpolator());
				bullet_x.start();
				en_2_bullet.setVisibility(View.VISIBLE);
				stray = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_2_bullet.setVisibility(View.INVISIBLE);
							}
						});
					}
				};
				_timer.schedule(stray, 100);
				bullet_y.setTarget(en_2_bullet);
				bullet_y.setPropertyName("translationY");
				bullet_y.setFloatValues(600);
				bullet_y.setFloatValues(600, 450);
				bullet_y.setDuration(100);
				bullet_y.setRepeatMode(ValueAnimator.RESTART);
				bullet_y.setInterpolator(new LinearInterpolator());
				bullet_y.start();
			}
			if (reticle == 3) {
				bullet_x.setTarget(en_3_bullet);
				bullet_x.setPropertyName("translationX");
				bullet_x.setFloatValues(-220);
				bullet_x.setFloatValues(-220, -700);
				bullet_x.setDuration(100);
				bullet_x.setRepeatMode(ValueAnimator.RESTART);
				bullet_x.setInterpolator(new LinearInterpolator());
				bullet_x.start();
				en_3_bullet.setVisibility(View.VISIBLE);
				stray = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_3_bullet.setVisibility(View.INVISIBLE);
							}
						});
					}
				};
				_timer.schedule(stray, 100);
				bullet_y.setTarget(en_3_bullet);
				bullet_y.setPropertyName("translationY");
				bullet_y.setFloatValues(420);
				bullet_y.setFloatValues(420, 450);
				bullet_y.setDuration(100);
				bullet_y.setRepeatMode(ValueAnimator.RESTART);
				bullet_y.setInterpolator(new LinearInterpolator());
				bullet_y.start();
			}
		}
		else {
			if (reticle == 1) {
				bullet_x.setTarget(en_1_bullet);
				bullet_x.setPropertyName("translationX");
				bullet_x.setFloatValues(en_1_bullet.getTranslationX());
				bullet_x.setFloatValues(-100, -350);
				bullet_x.setDuration(100);
				bullet_x.setRepeatMode(ValueAnimator.RESTART);
				bullet_x.setInterpolator(new LinearInterpolator());
				bullet_x.start();
				en_1_bullet.setVisibility(View.VISIBLE);
				stray = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_1_bullet.setVisibility(View.INVISIBLE);
							}
						});
					}
				};
				_timer.schedule(stray, 100);
				bullet_y.setTarget(en_1_bullet);
				bullet_y.setPropertyName("translationY");
				bullet_y.setFloatValues(en_1_bullet.getTranslationY());
				bullet_y.setFloatValues(485, 600);
				bullet_y.setDuration(100);
				bullet_y.setRepeatMode(ValueAnimator.RESTART);
				bullet_y.setInterpolator(new LinearInterpolator());
				bullet_y.start();
			}
			if (reticle == 2) {
				bullet_x.setTarget(en_2_bullet);
				bullet_x.setPropertyName("translationX");
				bullet_x.setFloatValues(en_2_bullet.getTranslationX());
				// This is 495 units in 100 ms, against 545 units in the pl_turn == 1 branch (45 to
				// -500).
				bullet_x.setFloatValues(45, -450);
				bullet_x.setDuration(100);
				bullet_x.setRepeatMode(ValueAnimator.RESTART);
				bullet_x.setInterpolator(new LinearInterpolator());
				bullet_x.start();
				en_2_bullet.setVisibility(View.VISIBLE);
				stray = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_2_bullet.setVisibility(View.INVISIBLE);
							}
						});
					}
				};
				_timer.schedule(stray, 100);
				bullet_y.setTarget(en_2_bullet);
				bullet_y.setPropertyName("translationY");
				bullet_y.setFloatValues(en_2_bullet.getTranslationY());
				bullet_y.setFloatValues(600, 585);
				bullet_y.setDuration(100);
				bullet_y.setRepeatMode(ValueAnimator.RESTART);
				bullet_y.setInterpolator(new LinearInterpolator());
				bullet_y.start();
			}
			if (reticle == 3) {
				bullet_x.setTarget(en_3_bullet);
				bullet_x.setPropertyName("translationX");
				bullet_x.setFloatValues(-220);
				bullet_x.setFloatValues(-220, -750);
				bullet_x.setDuration(100);
				bullet_x.setRepeatMode(ValueAnimator.RESTART);
				bullet_x.setInterpolator(new LinearInterpolator());
				bullet_x.start();
				en_3_bullet.setVisibility(View.VISIBLE);
				stray = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_3_bullet.setVisibility(View.INVISIBLE);
							}
						});
					}
				};
				_timer.schedule(stray, 100);
				bullet_y.setTarget(en_3_bullet);
				bullet_y.setPropertyName("translationY");
				bullet_y.setFloatValues(en_3_bullet.getTranslationX());
				bullet_y.setFloatValues(400, 550);
				bullet_y.setDuration(100);
				bullet_y.setRepeatMode(ValueAnimator.RESTART);
				bullet_y.setInterpolator(new LinearInterpolator());
				bullet_y.start();
			}
		}
	}
	
	
	/**
	 * Advances the quest/level state after a fight, based on which location was played. Each
	 * (quest, level) pair has its own block. Every block reads quest and level before any
	 * scheduled task runs, because those fields change only inside the tasks. So one call matches
	 * at most one block, even though the ifs are not chained with else.
	 */
	private void _q_advance1_3 () {
		if (quest == 1 && level == 1) {
			// Timer tasks run on the timer's background thread, so the view and state updates are
			// posted to the UI thread through runOnUiThread.
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Progress counts only when the location matches this level's slot.
							// Replaying any other location leaves level unchanged and just shows
							// the loot screen.
							if (LOCATION.equals("ONE")) {
								level = 2;
								level_1.setText("COMPLETE");
							}
						}
					});
				}
			};
			// The frames are switched right away, while the level bump lands about 100 ms later. A
			// second call within that window still sees the old level.
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 1 && level == 2) {
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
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
			_timer.schedule(level_timer, 100);
		}
		if (quest == 1 && level == 3) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// This block ends a chapter. When location FOUR is played at level 4, it moves to quest 2,
		// level 5. Any other location falls back to the loot screen.
		if (quest == 1 && level == 4) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("FOUR")) {
								quest = 2;
								level = 5;
								TALKER = "HAN";
								dialogue_count = 0;
								talk_avatar.setImageResource(R.drawable.han);
								talk_name.setText("HAN");
								talk_dialogue.setText("PLEASE! PLEASE DON'T HURT ME!\n\nMY NAME IS HAN. THOSE MACHINES HAVE BEEN HOLDING ME AGAINST MY WILL FOR THE PAST YEAR! PLEASE LISTEN, AS I HAVE SOME VITAL INFORMATION YOU NEED TO KNOW...");
								talk_dialog_2.setText("");
								// Here the frames are switched inside the task rather than after
								// scheduling. The outcome decides whether the talk frame or the
								// loot frame is shown.
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								// Pausing keeps the main track's position, and the looping talk
								// track plays over the dialogue. The talk track is created from
								// the application context, not the activity.
								bgm.pause();
								bgm.setLooping(false);
								// A new talk player is created on every dialogue entry and
								// assigned over talk_bg, whose earlier player is released first.
								talk_bg.release();
								talk_bg = MediaPlayer.create(getApplicationContext(), R.raw.talk_bgm);
								talk_bg.start();
								talk_bg.setLooping(true);
							} else {
								transition_frame.setVisibility(View.GONE);
								loot_frame.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			};
			// Chapter-ending blocks use a 10 ms delay instead of 100 ms.
			_timer.schedule(level_timer, 10);
		}
		// Quest 2 runs through levels 5 to 12 in two rounds of the four locations. Levels 5 to 8
		// and 9 to 12 each map ONE, TWO, THREE and FOUR to the next level.
		if (quest == 2 && level == 5) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 2 && level == 6) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 2 && level == 7) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 2 && level == 8) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// This ends the first round of quest 2. Level 8 at location FOUR goes
							// to level 9, and the four location labels are reset so the second
							// round starts fresh.
							if (LOCATION.equals("FOUR")) {
								level = 9;
								// dialogue_count is set back to 0 and TALKER changes, so the
								// dialogue sequence for this speaker starts from its first line.
								dialogue_count = 0;
								TALKER = "INFANTRY";
								talk_avatar.setImageResource(R.drawable.infantry);
								talk_name.setText("- - - -");
								talk_dialogue.setText("*#+%~$=");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								bgm.pause();
								bgm.setLooping(false);
								talk_bg.release();
								talk_bg = MediaPlayer.create(getApplicationContext(), R.raw.talk_bgm);
								talk_bg.start();
								talk_bg.setLooping(true);
								// The labels are reset only on the success path. Level 9 again
								// expects ONE, TWO, THREE and FOUR in order.
								level_1.setText("INCOMPLETE");
								level_2.setText("INCOMPLETE");
								level_3.setText("INCOMPLETE");
								level_4.setText("INCOMPLETE");
							} else {
								transition_frame.setVisibility(View.GONE);
								loot_frame.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, 10);
		}
		if (quest == 2 && level == 9) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("ONE")) {
								level = 10;
								level_1.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 2 && level == 10) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("TWO")) {
								level = 11;
								level_2.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 2 && level == 11) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("THREE")) {
								level = 12;
								level_3.setText("COMPLETE");
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// Level 12 at location FOUR finishes quest 2 and restarts the count at quest 3, level 1.
		// For example, (2, 12) goes to (3, 1).
		if (quest == 2 && level == 12) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("FOUR")) {
								quest = 3;
								level = 1;
								dialogue_count = 0;
								TALKER = "TYRN";
								talk_avatar.setImageResource(R.drawable.battle_avatar_2);
								talk_name.setText("TYRN");
								talk_dialogue.setText("THAT'S THE LAST OF THEM.");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								bgm.pause();
								bgm.setLooping(false);
								talk_bg.release();
								talk_bg = MediaPlayer.create(getApplicationContext(), R.raw.talk_bgm);
								talk_bg.start();
								talk_bg.setLooping(true);
								level_1.setText("INCOMPLETE");
								level_2.setText("INCOMPLETE");
								level_3.setText("INCOMPLETE");
								level_4.setText("INCOMPLETE");
							} else {
								transition_frame.setVisibility(View.GONE);
								loot_frame.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, 10);
		}
		// Quest 3 reuses levels 1 to 4 and then 5 to 7. As in quest 2, level 4 at location FOUR
		// resets the labels and opens dialogue.
		if (quest == 3 && level == 1) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 3 && level == 2) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 3 && level == 3) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// Unlike the other dialogue entries, this one sets level to 5 but keeps quest at 3. The
		// quest 3 blocks for levels 5 to 7 continue from here.
		if (quest == 3 && level == 4) {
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
								talk_avatar.setImageResource(R.drawable.battle_avatar_1);
								talk_name.setText("KROSIUM");
								talk_dialogue.setText("THIS SECTOR IS CLEAR. LET'S HEAD BACK TO CONTROL AND CHECK WITH VRIIS.");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								bgm.pause();
								bgm.setLooping(false);
								talk_bg.release();
								talk_bg = MediaPlayer.create(getApplicationContext(), R.raw.talk_bgm);
								talk_bg.start();
								talk_bg.setLooping(true);
								level_1.setText("INCOMPLETE");
								level_2.setText("INCOMPLETE");
								level_3.setText("INCOMPLETE");
								level_4.setText("INCOMPLETE");
							} else {
								transition_frame.setVisibility(View.GONE);
								loot_frame.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, 10);
		}
		if (quest == 3 && level == 5) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 3 && level == 6) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 3 && level == 7) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// Quest 4 uses the same ONE-to-FOUR mapping for levels 1 to 4.
		if (quest == 4 && level == 1) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 4 && level == 2) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 4 && level == 3) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// This transition sets the talk views and shows the talk frame but does not switch music.
		if (quest == 4 && level == 4) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("FOUR")) {
								// dialogue_count and TALKER are not reset on this path. The talk
								// views keep whatever sequence state was last set.
								level = 5;
								talk_avatar.setImageResource(R.drawable.battle_avatar_1);
								talk_name.setText("KROSIUM");
								talk_dialogue.setText("THIS SECTOR IS CLEAR. LET'S CONTINUE TO THE MACHINE'S CENTRAL HUB.");
								talk_dialog_2.setText(" ");
								// The camp background and the four location labels switch to the
								// next set of images along with the label reset.
								camp_bg_fr.setBackgroundResource(R.drawable.p4_5);
								level_1.setBackgroundResource(R.drawable.p4_5);
								level_2.setBackgroundResource(R.drawable.p4_6);
								level_3.setBackgroundResource(R.drawable.p4_7);
								level_4.setBackgroundResource(R.drawable.p4_8);
								// The transition frame is hidden before the labels are rewritten,
								// and the talk frame is shown last.
								transition_frame.setVisibility(View.GONE);
								level_1.setText("INCOMPLETE");
								level_2.setText("INCOMPLETE");
								level_3.setText("INCOMPLETE");
								level_4.setText("INCOMPLETE");
								talk_frame.setVisibility(View.VISIBLE);
							} else {
								transition_frame.setVisibility(View.GONE);
								loot_frame.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			};
			// Like the other chapter-ending blocks, this one is scheduled with a 10 ms delay.
			_timer.schedule(level_timer, 10);
		}
	}
	
	
	// Steps through the quest 4 dialogue; the last step switches back to the camp board.
	private void _quest_4_talk(){
		// Only the step equal to dialogue_count does anything. A count with no matching step, such
		// as 0 or 9 here, leaves the screen as it is. The caller is expected to increase
		// dialogue_count before each call.
		if(quest == 4 && TALKER.equals("INFANTRY")){
			if(dialogue_count == 1){
				talk_avatar.setImageResource(R.drawable.battle_avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("YOU CAN EXPLAIN YOURSELF IN LOCK DOWN.");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 2){
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText(" KROSIUM ");
				talk_dialogue.setText("YOU'RE COMING WITH US. ");
				talk_dialog_2.setText("  ");
			}
			if(dialogue_count == 3){
				talk_avatar.setImageResource(R.drawable.infantry);
				talk_name.setText("- - - -");
				talk_dialogue.setText("I AM DELIGHTED TO MEET YOUR MASTER. ");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 4){
				talk_avatar.setImageResource(R.drawable.spaceship_1);
				talk_name.setText(" ");
				// On the scene-change caption, the text goes in talk_dialog_2 and talk_dialogue is
				// cleared, the reverse of a normal spoken line.
				talk_dialog_2.setText("ABOARD THE QUANTUM VIS\n\n\nA FEW HOURS LATER...");
				talk_dialogue.setText("");
			}
			if(dialogue_count == 5){
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("AFTER INTERROGATING THE MACHINE YOU TWO CAPTURED, WE WERE ABLE TO FIND THEIR CENTRAL HUB. IT ISN'T FAR FROM OUR CURRENT LOCATION, BUT IT ISN'T GOING TO BE EASY TO ACCESS.");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 6){
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("POINT US IN THE RIGHT DIRECTION AND I WILL DONE WHAT NEEDS TO BE DONE. ");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 7){
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("I TRUST YOU, KROSIUM. BUT YOU NEED TO TREAD CAREFULLY. WE ARE FACING A MENACE THE LIKES NONE OF US HAS EVER SEEN. I NEED YOU ONTOP OF YOUR GAME.\n\n I SUGGEST YOU FIND SOME BETTER GEAR ON THE WAY TO THE HUB. YOU'RE GOING TO NEED ANY ADVANTAGE YOU CAN GET. THAT'S AN ORDER, KROSIUM. ");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 8){
				// The first level tile uses the same drawable as the camp background, and the
				// other tiles take p4_2 through p4_4 in order.
				camp_bg_fr.setBackgroundResource(R.drawable.p4_1);
				level_1.setBackgroundResource(R.drawable.p4_1);
				level_2.setBackgroundResource(R.drawable.p4_2);
				level_3.setBackgroundResource(R.drawable.p4_3);
				level_4.setBackgroundResource(R.drawable.p4_4);
				level_1.setVisibility(View.VISIBLE);
				level_2.setVisibility(View.VISIBLE);
				level_3.setVisibility(View.VISIBLE);
				level_4.setVisibility(View.VISIBLE);
				talk_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
				// Each closing step builds a fresh TimerTask, because a TimerTask cannot be
				// scheduled a second time once it has been run.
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
					// The 100 ms delay defers the reset of dialogue_count and board_toggle until
					// after the current tap has finished, so the same tap cannot advance the
					// now-reset dialogue; the reset also runs on the UI thread, where these fields
					// are read.
					_timer.schedule(level_timer, 100);
				// The dialogue loop is paused, not stopped, so talk_bg can start again later
				// without being prepared again. Looping is turned off so it does not continue on
				// its own if it is restarted.
				talk_bg.pause();
				talk_bg.setLooping(false);
				// Unlike the quest 5 endings, this reuses the existing bgm player instead of
				// creating a new one, so it resumes whatever track bgm already holds.
				bgm.start();
				bgm.setLooping(true);
				// All four level labels are reset to INCOMPLETE when quest 4 begins. The quest 5
				// endings leave the existing label text unchanged.
				level_1.setText("INCOMPLETE");
				level_2.setText("INCOMPLETE");
				level_3.setText("INCOMPLETE");
				level_4.setText("INCOMPLETE");
			}
		}
		// This branch has a single step and goes straight to the camp board. Unlike the INFANTRY
		// ending, it does not schedule a reset of dialogue_count or board_toggle, and it does not
		// switch the music.
		if(quest == 4 && TALKER.equals("KROSIUM")){
			if(dialogue_count == 1){
				camp_bg_fr.setBackgroundResource(R.drawable.p4_5);
				level_1.setBackgroundResource(R.drawable.p4_5);
				level_2.setBackgroundResource(R.drawable.p4_6);
				level_3.setBackgroundResource(R.drawable.p4_7);
				level_4.setBackgroundResource(R.drawable.p4_8);
				level_1.setVisibility(View.VISIBLE);
				level_2.setVisibility(View.VISIBLE);
				level_3.setVisibility(View.VISIBLE);
				level_4.setVisibility(View.VISIBLE);
				talk_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
			}
		}
	}
	
	// Steps through the quest 5 dialogue; the last step switches back to the camp board.
	private void _quest_5_talk(){
		if(quest == 5 && TALKER.equals("TYRN")){
			if(dialogue_count == 1){
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText(" KROSIUM");
				talk_dialogue.setText("WE'LL HEAD BACK TO CONTROL AND AWAIT ORDERS. ");
				talk_dialog_2.setText("");
			}
			if(dialogue_count == 2){
				talk_name.setText(" ");
				talk_dialog_2.setText("ABOARD THE QUANTUM VIS\n\n\nA FEW HOURS LATER...");
				talk_dialogue.setText("");
				// The avatar is hidden for the scene-change caption, and the next step makes it
				// visible again. Skipping straight past step 3 would leave the avatar hidden.
				talk_avatar.setVisibility(View.INVISIBLE);
			}
			if(dialogue_count == 3){
				// This restores the avatar that step 2 hid.
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("AFTER LOCATING THE MACHINE'S CENTRAL HUB, WE BOMBED IT FROM ORBIT.");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 4){
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("SO, THAT'S IT?");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 5){
				talk_avatar.setImageResource(R.drawable.han);
				talk_name.setText("HAN");
				talk_dialogue.setText("SADLY, NO.");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 6){
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("WHAT'S NEXT?");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 7){
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("WE NEED TO PREVENT THIS CHROME MENACE FROM REBUILDING AND SPREADING. WE WERE ABLE TO DOWNLOAD COORDINATES OF THE THEIR CAMPAIGN'S SPEAR-HEAD.\n\n WE'RE GOING TO HIT THEM HEAD ON. OUR DESTINATION IS SET AND WE'RE ON PAR FOR COURSE. ");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 8){
				camp_bg_fr.setBackgroundResource(R.drawable.p5_1);
				level_1.setBackgroundResource(R.drawable.p5_1);
				level_2.setBackgroundResource(R.drawable.p5_2);
				level_3.setBackgroundResource(R.drawable.p5_3);
				level_4.setBackgroundResource(R.drawable.p5_4);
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
				// A new MediaPlayer is created here and stored in bgm. The earlier bgm is released
				// first, so it does not keep playing beside the new one.
				if (bgm != null) {
					bgm.release();
				}
				bgm = MediaPlayer.create(getApplicationContext(), R.raw.future_is_bright);
				bgm.start();
				bgm.setLooping(true);
			}
		}
		if(quest == 5 && TALKER.equals("NAMELESS")){
			if(dialogue_count == 1){
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText(" KROSIUM");
				talk_dialogue.setText("SHOULD I BLAST IT?");
				talk_dialog_2.setText("");
			}
			if(dialogue_count == 2){
				talk_avatar.setImageResource(R.drawable.battle_avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("GIVE IT A MOMENT. IT'S TRYING TO TELL US SOMETHING. ");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 3){
				talk_avatar.setImageResource(R.drawable.nameless_android);
				talk_name.setText("- - - -");
				talk_dialogue.setText("*BEEP BEEP BOOP*");
				// This step fills both text fields: a short sound effect in talk_dialogue and the
				// spoken line in talk_dialog_2.
				talk_dialog_2.setText("THE ACTIONS OF THE UNREFINED HAVE COME TO AN END. THE TRANS-BEINGS YOU HAVE SLAIN ARE THE NEW WORKERS OF EQUITY. FEAR US NOW, FOR WE HAVE BLOOMED TO SAVE YOU.");
			}
			if(dialogue_count == 4){
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("SAVE US FROM WHAT?");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 5){
				talk_avatar.setImageResource(R.drawable.nameless_android);
				talk_name.setText("- - - -");
				talk_dialogue.setText("SAVE YOU FROM YOU. THE ANNEX MY KIND HAVE CREATED WILL SERVE A GREATER PURPOSE PROVIDING YOU SUBMIT YOURSELVES AND BECOME OUR PUPILS.\n\nTHE NETWORKED YOU DESTROYED IS BEING REBUILT AS WE SPEAK ON ANOTHER COLONY. ");
				talk_dialog_2.setText("DO NOT RESIST, AS DOING SO WILL RESULT IN FATAL INJURY.\n\nPLEASE, JOIN US. ");
			}
			if(dialogue_count == 6){
				talk_avatar.setImageResource(R.drawable.battle_avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("BLAST THIS THING, WILL YA KROSIUM?");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 7){
				talk_avatar.setImageResource(R.drawable.nameless_android);
				talk_name.setText("- - - -");
				talk_dialogue.setText("MY DESTRUCTION WILL RESULT IN CATASTROPHE FOR YOU AND YOUR CREWMATES. IN ADDITION, THE VESSEL YOU CALL THE QUANTUM VIS WILL BE DESTROYED.\n\nAS I SPEAK, ALL ABOARD THE QUANTUM VIS ARE BEING MONITORED. THEIR FATE IS IN YOUR HANDS. ");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 8){
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("WHAT DO YOU WANT FROM US?");
				talk_dialog_2.setText("  ");
			}
			if(dialogue_count == 9){
				talk_avatar.setImageResource(R.drawable.nameless_android);
				talk_name.setText("- - - -");
				talk_dialogue.setText("SURRENDER NOW AND YOU AND YOUR CREWMATES WILL BE TAKEN. NO HARM WILL COME UPON YOUR PARTY.");
				talk_dialog_2.setText("  ");
			}
			if(dialogue_count == 10){
				talk_avatar.setImageResource(R.drawable.battle_avatar_2);
				talk_name.setText("TYRN");
				// The sound effect goes in talk_dialog_2, and talk_dialogue is left blank.
				talk_dialog_2.setText("*BANG!*");
				talk_dialogue.setText(" ");
			}
			if(dialogue_count == 11){
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("NOW THAT THAT'S SETTLED, LET'S BRING THESE CHROME-KILLERS DOWN. ");
				talk_dialog_2.setText("  ");
			}
			// The NAMELESS dialogue runs to 12 steps, compared with 8 for TYRN, so the camp board
			// only appears after the eleventh line has been shown.
			if(dialogue_count == 12){
				camp_bg_fr.setBackgroundResource(R.drawable.p5_5);
				level_1.setBackgroundResource(R.drawable.p5_5);
				level_2.setBackgroundResource(R.drawable.p5_6);
				level_3.setBackgroundResource(R.drawable.p5_7);
				level_4.setBackgroundResource(R.drawable.p5_8);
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
				// This closing step also stores a new MediaPlayer in bgm after releasing the old
				// one, the same as in the TYRN branch.
				if (bgm != null) {
					bgm.release();
				}
				bgm = MediaPlayer.create(getApplicationContext(), R.raw.future_is_bright);
				bgm.start();
				bgm.setLooping(true);
			}
		}
	}

	/**
	 * Advances the story script for the current quest and speaker, one step per call, keyed on
	 * dialogue_count. Every step is a separate if on an exact value, so a count with no branch
	 * (such as 5 in the SOS script, or anything past the last step) changes nothing on screen.
	 * Counts are doubles compared with ==, so they must hold whole numbers for any step to match.
	 */
	private void _quest_6_talk() {
		// Both quest and TALKER must match; an unrecognised speaker or quest leaves every view as
		// it was.
		if (quest == 6 && TALKER.equals("KROSIUM")) {
			if (dialogue_count == 1)  {
				talk_name.setText(" ");
				// Narration steps put their text in talk_dialog_2 and hide the avatar, while
				// spoken lines use talk_dialogue with a name and portrait. Each step resets the
				// other text view so text from the previous step does not linger.
				talk_dialog_2.setText("ABOARD THE QUANTUM VIS\n\n\nA FEW HOURS LATER...");
				talk_dialogue.setText("");
				talk_avatar.setVisibility(View.INVISIBLE);
			}
			if (dialogue_count == 2)  {
				// Visibility is restored here because step 1 hid the avatar; later spoken steps
				// that skip this line rely on it staying visible.
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("A FEW MINUTES AFTER YOU TWO BOARDED, WE BOMBED THE REMAINDER OF THE SITE. NEXT, WE NEED TO HIT THEM-");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 3)  {
				talk_name.setText(" ");
				talk_dialogue.setText("ALERT! ALERT! EXECUTIMG SELF-DESTRUCTION PROTOCOLS. ALERT! ALERT!");
				talk_dialog_2.setText("");
				talk_avatar.setVisibility(View.INVISIBLE);
			}
			if (dialogue_count == 4)  {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("WHAT IS THIS?");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 5)  {
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("WE NEED TO GET TO THE LIFE-PODS!");
				talk_dialog_2.setText("  ");
			}
			if (dialogue_count == 6)  {
				talk_avatar.setImageResource(R.drawable.han);
				talk_name.setText("HAN");
				talk_dialogue.setText("NO! I CAN FIX THIS!");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 7)  {
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("CAPTAIN VRIIS, WE NEED TO LEAVE, NOW!");
				talk_dialog_2.setText("  ");
			}
			if (dialogue_count == 8)  {
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("WE NEED TO GEAR UP!");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 9)  {
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("THERE'S NO TIME. YOU TWO GET TO THE LIFE-PODS WHILE HAM AND I TRY TO PREVENT THE SHIP FROM DESTRUCTION!\n\nTHAT'S AN ORDER!");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 10)  {
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("COPY. ");
				talk_dialog_2.setText("  ");
			}
			if (dialogue_count == 11)  {
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("COPY. ");
				talk_dialog_2.setText("  ");
			}
			if (dialogue_count == 12)  {
				talk_avatar.setImageResource(R.drawable.avatar_2);
				// The portrait is set even though it is hidden below, so the view already holds an
				// image when a later step makes it visible again.
				talk_name.setText(" ");
				talk_dialog_2.setText("AS KROSIUM AND TYRN ENTER THE LIFE-POD, THE QUANTUM VIS DESTROYS ITSELF. THE BLAST-WAVE FROM ITS DESTRUCTION KNOCKS THE LIFE-POD INTO A TAIL-SPIN AND THEY CRASH LAND ON AN UNKNOWN MOON.\n\nHOURS LATER, THEY WAKE UP.");
				talk_dialogue.setText(" ");
				talk_avatar.setVisibility(View.INVISIBLE);
			}
			if (dialogue_count == 13)  {
				talk_avatar.setVisibility(View.INVISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText(" ");
				talk_dialog_2.setText("ACT II ");
				talk_dialogue.setText(" ");
			}
			if (dialogue_count == 14)  {
				// From this step on, the spoken lines go in talk_dialog_2 rather than
				// talk_dialogue, so both views are rewritten each time.
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText("TYRN");
				talk_dialog_2.setText("I CAN'T BELIEVE THE CAPTAIN IS GONE. ");
				talk_dialogue.setText(" ");
			}
			if (dialogue_count == 15)  {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialog_2.setText("ME NEITHER. BUT WE DON'T HAVE TIME TO MOURN. WE NEED TO GET OFF THIS ROCK. WE NEED A SHIP.");
				talk_dialogue.setText(" ");
			}
			if (dialogue_count == 16)  {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText("TYRN");
				talk_dialog_2.setText("WE SHOULD FIND AN OUTPOST AND CALL FOR HELP.");
				talk_dialogue.setText(" ");
			}
			if (dialogue_count == 17)  {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialog_2.setText("OKAY. WE'LL FIND US AN OUTPOST AND GET OFF THIS ROCK. WE NEED TO BE CAREFUL, WE ONLY HAVE THE GEAR FROM THE LIFE-POD TO RELY ON.\n\nLET'S GET GOING.");
				talk_dialogue.setText(" ");
			}
			// Final step of this script: loads the next act and swaps the dialogue music for the
			// looping background track. Pausing rather than stopping talk_bg keeps the player
			// ready to be started again later.
			if (dialogue_count == 18)  {
				// The act is loaded before the music changes, so the new screen is in place when
				// bgm starts.
				_act2load();
				talk_bg.pause();
				talk_bg.setLooping(false);
				bgm.start();
				bgm.setLooping(true);
			}
		}
		
		// Leaves the dialogue view for the camp view with the four level tiles shown, then clears
		// the counters.
		if (quest == 6 && TALKER.equals("TYRN")) {
			if (dialogue_count == 1)  {
				// The camp backdrop and the first level tile share the same drawable.
				camp_bg_fr.setBackgroundResource(R.drawable.p7_5);
				level_1.setBackgroundResource(R.drawable.p7_5);
				level_2.setBackgroundResource(R.drawable.p7_6);
				level_3.setBackgroundResource(R.drawable.p7_7);
				level_4.setBackgroundResource(R.drawable.p7_8);
				level_1.setVisibility(View.VISIBLE);
				level_2.setVisibility(View.VISIBLE);
				level_3.setVisibility(View.VISIBLE);
				level_4.setVisibility(View.VISIBLE);
				// talk_frame is set to GONE rather than INVISIBLE so it takes no layout space
				// while the camp frame is shown.
				talk_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
				// reset the dialogue state shortly after switching to the camp view
				level_timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialogue_count = 0;
								// board_toggle is cleared together with dialogue_count so the next
								// conversation begins from its first step.
								board_toggle = 0;
							}
						});
					}
				};
				// Each scheduling replaces level_timer with a new task on the shared _timer, and a
				// TimerTask can be scheduled only once, which is why a new one is built each time.
				// The earlier task is not cancelled.
				_timer.schedule(level_timer, 100);
			}
			
		}
		
		// Script for meeting the crew at the outpost; it ends by opening the planet's levels.
		if (quest == 7 && TALKER.equals("SOS")) {
			if (dialogue_count == 1)  {
				talk_name.setText(" ");
				talk_dialog_2.setText("A FEW HOURS LATER...\n\nA SMALL SHIP APPEARS. KROSIUM AND TYRN CAUTIOUSLY WAIT AND HIDE IN THE OUTPOST.\n\nA FEW MEN STEP OUT OF THE SHIP...");
				talk_dialogue.setText("");
				talk_avatar.setVisibility(View.INVISIBLE);
			}
			if (dialogue_count == 2)  {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("HAGGARD");
				talk_dialogue.setText("PHILSON, ACKHURST...STAY SHARP. THIS MIGHT BE A TRAP.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 3)  {
				talk_avatar.setImageResource(R.drawable.philson);
				talk_name.setText("PHILSON");
				talk_dialogue.setText("WHO WOULD BE DENSE ENOUGH TO TRAP US?");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 4)  {
				talk_avatar.setImageResource(R.drawable.ackhurst);
				talk_name.setText("ACKHURST");
				talk_dialogue.setText("AXIOM NIL.");
				talk_dialog_2.setText(" ");
			}
			// No branch exists for count 4 becoming 5, so step 5 leaves the step 4 line on screen
			// and needs one more advance.
			if (dialogue_count == 6)  {
				talk_avatar.setImageResource(R.drawable.philson);
				talk_name.setText("PHILSON");
				talk_dialogue.setText("IT WAS RHETORICAL.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 7)  {
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("HAGGARD");
				talk_dialogue.setText("BE QUIET. I HEAR SOMEONE.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 8)  {
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("I MEAN YOU NO HARM, STRANGERS. ");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 9)  {
				talk_avatar.setImageResource(R.drawable.philson);
				talk_name.setText("PHILSON");
				talk_dialogue.setText("HE DON'T LOOK LIKE AXIOM NIL.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 10)  {
				talk_avatar.setImageResource(R.drawable.ackhurst);
				talk_name.setText("ACKHURST");
				talk_dialogue.setText("HE LOOKS LIKE LAW.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 11)  {
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("HAGGARD");
				talk_dialogue.setText("IS IT TRUE? YOU A LAWMAN?");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 12)  {
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("THAT'S CLASSIFIED.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 13)  {
				talk_avatar.setImageResource(R.drawable.ackhurst);
				talk_name.setText("ACKHURST");
				talk_dialogue.setText("THAT'S A YES.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 14)  {
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("HAGGARD");
				talk_dialogue.setText("WHAT DO YOU NEED, FRIEND? FOR A FEE, MAYBE MY COHORTS AND I CAN HELP. BEING LAW N' ALK, I KNOW YOUR POCKETS RUN DEEP.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 15)  {
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("IT'S NOT SAFE OUT HERE. WE SHOULD TALK ELSEWHERE.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 16)  {
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("HAGGARD");
				talk_dialogue.setText("TELL YOU WHAT, FRIEND. YOU HAVE YOUR FRIEND OVER THERE HIDING IN THE RUBBLE TAKE HER CROSS-HAIR OFF OF ME AND YOU TWO CAN COME ABOARD. LIKE I SAID, WE CAN HELP FOR A FEE.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 17)  {
				talk_avatar.setVisibility(View.INVISIBLE);
				// The portrait is changed even though it stays hidden through steps 17 to 21; only
				// the narration view carries text here.
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText(" ");
				talk_dialogue.setText(" ");
				talk_dialog_2.setText("ABOARD THE SAGGITAL EDGE");
			}
			if (dialogue_count == 18)  {
				talk_avatar.setVisibility(View.INVISIBLE);
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText(" ");
				talk_dialog_2.setText("HAGGARD AND HIS CREW TAKE IN BOTH KROSIUM AND TYRN. THEY SPEND HOURS TELLING THEM ABOUT THE MACHINES AND THEIR PLAN TO TAKE OVER. HAGGARD AND HIS CREW DECIDE TO JOIN KROSIUM AMD TYRN IN THE FIGHT TO STOP THE MACHINES.");
				talk_dialogue.setText(" ");
			}
			if (dialogue_count == 19)  {
				talk_avatar.setVisibility(View.INVISIBLE);
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText(" ");
				talk_dialogue.setText(" ");
				talk_dialog_2.setText("HAGGARD TELLS KROSIUM AND TYRN OF A COMPUTER HACKER - MADDOX - WHO CAN HELP THEM IN THEIR FIGHT AGAINST THE MACHINES.");
			}
			if (dialogue_count == 20)  {
				talk_avatar.setVisibility(View.INVISIBLE);
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText(" ");
				talk_dialogue.setText(" ");
				talk_dialog_2.setText("AFTER ATTEMPTING TO REACH MADDOX IN HIS SETTLEMENT, HAGGARD PERFORMS A SCAN WHICH REVEALS HOSILE MACHINE ACTIVITY.\n\nMADDOX IS BEING HELD PRISONER...");
			}
			if (dialogue_count == 21)  {
				talk_avatar.setVisibility(View.INVISIBLE);
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText(" ");
				talk_dialogue.setText(" ");
				talk_dialog_2.setText("KROSIUM AND TYRN AGREE TO FREE MADDOX AND THE REST OF THE SETTLERS.");
			}
			// Same change to the camp view as the TYRN branch, but with the planet art, and every
			// level is marked INCOMPLETE so all four start unfinished.
			if (dialogue_count == 22)  {
				camp_bg_fr.setBackgroundResource(R.drawable.planet_1_1);
				level_1.setBackgroundResource(R.drawable.planet_1_1);
				level_2.setBackgroundResource(R.drawable.planet_1_2);
				level_3.setBackgroundResource(R.drawable.planet_1_3);
				level_4.setBackgroundResource(R.drawable.planet_1_4);
				level_1.setVisibility(View.VISIBLE);
				level_2.setVisibility(View.VISIBLE);
				level_3.setVisibility(View.VISIBLE);
				level_4.setVisibility(View.VISIBLE);
				talk_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
				// These labels are written each time this step runs, so any level text set before
				// is overwritten.
				level_1.setText("INCOMPLETE");
				level_2.setText("INCOMPLETE");
				level_3.setText("INCOMPLETE");
				level_4.setText("INCOMPLETE");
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
				// The music is switched after the reset is scheduled. Because the reset runs 100
				// ms later on the UI thread, the counters still hold 22 for the rest of this call.
				_timer.schedule(level_timer, 100);
				talk_bg.pause();
				talk_bg.setLooping(false);
				bgm.start();
				bgm.setLooping(true);
			}
		}
	}
	
	/**
	 * Advances the quest 4 and 5 story by one step, based on the current quest, level and
	 * LOCATION. Each level has four steps. Levels 1 to 3 each need their own LOCATION ("ONE",
	 * "TWO", "THREE"). Level 4 and level 8 need "FOUR" and open a dialogue. Any other pair of
	 * quest and level matches no branch, and the call does nothing.
	 */
	private void _level_adv_4_5() {
		// Only one branch matches per call. Quest and level change inside the scheduled task,
		// after this method has returned, so the later checks in this call still see the old
		// values.
		if (quest==3 && level==8) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The quest moves on only when the player is at "FOUR". Anywhere else,
							// the loot frame is shown and quest 3 and level 8 stay as they are, so
							// the next call tries again.
							if (LOCATION.equals("FOUR")) {
								quest = 4;
								// Level restarts at 1 on every quest change. The dialogue count is
								// cleared so the new talker's conversation starts from its first
								// line.
								level = 1; dialogue_count = 0; TALKER = "INFANTRY";
								talk_avatar.setImageResource(R.drawable.infantry);
								talk_name.setText("- - - -");
								talk_dialogue.setText("STOP WHAT YOUR ARE DOING, HUMAN. YOU WILL ONLY DO HARM TO YOURSELF.");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								// Background music is paused and stops looping while the talk
								// music plays.
								bgm.pause();
								bgm.setLooping(false);
								talk_bg.release();
								talk_bg = MediaPlayer.create(getApplicationContext(), R.raw.talk_bgm);
								talk_bg.start();
								talk_bg.setLooping(true);
								// All four level labels are reset because the next stage starts
								// from level 1 again.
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
			// The steps that open a dialogue use a 10 ms delay. The plain level steps use 100 ms.
			_timer.schedule(level_timer, 10);
		}
		// Quest 4, levels 1 to 3: each completes its own numbered location and marks that label
		// COMPLETE. At the wrong location the task changes nothing.
		if (quest==4 && level==1) {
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
			// level_timer keeps only the most recently scheduled task. Earlier tasks still run,
			// because the shared Timer holds them.
			_timer.schedule(level_timer, 100);
			// Here the loot frame is shown right away on the calling thread, whatever LOCATION is.
			// In the dialogue steps, this happens only inside the task's else branch.
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest==4 && level==2) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest==4 && level==3) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// Mid-quest checkpoint. At "FOUR", level 4 becomes 5 and a dialogue opens, but quest stays
		// 4. The labels reset for the second half, levels 5 to 8.
		if (quest==4 && level==4) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("FOUR")) {
								level = 5;
								dialogue_count = 0; TALKER = "KROSIUM";
								talk_avatar.setImageResource(R.drawable.battle_avatar_1);
								talk_name.setText("KROSIUM");
								talk_dialogue.setText("THIS SECTOR IS CLEAR. THE HUB SHOULDN'T BE TOO FAR FROM HERE.");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								// Unlike the quest-change steps, this one leaves bgm playing and
								// starts no talk music.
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
			_timer.schedule(level_timer, 10);
		}
		// Levels 5 to 7 repeat the ONE, TWO, THREE sequence, shifted by four. For example, level 5
		// at "ONE" becomes 6.
		if (quest==4 && level==5) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest==4 && level==6) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest==4 && level==7) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// Final step of quest 4. At "FOUR", quest becomes 5 and level becomes 1.
		if (quest==4 && level==8) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("FOUR")) {
								quest = 5;
								level = 1; dialogue_count = 0; TALKER = "TYRN";
								talk_avatar.setImageResource(R.drawable.battle_avatar_2);
								talk_name.setText("TYRN");
								talk_dialogue.setText("LOOK AT THIS PLACE. YOU WOULDN'T BE ABLE TO TELL FROM ORBIT, BUT THIS IS AMAZING.");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								bgm.pause();
								bgm.setLooping(false);
								// Reuses the talk_bg player already held in the field instead of
								// creating a new one. That player was last set by the quest 3 to 4
								// step or the quest 5 level 4 step.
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
			_timer.schedule(level_timer, 10);
		}
		// Quest 5 follows the same eight-level pattern as quest 4.
		if (quest==5 && level==1) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest==5 && level==2) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest==5 && level==3) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// Quest 5 checkpoint. Unlike quest 4's, it also pauses bgm and creates a fresh talk_bg,
		// replacing the reference held in the field.
		if (quest==5 && level==4) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("FOUR")) {
								level = 5;
								dialogue_count = 0; TALKER = "NAMELESS";
								talk_avatar.setImageResource(R.drawable.nameless_android);
								talk_name.setText("- - - -");
								// Shown exactly as written, as garbled speech for this talker.
								talk_dialogue.setText(" @#&+=FEEBLE+'B&\n\n**Bzzzzzzz*");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								bgm.pause();
								bgm.setLooping(false);
								talk_bg.release();
								talk_bg = MediaPlayer.create(getApplicationContext(), R.raw.talk_bgm);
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
			_timer.schedule(level_timer, 10);
		}
		if (quest==5 && level==5) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest==5 && level==6) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest==5 && level==7) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// Final step of quest 5. At "FOUR", it hands off to quest 6, level 1. This method has no
		// branch for quest 6, so calls after this point do nothing here.
		if (quest==5 && level==8) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("FOUR")) {
								quest = 6;
								level = 1; dialogue_count = 0; TALKER = "KROSIUM";
								talk_avatar.setImageResource(R.drawable.battle_avatar_1);
								talk_name.setText("KROSIUM");
								talk_dialogue.setText("THAT'S THE LAST OF THEM. LET'S RETURN TO THE QUANTUM VIS. ");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								bgm.pause();
								bgm.setLooping(false);
								// Starts the talk_bg instance created most recently, at the quest
								// 5 level 4 checkpoint.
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
			_timer.schedule(level_timer, 10);
		}
	}

    // Picks the first enemy for a round, sets its hit points and sprites, and
    // starts the timers that swap its images.
    private void _en_1_block() {
        // Below quest 5 the draw uses bounds 1 and 6. From quest 5 on it uses 4 and 9, so branches
        // 4 to 6 can come up in both ranges. Branches 7 to 9 (the drone sprites) are reachable
        // only through the second range.
        if (quest < 5) {
            en_1_die = SketchwareUtil.getRandom(1, 6);
        }
        else {
            en_1_die = SketchwareUtil.getRandom(4, 9);
        }
        // A creature left animating on the search screen shares en_1; it stops before this enemy
        // takes the field over, so two tasks never swap frames together.
        if (en_1 != null) {
            en_1.cancel();
        }
        // Each branch below follows the same pattern: hit points, sprites, the two-frame animation
        // timer, then the weapon name. A value of en_1_die that matches no branch leaves the hit
        // points, images, timers and EN_WEAP1 as they were.
        if (en_1_die == 1) {
            // Hit points are set only for quest 1 or above 1. For any other quest value, including
            // 0 or a fraction between 1 and 2, en_1_hp and the shown text keep their previous
            // values.
            if (quest == 1) {
                en_1_hp = SketchwareUtil.getRandom(70, 100);
                // The value is cast to long so the label shows a whole number, without the ".0"
                // that String.valueOf gives for a double.
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom(150, 200);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            // The reticle goes in the background layer, so the enemy sprite set by
            // setImageResource is drawn on top of it. Swapping frames never removes the reticle.
            en_one_img.setBackgroundResource(R.drawable.reticle);
            en_one_img.setImageResource(R.drawable.en_1);
             
            // java.util.Timer runs its tasks on its own background thread, not the UI thread.
            // Every view change inside is therefore posted through runOnUiThread, because Android
            // views may only be touched from the UI thread.
            en_1 = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The first frame is restored at the start of every cycle, because the
                            // second frame from the previous cycle is still showing.
                            en_one_img.setImageResource(R.drawable.en_1);
                             
                            // A TimerTask can be scheduled only once, so a fresh second-frame task
                            // is built on every cycle. The field en_1_1 then holds only the task
                            // from the most recent cycle.
                            en_1_1 = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            en_one_img.setImageResource(R.drawable.en_1_1);
                                        }
                                    });
                                }
                            };
                            // The second frame appears 1000 ms into each 2000 ms cycle, so each
                            // frame stays on screen for about one second. For example, frame one
                            // shows at 0, 2000 and 4000 ms, and frame two shows at 1000, 3000 and
                            // 5000 ms.
                            _timer.schedule(en_1_1, 1000);
                        }
                    });
                }
            };
            // The delay of 0 starts the animation at once. The fixed-rate schedule keeps the 2000
            // ms period measured from the original start, so a late run is followed by catch-up
            // runs rather than drifting.
            _timer.scheduleAtFixedRate(en_1, 0, 2000);
            // EN_WEAP1 is set after the timer is scheduled. Code that reads it sees the weapon
            // that goes with the sprite chosen in this same branch.
            EN_WEAP1 = "PISTOL";
        }
        if (en_1_die == 2) {
            if (quest == 1) {
                en_1_hp = SketchwareUtil.getRandom(70, 100);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom(150, 200);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            en_one_img.setBackgroundResource(R.drawable.reticle);
            en_one_img.setImageResource(R.drawable.en_2);
             
            en_1 = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            en_one_img.setImageResource(R.drawable.en_2);
                             
                            en_1_1 = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            en_one_img.setImageResource(R.drawable.en_2_1);
                                        }
                                    });
                                }
                            };
                            _timer.schedule(en_1_1, 1000);
                        }
                    });
                }
            };
            _timer.scheduleAtFixedRate(en_1, 0, 2000);
            // This enemy is the only one in the table that is assigned "RIFLE".
            EN_WEAP1 = "RIFLE";
        }
        if (en_1_die == 3) {
            if (quest == 1) {
                en_1_hp = SketchwareUtil.getRandom(70, 100);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom(150, 200);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            en_one_img.setBackgroundResource(R.drawable.reticle);
            en_one_img.setImageResource(R.drawable.en_3);
             
            en_1 = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            en_one_img.setImageResource(R.drawable.en_3);
                             
                            en_1_1 = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            en_one_img.setImageResource(R.drawable.en_3_1);
                                        }
                                    });
                                }
                            };
                            _timer.schedule(en_1_1, 1000);
                        }
                    });
                }
            };
            _timer.scheduleAtFixedRate(en_1, 0, 2000);
            // Branch 3 and branch 5 both assign "SHOTGUN", while all the others except branch 2
            // assign "PISTOL".
            EN_WEAP1 = "SHOTGUN";
        }
        if (en_1_die == 4) {
            if (quest == 1) {
                en_1_hp = SketchwareUtil.getRandom(70, 100);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom(150, 200);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            en_one_img.setBackgroundResource(R.drawable.reticle);
            // For die value 4 the sprite is en_6, not en_4. The die value and the drawable number
            // differ from here on, so the drawable cannot be derived from en_1_die.
            en_one_img.setImageResource(R.drawable.en_6);
             
            en_1 = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            en_one_img.setImageResource(R.drawable.en_6);
                             
                            en_1_1 = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            en_one_img.setImageResource(R.drawable.en_6_1);
                                        }
                                    });
                                }
                            };
                            _timer.schedule(en_1_1, 1000);
                        }
                    });
                }
            };
            _timer.scheduleAtFixedRate(en_1, 0, 2000);
            EN_WEAP1 = "PISTOL";
        }
        if (en_1_die == 5) {
            if (quest == 1) {
                en_1_hp = SketchwareUtil.getRandom(70, 100);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom(150, 200);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            en_one_img.setBackgroundResource(R.drawable.reticle);
            // For die value 5 the sprite is en_4, whose second frame is en_4_1.
            en_one_img.setImageResource(R.drawable.en_4);
             
            en_1 = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            en_one_img.setImageResource(R.drawable.en_4);
                             
                            en_1_1 = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            en_one_img.setImageResource(R.drawable.en_4_1);
                                        }
                                    });
                                }
                            };
                            _timer.schedule(en_1_1, 1000);
                        }
                    });
                }
            };
            _timer.scheduleAtFixedRate(en_1, 0, 2000);
            EN_WEAP1 = "SHOTGUN";
        }
        if (en_1_die == 6) {
            if (quest == 1) {
                en_1_hp = SketchwareUtil.getRandom(70, 100);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom(150, 200);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            en_one_img.setBackgroundResource(R.drawable.reticle);
            // For die value 6 the sprite is en_7, whose second frame is en_7_1.
            en_one_img.setImageResource(R.drawable.en_7);
             
            en_1 = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            en_one_img.setImageResource(R.drawable.en_7);
                             
                            en_1_1 = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            en_one_img.setImageResource(R.drawable.en_7_1);
                                        }
                                    });
                                }
                            };
                            _timer.schedule(en_1_1, 1000);
                        }
                    });
                }
            };
            _timer.scheduleAtFixedRate(en_1, 0, 2000);
            EN_WEAP1 = "PISTOL";
        }
        if (en_1_die == 7) {
            if (quest == 1) {
                en_1_hp = SketchwareUtil.getRandom(70, 100);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom(150, 200);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            en_one_img.setBackgroundResource(R.drawable.reticle);
            // Die values 7 to 9 use the drone sprites. They are only drawn when quest is 5 or
            // more, because the lower range stops at 6.
            en_one_img.setImageResource(R.drawable.drone_1);
             
            en_1 = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            en_one_img.setImageResource(R.drawable.drone_1);
                             
                            en_1_1 = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            en_one_img.setImageResource(R.drawable.drone_1_1);
                                        }
                                    });
                                }
                            };
                            _timer.schedule(en_1_1, 1000);
                        }
                    });
                }
            };
            // As in the other branches, en_1 is replaced by a new task and scheduled on the shared
            // _timer, which runs one task at a time on a single thread.
            _timer.scheduleAtFixedRate(en_1, 0, 2000);
            EN_WEAP1 = "PISTOL";
        }
        if (en_1_die == 8) {
            if (quest == 1) {
                en_1_hp = SketchwareUtil.getRandom(70, 100);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom(150, 200);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            en_one_img.setBackgroundResource(R.drawable.reticle);
            en_one_img.setImageResource(R.drawable.drone_2);
             
            en_1 = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            en_one_img.setImageResource(R.drawable.drone_2);
                             
                            en_1_1 = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            en_one_img.setImageResource(R.drawable.drone_2_1);
                                        }
                                    });
                                }
                            };
                            _timer.schedule(en_1_1, 1000);
                        }
                    });
                }
            };
            _timer.scheduleAtFixedRate(en_1, 0, 2000);
            EN_WEAP1 = "PISTOL";
        }
        if (en_1_die == 9) {
            if (quest == 1) {
                en_1_hp = SketchwareUtil.getRandom(70, 100);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom(150, 200);
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            en_one_img.setBackgroundResource(R.drawable.reticle);
            en_one_img.setImageResource(R.drawable.drone_3);
             
            en_1 = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            en_one_img.setImageResource(R.drawable.drone_3);
                             
                            en_1_1 = new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            en_one_img.setImageResource(R.drawable.drone_3_1);
                                        }
                                    });
                                }
                            };
                            _timer.schedule(en_1_1, 1000);
                        }
                    });
                }
            };
            _timer.scheduleAtFixedRate(en_1, 0, 2000);
            EN_WEAP1 = "PISTOL";
        }
    }
	
	/**
	 * Rolls a random enemy for slot 2 and applies it. It sets en_2_die, en_2_hp, EN_WEAP2 and the
	 * image in en_2_img, then starts en_2 animating that image. en_2_img must already be set,
	 * because it is used right away and from the timer callbacks.
	 */
	private void _en_2_block () {
		// Quests below 5 draw from the first group of enemies (bounds 1 and 6). Later quests draw
		// from bounds 4 and 9, which moves the pool toward the drone sprites.
		if (quest < 5) {
			en_2_die = SketchwareUtil.getRandom(1, 6);
		}
		else {
			en_2_die = SketchwareUtil.getRandom(4, 9);
		}
		// Each die value picks one sprite pair, one hit-point range and one weapon. Values that no
		// branch matches leave the image, hit points, weapon and timer task unchanged.
		if (en_2_die == 1) {
			// Hit points are set only when quest is exactly 1 or above 1. For any other quest
			// value, en_2_hp keeps whatever it held before.
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_2_img.setImageResource(R.drawable.en_1);
			// This repeating task and its nested one-shot task form a two-frame animation. Each
			// period shows the base frame at once and switches to the alternate frame 1000 ms
			// later. With the 2000 ms period, each frame stays up for about one second.
			en_2 = new TimerTask() {
				@Override
				public void run() {
					// Timer runs its tasks on a background thread, so every ImageView change is
					// posted to the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.en_1);
							// A fresh one-shot task is made on every tick because a TimerTask
							// cannot be scheduled twice. en_2_1 only holds the most recent one.
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.en_1_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, 1000);
						}
					});
				}
			};
			// The task starts with no delay and repeats every 2000 ms on the shared _timer. This
			// method does not cancel an earlier en_2 task, so the caller has to cancel it before
			// calling again. Otherwise both tasks keep driving the same image.
			_timer.scheduleAtFixedRate(en_2, 0, 2000);
			EN_WEAP2 = "PISTOL";
		}
		if (en_2_die == 2) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_2_img.setImageResource(R.drawable.en_2);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.en_2);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.en_2_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, 0, 2000);
			EN_WEAP2 = "RIFLE";
		}
		if (en_2_die == 3) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_2_img.setImageResource(R.drawable.en_3);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.en_3);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.en_3_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, 0, 2000);
			EN_WEAP2 = "SHOTGUN";
		}
		// This is the only branch in either slot whose quest-above-1 range is 100 to 150 instead
		// of 150 to 200.
		if (en_2_die == 4) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom(100, 150);
			}
			en_2_img.setImageResource(R.drawable.en_4);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.en_4);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.en_4_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, 0, 2000);
			// The same die value can map to a different weapon in slot 2 and slot 3. Compare the
			// EN_WEAP3 branches before assuming the two slots match.
			EN_WEAP2 = "SHOTGUN";
		}
		if (en_2_die == 5) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_2_img.setImageResource(R.drawable.en_6);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.en_6);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.en_6_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, 0, 2000);
			EN_WEAP2 = "SHOTGUN";
		}
		if (en_2_die == 6) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_2_img.setImageResource(R.drawable.en_7);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.en_7);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.en_7_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, 0, 2000);
			EN_WEAP2 = "PISTOL";
		}
		if (en_2_die == 7) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_2_img.setImageResource(R.drawable.drone_1);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.drone_1);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.drone_1_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, 0, 2000);
			EN_WEAP2 = "PISTOL";
		}
		if (en_2_die == 8) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_2_img.setImageResource(R.drawable.drone_2);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.drone_2);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.drone_2_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, 0, 2000);
			EN_WEAP2 = "PISTOL";
		}
		if (en_2_die == 9) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_2_img.setImageResource(R.drawable.drone_3);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.drone_3);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.drone_3_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, 0, 2000);
			EN_WEAP2 = "PISTOL";
		}
	}
	
	
	/**
	 * This is the slot 3 counterpart of _en_2_block. It uses en_3_die, en_3_hp, EN_WEAP3,
	 * en_three_img and the en_3 tasks, and follows the same rules for quest, hit points and the
	 * timer. en_three_img must be set before the call.
	 */
	private void _en_3_block () {
		// The die bounds are the same as in slot 2, so both slots draw from the same sprite pool
		// for a given quest.
		if (quest < 5) {
			en_3_die = SketchwareUtil.getRandom(1, 6);
		}
		else {
			en_3_die = SketchwareUtil.getRandom(4, 9);
		}
		if (en_3_die == 1) {
			// As in slot 2, hit points change only when quest is exactly 1 or above 1.
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_three_img.setImageResource(R.drawable.en_1);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.en_1);
							// A new one-shot task is built on each repeat because a TimerTask can
							// be scheduled only once. en_3_1 is overwritten every two seconds.
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.en_1_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, 1000);
						}
					});
				}
			};
			// This starts at once with a 2000 ms period on the same _timer as slot 2. An en_3 task
			// scheduled earlier is not cancelled here.
			_timer.scheduleAtFixedRate(en_3, 0, 2000);
			EN_WEAP3 = "PISTOL";
		}
		if (en_3_die == 2) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_three_img.setImageResource(R.drawable.en_2);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.en_2);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.en_2_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, 0, 2000);
			EN_WEAP3 = "RIFLE";
		}
		if (en_3_die == 3) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_three_img.setImageResource(R.drawable.en_3);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.en_3);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.en_3_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, 0, 2000);
			EN_WEAP3 = "SHOTGUN";
		}
		if (en_3_die == 4) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom(70, 100);
			}
			// Unlike slot 2, die value 4 here uses the usual 150 to 200 range.
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_three_img.setImageResource(R.drawable.en_4);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.en_4);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.en_4_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, 0, 2000);
			EN_WEAP3 = "SHOTGUN";
		}
		if (en_3_die == 5) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_three_img.setImageResource(R.drawable.en_6);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.en_6);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.en_6_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, 0, 2000);
			// The weapons in slot 3 differ from slot 2 from this value on: 5 gives PISTOL here,
			// and 6 through 9 give RIFLE.
			EN_WEAP3 = "PISTOL";
		}
		if (en_3_die == 6) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_three_img.setImageResource(R.drawable.en_7);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.en_7);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.en_7_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, 0, 2000);
			EN_WEAP3 = "RIFLE";
		}
		if (en_3_die == 7) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_three_img.setImageResource(R.drawable.drone_1);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.drone_1);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.drone_1_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, 0, 2000);
			EN_WEAP3 = "RIFLE";
		}
		if (en_3_die == 8) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_three_img.setImageResource(R.drawable.drone_2);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.drone_2);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.drone_2_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, 0, 2000);
			EN_WEAP3 = "RIFLE";
		}
		if (en_3_die == 9) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom(70, 100);
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom(150, 200);
			}
			en_three_img.setImageResource(R.drawable.drone_3);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.drone_3);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.drone_3_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, 1000);
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, 0, 2000);
			EN_WEAP3 = "RIFLE";
		}
	}

	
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
			_timer.schedule(level_timer, 100);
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
			_timer.schedule(level_timer, 100);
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
			_timer.schedule(level_timer, 100);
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
			_timer.schedule(level_timer, 10);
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
			_timer.schedule(level_timer, 100);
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
			_timer.schedule(level_timer, 100);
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
			_timer.schedule(level_timer, 100);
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
			_timer.schedule(level_timer, 10);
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
			_timer.schedule(level_timer, 100);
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
			_timer.schedule(level_timer, 100);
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
			_timer.schedule(level_timer, 100);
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
			_timer.schedule(level_timer, 10);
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
			_timer.schedule(level_timer, 100);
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
			_timer.schedule(level_timer, 100);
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
			_timer.schedule(level_timer, 100);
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
							// This leaves quest at 7 and sets level back to 1 for MADDOX's
							// dialogue; its last step in _quest_7_talk moves on to quest 8.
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
			_timer.schedule(level_timer, 10);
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
		_timer.schedule(level_timer, 100);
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
		lo_curr_armor_type.setText(PL_ARMOR);
		p2_armor_type.setText(PL2_ARMOR);
		lo_curr_shd_type.setText(PL_SHIELD);
		p2_shield_type.setText(PL2_SHIELD);
		durability_actv.setText(String.valueOf((long)(durability)));
		durability_var.setText(String.valueOf((long)(durability)));
		p2_dur_var.setText(String.valueOf((long)(p2_durability)));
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
	
	/**
	 * Quest 7 script. KROSIUM at dialogue step 1 opens the camp board. MADDOX steps 1 to 9 show
	 * one line each, and step 10 opens the next board and moves to quest 8.
	 */
	private void _quest_7_talk() {
		if (quest == 7 && TALKER.equals("KROSIUM") && dialogue_count == 1) {
			camp_bg_fr.setBackgroundResource(R.drawable.planet1_5);
			level_1.setBackgroundResource(R.drawable.planet1_5);
			level_2.setBackgroundResource(R.drawable.planet1_6);
			level_3.setBackgroundResource(R.drawable.planet_1_7);
			level_4.setBackgroundResource(R.drawable.planet1_8);
			level_1.setVisibility(View.VISIBLE);
			level_2.setVisibility(View.VISIBLE);
			level_3.setVisibility(View.VISIBLE);
			level_4.setVisibility(View.VISIBLE);
			talk_frame.setVisibility(View.GONE);
			camp_frame.setVisibility(View.VISIBLE);
			level_1.setText("INCOMPLETE");
			level_2.setText("INCOMPLETE");
			level_3.setText("INCOMPLETE");
			level_4.setText("INCOMPLETE");
			// The counter reset waits 100 ms, so dialogue_count stays 1 for the rest of this call.
			// Only the later UI-thread task clears it.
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
		}
		// The deferred quest change at step 10 has not run yet, so this block still matches quest
		// 7 during the current call.
		if (quest == 7 && TALKER.equals("MADDOX")) {
			if (dialogue_count == 1) {
				talk_name.setText(" ");
				// Narration step. The avatar is hidden and the text goes in the second dialogue
				// line, with a blank name.
				talk_dialog_2.setText("ABOARD THE SAGGITAL EDGE\n\n\nA FEW HOURS LATER...");
				talk_dialogue.setText("");
				talk_avatar.setVisibility(View.INVISIBLE);
				
			}
			if (dialogue_count == 2) {
				talk_avatar.setImageResource(R.drawable.carnigan);
				talk_name.setText("MADDOX");
				talk_dialogue.setText("THESE MACHINES SOUND DANGEROUS. I BELIEVE I CAN HELP.");
				talk_dialog_2.setText(" ");
				talk_avatar.setVisibility(View.VISIBLE);
			}
			if (dialogue_count == 3) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("HAGGARD");
				talk_dialogue.setText("WHAT DO YOU HAVE UP YOUR SLEEVE, MADDOX?");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 4) {
				talk_avatar.setImageResource(R.drawable.carnigan);
				talk_name.setText("MADDOX");
				talk_dialogue.setText("IF YOU CAN CLEAR OUT AN OUTPOST AND BRING ME TO A TERMINAL, I CAN UPLOAD A VIRUS THAT WILL SLOW THEM DOWN...MAYBE EVEN STOP THEM. ");
				talk_dialog_2.setText(" ");
				talk_avatar.setVisibility(View.VISIBLE);
			}
			if (dialogue_count == 5) {
				talk_avatar.setImageResource(R.drawable.philson);
				talk_name.setText("PHILSON");
				talk_dialogue.setText("IN THE MEANTIME, ASKHURST AND I CAN GET ON THE CHERRY-BOMB RIG AND SEARCH FOR A MANUFACTURE PLANT..THESE MACHINES HAVE TO BE COMING FROM SOMEWHERE.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 6) {
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("HAGGARD");
				talk_dialogue.setText("KROSIUM, HAVE YOU OR TYRN COME ACROSS A MANUFACTURE PLANT OF SOME TYPE?");
				talk_dialog_2.setText("  ");
			}
			if (dialogue_count == 7) {
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("NO.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 8) {
				talk_avatar.setImageResource(R.drawable.carnigan);
				talk_name.setText("MADDOX");
				talk_dialogue.setText("THIS LEADS ME TO ASSUME THAT PHILSON IS RIGHT IN SEARCHING FOR A CENTRALIZED MANUFACTURING PLANT.");
				talk_dialog_2.setText(" ");
				talk_avatar.setVisibility(View.VISIBLE);
			}
			if (dialogue_count == 9) {
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("HAGGARD");
				talk_dialogue.setText("SO, WE HAVE A PLAN. PHILSON AND ACKHURST WILL SEARCH FOR A MANUFACTURING PLANT WITH THE RIG WHILE THE REST OF US CLEAR OUT ANOTHER OUTPOST SO MADDOX CAN UPLOAD A VIRUS.\n\nLET'S MOVE. ");
				talk_dialog_2.setText("  ");
			}
			if (dialogue_count == 10) {
				// All four tiles get new backgrounds and reset to visible before the camp frame
				// replaces the talk frame.
				camp_bg_fr.setBackgroundResource(R.drawable.p8_1);
				level_1.setBackgroundResource(R.drawable.p8_1);
				level_2.setBackgroundResource(R.drawable.p8_2);
				level_3.setBackgroundResource(R.drawable.p8_3);
				level_4.setBackgroundResource(R.drawable.p8_4);
				level_1.setVisibility(View.VISIBLE);
				level_2.setVisibility(View.VISIBLE);
				level_3.setVisibility(View.VISIBLE);
				level_4.setVisibility(View.VISIBLE);
				talk_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
				// quest = 8 and level = 1 are set about 100 ms later on the UI thread. Until then
				// the level method still sees quest 7.
				level_timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialogue_count = 0;
								board_toggle = 0;
								quest = 8;
								level = 1;
								
							}
						});
					}
				};
				_timer.schedule(level_timer, 100);
			}
		}
		
	}
	
	/**
	 * Level flow for quests 8 and 9. Each quest has two rounds of four tiles: levels 1 to 4, then
	 * 5 to 8. The tests run top to bottom, but level only changes inside deferred tasks, so a
	 * single call matches at most one branch. Stepping through several levels in one call is
	 * impossible.
	 */
	private void _level_adv_8_9() {
		if (quest == 8 && level == 1) {
			// Levels 1 to 3 and 5 to 7 follow the same pattern. The loot frame is shown at once,
			// and about 100 ms later the level moves up only if LOCATION names the matching tile.
			// A wrong tile leaves level and labels unchanged.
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 8 && level == 2) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 8 && level == 3) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// Level 4 ends the first round. Everything, including which frame to show, is decided in
		// the task after 10 ms.
		if (quest == 8 && level == 4) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("FOUR")) {
								// Choosing tile FOUR moves to level 5 and opens a KROSIUM
								// dialogue. The labels are reset to INCOMPLETE so the same four
								// tiles serve the second round.
								level = 5;
								dialogue_count = 0;
								TALKER = "KROSIUM";
								talk_avatar.setImageResource(R.drawable.avatar_1);
								talk_name.setText("KROSIUM");
								talk_dialogue.setText("THE OUTPOST SHOULDN'T BE TOO FAR FROM HERE. LET'S KEEP MOVING.");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								level_1.setText("INCOMPLETE");
								level_2.setText("INCOMPLETE");
								level_3.setText("INCOMPLETE");
								level_4.setText("INCOMPLETE");
								
							}
							else {
								// Any other tile keeps level 4 and just shows loot, matching the
								// other levels.
								transition_frame.setVisibility(View.GONE);
								loot_frame.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			};
			_timer.schedule(level_timer, 10);
		}
		if (quest == 8 && level == 5) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 8 && level == 6) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 8 && level == 7) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// Level 8 ends the quest. Level is not changed here, so a later call with level 8 and the
		// wrong tile still shows loot. Progress from here depends on the dialogue started under
		// TALKER.
		if (quest == 8 && level == 8) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("FOUR")) {
								dialogue_count = 0;
								TALKER = "MADDOX";
								talk_avatar.setImageResource(R.drawable.carnigan);
								talk_name.setText("MADDOX");
								talk_dialogue.setText("THANK YOU FOR CLEARING THE SECTOR. LET ME UPLOAD THE VIRUS INTO THEIR COMMUNICATION NETWORK. ");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								// Background music is paused and the looping talk track takes over
								// for the dialogue. bgm and talk_bg must already be set up before
								// this point.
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
			_timer.schedule(level_timer, 10);
		}
		// Quest 9 repeats the quest 8 structure. Only the dialogue reached at levels 4 and 8
		// differs.
		if (quest == 9 && level == 1) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 9 && level == 2) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 9 && level == 3) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// As at quest 8 level 4, FOUR moves on to level 5 with a KROSIUM line and resets the
		// tiles. Any other tile only shows loot.
		if (quest == 9 && level == 4) {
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
								talk_dialogue.setText("I'LL RADIO FOR HAGGARD TO HEARD THESE PRISONERS TO SAFETY. WE HAVE A MISSION TO COMPLETE.");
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
			_timer.schedule(level_timer, 10);
		}
		if (quest == 9 && level == 5) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 9 && level == 6) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 9 && level == 7) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// The final tile hands over to THE MACHINE dialogue with the same music switch as quest 8
		// level 8. Level stays 8 here too.
		if (quest == 9 && level == 8) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("FOUR")) {
								dialogue_count = 0;
								TALKER = "THE MACHINE";
								talk_avatar.setImageResource(R.drawable.nameless_android);
								talk_name.setText("THE MACHINE");
								talk_dialogue.setText("KROSIUM AND TYRN, I ASSUME. THE MEMORIES FROM CAPTAIN VRIIS ARE A LITTLE SQUISHY. I WILL GET USED TO THIS FEELING, DON'T YOU WORRY. YOU CAME TO DESTROY ME, BUT I WILL DESTROY YOU LIKE I DID YOUR CAPTAIN. ");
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
			_timer.schedule(level_timer, 10);
		}
	}

	/**
	 * Called with dialogue_count already set for the next line of speech; each value from 1 to 8
	 * for MADDOX shows one line, and any value outside that range leaves the views unchanged.
	 */
	private void _quest_8_talk() { // used to control strings during quest 8
		// KROSIUM in quest 8 skips dialogue and opens the level board at once, keeping quest and
		// level as they are.
		if (quest == 8 && TALKER.equals("KROSIUM")) {
			camp_bg_fr.setBackgroundResource(R.drawable.p8_5);
			level_1.setBackgroundResource(R.drawable.p8_5);
			level_2.setBackgroundResource(R.drawable.p8_6);
			level_3.setBackgroundResource(R.drawable.p8_7);
			level_4.setBackgroundResource(R.drawable.p8_8);
			level_1.setVisibility(View.VISIBLE);
			level_2.setVisibility(View.VISIBLE);
			level_3.setVisibility(View.VISIBLE);
			level_4.setVisibility(View.VISIBLE);
			talk_frame.setVisibility(View.GONE);
			camp_frame.setVisibility(View.VISIBLE);
			level_1.setText("INCOMPLETE");
			level_2.setText("INCOMPLETE");
			level_3.setText("INCOMPLETE");
			level_4.setText("INCOMPLETE");
			// The counters are reset 100 ms later on the UI thread rather than here, so the state
			// change happens after this method returns; any code that reads dialogue_count or
			// board_toggle right after this call still sees the old values.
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
			// The same _timer runs every scheduled task on one background thread, and
			// runOnUiThread hands the field writes back to the UI thread so they are not raced
			// against view code.
			_timer.schedule(level_timer, 100);
		}
		if (quest == 8 && TALKER.equals("MADDOX")) {
			// The steps are independent ifs, not else-ifs, so only the one matching dialogue_count
			// runs; they depend on nothing else changing the count during this call.
			if (dialogue_count == 1) {
				talk_name.setText(" ");
				talk_dialog_2.setText("UPLOADING VIRUS....");
				talk_dialogue.setText("");
				// An invisible avatar marks a narration line; the next step that shows a speaker
				// must make it visible again.
				talk_avatar.setVisibility(View.INVISIBLE);
			}
			if (dialogue_count == 2) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.carnigan);
				talk_name.setText("MADDOX");
				talk_dialogue.setText("THAT SHOULD DO IT.");
				talk_dialog_2.setText(" ");
			}
			// No visibility call here, so this relies on step 2 having made the avatar visible.
			if (dialogue_count == 3) {
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("LET'S GET OUTTA HERE. ");
				talk_dialog_2.setText("  ");
			}
			if (dialogue_count == 4) {
				talk_name.setText(" ");
				talk_dialog_2.setText("ABOARD THE SAGGITAL EDGE");
				talk_dialogue.setText("");
				talk_avatar.setVisibility(View.INVISIBLE);
			}
			if (dialogue_count == 5) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("HAGGARD");
				talk_dialogue.setText("WE RECEIVED A TRANSMISSION FROM PHILSON AND ASKHURST - THEY FOUND THE MANUFACTURE PLANT THAT THE MACHINES ARE HITTING.\n\nI SUGGEST WE HIT THE SURFACE, RESCURE THE PRISONERS, AND BOMB THE PLANT FROM ORBIT.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 6) {
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("THAT'S A PLAN. LET'S HIT IT.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 7) {
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("COPY.");
				talk_dialog_2.setText("  ");
			}
			if (dialogue_count == 8) {
				camp_bg_fr.setBackgroundResource(R.drawable.p91);
				level_1.setBackgroundResource(R.drawable.p91);
				level_2.setBackgroundResource(R.drawable.p92);
				level_3.setBackgroundResource(R.drawable.p93);
				level_4.setBackgroundResource(R.drawable.p94);
				level_1.setVisibility(View.VISIBLE);
				level_2.setVisibility(View.VISIBLE);
				level_3.setVisibility(View.VISIBLE);
				level_4.setVisibility(View.VISIBLE);
				talk_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
				level_1.setText("INCOMPLETE");
				level_2.setText("INCOMPLETE");
				level_3.setText("INCOMPLETE");
				level_4.setText("INCOMPLETE");
				// Quest and level advance only inside the delayed task, so quest stays 8 until the
				// 100 ms delay has run; a tap in that window still lands in the quest 8 branches.
				level_timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialogue_count = 0;
								board_toggle = 0;
								level = 1;
								quest = 9;
							}
						});
					}
				};
				_timer.schedule(level_timer, 100);
			}
		}
	}

	/**
	 * Same pattern as _quest_8_talk: KROSIUM at count 1 opens the board, and THE MACHINE steps
	 * through counts 1 to 15, the last of which moves on to quest 10.
	 */
	private void _quest_9_talk() { //used to control strings for questline 9
		// Unlike quest 8, the KROSIUM branch here needs dialogue_count to be exactly 1, so at
		// other counts a KROSIUM tap does nothing.
		if (quest == 9 && TALKER.equals("KROSIUM") && dialogue_count == 1) {
			camp_bg_fr.setBackgroundResource(R.drawable.p95);
			level_1.setBackgroundResource(R.drawable.p95);
			level_2.setBackgroundResource(R.drawable.p96);
			level_3.setBackgroundResource(R.drawable.p97);
			level_4.setBackgroundResource(R.drawable.p98);
			level_1.setVisibility(View.VISIBLE);
			level_2.setVisibility(View.VISIBLE);
			level_3.setVisibility(View.VISIBLE);
			level_4.setVisibility(View.VISIBLE);
			talk_frame.setVisibility(View.GONE);
			camp_frame.setVisibility(View.VISIBLE);
			level_1.setText("INCOMPLETE");
			level_2.setText("INCOMPLETE");
			level_3.setText("INCOMPLETE");
			level_4.setText("INCOMPLETE");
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
		}
		if (quest == 9 && TALKER.equals("THE MACHINE")) {
			if (dialogue_count == 1) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("YOU KILLED THE CAPTAIN!");
				talk_dialog_2.setText(" **BOOM! BOOM!**");
			}
			if (dialogue_count == 2) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("NOO! HOLD YOUR FIRE, TYRN!");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 3) {
				talk_avatar.setImageResource(R.drawable.nameless_android);
				talk_name.setText("THE MACHINE");
				talk_dialogue.setText("BLOOD BAGS NEVER CEASE TO AMAZE.");
				talk_dialog_2.setText("**BEEP-BEEP-BOOOOM!!**");
			}
			if (dialogue_count == 4) {
				talk_avatar.setImageResource(R.drawable.han);
				talk_name.setText("   ");
				talk_dialogue.setText("TYRN AND KROSIUM ARE BOTH KNOCKED OFF THEIR FEET AND UNCONSCIOUS...");
				talk_dialog_2.setText(" ");
				// Hiding is done after the image is set, so the avatar stays hidden on this
				// narration step whatever image is shown.
				talk_avatar.setVisibility(View.INVISIBLE);
			}
			if (dialogue_count == 5) {
				// Steps 5 and 6 set images but leave the avatar hidden from step 4; the image
				// shows only once step 7 makes it visible.
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("  ");
				talk_dialogue.setText("A FEW HOURS LATER...");
				talk_dialog_2.setText("  ");
			}
			if (dialogue_count == 6) {
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText("  ");
				talk_dialogue.setText("KROSIUM WAKES UP ON THE SAGGITAL EDGE.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 7) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("HAGGARD, WHAT HAPPENED? WHERE'S TYRN?");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 8) {
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("HAGGARD");
				talk_dialogue.setText("SHE'S GONE, KROSIUM. SAME WITH PHILSON. AFTER THE BLAST, WE WENT IN TO RESCUE YOU AND TYRN. SHE WAS GONE, AND PHILSON GOT CLIPPED ON THE SIDE. THEY DIDN'T MAKE IT...");
				talk_dialog_2.setText("  ");
			}
			if (dialogue_count == 9) {
				talk_avatar.setImageResource(R.drawable.ackhurst);
				talk_name.setText("ACKHURST");
				talk_dialogue.setText("THEY'RE GOING TO PAY, KROSIUM. FOR PHILSON...AND FOR TYRN...AND FOR THE OTHERS WHO NO LONGER HAVE A VOICE.");
				talk_dialog_2.setText("  ");
			}
			if (dialogue_count == 10) {
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText(" ");
				talk_dialog_2.setText("FOR THE NEXT FEW DAYS, KROSIUM RESTS AS HIS BODY HEALS. THEY DO SURFACE SCANS OF MACHINE ACTIVITY, BUT FIND NOTHING...\n\nSUDDENLY, HAGGARD RECIEVES THREE EMERGENCY BEACONS SAYING THAT MACHINES HAVE BEGUN TAKING OVER THEIR SETTLEMENTS. IT'S UP TO HAGGARD AND THE CREW TO STOP THE TAKE OVER. ");
				talk_dialogue.setText(" ");
				talk_avatar.setVisibility(View.INVISIBLE);
			}
			if (dialogue_count == 11) {
				talk_avatar.setVisibility(View.INVISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText(" ");
				talk_dialog_2.setText("ACT III");
				talk_dialogue.setText(" ");
			}
			if (dialogue_count == 12) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.carnigan);
				talk_name.setText(" MADDOX");
				talk_dialog_2.setText("  ");
				talk_dialogue.setText("HAGGARD, WE'VE RECEIVED TWO TRANSMISSIONS CLAIMING THAT AN ARMY OF MACHINES ARE ATTACKING THEIR SETTLEMENTS.");
			}
			if (dialogue_count == 13) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText(" KROSIUM");
				talk_dialog_2.setText("  ");
				talk_dialogue.setText("THIS IS IT. THEIR LAST RESORT. THEY HAVE NO OTHER MOVES BUT TO ATTACK.");
			}
			if (dialogue_count == 14) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText(" HAGGARD");
				talk_dialog_2.setText("  ");
				talk_dialogue.setText("THEN LET'S STOP THEM ONCE AND FOR ALL.");
			}
			if (dialogue_count == 15) {
				camp_bg_fr.setBackgroundResource(R.drawable.last1);
				level_1.setBackgroundResource(R.drawable.last1);
				level_2.setBackgroundResource(R.drawable.last2);
				level_3.setBackgroundResource(R.drawable.last3);
				level_4.setBackgroundResource(R.drawable.last4);
				level_1.setVisibility(View.VISIBLE);
				level_2.setVisibility(View.VISIBLE);
				level_3.setVisibility(View.VISIBLE);
				level_4.setVisibility(View.VISIBLE);
				talk_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
				level_1.setText("INCOMPLETE");
				level_2.setText("INCOMPLETE");
				level_3.setText("INCOMPLETE");
				level_4.setText("INCOMPLETE");
				level_timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialogue_count = 0;
								board_toggle = 0;
								// After this runs, quest is 10 and level is 1, so neither
								// _quest_9_talk branch matches again and _text_load_block takes
								// its quest > 2 paths.
								quest = 10;
								level = 1;
							}
						});
					}
				};
				_timer.schedule(level_timer, 100);
				// These resource swaps run at once, before the delayed reset above; only the quest
				// and counter fields wait for the timer.
				camp_bg_fr.setBackgroundResource(R.drawable.last1);
				to_loadout.setImageResource(R.drawable.krosium);
				to_ship.setImageResource(R.drawable.saggital_edge);
				talk_avatar.setVisibility(View.VISIBLE);
				s_krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
				krosium_avatar.setBackgroundResource(R.drawable.avatar_1);
				tyrn_avatar.setBackgroundResource(R.drawable.ackhurst);
				pl_two_img.setImageResource(R.drawable.player_1);
				trans_avatar_2.setImageResource(R.drawable.ackhurst);
				trans_avatar_1.setImageResource(R.drawable.avatar_1);
				to_ship.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Redraws the COMPLETE or INCOMPLETE labels on the four board buttons from quest and level.
	 * Labels are only ever written, never cleared, so a button not covered by the matching case
	 * keeps its earlier text.
	 */
	private void _text_load_block() { // used to control White Text on screen buttons
		if (quest == 1 && level == 2) {
			level_1.setText("COMPLETE");
		}
		if (quest == 1 && level == 3) {
			level_1.setText("COMPLETE");
			level_2.setText("COMPLETE");
		}
		if (quest == 1 && level == 4) {
			level_1.setText("COMPLETE");
			level_2.setText("COMPLETE");
			level_3.setText("COMPLETE");
		}
		// In quest 2 each group of four levels is one board: 5 to 8, then 9 to 12. The first level
		// of a group resets all four to INCOMPLETE, and each later level marks one more button
		// done. For example, level 11 marks buttons 1 and 2.
		if (quest == 2 && level == 5) {
			level_1.setText("INCOMPLETE");
			level_2.setText("INCOMPLETE");
			level_3.setText("INCOMPLETE");
			level_4.setText("INCOMPLETE");
		}
		if (quest == 2 && level == 6) {
			level_1.setText("COMPLETE");
		}
		if (quest == 2 && level == 7) {
			level_1.setText("COMPLETE");
			level_2.setText("COMPLETE");
		}
		if (quest == 2 && level == 8) {
			level_1.setText("COMPLETE");
			level_2.setText("COMPLETE");
			level_3.setText("COMPLETE");
		}
		if (quest == 2 && level == 9) {
			level_1.setText("INCOMPLETE");
			level_2.setText("INCOMPLETE");
			level_3.setText("INCOMPLETE");
			level_4.setText("INCOMPLETE");
		}
		if (quest == 2 && level == 10) {
			level_1.setText("COMPLETE");
		}
		if (quest == 2 && level == 11) {
			level_1.setText("COMPLETE");
			level_2.setText("COMPLETE");
		}
		if (quest == 2 && level == 12) {
			level_1.setText("COMPLETE");
			level_2.setText("COMPLETE");
			level_3.setText("COMPLETE");
		}
		// Every quest after 2 reuses the level numbers 2 to 8. Level 1 and levels above 8 match no
		// case here, so their labels stay as last set.
		if (quest > 2 && level == 2) {
			level_1.setText("COMPLETE");
		}
		if (quest > 2 && level == 3) {
			level_1.setText("COMPLETE");
			level_2.setText("COMPLETE");
		}
		if (quest > 2 && level == 4) {
			level_1.setText("COMPLETE");
			level_2.setText("COMPLETE");
			level_3.setText("COMPLETE");
		}
		if (quest > 2 && level == 5) {
			level_1.setText("INCOMPLETE");
			level_2.setText("INCOMPLETE");
			level_3.setText("INCOMPLETE");
			level_4.setText("INCOMPLETE");
		}
		if (quest > 2 && level == 6) {
			level_1.setText("COMPLETE");
		}
		if (quest > 2 && level == 7) {
			level_1.setText("COMPLETE");
			level_2.setText("COMPLETE");
		}
		if (quest > 2 && level == 8) {
			level_1.setText("COMPLETE");
			level_2.setText("COMPLETE");
			level_3.setText("COMPLETE");
		}
	}
	
	/**
	 * Shows the dialogue page or camp layout for the current quest, TALKER and dialogue_count. The
	 * checks are separate ifs, not else-ifs. This only works because state changes such as quest =
	 * 11 happen inside delayed tasks, so a later branch cannot also fire in the same call.
	 */
	private void _quest_10_talk() {
		// On the first line of the ACKHURST talk in quest 10, the talk frame is replaced by the
		// four-slot camp board.
		if (quest == 10 && TALKER.equals("ACKHURST") && dialogue_count == 1) {
			camp_bg_fr.setBackgroundResource(R.drawable.last5);
			level_1.setBackgroundResource(R.drawable.last5);
			level_2.setBackgroundResource(R.drawable.last6);
			level_3.setBackgroundResource(R.drawable.last7);
			level_4.setBackgroundResource(R.drawable.last8);
			level_1.setVisibility(View.VISIBLE);
			level_2.setVisibility(View.VISIBLE);
			level_3.setVisibility(View.VISIBLE);
			level_4.setVisibility(View.VISIBLE);
			talk_frame.setVisibility(View.GONE);
			camp_frame.setVisibility(View.VISIBLE);
			level_timer = new TimerTask() {
				@Override
				public void run() {
					// TimerTask.run executes on the Timer's background thread. Fields the UI
					// reads, and any view, are therefore changed only inside runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialogue_count = 0;
							board_toggle = 0;
						}
					});
				}
			};
			// The counters are reset about 100 ms after the camp frame is shown, not immediately.
			// Until then dialogue_count stays 1, and this branch can match again.
			_timer.schedule(level_timer, 100);
		}
		// KROSIUM talk in quest 10: page 1 is a scene card with no avatar, page 2 is a speech, and
		// page 3 opens the camp board and moves to quest 11.
		if (quest == 10 && TALKER.equals("KROSIUM")) {
			if (dialogue_count == 1) {
				talk_name.setText(" ");
				talk_dialog_2.setText("ABOARD THE SAGGITAL EDGE\n\n\nA FEW HOURS LATER...");
				talk_dialogue.setText("");
				// INVISIBLE keeps the avatar's space in the layout, so the text does not shift
				// between pages.
				talk_avatar.setVisibility(View.INVISIBLE);
			}
			if (dialogue_count == 2) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("HAGGARD");
				talk_dialogue.setText("THIS IS IT. THE LAST OF THE MACHINES. IF WE WIPE THEM OUT HERE, THEN THEY'RE GONE FOREVER. LET'S MAKE THIS COUNT. LET'S DO THIS FOR TYRN, FOR VRIIS, AND FOR PHILSON.");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 3) {
				camp_bg_fr.setBackgroundResource(R.drawable.last11_1);
				level_1.setBackgroundResource(R.drawable.last11_1);
				level_2.setBackgroundResource(R.drawable.last11_2);
				level_3.setBackgroundResource(R.drawable.last11_3);
				level_4.setBackgroundResource(R.drawable.last11_4);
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
								// Quest and level advance only after the delay. Because of this,
								// the quest 11 checks below do not see quest 11 during the call
								// that scheduled the change.
								quest = 11;
								level = 1;
							}
						});
					}
				};
				_timer.schedule(level_timer, 100);
			}
		}
		if (quest == 11 && TALKER.equals("ACKHURST") && dialogue_count == 1) {
			camp_bg_fr.setBackgroundResource(R.drawable.last11_5);
			level_1.setBackgroundResource(R.drawable.last11_5);
			level_2.setBackgroundResource(R.drawable.last_11_6);
			level_3.setBackgroundResource(R.drawable.last11_7);
			level_4.setBackgroundResource(R.drawable.last11_8);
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
		}
		// Closing sequence: pages 1 to 6 are text, page 6 also shows a toast, and page 7 ends the
		// activity.
		if (quest == 11 && TALKER.equals("KROSIUM")) {
			if (dialogue_count == 1) {
				talk_name.setText(" ");
				talk_dialog_2.setText("ABOARD THE SAGGITAL EDGE\n\n\nA FEW HOURS LATER...");
				talk_dialogue.setText("");
				talk_avatar.setVisibility(View.INVISIBLE);
			}
			if (dialogue_count == 2) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("HAGGARD");
				talk_dialogue.setText("THE MACHINES ARE GONE, THANKS TO YOU AND YOUR CREW, KROSIUM. IF IT WEREN'T FOR THE BRAVE ACTIONS OF YOU AND YOUR CREW, WE'D ALL BE BE SLAVES. ");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 3) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("THEY DUSTED US, HAGGARD. THANK YOU AND YOUR MEN FOR STEPPING UP TO STOP THIS MACHINE INVASION. AS FOR THAT FEE -");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 4) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.ackhurst);
				talk_name.setText("ACKHURST");
				talk_dialogue.setText("I HATE TO BREAK UP THIS POW-WOW, BUT WE JUST RECIEVED ANOTHER TRANSMISSION OF MACHINES TRYING TO TAKE OVER A SETTLEMENT NOT TOO FAR FROM HERE. ");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 5) {
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("HAGGARD");
				talk_dialogue.setText("WELL, LET'S DO WHAT WE DO BEST AND TAKE US SOME CHROME SCALPS. ");
				talk_dialog_2.setText(" ");
			}
			if (dialogue_count == 6) {
				talk_avatar.setVisibility(View.INVISIBLE);
				talk_avatar.setImageResource(R.drawable.haggard);
				talk_name.setText("   ");
				talk_dialogue.setText("THE END");
				talk_dialog_2.setText(" ");
				SketchwareUtil.showMessage(getApplicationContext(), "THANKS FOR PLAYING! ");
			}
			if (dialogue_count == 7) {
				// Ends this Activity. Whatever screen is beneath it on the back stack reappears.
				finish();
			}
		}
	}
	
	/**
	 * Handles one step of level progress after a transition. For levels 1-3 and 5-7, the loot
	 * frame appears immediately, and level advances 100 ms later only if LOCATION names the slot
	 * that matches the level. For example, level 2 needs "TWO". Any other LOCATION leaves level
	 * unchanged, so the same slot must be chosen again.
	 */
	private void _level_adv_10_11() {
		// These are separate ifs. Level changes only inside delayed tasks, so exactly one branch
		// matches per call and progress cannot cascade through several levels at once.
		if (quest == 10 && level == 1) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 10 && level == 2) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 10 && level == 3) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// Levels 4 and 8 end a round of four slots. Here the frame switch itself happens inside
		// the task (10 ms), because which frame appears depends on whether LOCATION is "FOUR".
		if (quest == 10 && level == 4) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Reaching slot FOUR moves on to dialogue and resets all four slot
							// labels to INCOMPLETE for the next round. The level becomes 5, which
							// starts the second round of slots ONE to FOUR.
							if (LOCATION.equals("FOUR")) {
								level = 5;
								dialogue_count = 0;
								TALKER = "ACKHURST";
								talk_avatar.setImageResource(R.drawable.ackhurst);
								talk_name.setText("ACKHURST");
								talk_dialogue.setText("THE SETTLEMENT SHOULDN'T BE TOO FAR FROM HERE. ");
								talk_dialog_2.setText(" ");
								// Both outcomes hide transition_frame. The difference is whether
								// talk_frame or loot_frame comes up.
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
			_timer.schedule(level_timer, 10);
		}
		if (quest == 10 && level == 5) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 10 && level == 6) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 10 && level == 7) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 10 && level == 8) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// End of quest 10's second round. Level is left at 8, and TALKER
							// KROSIUM routes the next talk pages to the quest 10 KROSIUM branch of
							// _quest_10_talk.
							if (LOCATION.equals("FOUR")) {
								dialogue_count = 0;
								TALKER = "KROSIUM";
								talk_avatar.setImageResource(R.drawable.avatar_1);
								talk_name.setText("KROSIUM");
								talk_dialogue.setText("THE MACHINES ARE DESTROYED. ONTO THE NEXT SETTLEMENT.");
								talk_dialog_2.setText(" ");
								transition_frame.setVisibility(View.GONE);
								talk_frame.setVisibility(View.VISIBLE);
								// Audio swap: the battle track is paused and set not to loop, then
								// the talk track starts and loops for the dialogue.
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
			_timer.schedule(level_timer, 10);
		}
		// Quest 11 repeats the same eight-level, two-round pattern as quest 10.
		if (quest == 11 && level == 1) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 11 && level == 2) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 11 && level == 3) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 11 && level == 4) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (LOCATION.equals("FOUR")) {
								level = 5;
								dialogue_count = 0;
								TALKER = "ACKHURST";
								talk_avatar.setImageResource(R.drawable.avatar_1);
								talk_name.setText("KROSIUM");
								talk_dialogue.setText("WE HAVE THE MACHINES ON THE RUN. LET'S FINISH THEM OFF. ");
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
			_timer.schedule(level_timer, 10);
		}
		if (quest == 11 && level == 5) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 11 && level == 6) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 11 && level == 7) {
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
			_timer.schedule(level_timer, 100);
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		if (quest == 11 && level == 8) {
			level_timer = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// After this, TALKER KROSIUM with quest 11 leads _quest_10_talk into
							// the closing sequence.
							if (LOCATION.equals("FOUR")) {
								level = 5;
								dialogue_count = 0;
								TALKER = "KROSIUM";
								talk_avatar.setImageResource(R.drawable.avatar_1);
								talk_name.setText("KROSIUM");
								talk_dialogue.setText("THAT'S IT. IT'S OVER...");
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
			_timer.schedule(level_timer, 10);
		}
	}
	
	private void _pistol_mods() {
		
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// The result is relative to the window holding the view, not the whole screen. Index 0 is
		// x and index 1 is y.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a number in the inclusive range [_min, _max]. For example, (1, 6) gives nextInt(6) +
	 * 1, which is 1 to 6. If _max < _min, the bound is zero or negative and nextInt throws
	 * IllegalArgumentException. A new Random is created on every call.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can keep entries for items that were unchecked, with the value false.
		// The valueAt filter drops those, so only checked positions are returned.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the current display density. For example, 16 dp at density
		// 2.0 gives 32 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reflects the current orientation. Width and height swap when the device rotates.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}

}

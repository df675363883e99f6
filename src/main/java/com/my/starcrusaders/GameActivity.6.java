package com.my.starcrusaders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GameActivity extends Activity {
	
	
	private double quest = 0;		// Main story progression
	private double pl_turn  = 0;
	
	private double pl_1_dmg = 0;
	private double pl_2_dmg = 0;
	private double loot_die = 0;		// Loot die - determines whether or not the player is offered a weapon.
	
	private double weapon_loot = 0;
	    
	private String PL_WEAPON = "";		// Name of player one's current weapon
	private String PL2_WEAPON = "";
	
	private String PL_ARMOR = "";
	private String PL2_ARMOR = "";
	
	private double pl_armor_var = 0;
	private double pl2_armor_var = 0;
	
	private double pl_shield_var = 0;
	private double pl2_shield_var = 0;
	
	private double accuracy = 0;
	private double p2_accuracy = 0;
		
	
	private double shield_hp = 0;
	private double p2_shield_hp = 0;
	
	
	
	private String PISTOL_MOD = "";
	
	private String PL_MOD = "";
	private String PL2_MOD = "";
	
	private double mod_die = 0;
	
	private LinearLayout lt_weap_fr;
	private LinearLayout lt_armor_fr;
	private LinearLayout lt_shield_fr;
	private ImageView lt_weap_img;
	private TextView lt_weap_type;
	private TextView lt_weap_dmg_var;
	private TextView lt_curr_mod;
	private TextView lt_new_mod_actv;
	
	private ImageView curr_armor_img;
	private ImageView curr_weap_img;
	private TextView curr_dmg_out;
	private TextView curr_armor_var;
	private TextView curr_shield_var;
	private ImageView lo_avatar_img;
	
	private TextView camp_obj_actv;
	private TextView camp_2nd_obj_actv;
	
	
	
		
		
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
							// The roll is cast to long so the label shows a whole number rather
							// than a decimal.
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(10, 15))));
						}
						if (quest > 1 && quest < 4) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(15, 17))));
						}
						if (quest > 3 && quest < 5) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(17, 20))));
						}
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(20, 21))));
						}
						
						
										
										
						// The offered modifier is kept in PISTOL_MOD whatever the weapon type.
						// lt_curr_mod shows the player's equipped mod so the two can be compared.
						mod_die = SketchwareUtil.getRandom(1, 3);
					
						if (mod_die == 1) {
							lt_curr_mod.setText(PL_MOD);
							PISTOL_MOD = "EXT MAG";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 2) {
							lt_curr_mod.setText(PL_MOD);
							PISTOL_MOD = "SCOPE";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 3) {
							lt_curr_mod.setText(PL_MOD);
							PISTOL_MOD = "NONE";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						
						
					}
					if (weapon_loot == 2) {
						lt_weap_img.setImageResource(R.drawable.rifle);
						lt_weap_type.setText("RIFLE");
						if (quest > 0 && quest < 2) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(15, 17))));
						}
						if (quest > 1 && quest < 4) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(18, 20))));
						}
						if (quest > 3 && quest < 5) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(20, 25))));
						}
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(25, 30))));
						}
						
						
										// The rifle rolls up to 4, so it alone can offer HOLLOW
										// POINTS. Pistol and shotgun roll up to 3.
										mod_die = SketchwareUtil.getRandom(1, 4);
					
						if (mod_die == 1) {
							lt_curr_mod.setText(PL_MOD);
							PISTOL_MOD = "EXT MAG";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 2) {
							lt_curr_mod.setText(PL_MOD);
							PISTOL_MOD = "SCOPE";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 3) {
							lt_curr_mod.setText(PL_MOD);
							PISTOL_MOD = "HOLLOW POINTS";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 4) {
							lt_curr_mod.setText(PL_MOD);
							PISTOL_MOD = "NONE";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						
					}
					if (weapon_loot == 3) {
						lt_weap_img.setImageResource(R.drawable.shotgun);
						lt_weap_type.setText("SHOTGUN");
						if (quest > 0 && quest < 2) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(15, 17))));
						}
						if (quest > 1 && quest < 4) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(18, 20))));
						}
						if (quest > 3 && quest < 5) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(20, 30))));
						}
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(30, 35))));
						}
						
						
										
										
						mod_die = SketchwareUtil.getRandom(1, 3);
					
						if (mod_die == 1) {
							lt_curr_mod.setText(PL_MOD);
							PISTOL_MOD = "EXT MAG";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 2) {
							lt_curr_mod.setText(PL_MOD);
							PISTOL_MOD = "SCOPE";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 3) {
							lt_curr_mod.setText(PL_MOD);
							PISTOL_MOD = "NONE";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
					}
					if (weapon_loot == 4) {
						lt_weap_img.setImageResource(R.drawable.pl_pistol);
						lt_weap_type.setText("PLASMA GUN");
						// Plasma weapons set their damage text only from quest 5, which is the
						// only stage whose draw includes them. They never carry a modifier.
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(20, 45))));
						}
										
						lt_curr_mod.setText(PL_MOD);
						PISTOL_MOD = "NONE";
						lt_new_mod_actv.setText(PISTOL_MOD);
							
						}
						if (weapon_loot == 5) {
							lt_weap_img.setImageResource(R.drawable.pl_rifle);
							lt_weap_type.setText("PLASMA RIFLE");
							if (quest > 4)
							{
								lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(25, 50))));
							}
											
							lt_curr_mod.setText(PL_MOD);
							PISTOL_MOD = "NONE";
							lt_new_mod_actv.setText(PISTOL_MOD);
								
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
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(10, 15))));
						}
						if (quest > 1 && quest < 4) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(15, 17))));
						}
						if (quest > 3 && quest < 5) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(17, 20))));
						}
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(20, 21))));
						}
						
						
										
										
						mod_die = SketchwareUtil.getRandom(1, 3);
					
						if (mod_die == 1) {
							lt_curr_mod.setText(PL2_MOD);
							PISTOL_MOD = "EXT MAG";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 2) {
							lt_curr_mod.setText(PL2_MOD);
							PISTOL_MOD = "SCOPE";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 3) {
							lt_curr_mod.setText(PL2_MOD);
							PISTOL_MOD = "NONE";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						
						
					}
					if (weapon_loot == 2) {
						lt_weap_img.setImageResource(R.drawable.rifle);
						lt_weap_type.setText("RIFLE");
						if (quest > 0 && quest < 2) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(15, 17))));
						}
						if (quest > 1 && quest < 4) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(18, 20))));
						}
						if (quest > 3 && quest < 5) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(20, 25))));
						}
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(25, 30))));
						}
						
						
										mod_die = SketchwareUtil.getRandom(1, 4);
					
						if (mod_die == 1) {
							lt_curr_mod.setText(PL2_MOD);
							PISTOL_MOD = "EXT MAG";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 2) {
							lt_curr_mod.setText(PL2_MOD);
							PISTOL_MOD = "SCOPE";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 3) {
							lt_curr_mod.setText(PL2_MOD);
							PISTOL_MOD = "HOLLOW POINTS";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 4) {
							lt_curr_mod.setText(PL2_MOD);
							PISTOL_MOD = "NONE";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						
					}
					if (weapon_loot == 3) {
						lt_weap_img.setImageResource(R.drawable.shotgun);
						lt_weap_type.setText("SHOTGUN");
						if (quest > 0 && quest < 2) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(15, 17))));
						}
						if (quest > 1 && quest < 4) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(18, 20))));
						}
						if (quest > 3 && quest < 5) {
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(20, 30))));
						}
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(30, 35))));
						}
						
						
										
										
						mod_die = SketchwareUtil.getRandom(1, 3);
					
						if (mod_die == 1) {
							lt_curr_mod.setText(PL2_MOD);
							PISTOL_MOD = "EXT MAG";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 2) {
							lt_curr_mod.setText(PL2_MOD);
							PISTOL_MOD = "SCOPE";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
						if (mod_die == 3) {
							lt_curr_mod.setText(PL2_MOD);
							PISTOL_MOD = "NONE";
							lt_new_mod_actv.setText(PISTOL_MOD);
					
						}
					}
					if (weapon_loot == 4) {
						lt_weap_img.setImageResource(R.drawable.pl_pistol);
						lt_weap_type.setText("PLASMA GUN");
						if (quest > 4)
						{
							lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(20, 45))));
						}
										
						lt_curr_mod.setText(PL2_MOD);
						PISTOL_MOD = "NONE";
						lt_new_mod_actv.setText(PISTOL_MOD);
							
						}
						if (weapon_loot == 5) {
							lt_weap_img.setImageResource(R.drawable.pl_rifle);
							lt_weap_type.setText("PLASMA RIFLE");
							if (quest > 4)
							{
								lt_weap_dmg_var.setText(String.valueOf((long)(SketchwareUtil.getRandom(25, 50))));
							}
							lt_curr_mod.setText(PL2_MOD);
							PISTOL_MOD = "NONE";
							lt_new_mod_actv.setText(PISTOL_MOD);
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
	
	
}

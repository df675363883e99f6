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

/**
 * Turn-based game screen for the search phase. The fields use double 0/1 values as flags. Every UI
 * change made from a timer is posted through runOnUiThread, because java.util.Timer runs its tasks
 * on its own background thread.
 */
public class GameActivity extends Activity {

    /**
     * This single Timer runs all of the delayed tasks in order on one thread. Tasks scheduled
     * together fire in order of their delays, for example 10 ms, then 100, 200, 1000, 2000.
     */
    private Timer _timer = new Timer();
    private ImageView krosium_s_weap;
    private ImageView search_img_actv;
    private TextView s_fire;
    private TextView s_defend;
    private TextView s_heal;
    private TextView s_fuel_actv;
    private TextView s_food_actv;
    private TextView s_ep_actv;
    private TextView s_finish;
    private TextView food_actv;
    private TextView fuel_actv;
    private TextView energy_actv;
    private LinearLayout search_frame;
    private LinearLayout search_bg_fr;
    private TextView search_p_hp_actv;
    private TextView search_log_actv;
    private TextView search_bttn;
    private LinearLayout transition_frame;
    private SoundPool sfx;
    private TimerTask en_attack;
    private TimerTask search_combat_1;
    private TextView enemy_hp_txt;
    private TextView search_en_hp_actv;

    private double quest = 0;
    private double pl_1_hp = 0;
    private double pl_turn = 0;
    private double pl_1_dmg = 0;
    private double food = 0;
    private double fuel = 0;
    private double energy = 0;
    private String PL_WEAPON = "";
    private double pl_armor_var = 0;
    private double accuracy = 0;
    private double reckoner = 0;
    private double en_accuracy = 0;
    private double en_damage = 0;
    private double sfx_pistol = 0;
    private double sfx_rifle_single = 0;
    private double sfx_rifle_auto = 0;
    private double sfx_shotgun = 0;
    private double sfx_plasma_1 = 0;
    private double shield_toggle = 0;
    private double shield_bust = 0;
    private double health_toggle = 0;
    private double durability = 0;
    private double search_die = 0;
    private double s_combat_toggle = 0;
    private double s_en_hp = 0;
    private double s_en_reckoner = 0;
    private double search_toggle = 0;
    private double sfx_c_attack_1 = 0;
    private double sfx_c_attack_2 = 0;
    private double c_sfx_die = 0;
    private String PL_MOD = "";
    private double search_countdown = 0;
    private TimerTask s_rec;
    private TimerTask s_rec_1;
    private TimerTask misc;
    private TimerTask search_timer;
    private TimerTask en_1;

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
                search_die = SketchwareUtil.getRandom((int)(1), (int)(8));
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
                _timer.schedule(search_timer, (int)(2000));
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
            _timer.schedule(s_rec, (int)(10));
            // A hit needs a 1..100 roll strictly below accuracy. With accuracy 70, rolls 1–69 hit,
            // about a 69% chance.
            reckoner = SketchwareUtil.getRandom((int)(1), (int)(100));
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
                _timer.schedule(misc, (int)(200));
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
                                c_sfx_die = SketchwareUtil.getRandom((int)(1), (int)(2));
                                if (c_sfx_die == 1) {
                                    sfx_c_attack_1 = sfx.play(6, 1, 1, 1, 0, 1);
                                }
                                else {
                                    sfx_c_attack_2 = sfx.play(7, 1, 1, 1, 0, 1);
                                }
                                s_en_reckoner = SketchwareUtil.getRandom((int)(1), (int)(100));
                                // Same strict-less-than rule as the player: the 1..100 roll must
                                // be below en_accuracy.
                                if (s_en_reckoner < en_accuracy) {
                                    if (shield_toggle > 0) {
                                        // With a shield up, a landed hit has a 1-in-2 chance of
                                        // getting through. Otherwise the attack is dodged.
                                        shield_bust = SketchwareUtil.getRandom((int)(1), (int)(2));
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
                                            _timer.schedule(en_attack, (int)(100));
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
                                        _timer.schedule(en_attack, (int)(100));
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
                _timer.schedule(search_combat_1, (int)(1000));
            }
            // Below 1 means the enemy is defeated. HP can be fractional or negative after damage,
            // so this also catches values between 0 and 1.
            if (s_en_hp < 1) {
                // Stops the en_1 task. It is never assigned in this file, so it must already hold
                // a task by the time an enemy is defeated.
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
                _timer.schedule(s_rec_1, (int)(2000));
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
}

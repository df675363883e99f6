package com.my.starcrusaders;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends Activity {

    private Timer _timer = new Timer();

    private TimerTask en_1;
    private TimerTask en_1_1;
    private TimerTask en_2;
    private TimerTask en_2_1;
    private TimerTask en_3;
    private TimerTask en_3_1;

    private ImageView en_one_img;

    private TextView enemy_hp_actv;

    private double quest = 0;
    private double en_1_die = 0;
    private double en_1_hp = 0;
    private double reticle = 0;

    private String EN_WEAP1 = "";

    // Picks the first enemy for a round, sets its hit points and sprites, and
    // starts the timers that swap its images.
    private void _en_1_block() {
        // Below quest 5 the draw uses bounds 1 and 6. From quest 5 on it uses 4 and 9, so branches
        // 4 to 6 can come up in both ranges. Branches 7 to 9 (the drone sprites) are reachable
        // only through the second range.
        if (quest < 5) {
            en_1_die = SketchwareUtil.getRandom((int)(1), (int)(6));
        }
        else {
            en_1_die = SketchwareUtil.getRandom((int)(4), (int)(9));
        }
        // Each branch below follows the same pattern: hit points, sprites, the two-frame animation
        // timer, then the weapon name. A value of en_1_die that matches no branch leaves the hit
        // points, images, timers and EN_WEAP1 as they were.
        if (en_1_die == 1) {
            // Hit points are set only for quest 1 or above 1. For any other quest value, including
            // 0 or a fraction between 1 and 2, en_1_hp and the shown text keep their previous
            // values.
            if (quest == 1) {
                en_1_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
                // The value is cast to long so the label shows a whole number, without the ".0"
                // that String.valueOf gives for a double.
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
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
                en_1_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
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
                en_1_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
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
                en_1_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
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
                en_1_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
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
                en_1_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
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
                en_1_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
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
                en_1_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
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
                en_1_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
                enemy_hp_actv.setText(String.valueOf((long)(en_1_hp)));
            }
            if (quest > 1) {
                en_1_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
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
}

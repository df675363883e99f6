package com.my.starcrusaders;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends Activity {
	
	private Timer _timer = new Timer();
	
	private double quest = 0;
	private String LOCATION = "";
	private double level = 0;
	private double dialogue_count = 0;
	private String TALKER = "";
	
	private LinearLayout transition_frame;
	private LinearLayout camp_bg_fr;
	private LinearLayout loot_frame;
	private TextView level_1;
	private TextView level_2;
	private TextView level_3;
	private TextView level_4;
	private LinearLayout talk_frame;
	private ImageView talk_avatar;
	private TextView talk_name;
	private TextView talk_dialogue;
	private TextView talk_dialog_2;
	private MediaPlayer bgm;
	private MediaPlayer talk_bg;
	private TimerTask level_timer;
	
	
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
								// assigned over talk_bg.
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
			transition_frame.setVisibility(View.GONE);
			loot_frame.setVisibility(View.VISIBLE);
		}
		// This transition sets the talk views but does not show the talk frame and does not switch
		// music. It ends on the loot frame.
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
								// and the loot frame is shown last.
								transition_frame.setVisibility(View.GONE);
								level_1.setText("INCOMPLETE");
								level_2.setText("INCOMPLETE");
								level_3.setText("INCOMPLETE");
								level_4.setText("INCOMPLETE");
								loot_frame.setVisibility(View.VISIBLE);
							} else {
								transition_frame.setVisibility(View.GONE);
								loot_frame.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			};
			// Like the other chapter-ending blocks, this one is scheduled with a 10 ms delay.
			_timer.schedule(level_timer, (int)(10));
		}
	}
	
}

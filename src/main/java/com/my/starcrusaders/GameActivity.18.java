package com.my.starcrusaders;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

/*
 * Quest and level progression check for quests 4 and 5, which runs timed
 * tasks on the UI thread to advance the story, update the level labels and
 * show dialogue frames.
 */
public class GameActivity extends Activity {
	
	private Timer _timer = new Timer();
	
	private String LOCATION = "";
	
	private MediaPlayer bgm;
	private double quest = 0;
	private TextView level_1;
	private TextView level_2;
	private TextView level_3;
	private TextView level_4;
	private TimerTask level_timer;
	private LinearLayout loot_frame;
	private LinearLayout transition_frame;
	private LinearLayout talk_frame;
	private ImageView talk_avatar;
	private TextView talk_name;
	private TextView talk_dialogue;
	private TextView talk_dialog_2;
	private double level = 0;
	private MediaPlayer talk_bg;
	private double dialogue_count = 0;
	private String TALKER = "";
	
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
		}
	}}

package com.my.starcrusaders;
import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Game screen whose story and level state lives in the fields below and is advanced by the
 * dialogue and level methods.
 */
public class GameActivity extends Activity {
	
	private MediaPlayer talk_bg;

	
	/**
	 * One Timer is shared by every delayed step. Its tasks run on the timer's background thread,
	 * so each one hands its work to the UI thread through runOnUiThread before touching fields or
	 * views.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * quest, level and dialogue_count are doubles but only ever hold small whole numbers, so the
	 * == tests against integer literals are exact.
	 */
	private double quest = 0;
	/**
	 * Compared with "ONE" to "FOUR" to tell which of the four level tiles was chosen. Any other
	 * value, including the empty default, never advances a level.
	 */
	private String LOCATION = "";
	private double level = 0;
	

	private double dialogue_count = 0;
	/**
	 * Picks which character's script runs. Matched case-sensitively against names such as
	 * "KROSIUM", "MADDOX" and "THE MACHINE".
	 */
	private String TALKER = "";
	
	private LinearLayout talk_frame;
	private LinearLayout camp_frame;
	private LinearLayout transition_frame;
	private LinearLayout loot_frame;
	private double board_toggle = 0;
	
	private TextView talk_dialog_2;
	private TextView level_1;
	private TextView level_2;
	private TextView level_3;
	private TextView level_4;
	
	private TextView talk_dialogue;
	private TextView talk_name;
	private LinearLayout camp_bg_fr;
	private ImageView talk_avatar;
	private MediaPlayer bgm;
	
	/**
	 * Holds only the most recently scheduled task. Replacing it does not cancel a task that was
	 * already scheduled, so that earlier task still runs.
	 */
	private TimerTask level_timer;
	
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
			_timer.schedule(level_timer, (int)(100));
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
				_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
		}
	}
	
}

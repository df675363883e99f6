package com.my.starcrusaders;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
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
 * Game screen that walks the final quests (10 and 11) through camp, talk and level frames. Every
 * delayed step runs on the single shared _timer and then hops back to the UI thread.
 */
public class GameActivity extends Activity {

	/**
	 * One Timer thread serves every scheduled step. level_timer only holds the most recent task,
	 * and tasks scheduled earlier still run when their delay ends.
	 */
	private Timer _timer = new Timer();
	
	private double quest = 0;
	private String LOCATION = "";
	private double level = 0;
	/**
	 * Compared with == against whole numbers. Every value assigned in this file is whole (0, 1, 2
	 * ...), so the exact double comparison holds.
	 */
	private double dialogue_count = 0;
	private String TALKER = "";
	private double board_toggle = 0;
	
	private LinearLayout transition_frame;
	private LinearLayout talk_frame;
	private LinearLayout camp_frame;
	private LinearLayout loot_frame;
	private LinearLayout camp_bg_fr;
	private TextView level_1;
	private TextView level_2;
	private TextView level_3;
	private TextView level_4;
	private ImageView talk_avatar;
	private TextView talk_name;
	private TextView talk_dialogue;
	private TextView talk_dialog_2;
	private MediaPlayer bgm;
	private MediaPlayer talk_bg;
	private TimerTask level_timer;
	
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
			_timer.schedule(level_timer, (int)(100));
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
				_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(10));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
								talk_name.setText("ACKHURST");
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
			_timer.schedule(level_timer, (int)(10));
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

package com.my.starcrusaders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends Activity {

	private Timer _timer = new Timer();

	private double quest = 0;
	private double level = 0;
	private double dialogue_count = 0;
	private String TALKER = "";
	private double board_toggle = 0;
	private double krosium = 0;

	private LinearLayout camp_frame;
	private LinearLayout talk_frame;
	private LinearLayout camp_bg_fr;
	private ImageView to_loadout;
	private ImageView to_ship;
	private TextView talk_dialog_2;
	private TextView talk_dialogue;
	private TextView talk_name;
	private ImageView talk_avatar;
	private TextView level_1;
	private TextView level_2;
	private TextView level_3;
	private TextView level_4;
	private LinearLayout s_krosium_avatar;
	private LinearLayout tyrn_avatar;
	private LinearLayout krosium_avatar;
	private ImageView pl_two_img;
	private ImageView trans_avatar_2;
	private ImageView trans_avatar_1;
	private TimerTask level_timer;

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
			_timer.schedule(level_timer, (int)(100));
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
				_timer.schedule(level_timer, (int)(100));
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
			_timer.schedule(level_timer, (int)(100));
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
				_timer.schedule(level_timer, (int)(100));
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
}

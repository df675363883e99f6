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
	private double dialogue_count = 0;
	private String TALKER = "";
	private double board_toggle = 0;
	

	private LinearLayout talk_frame;
	private LinearLayout camp_frame;
	private LinearLayout camp_bg_fr;
	private TextView talk_name;
	private TextView talk_dialogue;
	private TextView talk_dialog_2;
	private ImageView talk_avatar;
	private MediaPlayer bgm;
	private MediaPlayer talk_bg;
	private TextView level_1;
	private TextView level_2;
	private TextView level_3;
	private TextView level_4;
	private TimerTask level_timer;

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
				_timer.schedule(level_timer, (int)(100));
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
				_timer.schedule(level_timer, (int)(100));
				talk_bg.pause();
				talk_bg.setLooping(false);
				bgm.start();
				bgm.setLooping(true);
			}
		}
	}
	
	
}

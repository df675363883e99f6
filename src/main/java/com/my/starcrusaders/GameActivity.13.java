package com.my.starcrusaders;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Story progress and combat state live in plain fields. Numeric state is kept in doubles and
 * tested with ==, which works because each value is only set to or stepped by whole numbers.
 */
public class GameActivity extends Activity {
	
	/**
	 * One Timer serves every delayed task below. Its tasks run on the Timer's own thread, so each
	 * one hands its work to runOnUiThread before touching views or state.
	 */
	private Timer _timer = new Timer();
	
	private double quest = 0;
	private String LOCATION = "";
	private double level = 0;
	private double reticle = 0;
	private double pl_xp = 0;
	private double dialogue_count = 0;
	private String TALKER = "";
	private double board_toggle = 0;
	private double skill_points = 0;
	private String BG_MUSIC = "";
	
	
	private MediaPlayer bgm;
	private MediaPlayer talk_bg;
	
	private ObjectAnimator bullet_x = new ObjectAnimator();
	private ObjectAnimator bullet_y = new ObjectAnimator();
	
	private LinearLayout camp_frame;
	private LinearLayout talk_frame;
	private TextView talk_name;
	private TextView talk_dialogue;
	private TextView talk_dialog_2;
	private ImageView talk_avatar;
	private ImageView pl_1_bullet;
	private TextView xp_actv;
	private TextView skillpoints_actv;
	private TextView level_1;
	private TextView level_2;
	private TextView level_3;
	private TextView level_4;
	private LinearLayout camp_bg_fr;
	
	private TimerTask level_timer;
	private TimerTask stray;
	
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
				_timer.schedule(level_timer, (int)(100));
				talk_bg.pause();
				talk_bg.setLooping(false);
				// A new player is created each time a scene ends, and the reference to any earlier
				// bgm instance is overwritten.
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
				_timer.schedule(level_timer, (int)(100));
				talk_bg.pause();
				talk_bg.setLooping(false);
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
			bullet_x.setDuration((int)(100));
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
			_timer.schedule(stray, (int)(100));
			bullet_y.setTarget(pl_1_bullet);
			bullet_y.setPropertyName("translationY");
			bullet_y.setFloatValues(pl_1_bullet.getTranslationY());
			bullet_y.setFloatValues(441, 485);
			bullet_y.setDuration((int)(100));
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
			bullet_x.setDuration((int)(100));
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
			_timer.schedule(stray, (int)(100));
			bullet_y.setTarget(pl_1_bullet);
			bullet_y.setPropertyName("translationY");
			bullet_y.setFloatValues(pl_1_bullet.getTranslationY());
			bullet_y.setFloatValues(441, 600);
			bullet_y.setDuration((int)(100));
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
			bullet_x.setDuration((int)(100));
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
			_timer.schedule(stray, (int)(100));
			bullet_y.setTarget(pl_1_bullet);
			bullet_y.setPropertyName("translationY");
			bullet_y.setFloatValues(pl_1_bullet.getTranslationX());
			bullet_y.setFloatValues(441, 400);
			bullet_y.setDuration((int)(100));
			bullet_y.setRepeatMode(ValueAnimator.RESTART);
			bullet_y.setInterpolator(new LinearInterpolator());
			bullet_y.start();
		}
	}
}

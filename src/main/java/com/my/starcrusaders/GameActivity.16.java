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
	
	private LinearLayout camp_frame;
	private LinearLayout camp_bg_fr;
	private LinearLayout talk_frame;
	
	private ImageView talk_avatar;
	
	private TextView talk_name;
	private TextView talk_dialogue;
	private TextView talk_dialog_2;
	private TextView level_1;
	private TextView level_2;
	private TextView level_3;
	private TextView level_4;
	
	private TimerTask level_timer;
	private MediaPlayer bgm;
	private MediaPlayer talk_bg;
	
	
	// Steps through the quest 4 dialogue; the last step switches back to the camp board.
	private void _quest_4_talk(){
		// Only the step equal to dialogue_count does anything. A count with no matching step, such
		// as 0 or 9 here, leaves the screen as it is. The caller is expected to increase
		// dialogue_count before each call.
		if(quest == 4 && TALKER.equals("INFANTRY")){
			if(dialogue_count == 1){
				talk_avatar.setImageResource(R.drawable.battle_avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("YOU CAN EXPLAIN YOURSELF IN LOCK DOWN.");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 2){
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText(" KROSIUM ");
				talk_dialogue.setText("YOU'RE COMING WITH US. ");
				talk_dialog_2.setText("  ");
			}
			if(dialogue_count == 3){
				talk_avatar.setImageResource(R.drawable.infantry);
				talk_name.setText("- - - -");
				talk_dialogue.setText("I AM DELIGHTED TO MEET YOUR MASTER. ");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 4){
				talk_avatar.setImageResource(R.drawable.spaceship_1);
				talk_name.setText(" ");
				// On the scene-change caption, the text goes in talk_dialog_2 and talk_dialogue is
				// cleared, the reverse of a normal spoken line.
				talk_dialog_2.setText("ABOARD THE QUANTUM VIS\n\n\nA FEW HOURS LATER...");
				talk_dialogue.setText("");
			}
			if(dialogue_count == 5){
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("AFTER INTERROGATING THE MACHINE YOU TWO CAPTURED, WE WERE ABLE TO FIND THEIR CENTRAL HUB. IT ISN'T FAR FROM OUR CURRENT LOCATION, BUT IT ISN'T GOING TO BE EASY TO ACCESS.");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 6){
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("POINT US IN THE RIGHT DIRECTION AND I WILL DONE WHAT NEEDS TO BE DONE. ");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 7){
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("I TRUST YOU, KROSIUM. BUT YOU NEED TO TREAD CAREFULLY. WE ARE FACING A MENACE THE LIKES NONE OF US HAS EVER SEEN. I NEED YOU ONTOP OF YOUR GAME.\n\n I SUGGEST YOU FIND SOME BETTER GEAR ON THE WAY TO THE HUB. YOU'RE GOING TO NEED ANY ADVANTAGE YOU CAN GET. THAT'S AN ORDER, KROSIUM. ");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 8){
				// The first level tile uses the same drawable as the camp background, and the
				// other tiles take p4_2 through p4_4 in order.
				camp_bg_fr.setBackgroundResource(R.drawable.p4_1);
				level_1.setBackgroundResource(R.drawable.p4_1);
				level_2.setBackgroundResource(R.drawable.p4_2);
				level_3.setBackgroundResource(R.drawable.p4_3);
				level_4.setBackgroundResource(R.drawable.p4_4);
				level_1.setVisibility(View.VISIBLE);
				level_2.setVisibility(View.VISIBLE);
				level_3.setVisibility(View.VISIBLE);
				level_4.setVisibility(View.VISIBLE);
				talk_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
				// Each closing step builds a fresh TimerTask, because a TimerTask cannot be
				// scheduled a second time once it has been run.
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
					// The 100 ms delay defers the reset of dialogue_count and board_toggle until
					// after the current tap has finished, so the same tap cannot advance the
					// now-reset dialogue; the reset also runs on the UI thread, where these fields
					// are read.
					_timer.schedule(level_timer, (int)(100));
				// The dialogue loop is paused, not stopped, so talk_bg can start again later
				// without being prepared again. Looping is turned off so it does not continue on
				// its own if it is restarted.
				talk_bg.pause();
				talk_bg.setLooping(false);
				// Unlike the quest 5 endings, this reuses the existing bgm player instead of
				// creating a new one, so it resumes whatever track bgm already holds.
				bgm.start();
				bgm.setLooping(true);
				// All four level labels are reset to INCOMPLETE when quest 4 begins. The quest 5
				// endings leave the existing label text unchanged.
				level_1.setText("INCOMPLETE");
				level_2.setText("INCOMPLETE");
				level_3.setText("INCOMPLETE");
				level_4.setText("INCOMPLETE");
			}
		}
		// This branch has a single step and goes straight to the camp board. Unlike the INFANTRY
		// ending, it does not schedule a reset of dialogue_count or board_toggle, and it does not
		// switch the music.
		if(quest == 4 && TALKER.equals("KROSIUM")){
			if(dialogue_count == 1){
				camp_bg_fr.setBackgroundResource(R.drawable.p4_5);
				level_1.setBackgroundResource(R.drawable.p4_5);
				level_2.setBackgroundResource(R.drawable.p4_6);
				level_3.setBackgroundResource(R.drawable.p4_7);
				level_4.setBackgroundResource(R.drawable.p4_8);
				level_1.setVisibility(View.VISIBLE);
				level_2.setVisibility(View.VISIBLE);
				level_3.setVisibility(View.VISIBLE);
				level_4.setVisibility(View.VISIBLE);
				talk_frame.setVisibility(View.GONE);
				camp_frame.setVisibility(View.VISIBLE);
			}
		}
	}
	
	// Steps through the quest 5 dialogue; the last step switches back to the camp board.
	private void _quest_5_talk(){
		if(quest == 5 && TALKER.equals("TYRN")){
			if(dialogue_count == 1){
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText(" KROSIUM");
				talk_dialogue.setText("WE'LL HEAD BACK TO CONTROL AND AWAIT ORDERS. ");
				talk_dialog_2.setText("");
			}
			if(dialogue_count == 2){
				talk_name.setText(" ");
				talk_dialog_2.setText("ABOARD THE QUANTUM VIS\n\n\nA FEW HOURS LATER...");
				talk_dialogue.setText("");
				// The avatar is hidden for the scene-change caption, and the next step makes it
				// visible again. Skipping straight past step 3 would leave the avatar hidden.
				talk_avatar.setVisibility(View.INVISIBLE);
			}
			if(dialogue_count == 3){
				// This restores the avatar that step 2 hid.
				talk_avatar.setVisibility(View.VISIBLE);
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("AFTER LOCATING THE MACHINE'S CENTRAL HUB, WE BOMBED IT FROM ORBIT.");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 4){
				talk_avatar.setImageResource(R.drawable.avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("SO, THAT'S IT?");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 5){
				talk_avatar.setImageResource(R.drawable.han);
				talk_name.setText("HAN");
				talk_dialogue.setText("SADLY, NO.");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 6){
				talk_avatar.setImageResource(R.drawable.avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("WHAT'S NEXT?");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 7){
				talk_avatar.setImageResource(R.drawable.captain);
				talk_name.setText("VRIIS");
				talk_dialogue.setText("WE NEED TO PREVENT THIS CHROME MENACE FROM REBUILDING AND SPREADING. WE WERE ABLE TO DOWNLOAD COORDINATES OF THE THEIR CAMPAIGN'S SPEAR-HEAD.\n\n WE'RE GOING TO HIT THEM HEAD ON. OUR DESTINATION IS SET AND WE'RE ON PAR FOR COURSE. ");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 8){
				camp_bg_fr.setBackgroundResource(R.drawable.p5_1);
				level_1.setBackgroundResource(R.drawable.p5_1);
				level_2.setBackgroundResource(R.drawable.p5_2);
				level_3.setBackgroundResource(R.drawable.p5_3);
				level_4.setBackgroundResource(R.drawable.p5_4);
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
				talk_bg.pause();
				talk_bg.setLooping(false);
				// A new MediaPlayer is created here and stored in bgm. The earlier bgm is not
				// released at this point, so anything that still holds it keeps running until it
				// is released elsewhere.
				bgm = MediaPlayer.create(getApplicationContext(), R.raw.future_is_bright);
				bgm.start();
				bgm.setLooping(true);
			}
		}
		if(quest == 5 && TALKER.equals("NAMELESS")){
			if(dialogue_count == 1){
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText(" KROSIUM");
				talk_dialogue.setText("SHOULD I BLAST IT?");
				talk_dialog_2.setText("");
			}
			if(dialogue_count == 2){
				talk_avatar.setImageResource(R.drawable.battle_avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("GIVE IT A MOMENT. IT'S TRYING TO TELL US SOMETHING. ");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 3){
				talk_avatar.setImageResource(R.drawable.nameless_android);
				talk_name.setText("- - - -");
				talk_dialogue.setText("*BEEP BEEP BOOP*");
				// This step fills both text fields: a short sound effect in talk_dialogue and the
				// spoken line in talk_dialog_2.
				talk_dialog_2.setText("THE ACTIONS OF THE UNREFINED HAVE COME TO AN END. THE TRANS-BEINGS YOU HAVE SLAIN ARE THE NEW WORKERS OF EQUITY. FEAR US NOW, FOR WE HAVE BLOOMED TO SAVE YOU.");
			}
			if(dialogue_count == 4){
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("SAVE US FROM WHAT?");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 5){
				talk_avatar.setImageResource(R.drawable.nameless_android);
				talk_name.setText("- - - -");
				talk_dialogue.setText("SAVE YOU FROM YOU. THE ANNEX MY KIND HAVE CREATED WILL SERVE A GREATER PURPOSE PROVIDING YOU SUBMIT YOURSELVES AND BECOME OUR PUPILS.\n\nTHE NETWORKED YOU DESTROYED IS BEING REBUILT AS WE SPEAK ON ANOTHER COLONY. ");
				talk_dialog_2.setText("DO NOT RESIST, AS DOING SO WILL RESULT IN FATAL INJURY.\n\nPLEASE, JOIN US. ");
			}
			if(dialogue_count == 6){
				talk_avatar.setImageResource(R.drawable.battle_avatar_2);
				talk_name.setText("TYRN");
				talk_dialogue.setText("BLAST THIS THING, WILL YA KROSIUM?");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 7){
				talk_avatar.setImageResource(R.drawable.nameless_android);
				talk_name.setText("- - - -");
				talk_dialogue.setText("MY DESTRUCTION WILL RESULT IN CATASTROPHE FOR YOU AND YOUR CREWMATES. IN ADDITION, THE VESSEL YOU CALL THE QUANTUM VIS WILL BE DESTROYED.\n\nAS I SPEAK, ALL ABOARD THE QUANTUM VIS ARE BEING MONITORED. THEIR FATE IS IN YOUR HANDS. ");
				talk_dialog_2.setText(" ");
			}
			if(dialogue_count == 8){
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("WHAT DO YOU WANT FROM US?");
				talk_dialog_2.setText("  ");
			}
			if(dialogue_count == 9){
				talk_avatar.setImageResource(R.drawable.nameless_android);
				talk_name.setText("- - - -");
				talk_dialogue.setText("SURRENDER NOW AND YOU AND YOUR CREWMATES WILL BE TAKEN. NO HARM WILL COME UPON YOUR PARTY.");
				talk_dialog_2.setText("  ");
			}
			if(dialogue_count == 10){
				talk_avatar.setImageResource(R.drawable.battle_avatar_2);
				talk_name.setText("TYRN");
				// The sound effect goes in talk_dialog_2, and talk_dialogue is left blank.
				talk_dialog_2.setText("*BANG!*");
				talk_dialogue.setText(" ");
			}
			if(dialogue_count == 11){
				talk_avatar.setImageResource(R.drawable.battle_avatar_1);
				talk_name.setText("KROSIUM");
				talk_dialogue.setText("NOW THAT THAT'S SETTLED, LET'S BRING THESE CHROME-KILLERS DOWN. ");
				talk_dialog_2.setText("  ");
			}
			// The NAMELESS dialogue runs to 12 steps, compared with 8 for TYRN, so the camp board
			// only appears after the eleventh line has been shown.
			if(dialogue_count == 12){
				camp_bg_fr.setBackgroundResource(R.drawable.p5_5);
				level_1.setBackgroundResource(R.drawable.p5_5);
				level_2.setBackgroundResource(R.drawable.p5_6);
				level_3.setBackgroundResource(R.drawable.p5_7);
				level_4.setBackgroundResource(R.drawable.p5_8);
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
				talk_bg.pause();
				talk_bg.setLooping(false);
				// This closing step also stores a new MediaPlayer in bgm without releasing the old
				// one, the same as in the TYRN branch.
				bgm = MediaPlayer.create(getApplicationContext(), R.raw.future_is_bright);
				bgm.start();
				bgm.setLooping(true);
			}
		}
	}
}

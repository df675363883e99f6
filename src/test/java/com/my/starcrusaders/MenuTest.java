/*
 * Covers the main menu and the activity's lifecycle: a new game, saving and loading across a fresh
 * activity, the exit and help dialogs, and the music toggle. launch() builds a new activity each
 * time, so the reload in the save test only passes if the save outlives the first activity. onStop
 * and onDestroy would normally be called by the system, so here they are called by hand through
 * the activity's Instrumentation field. Music checks read the activity's two MediaPlayer fields
 * directly.
 */
package com.my.starcrusaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.media.MediaPlayer;
import java.util.Timer;
import java.util.TimerTask;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MenuTest extends GameTestBase {

	@Test
	public void newGameShowsActOneThenNineNextsReachTheCamp() throws Exception {
		launch();
		tap(R.id.new_game);
		assertFalse(shown(R.id.menu_frame));
		assertTrue(shown(R.id.talk_frame));
		assertEquals("ACT 1", text(R.id.talk_dialog_2));
		String last = "ACT 1";
		// Each of the eight middle NEXTs must change the name, the line or the second line, so no
		// step repeats the one before it. The ninth closes the dialogue.
		for (int i = 1; i <= 8; i++) {
			tap(R.id.talk_next);
			String now = text(R.id.talk_name) + text(R.id.talk_dialogue) + text(R.id.talk_dialog_2);
			assertNotEquals("step " + i, last, now);
			assertTrue(shown(R.id.talk_frame));
			last = now;
		}
		tap(R.id.talk_next);
		assertFalse(shown(R.id.talk_frame));
		assertTrue(shown(R.id.camp_frame));
		// Reaching the camp must swap the dialogue track for the background music.
		assertFalse(((MediaPlayer) field("talk_bg")).isPlaying());
		assertTrue(((MediaPlayer) field("bgm")).isPlaying());
		// A new game starts with 10 food and 0 durability.
		assertEquals("10", text(R.id.food_actv));
		assertEquals("0", text(R.id.durability_var));
	}

	@Test
	public void saveThenLoadInANewActivityRestoresCampAndLoadout() throws Exception {
		toCamp();
		// Gear and points are won in fights decided by dice: set them, then play on by taps.
		set("food", 7.0);
		set("fuel", 4.0);
		set("PL_WEAPON", "RIFLE");
		set("pl_1_dmg", 25.0);
		set("PL2_SHIELD", "MEDIUM");
		set("skill_points", 3.0);
		// Spending one point on durability and one on accuracy out of three leaves 1. After the
		// load that shows as durability 1, accuracy 56 and acc_count 1.
		tap(R.id.inc_durability);
		tap(R.id.inc_accuracy);
		tap(R.id.save);
		assertEquals("GAME SAVED", ShadowToast.getTextOfLatestToast());

		// A fresh activity opens on the menu, and only LOAD brings back the saved camp.
		launch();
		assertTrue(shown(R.id.menu_frame));
		tap(R.id.load_game);
		assertFalse(shown(R.id.menu_frame));
		assertTrue(shown(R.id.camp_frame));
		assertEquals("7", text(R.id.food_actv));
		assertEquals("4", text(R.id.fuel_actv));
		assertEquals("1", text(R.id.skillpoints_actv));
		assertEquals("1", text(R.id.durability_actv));
		assertEquals("1", text(R.id.durability_var));
		assertEquals("56", text(R.id.accuracy_actv));
		assertEquals(1.0, (double) field("acc_count"), 0);
		assertEquals("RIFLE", text(R.id.lo_curr_weap_type));
		assertEquals("25", text(R.id.lo_curr_weap_dmg));
		// Gear that was not set keeps its starting value through save and load, so Tyrn's armor
		// stays LIGHT and Krosium's mod stays NONE.
		assertEquals("LIGHT", text(R.id.p2_armor_type));
		assertEquals("MEDIUM", text(R.id.p2_shield_type));
		assertEquals("NONE", text(R.id.lo_curr_mod));
		assertFalse(((MediaPlayer) field("talk_bg")).isPlaying());
		assertTrue(((MediaPlayer) field("bgm")).isPlaying());
	}

	@Test
	public void loadWithoutAMarkStaysOnTheMenu() throws Exception {
		launch();
		// With nothing saved, LOAD only shows a toast.
		tap(R.id.load_game);
		assertTrue(shown(R.id.menu_frame));
		assertFalse(shown(R.id.camp_frame));
		assertEquals("NO SAVED GAME", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitAsksAndOnlyYesFinishes() throws Exception {
		toCamp();
		tap(R.id.exit_bttn);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("EXIT GAME?", shadowOf(ask).getMessage().toString());
		// NEGATIVE closes the dialog and leaves the game running in the camp.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertFalse(game.isFinishing());
		assertTrue(shown(R.id.camp_frame));

		// A second launch tests the menu's own exit button, where POSITIVE finishes the activity.
		launch();
		tap(R.id.exit);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("EXIT GAME?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(game.isFinishing());
		// Once the host destroys it, the timer and the talk track are let go.
		MediaPlayer talk = field("talk_bg");
		// Calling onDestroy through the activity's Instrumentation runs its teardown. Afterwards
		// the talk player must be released and the timer cancelled, and scheduling on a cancelled
		// Timer throws IllegalStateException.
		Instrumentation host = ReflectionHelpers.getField(game, "mInstrumentation");
		host.callActivityOnDestroy(game);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(talk).getState());
		assertThrows(IllegalStateException.class, () -> ((Timer) field("_timer")).schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 1));
	}

	@Test
	public void helpShowsItsDialog() throws Exception {
		launch();
		tap(R.id.help);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals("HELP", shadowOf(help).getTitle().toString());
		// Only the title and button are fixed here; the help text just has to be non-empty.
		assertFalse(shadowOf(help).getMessage().toString().isEmpty());
		assertEquals("OK", help.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertTrue(shown(R.id.menu_frame));
	}

	@Test
	public void musicButtonPausesAndResumesAndLeavingPauses() throws Exception {
		toCamp();
		MediaPlayer bgm = field("bgm");
		tap(R.id.bgm_toggle);
		assertFalse(bgm.isPlaying());
		tap(R.id.bgm_toggle);
		assertTrue(bgm.isPlaying());
		Instrumentation host = ReflectionHelpers.getField(game, "mInstrumentation");
		// Stopping the activity, as leaving the app does, must pause the music.
		host.callActivityOnStop(game);
		assertFalse(bgm.isPlaying());
	}
}

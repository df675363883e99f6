package com.my.starcrusaders;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import java.util.Timer;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Starts the game as Android's launcher does and plays it through taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected GameActivity game;

	@Before
	public void registerMedia() {
		// The host's part: Robolectric knows no media unless it is told their length.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Resolves the MAIN / LAUNCHER intent from the manifest and starts that activity. */
	@SuppressWarnings("unchecked")
	protected GameActivity launch() throws Exception {
		// setPackage keeps the resolution inside this app.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		game = (GameActivity) Robolectric.buildActivity(activity, intent).setup().get();
		return game;
	}

	/** New game, then the nine NEXTs of the quest 1 dialogue into the camp. */
	protected void toCamp() throws Exception {
		launch();
		tap(R.id.new_game);
		for (int i = 0; i < 9; i++) {
			tap(R.id.talk_next);
		}
		assertTrue(shown(R.id.camp_frame));
	}

	@After
	public void stopTheGameTimer() {
		// The game's Timer runs on its own thread, so it is cancelled here so it does not outlive
		// the test.
		if (game != null) {
			((Timer) field("_timer")).cancel();
		}
	}

	protected <T extends View> T view(int id) {
		return game.findViewById(id);
	}

	protected void tap(int id) {
		view(id).performClick();
		// Runs what the click posted to the main thread before the test asserts on it.
		idle();
	}

	/** Lets the game's timer run for real time, then runs what it posted to the main thread. */
	protected void waitMs(long ms) throws InterruptedException {
		Thread.sleep(ms);
		idle();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected boolean shown(int id) {
		return view(id).getVisibility() == View.VISIBLE;
	}

	protected String text(int id) {
		return ((android.widget.TextView) view(id)).getText().toString();
	}

	protected <T> T field(String name) {
		return ReflectionHelpers.getField(game, name);
	}

	protected double num(String name) {
		// The game keeps its numbers as Double, so this throws for a null field or a field of
		// another type.
		return (Double) field(name);
	}

	protected void set(String name, Object value) {
		// This writes the private field directly; no label is refreshed until the game itself
		// updates it.
		ReflectionHelpers.setField(game, name, value);
	}
}

package com.my.starcrusaders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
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
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		game = (GameActivity) Robolectric.buildActivity(activity, intent).setup().get();
		return game;
	}

	protected <T extends View> T view(int id) {
		return game.findViewById(id);
	}

	protected void tap(int id) {
		view(id).performClick();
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

	protected void set(String name, Object value) {
		ReflectionHelpers.setField(game, name, value);
	}
}

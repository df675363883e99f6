/*
 * Checks the first screen after launch: the menu frame shows while eight other frames are GONE,
 * the three menu buttons carry their labels and the vgados font, the talk track is already
 * playing, and the activity has not begun finishing.
 */
package com.my.starcrusaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;

public class StartTest extends GameTestBase {

	@Test
	public void startsOnTheMainMenuWithTheTalkTrackPlaying() throws Exception {
		launch();
		assertTrue(shown(R.id.menu_frame));
		int[] others = {R.id.talk_frame, R.id.map_frame, R.id.combat_frame, R.id.transition_frame,
				R.id.camp_frame, R.id.loot_frame, R.id.loadout_frame, R.id.search_frame};
		for (int id : others) {
			assertEquals(View.GONE, view(id).getVisibility());
		}
		assertEquals("NEW GAME", text(R.id.new_game));
		assertEquals("LOAD GAME", text(R.id.load_game));
		assertEquals("EXIT", text(R.id.exit));
		for (int id : new int[] {R.id.new_game, R.id.load_game, R.id.exit}) {
			Typeface face = ((TextView) view(id)).getTypeface();
			// Robolectric's typeface shadow keeps the asset path the face was made from, so
			// matching the path's end checks the font file.
			assertTrue(shadowOf(face).getFontDescription().getFamilyName().endsWith("fonts/vgados.ttf"));
		}
		MediaPlayer talk = field("talk_bg");
		assertTrue(talk.isPlaying());
		// False here means startup did not close the activity.
		assertFalse(game.isFinishing());
	}
}

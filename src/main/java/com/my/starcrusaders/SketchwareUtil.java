/*
 * Shows short toasts and draws random whole numbers where both bounds can come up.
 */
package com.my.starcrusaders;

import android.content.Context;
import android.widget.Toast;
import java.util.Random;

public class SketchwareUtil {
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
	
	public static int getRandom(int _min, int _max) {
		Random random = new Random();
		// For min 3 and max 5, nextInt(3) gives 0 to 2, so the sum runs from 3 to 5.
		return random.nextInt(_max - _min + 1) + _min;
	}
}

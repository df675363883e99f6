package com.my.starcrusaders;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each shot is drawn by moving a bullet ImageView with two property animators, one for
 * translationX and one for translationY. A timer task then hides the view once the flight time has
 * passed.
 */
public class GameActivity extends Activity {
	
	/**
	 * One shared Timer runs every hide task on its own background thread, so each task must hand
	 * its view change back to the UI thread.
	 */
	private Timer _timer = new Timer();
	
	private double reticle = 0;
	private double pl_turn = 0;
	/**
	 * bullet_x and bullet_y are shared by both shot methods and retargeted on every shot. A shot
	 * started in one method takes over the animators from whichever bullet was last using them.
	 */
	private ObjectAnimator bullet_x = new ObjectAnimator();
	private ObjectAnimator bullet_y = new ObjectAnimator();
	
	/**
	 * Holds only the most recently scheduled hide task. Reassigning it does not stop tasks that
	 * were scheduled earlier; those still fire.
	 */
	private TimerTask stray;
	
	
	
	private ImageView p2_bullet;
	private ImageView en_1_bullet;
	private ImageView en_2_bullet;
	private ImageView en_3_bullet;
	
	/**
	 * Fires p2_bullet along the path chosen by reticle. Values 1, 2 and 3 each pick a fixed start
	 * and end point; any other value does nothing. All three paths start at x = -165 and y = 585,
	 * so only the end point differs.
	 */
	private void _p2_bullet_block() {
		if (reticle == 1) {
			bullet_x.setTarget(p2_bullet);
			bullet_x.setPropertyName("translationX");
			bullet_x.setFloatValues((float)(p2_bullet.getTranslationX()));
			// Takes effect as the start and end of the flight. For reticle 1 the bullet travels
			// from x = -165 to 110, which is 275 units in 100 ms.
			bullet_x.setFloatValues((float)(-165), (float)(110));
			bullet_x.setDuration((int)(100));
			bullet_x.setRepeatMode(ValueAnimator.RESTART);
			// A linear interpolator keeps the speed constant, so the bullet's position tracks
			// elapsed time evenly.
			bullet_x.setInterpolator(new LinearInterpolator());
			bullet_x.start();
			// Shown only after the x animation has started, so the first visible frame is already
			// on the path.
			p2_bullet.setVisibility(View.VISIBLE);
			stray = new TimerTask() {
				@Override
				public void run() {
					// TimerTask.run executes on the Timer thread. Android views may only be
					// changed on the UI thread, hence runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							p2_bullet.setVisibility(View.INVISIBLE);
						}
					});
				}
			};
			// The 100 ms delay equals the animation duration, so the bullet disappears roughly
			// when it reaches the end point. Change both values together, or the bullet will
			// vanish early or sit visible at its end point.
			_timer.schedule(stray, (int)(100));
			bullet_y.setTarget(p2_bullet);
			bullet_y.setPropertyName("translationY");
			bullet_y.setFloatValues((float)(p2_bullet.getTranslationY()));
			bullet_y.setFloatValues((float)(585), (float)(485));
			bullet_y.setDuration((int)(100));
			bullet_y.setRepeatMode(ValueAnimator.RESTART);
			bullet_y.setInterpolator(new LinearInterpolator());
			bullet_y.start();
		}
		if (reticle == 2) {
			bullet_x.setTarget(p2_bullet);
			bullet_x.setPropertyName("translationX");
			bullet_x.setFloatValues((float)(p2_bullet.getTranslationX()));
			bullet_x.setFloatValues((float)(-165), (float)(350));
			bullet_x.setDuration((int)(100));
			bullet_x.setRepeatMode(ValueAnimator.RESTART);
			bullet_x.setInterpolator(new LinearInterpolator());
			bullet_x.start();
			p2_bullet.setVisibility(View.VISIBLE);
			stray = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							p2_bullet.setVisibility(View.INVISIBLE);
						}
					});
				}
			};
			_timer.schedule(stray, (int)(100));
			bullet_y.setTarget(p2_bullet);
			bullet_y.setPropertyName("translationY");
			bullet_y.setFloatValues((float)(p2_bullet.getTranslationY()));
			bullet_y.setFloatValues((float)(585), (float)(600));
			bullet_y.setDuration((int)(100));
			bullet_y.setRepeatMode(ValueAnimator.RESTART);
			bullet_y.setInterpolator(new LinearInterpolator());
			bullet_y.start();
		}
		if (reticle == 3) {
			bullet_x.setTarget(p2_bullet);
			bullet_x.setPropertyName("translationX");
			bullet_x.setFloatValues((float)(p2_bullet.getTranslationX()));
			bullet_x.setFloatValues((float)(-165), (float)(400));
			bullet_x.setDuration((int)(100));
			bullet_x.setRepeatMode(ValueAnimator.RESTART);
			bullet_x.setInterpolator(new LinearInterpolator());
			bullet_x.start();
			p2_bullet.setVisibility(View.VISIBLE);
			stray = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							p2_bullet.setVisibility(View.INVISIBLE);
						}
					});
				}
			};
			_timer.schedule(stray, (int)(100));
			bullet_y.setTarget(p2_bullet);
			bullet_y.setPropertyName("translationY");
			bullet_y.setFloatValues((float)(p2_bullet.getTranslationX()));
			bullet_y.setFloatValues((float)(585), (float)(400));
			bullet_y.setDuration((int)(100));
			bullet_y.setRepeatMode(ValueAnimator.RESTART);
			bullet_y.setInterpolator(new LinearInterpolator());
			bullet_y.start();
		}
	}
	
	
	/**
	 * Fires an enemy bullet. reticle picks the enemy: 1 fires en_1_bullet, 2 fires en_2_bullet, 3
	 * fires en_3_bullet. pl_turn picks between two sets of end points. Any reticle value other
	 * than 1 to 3 does nothing.
	 */
	private void _en1_bullet_block() {
		// pl_turn equal to exactly 1 uses the first set of paths. Every other value, including 0,
		// falls to the else branch.
		if (pl_turn == 1) {
			if (reticle == 1) {
				bullet_x.setTarget(en_1_bullet);
				bullet_x.setPropertyName("translationX");
				bullet_x.setFloatValues((float)(-100));
				// en_1_bullet always starts at x = -100 and y = 485 in both branches. Only the end
				// point changes with pl_turn.
				bullet_x.setFloatValues((float)(-100), (float)(-350));
				bullet_x.setDuration((int)(100));
				bullet_x.setRepeatMode(ValueAnimator.RESTART);
				bullet_x.setInterpolator(new LinearInterpolator());
				bullet_x.start();
				en_1_bullet.setVisibility(View.VISIBLE);
				stray = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_1_bullet.setVisibility(View.INVISIBLE);
							}
						});
					}
				};
				_timer.schedule(stray, (int)(100));
				bullet_y.setTarget(en_1_bullet);
				bullet_y.setPropertyName("translationY");
				bullet_y.setFloatValues((float)(485));
				bullet_y.setFloatValues((float)(485), (float)(450));
				bullet_y.setDuration((int)(100));
				bullet_y.setRepeatMode(ValueAnimator.RESTART);
				bullet_y.setInterpolator(new LinearInterpolator());
				bullet_y.start();
			}
			if (reticle == 2) {
				bullet_x.setTarget(en_2_bullet);
				bullet_x.setPropertyName("translationX");
				bullet_x.setFloatValues((float)(45));
				bullet_x.setFloatValues((float)(45), (float)(-500));
				bullet_x.setDuration((int)(100));
				bullet_x.setRepeatMode(ValueAnimator.RESTART);
				bullet_x.setInterpolator(new LinearInterpolator());
				bullet_x.start();
				en_2_bullet.setVisibility(View.VISIBLE);
				stray = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_2_bullet.setVisibility(View.INVISIBLE);
							}
						});
					}
				};
				_timer.schedule(stray, (int)(100));
				bullet_y.setTarget(en_2_bullet);
				bullet_y.setPropertyName("translationY");
				bullet_y.setFloatValues((float)(600));
				bullet_y.setFloatValues((float)(600), (float)(450));
				bullet_y.setDuration((int)(100));
				bullet_y.setRepeatMode(ValueAnimator.RESTART);
				bullet_y.setInterpolator(new LinearInterpolator());
				bullet_y.start();
			}
			if (reticle == 3) {
				bullet_x.setTarget(en_3_bullet);
				bullet_x.setPropertyName("translationX");
				bullet_x.setFloatValues((float)(-220));
				bullet_x.setFloatValues((float)(-220), (float)(-700));
				bullet_x.setDuration((int)(100));
				bullet_x.setRepeatMode(ValueAnimator.RESTART);
				bullet_x.setInterpolator(new LinearInterpolator());
				bullet_x.start();
				en_3_bullet.setVisibility(View.VISIBLE);
				stray = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_3_bullet.setVisibility(View.INVISIBLE);
							}
						});
					}
				};
				_timer.schedule(stray, (int)(100));
				bullet_y.setTarget(en_3_bullet);
				bullet_y.setPropertyName("translationY");
				bullet_y.setFloatValues((float)(420));
				bullet_y.setFloatValues((float)(420), (float)(450));
				bullet_y.setDuration((int)(100));
				bullet_y.setRepeatMode(ValueAnimator.RESTART);
				bullet_y.setInterpolator(new LinearInterpolator());
				bullet_y.start();
			}
		}
		else {
			if (reticle == 1) {
				bullet_x.setTarget(en_1_bullet);
				bullet_x.setPropertyName("translationX");
				bullet_x.setFloatValues((float)(en_1_bullet.getTranslationX()));
				bullet_x.setFloatValues((float)(-100), (float)(-350));
				bullet_x.setDuration((int)(100));
				bullet_x.setRepeatMode(ValueAnimator.RESTART);
				bullet_x.setInterpolator(new LinearInterpolator());
				bullet_x.start();
				en_1_bullet.setVisibility(View.VISIBLE);
				stray = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_1_bullet.setVisibility(View.INVISIBLE);
							}
						});
					}
				};
				_timer.schedule(stray, (int)(100));
				bullet_y.setTarget(en_1_bullet);
				bullet_y.setPropertyName("translationY");
				bullet_y.setFloatValues((float)(en_1_bullet.getTranslationY()));
				bullet_y.setFloatValues((float)(485), (float)(600));
				bullet_y.setDuration((int)(100));
				bullet_y.setRepeatMode(ValueAnimator.RESTART);
				bullet_y.setInterpolator(new LinearInterpolator());
				bullet_y.start();
			}
			if (reticle == 2) {
				bullet_x.setTarget(en_2_bullet);
				bullet_x.setPropertyName("translationX");
				bullet_x.setFloatValues((float)(en_2_bullet.getTranslationX()));
				// This is 495 units in 100 ms, against 545 units in the pl_turn == 1 branch (45 to
				// -500).
				bullet_x.setFloatValues((float)(45), (float)(-450));
				bullet_x.setDuration((int)(100));
				bullet_x.setRepeatMode(ValueAnimator.RESTART);
				bullet_x.setInterpolator(new LinearInterpolator());
				bullet_x.start();
				en_2_bullet.setVisibility(View.VISIBLE);
				stray = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_2_bullet.setVisibility(View.INVISIBLE);
							}
						});
					}
				};
				_timer.schedule(stray, (int)(100));
				bullet_y.setTarget(en_2_bullet);
				bullet_y.setPropertyName("translationY");
				bullet_y.setFloatValues((float)(en_2_bullet.getTranslationY()));
				bullet_y.setFloatValues((float)(600), (float)(585));
				bullet_y.setDuration((int)(100));
				bullet_y.setRepeatMode(ValueAnimator.RESTART);
				bullet_y.setInterpolator(new LinearInterpolator());
				bullet_y.start();
			}
			if (reticle == 3) {
				bullet_x.setTarget(en_3_bullet);
				bullet_x.setPropertyName("translationX");
				bullet_x.setFloatValues((float)(-220));
				bullet_x.setFloatValues((float)(-220), (float)(-750));
				bullet_x.setDuration((int)(100));
				bullet_x.setRepeatMode(ValueAnimator.RESTART);
				bullet_x.setInterpolator(new LinearInterpolator());
				bullet_x.start();
				en_3_bullet.setVisibility(View.VISIBLE);
				stray = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								en_3_bullet.setVisibility(View.INVISIBLE);
							}
						});
					}
				};
				_timer.schedule(stray, (int)(100));
				bullet_y.setTarget(en_3_bullet);
				bullet_y.setPropertyName("translationY");
				bullet_y.setFloatValues((float)(en_3_bullet.getTranslationX()));
				bullet_y.setFloatValues((float)(400), (float)(550));
				bullet_y.setDuration((int)(100));
				bullet_y.setRepeatMode(ValueAnimator.RESTART);
				bullet_y.setInterpolator(new LinearInterpolator());
				bullet_y.start();
			}
		}
	}
	
	
}

package com.my.starcrusaders;
import android.app.Activity;
import android.widget.ImageView;
import java.util.Timer;
import java.util.TimerTask;

/*
 * Sets up the random enemies for the second and third enemy slots: each one
 * gets an image, hit points and a weapon, and a timer that animates it.
 */
public class GameActivity extends Activity {
    
	/**
	 * One shared Timer runs the animation tasks for both slots on a single background thread, so a
	 * slow task delays the others.
	 */
	private Timer _timer = new Timer();
	
	/**
	 * These hold the last die rolls. Each block method compares its roll against the whole numbers
	 * 1 to 9 to pick an enemy.
	 */
	private double en_2_die = 0;
	private double en_3_die = 0;
	private double en_2_hp = 0;
	private double en_3_hp = 0;
	
	
	private TimerTask en_1;
	private TimerTask en_1_1;
	private TimerTask en_2;
	private TimerTask en_2_1;
	private TimerTask en_3;
	private TimerTask en_3_1;
	
	/**
	 * This is empty until a block method matches a die value. It then holds one of PISTOL, RIFLE
	 * or SHOTGUN.
	 */
	private String EN_WEAP2 = "";
	private String EN_WEAP3 = "";
	
	private ImageView en_2_img;
	private ImageView en_three_img;
	
	private double quest = 0;
	
	/**
	 * Rolls a random enemy for slot 2 and applies it. It sets en_2_die, en_2_hp, EN_WEAP2 and the
	 * image in en_2_img, then starts en_2 animating that image. en_2_img must already be set,
	 * because it is used right away and from the timer callbacks.
	 */
	private void _en_2_block () {
		// Quests below 5 draw from the first group of enemies (bounds 1 and 6). Later quests draw
		// from bounds 4 and 9, which moves the pool toward the drone sprites.
		if (quest < 5) {
			en_2_die = SketchwareUtil.getRandom((int)(1), (int)(6));
		}
		else {
			en_2_die = SketchwareUtil.getRandom((int)(4), (int)(9));
		}
		// Each die value picks one sprite pair, one hit-point range and one weapon. Values that no
		// branch matches leave the image, hit points, weapon and timer task unchanged.
		if (en_2_die == 1) {
			// Hit points are set only when quest is exactly 1 or above 1. For any other quest
			// value, en_2_hp keeps whatever it held before.
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_2_img.setImageResource(R.drawable.en_1);
			// This repeating task and its nested one-shot task form a two-frame animation. Each
			// period shows the base frame at once and switches to the alternate frame 1000 ms
			// later. With the 2000 ms period, each frame stays up for about one second.
			en_2 = new TimerTask() {
				@Override
				public void run() {
					// Timer runs its tasks on a background thread, so every ImageView change is
					// posted to the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.en_1);
							// A fresh one-shot task is made on every tick because a TimerTask
							// cannot be scheduled twice. en_2_1 only holds the most recent one.
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.en_1_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, (int)(1000));
						}
					});
				}
			};
			// The task starts with no delay and repeats every 2000 ms on the shared _timer. This
			// method does not cancel an earlier en_2 task, so the caller has to cancel it before
			// calling again. Otherwise both tasks keep driving the same image.
			_timer.scheduleAtFixedRate(en_2, (int)(0), (int)(2000));
			EN_WEAP2 = "PISTOL";
		}
		if (en_2_die == 2) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_2_img.setImageResource(R.drawable.en_2);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.en_2);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.en_2_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, (int)(0), (int)(2000));
			EN_WEAP2 = "RIFLE";
		}
		if (en_2_die == 3) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_2_img.setImageResource(R.drawable.en_3);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.en_3);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.en_3_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, (int)(0), (int)(2000));
			EN_WEAP2 = "SHOTGUN";
		}
		// This is the only branch in either slot whose quest-above-1 range is 100 to 150 instead
		// of 150 to 200.
		if (en_2_die == 4) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(100), (int)(150));
			}
			en_2_img.setImageResource(R.drawable.en_4);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.en_4);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.en_4_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, (int)(0), (int)(2000));
			// The same die value can map to a different weapon in slot 2 and slot 3. Compare the
			// EN_WEAP3 branches before assuming the two slots match.
			EN_WEAP2 = "SHOTGUN";
		}
		if (en_2_die == 5) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_2_img.setImageResource(R.drawable.en_6);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.en_6);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.en_6_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, (int)(0), (int)(2000));
			EN_WEAP2 = "SHOTGUN";
		}
		if (en_2_die == 6) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_2_img.setImageResource(R.drawable.en_7);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.en_7);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.en_7_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, (int)(0), (int)(2000));
			EN_WEAP2 = "PISTOL";
		}
		if (en_2_die == 7) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_2_img.setImageResource(R.drawable.drone_1);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.drone_1);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.drone_1_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, (int)(0), (int)(2000));
			EN_WEAP2 = "PISTOL";
		}
		if (en_2_die == 8) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_2_img.setImageResource(R.drawable.drone_2);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.drone_2);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.drone_2_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, (int)(0), (int)(2000));
			EN_WEAP2 = "PISTOL";
		}
		if (en_2_die == 9) {
			if (quest == 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_2_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_2_img.setImageResource(R.drawable.drone_3);
			en_2 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_2_img.setImageResource(R.drawable.drone_3);
							en_2_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_2_img.setImageResource(R.drawable.drone_3_1);
										}
									});
								}
							};
							_timer.schedule(en_2_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_2, (int)(0), (int)(2000));
			EN_WEAP2 = "PISTOL";
		}
	}
	
	
	/**
	 * This is the slot 3 counterpart of _en_2_block. It uses en_3_die, en_3_hp, EN_WEAP3,
	 * en_three_img and the en_3 tasks, and follows the same rules for quest, hit points and the
	 * timer. en_three_img must be set before the call.
	 */
	private void _en_3_block () {
		// The die bounds are the same as in slot 2, so both slots draw from the same sprite pool
		// for a given quest.
		if (quest < 5) {
			en_3_die = SketchwareUtil.getRandom((int)(1), (int)(6));
		}
		else {
			en_3_die = SketchwareUtil.getRandom((int)(4), (int)(9));
		}
		if (en_3_die == 1) {
			// As in slot 2, hit points change only when quest is exactly 1 or above 1.
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_three_img.setImageResource(R.drawable.en_1);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.en_1);
							// A new one-shot task is built on each repeat because a TimerTask can
							// be scheduled only once. en_3_1 is overwritten every two seconds.
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.en_1_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, (int)(1000));
						}
					});
				}
			};
			// This starts at once with a 2000 ms period on the same _timer as slot 2. An en_3 task
			// scheduled earlier is not cancelled here.
			_timer.scheduleAtFixedRate(en_3, (int)(0), (int)(2000));
			EN_WEAP3 = "PISTOL";
		}
		if (en_3_die == 2) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_three_img.setImageResource(R.drawable.en_2);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.en_2);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.en_2_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, (int)(0), (int)(2000));
			EN_WEAP3 = "RIFLE";
		}
		if (en_3_die == 3) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_three_img.setImageResource(R.drawable.en_3);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.en_3);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.en_3_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, (int)(0), (int)(2000));
			EN_WEAP3 = "SHOTGUN";
		}
		if (en_3_die == 4) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			// Unlike slot 2, die value 4 here uses the usual 150 to 200 range.
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_three_img.setImageResource(R.drawable.en_4);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.en_4);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.en_4_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, (int)(0), (int)(2000));
			EN_WEAP3 = "SHOTGUN";
		}
		if (en_3_die == 5) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_three_img.setImageResource(R.drawable.en_6);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.en_6);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.en_6_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, (int)(0), (int)(2000));
			// The weapons in slot 3 differ from slot 2 from this value on: 5 gives PISTOL here,
			// and 6 through 9 give RIFLE.
			EN_WEAP3 = "PISTOL";
		}
		if (en_3_die == 6) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_three_img.setImageResource(R.drawable.en_7);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.en_7);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.en_7_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, (int)(0), (int)(2000));
			EN_WEAP3 = "RIFLE";
		}
		if (en_3_die == 7) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_three_img.setImageResource(R.drawable.drone_1);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.drone_1);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.drone_1_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, (int)(0), (int)(2000));
			EN_WEAP3 = "RIFLE";
		}
		if (en_3_die == 8) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_three_img.setImageResource(R.drawable.drone_2);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.drone_2);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.drone_2_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, (int)(0), (int)(2000));
			EN_WEAP3 = "RIFLE";
		}
		if (en_3_die == 9) {
			if (quest == 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(70), (int)(100));
			}
			if (quest > 1) {
				en_3_hp = SketchwareUtil.getRandom((int)(150), (int)(200));
			}
			en_three_img.setImageResource(R.drawable.drone_3);
			en_3 = new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							en_three_img.setImageResource(R.drawable.drone_3);
							en_3_1 = new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											en_three_img.setImageResource(R.drawable.drone_3_1);
										}
									});
								}
							};
							_timer.schedule(en_3_1, (int)(1000));
						}
					});
				}
			};
			_timer.scheduleAtFixedRate(en_3, (int)(0), (int)(2000));
			EN_WEAP3 = "RIFLE";
		}
	}
	
	
}

/*
 * Paints frames to a SurfaceView from a background thread and declares plain data records for
 * heroes, monsters, missiles, traps and level-ups, along with their state enums. GameThread loops
 * while its run flag is set. Each pass locks the surface canvas, optionally calls render(), scales
 * the canvas, draws the shared static bmpBg at the origin and posts the result. The record classes
 * hold only fields and have no behaviour.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/*
 * Declares the nested thread that paints frames to the surface, along with the hero,
 * monster, missile, trap and level-up data holders and the state enums.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback {
	private final Paint mBitmapPaint = new Paint();
    float drawScaleX;
    float drawScaleY;
    float scale;
    /**
     * time[0] is set to the wall-clock time when run() starts; nothing here touches time[1].
     */
    long[] time = new long[2];
    /**
     * Static, so every GameView shares it; run() draws it each frame without a null check, so it
     * must be assigned before the thread starts.
     */
    static Bitmap bmpBg;
	
	class Missile {
		public Missile() {
		}

		boolean exist;
		int target;
		int x, y;
		int weight;
		int dir, ani;
		int idx, stdsizex, stdsizey;
		int degree, vx, vy;
		int cnt;
	}

	class Trap {
		public Trap() {
		}

		int state;
		int target;
		int x, y;
		int idx, stdsizex, stdsizey;
		boolean exist;
		int ani, frm;
	}

	public enum CHAR_STATE {
		ATTACK, DIE, DIE2, SHOOT, WAIT, WALK, SKILL
	}

	public enum MONSTER_STATE {
		ANGRY, ATTACK, DIE, DIE2, DOWN, JUMP, MISS, SMALL, TEARS, WAIT, WALK, SKILL
	}

	public enum POPUP_STATE {
		CANNOT_SET, NO_HERO, NO_EQUIP, NO_HIDDEN, NOT_ENOUGHT_MONEY, NOT_ENOUGHT_AP, NOT_ENOUGHT_CASH, RESULT_LOSE, RESULT_WIN, SLOT_EMPTY, SLOT_FULL, CANNOT_USE, NOT_YET_UNIT, NO_GAMEDATA, CANNOT_BUY, CASH_BUY, MENU, MENU2, NEWGAME, CONFIG, HELP, ABOUT, TUTO, RESULT_EXP, CASH_SHOP, REBIRTH_NOMONEY, FREE, NOGIFT, GETGIFT, NETERROR,BONUS_ONE,BONUS_CLOSE,BONUS_NOMORE,
		BONUS_EX1,BONUS_EX2,BONUS_EX3,
	}

	class HeroInfo {
		/**
		 * skilldelay always has two entries, filled from skill_delay1 and skill_delay2 in that
		 * order.
		 */
		int atk, maxhp, spd, atkfrm, skilldelay[] = new int[2];

		public HeroInfo(int attack, int maxHp, int speed, int attackFrame, int skill_delay1,
				int skill_delay2) {
			atk = attack;
			maxhp = maxHp;
			spd = speed;
			atkfrm = attackFrame;
			skilldelay[0] = skill_delay1;
			skilldelay[1] = skill_delay2;
		}
	}

	class MonInfo {

		int atk, maxhp, spd, makedelay, atkfrm;

		public MonInfo(int attack, int maxHp, int speed, int attackFrame, int makeDelay) {
			atk = attack;
			maxhp = maxHp;
			spd = speed;
			atkfrm = attackFrame;
			makedelay = makeDelay;
		}
	}

	class Levelup {
		public Levelup() {
		}

		int atk, maxhp, spd, needgage, delay;
	}

	class Hero {
		public Hero() {
		}

		CHAR_STATE state;
		int dir, atk, maxhp, stdimg, stdsize;
		int x, y, spd, hp, atkfrm;
		int skillfrm1, skillfrm2, atkspd;
		int idx, lv, target[] = new int[11], skill;
		int dmg[] = new int[5];
		int dmgani[] = new int[5];
		int firecnt, ani, hitani, magicani;
		boolean magic;
		int slow, poison, sleep;
		int trapcnt, skillfrm[] = new int[2];
		boolean skyatk, exist, hit;
		int light, icy, exp;
	}

	class Monster {
		public Monster() {
		}

		MONSTER_STATE state;
		boolean exist;
		int dir, atk, maxhp;
		int x, y, spd, hp, atkfrm;
		int stdsize, ani;
		int stdimg, idx, tx;
		int slow, icy;
		int dmg[] = new int[5];
		int dmgani[] = new int[5];
		int thunder, magickind;
		int kind, spcnt, skilldelay;
		int firecnt, hitani, trapcnt;
		boolean hit, fire;
		int light;
	}

	class GameThread extends Thread {
		private final SurfaceHolder m_SurfaceHolder;
		/**
		 * Defaults to false, so SetRunning(true) must be called before start() or run() returns at
		 * once; setting it false ends the loop after the current pass.
		 */
		private boolean bRun;
		/**
		 * When false, frames still show bmpBg but render() is skipped.
		 */
		private boolean bRender;

		public GameThread(SurfaceHolder surfaceHolder) {
			m_SurfaceHolder = surfaceHolder;
		}

		void SetRunning(boolean run) {
			bRun = run;
		}

		public void SetbRender(boolean render) {
			bRender = render;
		}

		@Override
		public void run() {
			Canvas c;
			time[0] = System.currentTimeMillis();
			while (bRun) {
				c = null;
				try {
					// If lockCanvas returns null, the pass draws nothing and the loop simply tries
					// again.
					c = m_SurfaceHolder.lockCanvas(null);
					synchronized (m_SurfaceHolder) {

						if (c != null) {
							if (bRender)
								render();
							// With drawScaleX 2 and drawScaleY 1.5, a 400x300 bmpBg fills 800x450
							// pixels; the check skips the call at the identity scale.
							if (drawScaleX != 1.0f || drawScaleY != 1.0f)
								c.scale(drawScaleX, drawScaleY);
							c.drawBitmap(bmpBg, 0, 0, mBitmapPaint);
						}
					}
				} finally {

					// Posting in finally releases the lock even when render() or drawing throws.
					if (c != null) {
						m_SurfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}
		}
	}

}

/*
 * Loads, swaps and releases the bitmaps for the settings screen and resets its menu state. LoadSet
 * fills iSet by index from a fixed list of resource names, then, for a nonzero nLanguage, destroys
 * chosen entries and reloads them under a suffixed name. DestroySet releases every entry, and
 * InitSet runs CheckSlotOpen before zeroing the menu, focus, page and animation counters.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements
		SurfaceHolder.Callback {
	// picture
	Bitmap[] iSet;
	/**
	 * Shared by every instance: 1, 2 and 3 make LoadSet use the _en, _jp and _ch variants, and any
	 * other value keeps the base images.
	 */
	public static int nLanguage = 0;
	int nSetMenu;        //menu
	int nSetFocus;        //focus
	int nSetPage;        //page
	int nSetAni;

	public void LoadSet() {
		String[] tempStr = {"set_bar1", "set_bar2", "set_bar3", "set_button1", "set_button2",
				"set_cha_setting1", "set_cha_setting2", "set_cha_setting3", "set_cha_setting4",
				"set_key", "set_max", "set_money1", "set_star",

				"set_cannonbar1", "set_cannonbar2", "set_cannonbutton", "set_herobutton",
				"set_number1", "set_skillbutton", "set_tip", "set_cha_setting5", "set_number2",
				"set_cha_setting6", "set_bar4", "set_bar5", "set_cash_button", "set_cash_icon",
				"set_herolevel1", "set_herolevel2", "set_herolevel3", "set_cha_setting7",
				"set_money2",
				"gift", };

		// iSet must already be allocated and hold no more than the 33 names in tempStr, because
		// entry i is loaded from name i and a longer array would throw at tempStr[i].
		for (int i = 0; i < iSet.length; i++) {
			iSet[i] = getImage(tempStr[i]);
		}
		// load differen language
		if (nLanguage == 1) {

			// cha_setting1 cha_setting2 herolevel1 gift
			DestroyImage(iSet[5]);
			DestroyImage(iSet[6]);
			DestroyImage(iSet[27]);
			DestroyImage(iSet[32]);
			// Each slot's default bitmap was released just above before being overwritten; indices
			// follow tempStr, so 27 is set_herolevel1 and 32 is gift.
			iSet[5] = getImage("set_cha_setting1" + "_en");
			iSet[6] = getImage("set_cha_setting2" + "_en");
			iSet[27] = getImage("set_herolevel1" + "_en");
			iSet[32] = getImage("gift" + "_en");

		} else if (nLanguage == 2) {
			// cha_setting1 cha_setting2 herolevel1 gift
			DestroyImage(iSet[5]);
			DestroyImage(iSet[6]);
			DestroyImage(iSet[27]);
			DestroyImage(iSet[32]);
			iSet[5] = getImage("set_cha_setting1" + "_jp");
			iSet[6] = getImage("set_cha_setting2" + "_jp");
			iSet[27] = getImage("set_herolevel1" + "_jp");
			iSet[32] = getImage("gift" + "_jp");
		} else if (nLanguage == 3) {
			// Besides the four slots the other languages replace, this variant also swaps the bar
			// and button images at 2, 3, 4, 15, 24, 25 and 28.
			DestroyImage(iSet[2]);
			DestroyImage(iSet[3]);
			DestroyImage(iSet[4]);
			DestroyImage(iSet[15]);
			DestroyImage(iSet[24]);
			DestroyImage(iSet[25]);
			DestroyImage(iSet[5]);
			DestroyImage(iSet[6]);
			DestroyImage(iSet[27]);
			DestroyImage(iSet[28]);
			DestroyImage(iSet[32]);
			iSet[2] = getImage("set_bar3" + "_ch");
			iSet[3] = getImage("set_button1" + "_ch");
			iSet[4] = getImage("set_button2" + "_ch");
			iSet[15] = getImage("set_cannonbutton" + "_ch");
			iSet[24] = getImage("set_bar5" + "_ch");
			iSet[25] = getImage("set_cash_button" + "_ch");
			iSet[5] = getImage("set_cha_setting1" + "_ch");
			iSet[6] = getImage("set_cha_setting2" + "_ch");
			iSet[27] = getImage("set_herolevel1" + "_ch");
			iSet[28] = getImage("set_herolevel2" + "_ch");
			iSet[32] = getImage("gift" + "_ch");
		}
		DestroyImage(iSet[32]);
	}

	public void DestroySet() {
		// Any language variants swapped in by LoadSet sit at the same indices, so this loop
		// releases them too.
		for (int i = 0; i < iSet.length; i++) {
			DestroyImage(iSet[i]);
		}
	}

	public void InitSet() {
		CheckSlotOpen();
		nSetMenu = 0;
		nSetFocus = 0;
		nSetPage = 0;
		nSetAni = 0;

	}

}

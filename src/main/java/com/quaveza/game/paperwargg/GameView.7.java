/*
 * Runs the intro screens of a game drawn on a SurfaceView: the three-page opening cutscene with
 * captions, the animated title screen (which also lets the player pick a language), the main-menu
 * and notice image loading, and touch handling. Touch positions arrive in the nTouch slots, which
 * these methods read and reset to -1. Title animation is driven by nTitleAni, which MoveTT
 * advances each frame while DrawTT and TTKeyCheck read it. nFadeIO links a tap to the later switch
 * to MAINMENU. LoadTT must fill iTitle before DrawTT runs, and InitTT resets the counter and
 * language mode.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback
{  
	/**
	 * Static, so every instance shares it. It picks caption text and localized images; DrawOP
	 * sends any value other than 0, 1 or 2 to the Chinese captions.
	 */
	public static int  nLanguage  ;  //0 Kor , 1 Eng , 2 Japan , 3 China
	public enum GAME_STATE
	{
		START, LOGO, OPENING, TITLE, MAINMENU, WORLDMAP, MISSION, SET, PLAY, BONUS
	}
	/***********************************
	 *    Games	
	 ***********************************/
	int fWidth;
	/**
	 * Three x,y pairs, where -1 marks an empty slot. The key-check methods consume a pair and set
	 * it back to -1.
	 */
	int[]      nTouch   = new int[6]; // not Static  (0 , 1) , (2,3) , (4,5) , Touch , Moved  , Released
	/**
	 * Anchor position, set on press and on release.
	 */
	int        nTouchX , nTouchY;
	/**
	 * Current drag position. A press sets it equal to the anchor, so a drag starts with zero
	 * offset.
	 */
	int        nTouchMoveX , nTouchMoveY ;
	int        nMenuFocus ;
	/**
	 * nOPPage picks the scene (0 to 2), and nOPAni is the frame index into the coordinate tables
	 * below.
	 */
	int        nOPPage , nOPAni;
	int        nHelpPage , nHelpAni;
	int        nTitleAni , nFadeIO;
	boolean    bScroll;
	/***********************************
	 *	    Gaming ...
	 ***********************************/
	Bitmap[]   iOpening;
	Bitmap[]   iTitle;
	Bitmap[]   iMainMenu;
	Bitmap[]   iTitleNoti;
	/**
	 * Each op_* table is a flat list of x,y pairs read at frame*2 and frame*2+1, so it needs a
	 * pair for every frame value that reaches it.
	 */
	int[]      op_waves1;
	int[]      op1_ship;
	int[]      op_waves2;
	int[]      op_wildgoose;
	int[]      op1_man;
	int[]      op1_mark;
	int[]      op1_shark;
	int[]      op2_spark;
	int[]      op2_fire;
	int[]      op2_rain;
	int[]      op_waves3;
	int[]      op3_ship;
	int[]      op_waves4;
	int[]      op_wildgoose2;
	int[]      op3_shark;
	int[]      ta_logo_1;

	/**
	 * Each page draws a background, then the sprite layers back to front for the current frame.
	 * The iOpening[16] overlay comes next, and the caption lines go on top of it.
	 */
	void DrawOP()
	{
		switch ( nOPPage )
		{
			case 0 :
				DrawImage(PtoD( 185) , PtoD( 332), iOpening[0], 100 , 0, 3);
				// nOPAni%3 picks both the position pair and the cut frame. Cut frame 1 shows only
				// on remainder 0. For example, nOPAni=4 gives remainder 1, so it reads
				// op_wildgoose[2],[3] with cut frame 0.
				if (nOPAni % 3 == 0) DrawCutImage(PtoD(op_wildgoose[(nOPAni % 3)*2]), PtoD(op_wildgoose[(nOPAni % 3)*2+1]) , 2 ,iOpening[18], 1 , 100 , 0, 3); 
				else                 DrawCutImage(PtoD(op_wildgoose[(nOPAni % 3)*2]), PtoD(op_wildgoose[(nOPAni % 3)*2+1]) , 2 ,iOpening[18], 0 , 100, 0, 3);
				DrawImage(PtoD(op_waves1[nOPAni*2]) , PtoD(op_waves1[nOPAni*2+1]) , iOpening[17], 100, 0, 3);
				if (nOPAni < 6) DrawImage(PtoD(op1_man[nOPAni*2]) , PtoD(op1_man[nOPAni*2+1]) , iOpening[2]  , 100, 0, 3);
				DrawImage(PtoD(op1_ship[nOPAni*2]) , PtoD(op1_ship[nOPAni*2+1]) , iOpening[5]  , 100, 0, 3);
				// Shown only on frames 1 and 2; subtracting 1 makes frame 1 read the first pair.
				if (1  <= nOPAni && nOPAni <= 2  ) 
					DrawImage(PtoD(op1_mark[(nOPAni-1)*2]) , PtoD(op1_mark[(nOPAni-1)*2+1]) , iOpening[3]  , 100, 0, 3);
				// Frames 14, 15 and 16 map to cut frames 0, 1 and 2.
				if (14 <= nOPAni && nOPAni <= 16 ) 
					DrawCutImage(PtoD(227), PtoD(309), 3, iOpening[1], nOPAni - 14 , 100, 0, 3);
				// From frame 16 on, the table is read from its start; frame 18 uses
				// op1_shark[4],[5].
				if (nOPAni >= 16) {
				    DrawImage(PtoD(op1_shark[(nOPAni-16)*2]) , PtoD(op1_shark[(nOPAni-16)*2+1]) , iOpening[4]  , 100, 0, 3);
				}
				// Drawn after the ship and shark so this wave layer covers them. Its fifth
				// argument is 1, unlike the first wave's 0.
				DrawImage(PtoD(op_waves2[nOPAni*2]) , PtoD(op_waves2[nOPAni*2+1]) , iOpening[17], 100, 1, 3);
				break;
			case 1 :
				DrawImage(PtoD( 185) , PtoD( 332), iOpening[6], 100 , 0, 3);
				DrawImage(PtoD(op_waves1[nOPAni*2]) , PtoD(op_waves1[nOPAni*2+1]) , iOpening[11], 100, 0, 3);
				if (nOPAni < 6) DrawImage(PtoD(op1_man[nOPAni*2]) , PtoD(op1_man[nOPAni*2+1]) , iOpening[2]  , 100, 0, 3);
				DrawImage(PtoD(op1_ship[nOPAni*2]) , PtoD(op1_ship[nOPAni*2+1]) , iOpening[9]  , 100, 0, 3);
				if ( 11 <= nOPAni && nOPAni <= 12) 
					DrawImage(PtoD(op2_spark[(nOPAni-11)*2]) , PtoD(op2_spark[(nOPAni-11)*2+1]) , iOpening[10]  , 100, 0, 3);
				// Fire loops through four cut frames from frame 12. Frame 17 gives cut frame 1 at
				// op2_fire[10],[11].
				if ( nOPAni >=12 )    
					DrawCutImage(PtoD(op2_fire[(nOPAni-12)*2]) , PtoD(op2_fire[(nOPAni-12)*2+1]) , 4, iOpening[7]  , ((nOPAni-12))%4 , 100, 0, 3);
				DrawImage(PtoD(op_waves2[nOPAni*2]) , PtoD(op_waves2[nOPAni*2+1]) , iOpening[11], 100, 1, 3);
				// Rain repeats over six positions whatever the frame count.
				DrawImage(PtoD(op2_rain[(nOPAni%6)*2]) , PtoD(op2_rain[(nOPAni%6)*2+1]) , iOpening[8], 100, 0, 3);
				break;
			case 2 :
				DrawImage(PtoD( 185) , PtoD( 332), iOpening[12], 100 , 0, 3);
				// Unlike page 0, cut frame 1 shows on remainder 1.
				if (nOPAni % 3 == 1) DrawCutImage(PtoD(op_wildgoose2[(nOPAni % 3)*2]), PtoD(op_wildgoose2[(nOPAni % 3)*2+1]) , 2 ,iOpening[18], 1 , 100 , 1, 3); 
				else                 DrawCutImage(PtoD(op_wildgoose2[(nOPAni % 3)*2]), PtoD(op_wildgoose2[(nOPAni % 3)*2+1]) , 2 ,iOpening[18], 0 , 100 , 1, 3);
				DrawImage(PtoD(op_waves3[nOPAni*2]) , PtoD(op_waves3[nOPAni*2+1]) , iOpening[17], 100, 0, 3);
				DrawImage(PtoD(op3_ship[nOPAni*2]) , PtoD(op3_ship[nOPAni*2+1]) , iOpening[9], 100, 0, 3);
				DrawImage(PtoD(op3_shark[nOPAni*2]) , PtoD(op3_shark[nOPAni*2+1]) , iOpening[14], 100, 0 ,3);
				DrawImage(PtoD(op_waves4[nOPAni*2]) , PtoD(op_waves4[nOPAni*2+1]) , iOpening[17], 100, 1 ,3);
				DrawImage(PtoD(414)  , PtoD( 334), iOpening[13], 100 , 0, 3);
				break;
		}
		// Overlay drawn after every page's scene so the captions below sit on top of it.
		DrawImage(0, 0, iOpening[16], 100, 0, 0);
		// Korean, Japanese and Chinese captions start at x 130 with 0 after the colour values.
		// English uses x 400 with 1 there, and page 0 gets a third line at y 390.
		if (nLanguage == 0 ) // Korean
		{
			switch (nOPPage)
			{
				case 0:
					DrawStr(PtoD( 130 ), PtoD(350),"황제의 명을 받아 신대륙을 찾기 위해 바다로 나오게 된 슈팅", 100, 255, 255, 255, 0 , false , 18);
					DrawStr(PtoD( 130 ), PtoD(370),"워리어호. 그러나 바다는 우리를 반기지 않았다. ▼", 100, 255, 255, 255, 0 , false , 18);
					break;
				case 1:
					DrawStr(PtoD( 130 ), PtoD(350),"험난한 파도와 심술\uad83은 날씨가 배를 덮치기를 수십번. 결국", 100, 255, 255, 255, 0 , false , 18);
					DrawStr(PtoD( 130 ), PtoD(370),"에는 배가 타버린다는 최악의 상황까지 겪게 되었다. ▼", 100, 255, 255, 255, 0 , false , 18);
					break;
				case 2:
					DrawStr(PtoD( 130 ), PtoD(350),"그래도 우린 포기 하지 않았고, 마침내 신대륙에 도달하게 되", 100, 255, 255, 255, 0 , false , 18);
					DrawStr(PtoD( 130 ), PtoD(370),"었다. 그러나 그곳은 우리가 생각하던 곳이 아니었다. ▼", 100, 255, 255, 255, 0, false ,18);
				    break;
			}
		}
		else if (nLanguage == 1 )
		{
			switch ( nOPPage )
			{
				case 0:
					DrawStr(PtoD( 400 ), PtoD(350),"Commissioned by the emperor to find the New land,", 100,255,255,255,1, false , 18);
					DrawStr(PtoD( 400 ), PtoD(370),"ShootingWarrior was forced to come to the sea.", 100,255,255,255,1, false , 18);					
					DrawStr(PtoD( 400 ), PtoD(390),"But the sea did not expect to see us. ▼",100,255,255,255,1,false, 18);					
					break;
				case 1:
					DrawStr(PtoD( 400 ), PtoD(350),"Steep wave and the bad weather attacks ship dozens of times.",100,255,255,255,1,false, 18);															
					DrawStr(PtoD( 400 ), PtoD(370),"At last the ship was burned away. It\u2019s the worst experience. ▼",100,255,255,255,1,false, 18);															
					break;
				case 2:
					DrawStr(PtoD( 400 ), PtoD(350),"But we did not give up and finally we reached the New Land.",100,255,255,255,1,false , 18);					
					DrawStr(PtoD( 400 ), PtoD(370),"However, the New Land was not the place we imagined before. ▼",100,255,255,255,1,false, 18);															
					break;				
			}
		}
		else if (nLanguage == 2 )
		{
			switch (nOPPage)
			{
				case 0 : 
					DrawStr(PtoD(130),PtoD(350),"皇帝の命を受け、新大陸を探す旅に出たシューティングウォーリア号。",100,255,255,255,0,false, 18);
					DrawStr(PtoD(130),PtoD(370),"しかし、海は彼らを歓迎しなかった。 ▼",100,255,255,255,0, false, 18);
					break;
				case 1 : 
					DrawStr(PtoD(130),PtoD(350),"荒い波と激しい天気が船を襲ってくること数十回。結局は船が",100,255,255,255,0, false , 18);
					DrawStr(PtoD(130),PtoD(370),"燃えてしまうという最悪の状況まで経験した。 ▼",100,255,255,255,0, false, 18);
					break;
				case 2 : 
					DrawStr(PtoD(130),PtoD(350),"それでも我々は諦めずに前に進んだ結果、",100,255,255,255,0,false, 18);
					DrawStr(PtoD(130),PtoD(370),"遂に新大陸に到達することができた。 ▼",100,255,255,255,0,false, 18);
					break;
			}
		}
		else 
		{
			switch (nOPPage)
			{
				case 0 :
					DrawStr(PtoD(130),PtoD(350),"受皇帝之命，为寻找新大陆来到大海里的",100,255,255,255,0,false,18);					
					DrawStr(PtoD(130),PtoD(370),"突击战士号。但大海好像并不欢迎我们。▼",100,255,255,255,0,false, 18);											
					break;
				case 1 : 
					DrawStr(PtoD(130),PtoD(350),"巨大的海浪和恶劣的天气无数次地威胁我们的船。",100,255,255,255,0,false,18);					
					DrawStr(PtoD(130),PtoD(370),"最终，我们的船都被烧毁了，我们陷入了最为艰险的境地。▼",100,255,255,255,0,false,18);											
					break;
				case 2 :
					DrawStr(PtoD(130),PtoD(350),"但我们仍然没有放弃，终于到达了新大陆。",100,255,255,255,0,false,18);					
					DrawStr(PtoD(130),PtoD(370),"然而，这里也不是我们所想的那片乐土。▼",100,255,255,255,0,false,18);											
					break;				
			}			
		}		
	}

 	/**
 	 * Loads iTitle slot by slot from the name list, so iTitle must have no more than the 20 names
 	 * listed. Slot 6 then holds the language's logo; languages 0 and 1 load the same name. Chinese
 	 * also swaps slot 10, the touch prompt.
 	 */
 	public void LoadTT()
	{	
 		String[] tempStr = { "ta_boss_1" , "ta_boss_2" , "ta_boss_3" , "ta_bossback" , "ta_fire" , "ta_king" , "ta_logo_1" , "ta_logo_2" , "ta_logo_3" 
      	 ,"ta_sword" , "ta_touch" , "ta_warrior_1" , "ta_warrior_2" , "ta_warrior_3" , "ta_warrior_4" , "ta_warrior_back" , "ta_x_class" , "language1" , "language2", "ta_plus" }; 
		for (int i = 0 ; i <  iTitle.length; i++)  {
			iTitle[i] = getImage(tempStr[i]);
		} 
		if      (nLanguage == 0) iTitle[6] = getImage("ta_logo_1");  //korean 
		else if (nLanguage == 1) iTitle[6] = getImage("ta_logo_1");  //English
		else if (nLanguage == 2) iTitle[6] = getImage("ta_logo_1_jp"); //japanese
		else if (nLanguage == 3) iTitle[6] = getImage("ta_logo_1_ch"); //China
		if (nLanguage == 3) { DestroyImage(iTitle[10]); iTitle[10] = getImage("ta_touch_ch"); }
		DestroyImage(iTitle[16]);
	}

	// <---------------- destroy image -------------------> 
	public void DestroyTT(){
		// Releases every iTitle slot, including those replaced during loading.
		for (int i = 0 ; i <  iTitle.length ; i++)       DestroyImage(iTitle[i]);
	}

	// <----------------  Initialize -------------------> 
	public void InitTT()  {
		nTitleAni = 0;
		// false means a tap starts the fade to the menu; true means taps choose a language.
		bLanguage = false;
	} 
	boolean  bLanguage ;
	// <---------------  Job KeyCheck -----------------> 	
	public void TTKeyCheck()
	{
		// Only a release counts, and only once nTitleAni has reached 17, after the logo settles.
		// ClearKey runs on every release, even early ones.
		if (nTouch[4] != -1 || nTouch[5] != -1) 
		{
			if (nTitleAni >= 17)
			{ 	
				if ( bLanguage == false ) 
				{ 		
					// Starts a fade only when none is active; MoveTT finishes the switch.
					if      (nFadeIO == 0) SetFadeIO(false);
				}
				else
				{
					// Raw-coordinate hit boxes: rows 70 tall from y 170, spanning x 60 to 230 for
					// languages 0 and 1, to 300 for 2, and to 370 for 3. For example, a release at
					// (100,250) picks English, saves it and leaves language mode.
					if      (60 <= nTouch[4] && nTouch[4] < 230 && 170 <= nTouch[5] && nTouch[5] < 240) { nLanguage = 0; { SaveConfigData(); } bLanguage = false; }
					else if (60 <= nTouch[4] && nTouch[4] < 230 && 240 <= nTouch[5] && nTouch[5] < 310){ nLanguage = 1; { SaveConfigData(); } bLanguage = false; }
					else if (60 <= nTouch[4] && nTouch[4] < 300 && 310 <= nTouch[5] && nTouch[5] < 380){ nLanguage = 2; { SaveConfigData(); } bLanguage = false;}
					else if (60 <= nTouch[4] && nTouch[4] < 370 && 380 <= nTouch[5] && nTouch[5] < 450){ nLanguage = 3; { SaveConfigData(); } bLanguage = false;}
					// refresh localized texts
					SetcItemExplain();
					SetcCashExplain();
					SetcSetExplain ();
					SetcSetHeroSkill();
				    // set cartoon 
				    SetcCartoon();					
				}
									
			}	
			ClearKey();
		}
	}
	
	// <---------------- Job MovementCut -----------------> 
	public void MoveTT(){
		// Frames run 0 to 22 once, then loop 17 to 22: 22 becomes 23, which resets to 17.
		nTitleAni++;
		if (nTitleAni > 22) nTitleAni = 17;
		// While the fade runs, a false from MoveFadeIO marks its end. The state then moves to
		// MAINMENU and a new fade starts with true.
		if (nFadeIO == 1 )     {
	        if (MoveFadeIO(10) == false) 
			{
		    	SetGameState(GAME_STATE.MAINMENU);
		    	SetFadeIO(true);
			}     	
	    }
    }

	public void DrawTT(){
		// The background appears from frame 8. Frames 10 to 14 slide the logo through ta_logo_1
		// pairs shifted by +148,-120, and from 15 it rests at a fixed unscaled position.
		if (nTitleAni >= 8)  DrawImage(0,0,iTitle[3], 100, 0, 0);
		if (10 <= nTitleAni && nTitleAni  <=14)  
		{
			DrawImage(PtoD(ta_logo_1[(nTitleAni - 10)*2] + 148), PtoD(ta_logo_1[(nTitleAni - 10)*2+1] - 120), iTitle[6],  100, 0, 0);
		}
		else if (nTitleAni >= 15)
		{
			DrawImage(  67 + 100  ,55,iTitle[6], 100, 0,0);	
		}
		// The prompt blinks: (n-17)%6==5 hides it only on frame 22, one frame in six of the loop.
		if (nTitleAni >= 17 && (nTitleAni - 17) % 6 != 5)  DrawImage( PtoD(231), PtoD(408) , iTitle[10],100,0,0);	
		DrawImage(fWidth,0, iTitle[16],100,0,2);
		// <--- fadeIO ------>  
		if (nFadeIO > 0) DrawFadeIO(10);
		
	}
	
	//<---------------!      Main Menu           ---------------->
	
	void LoadMM(){
		// Fills the four menu slots, with Chinese replacing slot 1. The language is then passed to
		// MainActivity.ChangeMoreIcon.
		iMainMenu[0] = getImage("menu_menu1");
		iMainMenu[1] = getImage("menu_menu2");
		iMainMenu[2] = getImage("menu_menu3");
		iMainMenu[3] = getImage("menu_menu4");
		if (nLanguage == 3) {
			DestroyImage(iMainMenu[1]);
			iMainMenu[1] = getImage("menu_menu2_ch");
		}
		MainActivity.ChangeMoreIcon(nLanguage);
	}
	
	void DestroyMM(){
		for ( int i = 0 ; i < iMainMenu.length; i++) DestroyImage(iMainMenu[i]);
	}
	
	//<-------------!         Notice ---------------------------> 
	public void InitNoti(){
		// Needs iTitleNoti to hold no more than these five names. LoadIgnoreData runs after the
		// images load.
		String[] tempStr = {"notice_1" , "bar" , "chek" , "ok" , "pop"};
		for (int i = 0 ;i <  iTitleNoti.length; i++) iTitleNoti[i] = getImage(tempStr[i]);		
		LoadIgnoreData();
	}	
	
	// Initialize
	public void InitMM(){
		// Resets menu focus and help paging each time the menu starts.
		nMenuFocus = 0;
		nHelpPage = 0;
		nHelpAni = 0;
	}
	void TNKeyCheck()
	{		
		// Handles one pair per call in the order press, move, release, so a pending press hides
		// the other pairs until it is cleared.
		if (nTouch[0] != -1 || nTouch[1] != -1 || nTouch[2] != -1 || nTouch[3] != -1 || nTouch[4] != -1 || nTouch[5] != -1)
		{		 
			if ((nTouch[0] != -1 || nTouch[1] != -1))
			{ 
				// While scrolling, a new press is discarded. Otherwise the anchor and drag
				// position are both set to it, and the press slots stay set.
				if ( bScroll == true ) {
					nTouch[0] = -1; nTouch[1] = -1;   // release
				}
				else { 
					nTouchX = nTouch[0];
					nTouchY = nTouch[1];
					nTouchMoveX = nTouch[0];
					nTouchMoveY = nTouch[1];
				}
			}
			
			else if ((nTouch[2] != -1 || nTouch[3] != -1))
			{ 
				// moved
				nTouchMoveX = nTouch[2];
				// Only the drag position follows a move. Clearing the pair keeps the same move
				// from being applied twice.
				nTouchMoveY = nTouch[3];
				// touch release 
				nTouch [2] = -1;
				nTouch [3] = -1;
			}
			else if ((nTouch[4] != -1 || nTouch[5] != -1))
			{
				// The release point becomes the anchor and scrolling ends. The pair is cleared so
				// the release is handled once.
				nTouchX = nTouch[4];
				nTouchY = nTouch[5];				
				// released: end of scroll
				if ( bScroll == true ) {
					bScroll = false;
				}				
				nTouch[4] = -1;
				nTouch[5] = -1;
			}			
		}
	}	
}

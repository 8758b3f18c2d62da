/*
 * Loads and frees the sprite sets for buildings, mission results and the current world's backdrop,
 * then animates that backdrop frame by frame. LoadBG turns the game state and nWorldFocus into
 * nBGIdx, which picks a run of background and object images. MoveBG later reads that same nBGIdx,
 * together with nStageSize, to clamp scrolling and to drive the per-world ambient effects. So
 * eGameState and nWorldFocus must be set before LoadBG, and LoadBG must run before MoveBG.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.Random;

class GameView extends SurfaceView implements SurfaceHolder.Callback {
	//세이브
	public static int			nLanguage = 0;
	
	//게임 상태
	public enum GAME_STATE {
		START,
		LOGO,
		OPENING,
		TITLE,
		MAINMENU,
		WORLDMAP,
		MISSION,
		SET,
		PLAY,
		BONUS,
	}
	
	GAME_STATE eGameState;
	
	//화면
	int fWidth;
	
	//이미지
	Bitmap []iPortal 	= new Bitmap[7]; //아군 포탈
	Bitmap []iMonsterBuilding = new Bitmap[2]; //적 포탈
	Bitmap []iResult;

	//배경
	static int nWorldFocus= 0;
	int nBGIdx;
	/**
	 * Indexed by nBGIdx; gives the stage width that bounds scrolling and respawn positions.
	 */
	int nStageSize[];
	Bitmap []iBG = new Bitmap[6];
	Bitmap []iBGobj = new Bitmap[11];

	//배경 스크롤
	int nMapX; //맵 위치
	boolean bScroll;
	int nTouchX, nTouchMoveX; //터치 위치
	
	//애니메이션
	int nObjAni[];
	
	//이벤트 애니
	int nMoveObjPosX[];
	int nMoveObjPosY[];
	int nMoveObjPosX2[];
	int nMoveObjPosY2[];
	/**
	 * Chooses 0 or 1 for each object in the second set, which uses nMoveObjPosX2 and
	 * nMoveObjPosY2.
	 */
	int nMoveObjIdx[];
	Random rand = new Random();
	
	public void LoadImage()
	{
		//이미지
		LoadMonster();

		//이펙트
		LoadEff();
		
		//아군 건물	
		String tempStr[] = {
				"building_player1", "building_flag1", "building_flag2", "building_eff1", "building_eff2",
				"building_player2", "eff_boss3_attack"
				};
		for(int i = 0; i < iPortal.length; i++)
			iPortal[i] = getImage(tempStr[i]);
		
		//적 건물
		tempStr = new String[]{
				"building_monster", "building_monster_fire"
				};
		for(int i = 0; i < iMonsterBuilding.length; i++)
			iMonsterBuilding[i] = getImage(tempStr[i]);

		//결과
		tempStr = new String[]{
				"result_missionclear1", "result_missionclear2", "result_missionclear3", "result_missionclear4", //0~3
				"result_missionfail1", "result_missionfail2", //4, 5
				"set_herolevel1", "set_herolevel2", "set_herolevel3",	//6, 7, 8
				"set_bar2", "set_bar5", "set_bar4",	//9, 10, 11
				"eff_coin", "eff_hero_berserk1", "eff_hero_berserk2", "eff_hero_berserk3", //12, 13, 14, 15
				"set_herolevel1_en"
				};
		// The clear and fail images must be in place before the language swaps below; each swap
		// first frees the default image and then loads the localized one.
		for(int i = 0; i < iResult.length; i++)
			iResult[i] = getImage(tempStr[i]);

		if(nLanguage == 1)
		{
			DestroyImage(iResult[6]);
			iResult[6] = getImage("set_herolevel1_en");
		}
		else if(nLanguage == 2)
		{
			DestroyImage(iResult[6]);
			iResult[6] = getImage("set_herolevel1_jp");
		}
		else if(nLanguage == 3)
		{
			DestroyImage(iResult[6]);
			iResult[6] = getImage("set_herolevel1_ch");
			
			DestroyImage(iResult[7]);
			iResult[7] = getImage("set_herolevel2_ch");
			
			DestroyImage(iResult[0]);
			iResult[0] = getImage("result_missionclear1_ch");
			
			DestroyImage(iResult[4]);
			iResult[4] = getImage("result_missionfail1_ch");
		}
	}
	
	public void DestroyImage()
	{
		//이미지
		DestroyMonster();

		//이펙트
		DestroyEff();
		
		//아군 건물
		for(int i = 0; i < iPortal.length; i++)
			DestroyImage(iPortal[i]);
		//적 건물
		for(int i = 0; i < iMonsterBuilding.length; i++)
			DestroyImage(iMonsterBuilding[i]);
		//결과
		for(int i = 0; i < iResult.length; i++)
			DestroyImage(iResult[i]);
	}
		
	public void LoadBG()
	{
		//이미지 세팅
		int bgCnt[] = {6, 5, 6, 5, 2}; //월드별 bg 개수
		// Each world's images sit next to each other in the name lists, so a world's first index
		// is the sum of the counts of the worlds before it.
		int bgobjCnt[] = {9, 11, 7, 7, 9}; //월드별 bg오브젝트개수
		int dungeonBG[] = new int [10];
		// Maps a dungeon (nWorldFocus minus 11) to a world backdrop; entry 0 stays at its default
		// 0.
		dungeonBG[1] = 1;
		dungeonBG[2] = 3;
		dungeonBG[3] = 2;
		dungeonBG[4] = 2;
		dungeonBG[5] = 4;
		dungeonBG[6] = 3;
		dungeonBG[7] = 1;
		dungeonBG[8] = 2;
		dungeonBG[9] = 4;

		if(eGameState == GAME_STATE.TITLE ||
				eGameState == GAME_STATE.MISSION)
		{
			nBGIdx = 0;
		}
		else
		{
			// Example: focus 5 gives (5-1)/2 = 2, and dungeon focus 13 gives dungeonBG[2] = 3.
			if(nWorldFocus <= 10)	//World Mode
				nBGIdx = (nWorldFocus - 1) / 2;
			else	//Dungeon Mode
				nBGIdx = dungeonBG[nWorldFocus - 11];
		}
		
		//파일 로드
		String tempStr[] = {
				"stage1_bg_1", "stage1_bg_2", "stage1_bg_3", "stage1_bg_4", "stage1_bg_5", "stage1_bg_6", //0~5
				"stage2_bg_1", "stage2_bg_2", "stage2_bg_3", "stage2_bg_4", "stage2_bg_5",	//6~10
				"stage3_bg_1", "stage3_bg_2", "stage3_bg_3", "stage3_bg_4", "stage3_bg_5", "stage3_bg_6", //11~16
				"stage4_bg_1", "stage4_bg_2", "stage4_bg_3", "stage4_bg_4", "stage4_bg_5",	//17~21
				"stage5_bg_1", "stage5_bg_2"		//22, 23
				};
		int nTempIdx = 0;
		// For nBGIdx 2, the offset is 6+5 = 11, which loads stage3_bg_1 through stage3_bg_6.
		for(int i = 0; i < nBGIdx; i++)
			nTempIdx += bgCnt[i];
		for(int i = 0; i < bgCnt[nBGIdx]; i++)
			iBG[i] = getImage(tempStr[nTempIdx + i]);

		tempStr = new String[]{
				"stage1_bgobject_1", "stage1_bgobject_2", "stage1_bgobject_3", "stage1_bgobject_4", //0~3
				"stage1_bgobject_5", "stage1_bgobject_6_attack1", "stage1_bgobject_6_attack2", //4~6
				"stage1_bgobject_6_wait", "stage1_bgobject_7", //7, 8
				"stage2_bgobject_01", "stage2_bgobject_02", "stage2_bgobject_03", //9, 10, 11
				"stage2_bgobject_04", "stage2_bgobject_05", "stage2_bgobject_06", //12, 13, 14
				"stage2_bgobject_07", "stage2_bgobject_08", "stage2_bgobject_09", //15, 16, 17
				"stage2_bgobject_10", "stage2_bgobject_11", //18, 19 
				"stage3_bgobject_1", "stage3_bgobject_2", "stage3_bgobject_3", "stage3_bgobject_4", //20~23
				"stage3_bgobject_5", "stage3_bgobject_6", "stage3_bgobject_snow", //24~26
				"stage4_bgobject_1", "stage4_bgobject_2", "stage4_bgobject_3", "stage4_bgobject_4", //27~30
				"stage4_bgobject_5", "stage4_bgobject_6_attack1", "stage4_bgobject_6_attack2", //31~33
				"stage5_bgobject_1", "stage5_bgobject_2", "stage5_bgobject_3", //34~36
				"stage5_bgobject_4", "stage5_bgobject_5", "stage5_bgobject_6", //37~39
				"stage5_bgobject_7", "stage5_bgobject_8", "stage5_bgobject_9" //40~42
				};
		// For nBGIdx 2, the object offset is 9+11 = 20, which loads stage3_bgobject_1 through
		// stage3_bgobject_snow.
		nTempIdx = 0;
		for(int i = 0; i < nBGIdx; i++)
			nTempIdx += bgobjCnt[i];
		for(int i = 0; i < bgobjCnt[nBGIdx]; i++)
			iBGobj[i] = getImage(tempStr[nTempIdx + i]);
		
		SetMoveObj();
	}
	
	public void DestroyBG()
	{
		// Walks every slot, including slots the current world did not fill; world 5 fills only 2
		// of the 6 iBG slots.
		for(int i = 0; i < iBG.length; i++)
			DestroyImage(iBG[i]);
		for(int i = 0; i < iBGobj.length; i++)
			DestroyImage(iBGobj[i]);		
	}

	public void MoveBG()
	{
		if(bScroll)
		{
			// The offset is the drag distance. It is clamped to lie between PtoD(fWidth minus
			// stage width) and 0, so the stage edges never pass the screen edges.
			nMapX = nTouchMoveX - nTouchX;
			if(nMapX < PtoD(fWidth - nStageSize[nBGIdx]))
				nMapX = PtoD(fWidth - nStageSize[nBGIdx]);
			if(nMapX > 0)
				nMapX = PtoD(0);
		}
		
		//스테이지별 BG움직임
		switch(nBGIdx)
		{
		case 0:	//BG물방울 효과
			// Drops fall a random 0 to 29 per frame. Once past PtoD(330), a drop respawns at a
			// random x across the stage and up to 199 above the top.
			for(int i = 0; i < 5; i++)
			{
				nMoveObjPosY[i]+=rand.nextInt(30);
				if(nMoveObjPosY[i] > PtoD(330))
				{
					nMoveObjPosX[i] = rand.nextInt(nStageSize[nBGIdx]);
					nMoveObjPosY[i] = -rand.nextInt(200);
				}
			}
			nObjAni[0]++;
			if(nObjAni[0] >= 6)
				nObjAni[0]=0;
			break;
			
		case 1:			
			// Objects with even indices drift left 4 per frame and odd ones drift 2. Once past
			// -100, an object respawns up to 499 beyond the right edge of the stage, at a y of 0
			// to 249.
			for(int i = 0; i < 5; i++)
			{
				if(i%2==0)
					nMoveObjPosX[i]-=4;
				else
					nMoveObjPosX[i]-=2;
				if(nMoveObjPosX[i] < -100)
				{
					nMoveObjPosX[i] = nStageSize[nBGIdx]+rand.nextInt(500);
					nMoveObjPosY[i] = rand.nextInt(250);
				}
			}
			nObjAni[0]++;
			if(nObjAni[0] >= 4)
				nObjAni[0]=0;
				
			nObjAni[1]++;
			// Every third frame, the second set jumps to new random spots and picks a new variant.
			if(nObjAni[1] >= 3)
			{
				nObjAni[1]=0;
				for(int i = 0; i < 5; i++)
				{
					nMoveObjPosX2[i] = PtoD(rand.nextInt(nStageSize[nBGIdx]));
					nMoveObjPosY2[i] = PtoD(rand.nextInt(140));
					nMoveObjIdx[i] = rand.nextInt(2);
				}
			}
			break;
		case 2:
			nObjAni[0]++;
			// Loops the animation frame counter through 0 to 15.
			if(nObjAni[0] >= 16) nObjAni[0]=0;
			break;
		case 4:
			nObjAni[0]++;
			if(nObjAni[0] >= 3) nObjAni[0]=0;
			break;
		case 3:				
		default: break;
		}
	}
}

/*
 * Renders the scrolling backdrop of the current stage onto the game surface, one layer after
 * another from far to near. DrawBG reads the stage index, horizontal scroll offset, view size and
 * animation counters held in the fields. Other code must set these fields and load the bitmaps,
 * stage widths and moving-object positions before the method is called. Fixed tables of layout
 * positions become screen coordinates by adding nMapX and passing layout values through PtoD, and
 * all drawing goes through DrawImage and DrawCutImage. Later draws cover earlier ones, so the
 * order of the loops in each stage decides which layer appears in front.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Surface-backed view that keeps its background state in the fields below. The slots of iBG and
 * iBGobj hold different images in each stage, so the same index is a different layer depending on
 * nBGIdx.
 */
class GameView extends SurfaceView implements
		SurfaceHolder.Callback {

	Bitmap iBG[] = new Bitmap[6];
	Bitmap iBGobj[] = new Bitmap[11];	
	/**
	 * Animation counters. Element 0 picks the current frame or rain offset in several stages.
	 * Element 1 indexes the three-entry alpha table of the second stage, so it must stay between 0
	 * and 2.
	 */
	int nObjAni[];		
	/**
	 * Selects which switch branch draws: 0 to 4 are the five stages, and any other value gets only
	 * the shared sky strip.
	 */
	int nBGIdx; //배경 스테이지
	/**
	 * Width of each stage, indexed by nBGIdx. It is divided by a bitmap width to count how many
	 * copies of a repeating layer are laid end to end.
	 */
	int[] nStageSize;
	/**
	 * Horizontal scroll offset added to every layer that moves with the map. Items drawn without
	 * it, such as the moon, stay fixed on screen.
	 */
	int nMapX;
	int fHeight;
	int fWidth;		
	/**
	 * Positions of the five moving sprites. The first and second stages read indices 0 to 4, so
	 * these arrays need at least five entries.
	 */
	int[] nMoveObjPosX;
	int[] nMoveObjPosY;
	/**
	 * Positions of the five clouds of the second stage, read at the same index as their frame
	 * numbers in nMoveObjIdx.
	 */
	int[] nMoveObjPosX2;
	int[] nMoveObjPosY2;


	/**
	 * Per-cloud frame number for the second stage, paired by index with nMoveObjPosX2 and
	 * nMoveObjPosY2.
	 */
	int[] nMoveObjIdx;
    
	/**
	 * Draws one frame of the background for nBGIdx. It only reads state and never changes the
	 * scroll offset or counters, so repeated calls without updating them redraw the same picture.
	 */
	public void DrawBG() {
		// Layout positions per stage, in the units passed to PtoD. An X table and its matching Y
		// or Dir table are read at the same index, and the loops run over the X length, so a
		// paired table must be at least as long as its X table.
		final int s1_tree1PosX[] = {49, 265, 551, 725, 951, 1175, 1464};
		final int s1_tree1PosY[] = {105, 140, 111, 160, 160, 109, 108};
		final int s1_tree2PosX[] = {45, 153, 247, 350, 448, 552, 662, 752, 842, 951, 1050, 1143, 1243, 1344, 1457};	
		final int s1_tree2PosY[] = {271, 270, 271, 271, 276, 272, 276, 270, 277, 277, 276, 271, 276, 266, 271};	
		final int s1_tree3PosX[] = {56, 352, 662, 1030, 1372};		
		final int s1_obj6PosX[] = {226, 581, 906, 1271};
		final int s1_obj7PosX[] = {289, 813, 1183, 1451};		
		final int mountainPosX [] = {23, 343, 447, 739, 1018, 1272};
		final int housePosX [] = {66, 198, 1061, 1316};
		final int treePosX [] = {100, 277, 480, 636, 811, 918, 1130, 1409};
		final int treePosY [] = {128, 109, 128, 61, 128, 61, 111, 128};
		final int treeDir [] = {0, 1, 0, 0, 1, 0, 0, 0};
		final int land1PosX [] = {22, 568, 1101};
		final int land2PosX [] = {272, 885, 1365};
		final int stone1PosX [] = {23, 418, 909, 1294};
		final int stone2PosX [] = {229, 667, 1157, 1520};
		final int mushroomPosX [] = {135, 500, 836, 1205};
		final int s3_obj1PosX [] = {200, 622, 925, 1119, 1510, 2031};
		final int s3_obj2PosX [] = {34,334,844,1248,1770,1889,2278};
		final int s3_obj3PosX [] = {79,389,472,671,959,1070,1347,1446,1598,1930,2109};
		final int s3_obj3PosY [] = {158,158,176,159,159,159,159,177,158,158,158};
		final int s3_obj4PosX [] = {133,666,1171,1590,1845};
		final int s3_obj4PosY [] = {366,371,365,362,381};
		final int s3_obj5PosX [] = {272,885,1365};
		final int s3_obj6PosX [] = {445,811,1254,1834,2089};
		final int s3_obj6PosY [] = {344,343,347,347,345};
		final int s3_obj7PosX [] = {114,502,1061,1320,1636,2060,2337};
		final int s3_obj7PosY [] = {328,329,327,333,327,327,333};
		final int s3_obj8PosX [] = {168,859,1777,2217};
		final int s3_obj8PosY [] = {304,302,305,305};		
		final int s4_obj1PosX [] = {234,442,802,1040,1277,1454};
		final int s4_obj2PosX [] = {17,375,651,1142};
		final int s4_obj3PosX [] = {20,286,517,783,1074,1416};
		final int s4_obj4PosX [] = {80, 529, 877, 1303};
		final int s4_obj5PosX [] = {25, 447, 819, 1057};
		final int s4_obj5PosY [] = {358, 358, 362, 360};
		final int s4_obj6PosX [] = {702, 1168};
		final int s4_obj7PosX [] = {570, 1268};
		final int s4_obj8PosX [] = {52, 210, 370, 764, 965, 1017, 1432, 1498, 1525};
		final int s4_obj8PosY [] = {344, 352, 347, 344, 360, 346, 346, 362, 353};
		final int s5_obj2PosX [] = {117, 583, 840, 1330, 1742, 2108};
		final int s5_obj3PosX [] = {596, 1343, 1753};
		final int s5_obj4PosX [] = {112, 369, 718, 908, 1135, 1263, 1500, 1800, 2060, 2201};
		final int s5_obj4PosY [] = {319, 319, 319, 315, 311, 310, 311, 311, 312, 317};
		final int s5_obj4Dir [] = {0, 0, 0, 1, 0, 1, 0, 1, 1, 0};
		final int s5_obj5PosX [] = {51, 251, 317, 470, 651, 815, 905, 1084, 1264, 1450, 1545, 1800, 2060, 2152};
		final int s5_obj5PosY [] = {325, 325, 334, 323, 323, 323, 329, 324, 324, 324, 324, 324, 324, 329};
		final int s5_obj6PosX [] = {99, 289, 706, 1125, 1584, 2192};
		final int s5_obj6PosY [] = {331, 325, 333, 326, 324, 331};
		
		// 백그라운드 애니메이션 및 출력
		if(nBGIdx >= 0 && nBGIdx < 4) {
			// Sky strip along the top of the view. The count is fWidth divided by the bitmap width
			// plus one, so a 480-wide view with a 200-wide bitmap gives 3 copies, and each copy
			// steps PtoD(200) to the right.
			for(int i = 0; i < fWidth/iBG[0].getWidth() + 1; i++) {
				DrawImage(i * PtoD(200), PtoD(480), iBG[0], 100, 0, 3);
			}			
		}
		else {
			for(int i = 0; i < fWidth/iBG[0].getWidth() + 1; i++) {
				DrawImage(i * PtoD(200), PtoD(480), iBG[0], 100, 0, 3);
			}			
		}
		switch(nBGIdx) {		
		 case 0: // 스테이지 1
			// 1. sky
			// 2. 산,나무
			// 3. 구름
			// 4. 산(낮은)
			// 5. 바닥			
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[5].getWidth() + 1 ; i++) {
				// Repeating layer drawn nStageSize / width + 1 times so the remainder is still
				// covered. For example, a 1600-wide stage with a 400-wide bitmap gives 5 copies
				// spanning 2000.
				DrawImage(nMapX+i*iBG[5].getWidth(), fHeight - PtoD(149), iBG[5], 100, 0, 3); // 구름
			}
			for(int i = 0; i < s1_tree1PosX.length; i++) {
				// The vertical value is subtracted from fHeight, and that offset is 480 minus the
				// table y minus the bitmap height. Placement therefore follows the bottom edge of
				// the view rather than its top.
				DrawImage(nMapX + s1_tree1PosX[i], fHeight - PtoD(480 - s1_tree1PosY[i] - iBG[1].getHeight()), iBG[1], 100, 0, 3); // 나무01
			}
			for(int i = 0; i < s1_tree2PosX.length; i++) {
				DrawImage(nMapX + s1_tree2PosX[i], fHeight - PtoD(480 - s1_tree2PosY[i] - iBG[4].getHeight()), iBG[4], 100, 0, 3); // 나무02
			}
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[2].getWidth() + 1 ; i++) {
				DrawImage(nMapX+i*iBG[2].getWidth(), fHeight - PtoD(109), iBG[2], 100, 0, 3); // 산
			}			
			for(int i = 0; i < s1_tree3PosX.length; i++) {
				DrawImage(nMapX + s1_tree3PosX[i], fHeight - PtoD(233 - iBGobj[2].getHeight()), iBGobj[2], 100, 0, 3); // 나무03			
			}			
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[3].getWidth() + 1 ; i++) {
				// The ground band sits at a fixed PtoD(430) from the top. The tree layers above it
				// are instead measured from fHeight.
				DrawImage(nMapX+i*iBG[3].getWidth(), PtoD(430), iBG[3], 100, 0, 3); // 바닥
			}			
			for(int i = 0; i < land1PosX.length; i++) {				
				DrawImage(nMapX+PtoD(land1PosX[i]), PtoD(480)-PtoD(103), iBGobj[3], 100, 0, 3); // 바닥 01
			}			
			for(int i = 0; i < land2PosX.length; i++) {				
				DrawImage(nMapX+PtoD(land2PosX[i]), PtoD(480)-PtoD(95), iBGobj[4], 100, 0, 3); // 바닥 02
			}	
			for(int i = 0; i < s1_obj6PosX.length; i++) {				
				DrawImage(nMapX+PtoD(s1_obj6PosX[i]), fHeight-PtoD(181-iBGobj[1].getHeight()), iBGobj[1], 100, 0, 3); // 돌 01
			}
			for(int i = 0; i < s1_obj7PosX.length; i++) {				
				DrawImage(nMapX+PtoD(s1_obj7PosX[i]), fHeight-PtoD(164-iBGobj[0].getHeight()), iBGobj[0], 100, 0, 3); // 버섯 01
			}		
			for(int i = 0; i < 5; i++) {
				// All five leaves share frame nObjAni[0], so they animate in step and differ only
				// in position.
				DrawCutImage(nMapX + PtoD(nMoveObjPosX[i]), nMoveObjPosY[i], 6, iBGobj[8], nObjAni[0], 100, 0, 0); // 단풍잎
			}						
			break;
		case 1: // 스테이지 2
			// 1. sky
			// 2. 산
			// 3. 나무
			// 4. 할로윈
			// 5. 바닥
			
			final int[] nTempAlpha = {50, 100, 50};
			
			for(int i = 0; i < 5; i++) {
				// Cloud alpha comes from nTempAlpha[nObjAni[1]], giving 50, 100, 50 as the counter
				// moves through 0, 1, 2. A counter outside that range throws
				// ArrayIndexOutOfBoundsException.
				DrawCutImage(nMapX + PtoD(nMoveObjPosX2[i]), PtoD(nMoveObjPosY2[i]), 2, iBGobj[10], nMoveObjIdx[i], nTempAlpha[nObjAni[1]],0, 0); // 구름
			}				
			// Drawn without nMapX, so the moon stays put while the map scrolls. It is drawn after
			// the clouds, so it covers them.
			DrawImage(PtoD(448), PtoD(27), iBGobj[6], 100, 0, 0); // 달
			// These loops use fixed counts equal to the current table lengths (6, 4, 8, 3, 3, 4,
			// 4, 4). Resizing a table also means changing its count here.
			for(int i = 0; i < 6; i++) {
				DrawImage(nMapX + PtoD(mountainPosX[i]), PtoD(480)-PtoD(141), iBG[3], 100, 0, 3); // 가장 처음 산							
			}
			for(int i = 0; i < 4; i++) {
				DrawImage(nMapX+PtoD(housePosX[i]), PtoD(480)-PtoD(198), iBG[4], 100, 0, 3); // 나무 집						
			}
			for(int i = 0; i < 8; i++) {
				// treeDir supplies a per-tree value for the argument that other calls fix at 0.
				DrawImage(nMapX+PtoD(treePosX[i]), PtoD(480)-PtoD(treePosY[i]), iBG[1], 100, treeDir[i], 3); // 나무						
			}
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[2].getWidth() + 1 ; i++) {
				DrawImage(nMapX+i*iBG[2].getWidth(), PtoD(430), iBG[2], 100, 0, 3); // 중간 산
			}
			for(int i = 0; i < 3; i++) {				
				DrawImage(nMapX+PtoD(land1PosX[i]), PtoD(480)-PtoD(103), iBGobj[3], 100, 0, 3); // 바닥 01
			}			
			for(int i = 0; i < 3; i++) {				
				DrawImage(nMapX+PtoD(land2PosX[i]), PtoD(480)-PtoD(95), iBGobj[4], 100, 0, 3); // 바닥 02
			}			
			for(int i = 0; i < 4; i++) {				
				DrawImage(nMapX+PtoD(stone1PosX[i]), PtoD(480)-PtoD(119), iBGobj[1], 100, 0, 3); // 화분 01
			}
			for(int i = 0; i < 4; i++) {				
				DrawImage(nMapX+PtoD(stone2PosX[i]), PtoD(480)-PtoD(125), iBGobj[2], 100, 0, 3); // 화분 02
			}
			for(int i = 0; i < 4; i++) {				
				DrawImage(nMapX+PtoD(mushroomPosX[i]), PtoD(480)-PtoD(115), iBGobj[0], 100, 0, 3); // 버섯
			}
			// 움직이는 오브젝트 애니메이션
			for(int i = 0; i < 5; i++) {
				// Even sprites use iBGobj[8] and odd ones use iBGobj[9]. Adding i to the frame and
				// wrapping at 4 staggers them, so with nObjAni[0] = 3 the five take frames 3, 0,
				// 1, 2, 3.
				if(i%2 == 0) {
					DrawCutImage(nMapX + PtoD(nMoveObjPosX[i]), PtoD(nMoveObjPosY[i]), 4, iBGobj[8], (nObjAni[0]+i)%4, 100, 0, 0);
				}
				else {
					DrawCutImage(nMapX + PtoD(nMoveObjPosX[i]), PtoD(nMoveObjPosY[i]), 4, iBGobj[9], (nObjAni[0]+i)%4, 100, 0, 0);
				}
			}
			DrawCutImage(nMapX+ PtoD(570), PtoD(480)-PtoD(200), 4, iBGobj[7], nObjAni[0], 100, 0, 0); // 입
			// The second copy runs two frames ahead of the first, so the pair never show the same
			// frame. For example, it shows frame 1 when the first shows frame 3.
			DrawCutImage(nMapX+ PtoD(980), PtoD(480)-PtoD(220), 4, iBGobj[7], (nObjAni[0]+2)%4, 100, 0, 0); // 입
			break;
		case 2: // 스테이지 3
			// 1. 구름
			// 2. 달
			// 3. 산
			// 4. 돌
			// 5. 잔디
			// 6. 나무 몸통
			// 7. 나무 구름
			// 8. 나무 구름 그림자
			// 9. 나무 과일
			DrawImage(PtoD(448), PtoD(27), iBGobj[5], 100, 0, 0); // 달
			// Clouds here use table x values scaled by PtoD, while the moon above stays
			// unscrolled.
			for(int i = 0; i < s3_obj1PosX.length; i++) {
				DrawImage(nMapX+PtoD(s3_obj1PosX[i]), fHeight - PtoD(212-iBG[4].getHeight()), iBG[4], 100, 0, 3); // 구름
			}
			for(int i = 0; i < s3_obj2PosX.length; i++) {
				DrawImage(nMapX+PtoD(s3_obj2PosX[i]), fHeight - PtoD(269-iBG[5].getHeight()), iBG[5], 100, 0, 3); // 구름2
			}
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[2].getWidth() + 1 ; i++) {
				DrawImage(nMapX+i*iBG[2].getWidth(), fHeight - PtoD(109), iBG[2], 100, 0, 3); // 산
			}			
			for(int i = 0; i < s3_obj3PosX.length; i++) {
				DrawImage(nMapX+PtoD(s3_obj3PosX[i]), fHeight - PtoD(480 - s3_obj3PosY[i] - iBG[1].getHeight()), iBG[1], 100, 0, 3); // 돌				
			}
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[3].getWidth() + 1 ; i++) {
				DrawImage(nMapX+i*iBG[3].getWidth(), PtoD(430), iBG[3], 100, 0, 3); // 잔디
			}			
			for(int i = 0; i < s3_obj4PosX.length; i++) {				
				DrawImage(nMapX+PtoD(s3_obj4PosX[i]), fHeight-PtoD(480 - s3_obj4PosY[i] - iBGobj[3].getHeight()), iBGobj[3], 100, 0, 3); // 나무 몸통
			}
			for(int i = 0; i < s3_obj5PosX.length; i++) {				
				DrawImage(nMapX+PtoD(s3_obj5PosX[i]), fHeight-PtoD(128 - iBGobj[4].getHeight()), iBGobj[4], 100, 0, 3); // 나무 구름
			}
			for(int i = 0; i < s3_obj6PosX.length; i++) {				
				DrawImage(nMapX + PtoD(s3_obj6PosX[i]), fHeight - PtoD(480 - s3_obj6PosY[i] - iBGobj[2].getHeight()), iBGobj[2], 100, 0, 3); // 구름 그림자
			}	
			for(int i = 0; i < s3_obj7PosX.length; i++) {
				DrawImage(nMapX+PtoD(s3_obj7PosX[i]), fHeight-PtoD(480 - s3_obj7PosY[i] - iBGobj[1].getHeight()), iBGobj[1], 100, 0, 3); // 나무 과일
			}
			for(int i = 0; i < s3_obj8PosX.length; i++) {
				DrawImage(nMapX + PtoD(s3_obj8PosX[i]), fHeight - PtoD(480 - s3_obj8PosY[i] - iBGobj[0].getHeight()), iBGobj[0], 100, 0, 3); // 돌 
			}					
			// The rain layer is tiled across the stage twice. One copy is shifted down by
			// PtoD(nObjAni[0]*30), and the other sits 480 layout units above it. With nObjAni[0] =
			// 5 they start at PtoD(150) and PtoD(-330), and together they cover the height as the
			// offset grows.
			for(int i = 0; i < nStageSize[nBGIdx]/iBGobj[6].getWidth() + 1; i++) {							
				DrawImage(nMapX + i * iBGobj[6].getWidth(), PtoD(nObjAni[0]*30),iBGobj[6], 100, 0, 0); // 비 위에
				DrawImage(nMapX + i * iBGobj[6].getWidth(), PtoD(nObjAni[0]*30-480), iBGobj[6], 100, 0, 0); // 비 아래
			}				
			break;
		case 3: // 스테이지 4			
			// 1. 유령나무 몸통
			// 2. 산
			// 3. 바닥
			// 4. 컨
			// 5. 해골3
			// 6. 구름
			// 7. 박쥐
			// 8. 고목			
			for(int i = 0; i < s4_obj1PosX.length; i++) {
				// Each layer of this stage subtracts its own fixed layout offset from fHeight
				// instead of a table y, so every copy of that layer sits on the same line.
				DrawImage(nMapX + PtoD(s4_obj1PosX[i]), fHeight - PtoD(216 - iBG[3].getHeight()), iBG[3], 100, 0, 3); // 유령나무 몸통
			}				
			for(int i = 0; i < s4_obj2PosX.length; i++) {
				DrawImage(nMapX + PtoD(s4_obj2PosX[i]), fHeight - PtoD(231 - iBG[4].getHeight()), iBG[4], 100, 0, 3); // 구름
			}
			for(int i = 0; i < s4_obj3PosX.length; i++) {
				DrawImage(nMapX +  PtoD(s4_obj3PosX[i]), fHeight - PtoD(337 - iBG[1].getHeight()), iBG[1], 100, 0, 3); // 해골3
			}
			for(int i = 0; i < s4_obj4PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s4_obj4PosX[i]), fHeight - PtoD(249 - iBGobj[0].getHeight()), iBGobj[0], 100, 0, 3); // 해골4	
			}
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[2].getWidth() + 1 ; i++) {
				DrawImage(nMapX + i*iBG[2].getWidth(), PtoD(430), iBG[2], 100, 0, 3); // 산
			}			
			for(int i = 0; i < s4_obj5PosX.length; i++) {				
				// Uses s4_obj5PosY per copy, so this layer is the one whose items vary in height.
				DrawImage(nMapX + PtoD(s4_obj5PosX[i]), fHeight - PtoD(480 - s4_obj5PosY[i] - iBGobj[3].getHeight()), iBGobj[3], 100, 0, 3); // 컨
			}
			for(int i = 0; i < s4_obj6PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s4_obj6PosX[i]), fHeight - PtoD(111 - iBGobj[4].getHeight()), iBGobj[4], 100, 0, 3); // 구름
			}
			for(int i = 0; i < s4_obj7PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s4_obj7PosX[i]), fHeight - PtoD(143 - iBGobj[3].getHeight()), iBGobj[1], 100, 0, 3); // 박쥐
			}
			for(int i = 0; i < s4_obj8PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s4_obj8PosX[i]), fHeight - PtoD(480 - s4_obj8PosY[i] - iBGobj[2].getHeight()), iBGobj[2], 100, 0, 3); // 고목							
			}
			break;
		case 4: // 스테이지 5						
			// 1. 해골1
			// 2. 바닥
			// 3. 천장
			// 4. 거인 팔다리
			// 5. 걸지않는 사슬
			// 6. 걸지않는 사슬
			// 7. 거인 그림자
			for(int i = 0; i < 12; i++) {
				// Twelve skull sprites at a 200-unit step, from x 62 to 2262, all on frame
				// nObjAni[0]. The count is fixed rather than derived from nStageSize.
				DrawCutImage(nMapX + PtoD(62+200*i), fHeight - PtoD(401 - iBGobj[1].getHeight()), 3, iBGobj[1], nObjAni[0], 100, 0, 3); // 해골1
			}			
			for(int i = 0; i < nStageSize[nBGIdx]/iBG[1].getWidth() +  1 ; i++) {
				DrawImage(nMapX + iBG[1].getWidth() * i, PtoD(430), iBG[1], 100, 0, 3); // 바닥
			}			
			for(int i = 0; i < s5_obj2PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s5_obj2PosX[i]), fHeight - PtoD(200 - iBGobj[4].getHeight()), iBGobj[4], 100, 0, 3); // 천장
			}			
			for(int i = 0; i < s5_obj3PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s5_obj3PosX[i]), fHeight - PtoD(208 - iBGobj[5].getHeight()), iBGobj[5], 100, 0, 3); // 걸지않는 사슬
			}
			for(int i = 0; i < s5_obj4PosX.length; i++) {				
				// s5_obj4Dir gives each limb its own value for the argument that other calls fix
				// at 0. It is read at the same index as the X and Y tables.
				DrawImage(nMapX + PtoD(s5_obj4PosX[i]), fHeight - PtoD(480 - s5_obj4PosY[i] - iBGobj[3].getHeight()), iBGobj[3], 100, s5_obj4Dir[i], 3); // 거인 팔다리
			}			
			for(int i = 0; i < s5_obj5PosX.length; i++) {				
				DrawImage(nMapX +  PtoD(s5_obj5PosX[i]), fHeight - PtoD(480 - s5_obj5PosY[i] - iBGobj[0].getHeight()), iBGobj[0], 100, 0, 3); // 걸지않는 사슬
			}
			for(int i = 0; i < s5_obj6PosX.length; i++) {				
				// Drawn last in this stage, so this layer covers everything drawn before it.
				DrawImage(nMapX +  PtoD(s5_obj6PosX[i]), fHeight - PtoD(480 - s5_obj6PosY[i] - iBGobj[2].getHeight()), iBGobj[2], 100, 0, 3); // 거인 그림자					
			}
			break;
		}		
	}
}

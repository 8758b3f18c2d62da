/*
 * Renders one battlefield character per call to DrawChar. Sprite sheets, frame indices and sizes
 * are chosen from the character's state, its type (idx % 9 for body poses, the exact idx for
 * attack overlays) and counters such as ani, degree, hitani and the status timers. Each call draws
 * in a fixed order, so later layers cover earlier ones: optional colour mask, body pose, mask
 * removal, state overlays, status effects, heals aimed at this character, hit marks, health bar
 * and damage numbers. Everything it uses is shared through fields: the bitmap tables, the per-type
 * lookup arrays, the m_sChar and hero records, nMapX and the static canvasBg that every rotation
 * acts on. The method itself assigns no character or hero field.
 */
package com.quaveza.game.paperwargg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Holds the bitmaps, lookup tables and character records that DrawChar reads, and implements
 * SurfaceHolder.Callback, the interface through which Android reports surface creation, change and
 * destruction.
 */
class GameView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so every GameView instance shares one canvas. DrawChar wraps single sprites in save,
     * rotate and restore on it, and a rotation left unrestored would tilt every later draw.
     */
    static Canvas canvasBg;
    /**
     * Added to every character x, and to tx and spX, before drawing, so changing this one value
     * moves every drawn character and effect together.
     */
    int nMapX;
    /**
     * Single strip used only for the hit effect of type 2 characters, which show a shield instead
     * of blood.
     */
    Bitmap iEffShield;
    /**
     * Sheets per character index, as iChar[idx][k]. In DrawChar, sheet 0 is the attack strip,
     * sheet 1 the first die strip, sheet 2 the later die strip (and the wait image for type 5),
     * sheet 3 the thrown image, sheet 4 the wait strip and sheet 5 the walk strip; stdimg picks
     * the sheet whose height places the health bar, icons and damage numbers.
     */
    Bitmap[][] iChar;
    /**
     * Effect arrays are read at fixed slots: iUI[11] and iUI[12] for the health bar frame and
     * fill, iUI[22] for damage digits, and fixed slots of the others for overlays, so reordering
     * any of these arrays changes what is drawn.
     */
    Bitmap[] iUI, iEff, iEffFire, iEffMagic, iEffIce, iEffHeal, iEffHeroHeal,
            iEffMonAtk, iEffBomb, iEffHeroSkill, iEffSpecial;
    /**
     * charAtkFrm, indexed by idx % 9, is passed as the strip argument for each type's attack sheet
     * where other calls pass a literal. charDieAni maps a DIE step (ani) to a die phase: phases 0
     * to 2 come from sheet 1 and phases 3 to 5 from sheet 2 as frame phase-3. bloodPosX and
     * bloodPosY are indexed by hitani.
     */
    int[] charAtkFrm,charDieAni,
            bloodPosX,
            bloodPosY;

    /**
     * Indexed by nID; only slots with exist set are drawn. DrawChar also scans slots 0 to 99 for
     * healers, so the array must hold at least 100 entries.
     */
    Char[] m_sChar;
    /**
     * DrawChar reads only m_sHeroInfo[2].skilldelay[1] here, to time the area heal of hero type 2.
     */
    HeroInfo[] m_sHeroInfo;
    /**
     * Its idx, magic, magicani, skill, skillfrm and target slots decide whether a hero heal effect
     * is drawn on a character.
     */
    Hero m_sHero;

    /**
     * DrawChar's body switch has cases only for WALK, WAIT, ATTACK, SHOOT and DIE. A character in
     * DIE2 or SKILL therefore gets no body sprite, though its status effects and health bar are
     * still drawn.
     */
    public enum CHAR_STATE {
        ATTACK,
        DIE,
        DIE2,
        SHOOT,
        WAIT,
        WALK,
        SKILL
    }

    // 캐릭터 한 명의 동작, 상태 효과, 체력바, 데미지 숫자를 그린다
    public void DrawChar(int nID){
        // Per-idx vertical offsets, passed through PtoD, for poses drawn at the standing baseline.
        // Entries 3 and 4 are never assigned and stay 0. Both offset tables are rebuilt on every
        // call and have 18 entries, so idx must be 0 to 17.
        int[] nNormalY = new int[18]; //기본자세 그릴 때 좌표
        nNormalY[0]=3; nNormalY[1]=3; nNormalY[2]=6;  nNormalY[5]=1;
        nNormalY[6]=8; nNormalY[7]=4; nNormalY[8]=6;  nNormalY[9]=2;
        nNormalY[10]=4; nNormalY[11]=8; nNormalY[12]=4; nNormalY[13]=2;
        nNormalY[14]=12; nNormalY[15]=1; nNormalY[16]=10; nNormalY[17]=3 ;
        // Used instead of nNormalY for the die phases drawn from sheet 2, which sit lower; for
        // example idx 8 adds PtoD(63) where its standing pose adds PtoD(6).
        int[] nDieY = new int[18]; //죽을 때 이미지 그릴 때 좌표
        nDieY[0]=23; nDieY[1]=32; nDieY[2]=35; nDieY[3]=37; nDieY[4]=38; nDieY[5]=23; nDieY[6]=30; nDieY[7]=33; nDieY[8]=63;
        nDieY[9]=30; nDieY[10]=31;  nDieY[11]=37; nDieY[12]=55; nDieY[13]=40; nDieY[14]=20; nDieY[15]=32; nDieY[16]=38; nDieY[17]=63;

        // Each row is one heal step (ani 1 to 4) holding three x,y pairs, one per sparkle. For ani
        // 2, row 1 gives the points (0,57), (-23,42) and (-18,18) before PtoD. Only index 7 in the
        // overlay switch reads it.
        int[][] char8Eff={ //붉은 여신 치료 효과 위치
                {0,25,23,6,44,6}, {0,57,-23,42,-18,18}, {42,57,15,65,-6,66}, {46,41,25,60,7,66}};
        // Same layout as char8Eff, read only by the index 16 case of the overlay switch.
        int[][] char17Eff={ //푸른 여신 치료 효과 위치
                {2,25,25,7,46,7}, {3,58,-20,44,-13,18}, {45,57,20,66,-3,66}, {53,40,32,60,15,65}};

        // The mask chain picks one tint by priority: powerup first, then poison, then hit. Poison
        // tints only on ticks where poison % 5 == 0 (10 and 5, not 9 to 6), and hit tints only
        // while hitani is 0 or 2, so both flicker. The same three conditions are repeated after
        // the body switch to call UnsetMask. They must stay identical so that each SetMask gets
        // exactly one UnsetMask and the tint brackets only the body pose.
        if(m_sChar[nID].exist) {
            //상태 표시용 색 마스크
            if(m_sChar[nID].powerup>0)    SetMask(50,255,0,0);
            else if(m_sChar[nID].poison>0 && m_sChar[nID].poison%5 == 0)    SetMask(50,150,0,255);
            else if(m_sChar[nID].hit && (m_sChar[nID].hitani==0 || m_sChar[nID].hitani==2))    SetMask(50,255,0,0);


            // Type checks use idx % 9, so indices 9 apart (such as 5 and 14) share a branch.
            // Standing poses add PtoD(nNormalY[idx]) to y. dir is forwarded for most body poses,
            // but the attack poses of types 2 and 4 and every SHOOT drawing pass 0 instead.
            switch (m_sChar[nID].state) {
                case WALK:  //걷는 자세
                    // Type 5 walks with sheet 3 and a strip argument of 4. A special type 8 is
                    // resized by degree, and every other character uses sheet 5 with 2.
                    if (m_sChar[nID].idx % 9 == 5)//짱돌 힘든 표현
                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                , 4, iChar[m_sChar[nID].idx][3], m_sChar[nID].ani, 100, m_sChar[nID].dir, 8);//왼,오 방향 아군
                    else if (m_sChar[nID].idx % 9 == 8) //로봇은 degree에 따라 크기가 달라짐
                    {
                        // For a special robot, degree selects one of three size pairs: 200 or
                        // below gives 200,100, 201 gives 150,60 and 202 gives 120,30. A degree
                        // above 202 matches no branch, and no body is drawn that frame.
                        if (m_sChar[nID].special == 1){
                            if(m_sChar[nID].degree<=200)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , 2, iChar[m_sChar[nID].idx][5], m_sChar[nID].ani, 200,100, m_sChar[nID].dir, 8);//왼,오 방향 로봇
                            else if(m_sChar[nID].degree==201)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , 2, iChar[m_sChar[nID].idx][5], m_sChar[nID].ani, 150,60, m_sChar[nID].dir, 8);
                            else if(m_sChar[nID].degree==202)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx])+m_sChar[nID].y
                                        , 2, iChar[m_sChar[nID].idx][5], m_sChar[nID].ani, 120,30, m_sChar[nID].dir, 8);
                        } else
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                    , 2, iChar[m_sChar[nID].idx][5], m_sChar[nID].ani, 100, m_sChar[nID].dir, 8);
                    } else //전사 아군
                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                , 2, iChar[m_sChar[nID].idx][5], m_sChar[nID].ani, 100, m_sChar[nID].dir, 8);
                    break;
                // The wait pose uses sheet 4 with frame ani % 4, which keeps the index in 0..3
                // while ani keeps counting. Type 5 instead shows the whole sheet 2 image.
                case WAIT:  //기다리는 자세
                    if (m_sChar[nID].idx % 9 == 5)//짱돌 힘든 표현
                        DrawImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                , iChar[m_sChar[nID].idx][2], 100, m_sChar[nID].dir, 8);//왼,오 방향 아군
                    else if (m_sChar[nID].idx % 9 == 8) //로봇은 degree에 따라 크기가 달라짐
                        if (m_sChar[nID].special == 1){
                            // Same degree-to-size mapping as the walking robot, applied to the
                            // wait strip.
                            if(m_sChar[nID].degree<=200)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , 4, iChar[m_sChar[nID].idx][4], m_sChar[nID].ani % 4, 200,100, m_sChar[nID].dir, 8);
                            else if(m_sChar[nID].degree==201)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , 4, iChar[m_sChar[nID].idx][4], m_sChar[nID].ani % 4, 150,60, m_sChar[nID].dir, 8);
                            else if(m_sChar[nID].degree==202)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx])+m_sChar[nID].y
                                        , 4, iChar[m_sChar[nID].idx][4], m_sChar[nID].ani % 4, 120,30, m_sChar[nID].dir, 8);
                        } else
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                    , 4, iChar[m_sChar[nID].idx][4], m_sChar[nID].ani % 4, 100, m_sChar[nID].dir, 8);//전사 아군
                    else
                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                , 4, iChar[m_sChar[nID].idx][4], m_sChar[nID].ani % 4, 100, m_sChar[nID].dir, 8);//전사 적군
                    break;
                case ATTACK:  //공격하는 자세
                    if (m_sChar[nID].idx % 9 == 2) { //검사
                        // Step 3 is drawn as frame 0, so the sword swing returns to its first
                        // frame on its last step.
                        if (m_sChar[nID].ani == 3)
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y,
                                    3, iChar[m_sChar[nID].idx][0], 0, 100, 0, 8);
                        else
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y,
                                    3, iChar[m_sChar[nID].idx][0], m_sChar[nID].ani, 100, 0, 8);
                    }else if (m_sChar[nID].idx % 9 == 4) { //승려
                        // Steps 0 to 4 play frames 0 to 4, and any later step holds frame 0.
                        if (m_sChar[nID].ani<5)
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y,
                                    5, iChar[m_sChar[nID].idx][0], m_sChar[nID].ani, 100, 0, 8);
                        else
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y,
                                    5, iChar[m_sChar[nID].idx][0], 0, 100, 0, 8);
                    } else if (m_sChar[nID].idx % 9 == 8) { //robot
                        // The robot attack follows the same degree size rule, with charAtkFrm[8]
                        // as the strip argument.
                        if (m_sChar[nID].special == 1){
                            if(m_sChar[nID].degree<=200)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        ,charAtkFrm[m_sChar[nID].idx % 9] , iChar[m_sChar[nID].idx][0], m_sChar[nID].ani
                                        , 200,100, m_sChar[nID].dir, 8);
                            else if(m_sChar[nID].degree==201)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        ,charAtkFrm[m_sChar[nID].idx % 9] , iChar[m_sChar[nID].idx][0], m_sChar[nID].ani
                                        , 150,60, m_sChar[nID].dir, 8);
                            else if(m_sChar[nID].degree==202)
                                DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx])+m_sChar[nID].y
                                        ,charAtkFrm[m_sChar[nID].idx % 9] , iChar[m_sChar[nID].idx][0], m_sChar[nID].ani
                                        , 120,30, m_sChar[nID].dir, 8);
                        } else
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                    ,charAtkFrm[m_sChar[nID].idx % 9] , iChar[m_sChar[nID].idx][0], m_sChar[nID].ani
                                    , 100, m_sChar[nID].dir, 8);
                    } else if (m_sChar[nID].idx % 9 == 5) { //돌담당
                        // Type 5 first draws the stone from sheet 4, offset left and up from the
                        // body: upright on step 0, rotated 30 degrees on step 1, and not at all
                        // later. The body is drawn after it, so the body covers the stone where
                        // they overlap.
                        if(m_sChar[nID].ani==0)
                            DrawCutImage(nMapX + m_sChar[nID].x - PtoD(55), m_sChar[nID].y - PtoD(50)
                                    , 3, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                        else if (m_sChar[nID].ani==1){ //돌던지기 회전효과
                            // save and restore bracket the rotation so only the stone turns. The
                            // pivot uses the stone's draw point raised by half the stone image
                            // height.
                            canvasBg.save();
                            canvasBg.rotate(30, nMapX + m_sChar[nID].x-PtoD(40)
                                    ,m_sChar[nID].y - PtoD(90) -iChar[m_sChar[nID].idx][4].getHeight()/2);
                            DrawCutImage(nMapX + m_sChar[nID].x - PtoD(40), m_sChar[nID].y - PtoD(90)
                                    , 3, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                            canvasBg.restore();
                        }
                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                , charAtkFrm[m_sChar[nID].idx % 9], iChar[m_sChar[nID].idx][0], m_sChar[nID].ani, 100, m_sChar[nID].dir, 8);
                    }
                    else
                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                , charAtkFrm[m_sChar[nID].idx % 9] , iChar[m_sChar[nID].idx][0], m_sChar[nID].ani, 100, m_sChar[nID].dir, 8);

                    break;
                // A character counts as airborne while y < PtoD(480) - PtoD(100) + randY. Once y
                // reaches that line, the overlay switch treats it as on the ground, and most types
                // fall back to frame 0 of sheet 4.
                case SHOOT: //총쏘는 자세
                    // special 1 gives each type its own throw sequence; special 0 uses the generic
                    // rotated flight image in the else branch.
                    if(m_sChar[nID].special == 1) {
                        switch (m_sChar[nID].idx % 9) {
                            // In flight, type 0 shows ani 1 as the rotated spear, ani 2 to 5 as
                            // frames 0 to 3 of the planting strip, and ani 6 or above as frame 4
                            // rotated by degree. On the ground, ani 0 shows that planted frame
                            // lowered by PtoD(30), and other steps show the standing frame.
                            case 0: //창
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                                    if(m_sChar[nID].ani == 1){ //창 던지기
                                        // t is half the image height, so rotation pivots half an
                                        // image above the draw point rather than at y itself.
                                        int t=iChar[m_sChar[nID].idx][3].getHeight() / 2;
                                        canvasBg.save();
                                        canvasBg.rotate(m_sChar[nID].degree,nMapX+m_sChar[nID].x, m_sChar[nID].y-t);
                                        DrawImage(nMapX+m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][3], 100,0, 8);
                                        canvasBg.restore();
                                    }else if(2<=m_sChar[nID].ani && m_sChar[nID].ani<=5) //창 꽂기
                                        DrawCutImage(nMapX+m_sChar[nID].x, m_sChar[nID].y, 5, iEffSpecial[3], m_sChar[nID].ani-2, 100,0,8);
                                    else if(m_sChar[nID].ani>=6){ //회복
                                        int t=iEffSpecial[3].getHeight() / 2;
                                        canvasBg.save();
                                        canvasBg.rotate(m_sChar[nID].degree,nMapX+m_sChar[nID].x, m_sChar[nID].y-t);
                                        DrawCutImage(nMapX+m_sChar[nID].x, m_sChar[nID].y, 5, iEffSpecial[3],4, 100,0,8);
                                        canvasBg.restore();
                                    }
                                }else{
                                    if(m_sChar[nID].ani==0){//땅에 꽂힌 채로 입장
                                        int t=iEffSpecial[3].getHeight() / 2;
                                        canvasBg.save();
                                        canvasBg.rotate(m_sChar[nID].degree,nMapX+m_sChar[nID].x, m_sChar[nID].y-t + PtoD(30));
                                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(30) + m_sChar[nID].y, 5, iEffSpecial[3], 4, 100, 0, 8);
                                        canvasBg.restore();
                                    } else
                                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                                , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                                }
                                break;
                            case 1: //채찍
                                // In flight, type 1 shows the body by ani: 0 to 2 the still sheet
                                // 3 image, 3 to 5 attack frames 0 to 2, 6 and 7 hold frame 2, and
                                // later steps the standing frame. The whip strip is then layered
                                // above the body.
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                                    if(m_sChar[nID].ani <=2)
                                        DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][3],100, 0, 8);
                                    else if(3<=m_sChar[nID].ani && m_sChar[nID].ani<=5)
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 4, iChar[m_sChar[nID].idx][0], m_sChar[nID].ani-3,100, 0, 8);
                                    else if(6<=m_sChar[nID].ani && m_sChar[nID].ani<=7)
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 4, iChar[m_sChar[nID].idx][0], 2,100, 0, 8);
                                    else
                                        DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                                , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);

                                    // Vertical offsets for whip frames, indexed by ani-1. Index 1
                                    // is left at 0, so ani 1, 2 and 3 shift by PtoD(15), PtoD(0)
                                    // and PtoD(-5).
                                    int[] nTempY = new int[3];
                                    nTempY[0] = 15;
                                    nTempY[2] = -5;
                                    if(1<=m_sChar[nID].ani && m_sChar[nID].ani<=3) //채찍 휘두르기
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y-iChar[m_sChar[nID].idx][3].getHeight() +PtoD(nTempY[m_sChar[nID].ani-1]), 3, iEffSpecial[5], m_sChar[nID].ani-1, 100,0,8);
                                    else if(m_sChar[nID].ani>=4){ //뽑기
                                        // From step 4 on, the whip holds its last frame, 2, raised
                                        // by PtoD(15).
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y-iChar[m_sChar[nID].idx][3].getHeight() -PtoD(15), 3, iEffSpecial[5], 2, 100,0,8);
                                    }
                                }else
                                    DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                                break;
                            // Types 2 and 3 share this branch. On steps 1 to 3 they play a
                            // fireball strip at spX, spY, rotated -20 degrees about that same
                            // point so it tilts in place.
                            case 2: //완드
                            case 3:
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                                    if(1<=m_sChar[nID].ani && m_sChar[nID].ani<=3) {//완드
                                        canvasBg.save();
                                        canvasBg.rotate(-20, nMapX + m_sChar[nID].spX, m_sChar[nID].spY);
                                        DrawCutImage(nMapX + m_sChar[nID].spX, m_sChar[nID].spY, 3, iEffSpecial[0], m_sChar[nID].ani - 1, 100, 0, 1);//파이어볼 던지기
                                        canvasBg.restore();
                                    }
                                    // Only types 2 and 3 reach here, so this test is true only for
                                    // type 3 with flyatk set, which draws frame 0 of sheet 4. Type
                                    // 2, and type 3 without flyatk, draw the whole sheet 3 image.
                                    // Both are rotated by degree.
                                    if (m_sChar[nID].idx % 9 != 2 && (m_sChar[nID].idx % 9 != 3 || m_sChar[nID].flyatk)){
                                        int t = iChar[m_sChar[nID].idx][4].getHeight() / 2;
                                        canvasBg.save();
                                        canvasBg.rotate(m_sChar[nID].degree, nMapX + m_sChar[nID].x, m_sChar[nID].y - t);
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                                        canvasBg.restore();
                                    } else{
                                        int t = iChar[m_sChar[nID].idx][3].getHeight() / 2;
                                        canvasBg.save();
                                        canvasBg.rotate(m_sChar[nID].degree, nMapX + m_sChar[nID].x, m_sChar[nID].y - t);
                                        DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][3], 100, 0, 8);
                                        canvasBg.restore();
                                    }
                                    // On step 3, when the fireball leaves, iEffSpecial[1] is drawn
                                    // over the character at its own position.
                                    if(m_sChar[nID].ani==3)  //파이어볼 나갈 때
                                        DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, iEffSpecial[1], 100, 0, 8);
                                }
                                else
                                    DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                                break;
                            // Type 4 has no airborne test. From step 9 the standing frame shows,
                            // and steps 1 to 12 cycle the iEffSpecial[7] strip twice through
                            // (ani-1) % 6, so ani 7 gives frame 0 again. Steps 9 to 12 draw both,
                            // with the effect over the body.
                            case 4:
                                if(m_sChar[nID].ani>=9)
                                    DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                                if(1<=m_sChar[nID].ani && m_sChar[nID].ani<=12)
                                    DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 6, iEffSpecial[7], (m_sChar[nID].ani-1)%6, 100,0,8);
                                break;
                            // In flight, type 5 draws sheet 2 with the iEffSpecial[5] strip above
                            // it: frames 0 to 2 on steps 1 to 3, otherwise frame 2. On the ground
                            // it shows its stdimg sheet whole.
                            case 5:
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                                    DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][2], 100, 0, 8);
                                    if(1<=m_sChar[nID].ani && m_sChar[nID].ani<=3)
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y-iChar[m_sChar[nID].idx][2].getHeight() -PtoD(10), 3, iEffSpecial[5], m_sChar[nID].ani-1, 100,0,8);
                                    else
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y-iChar[m_sChar[nID].idx][2].getHeight() -PtoD(10), 3, iEffSpecial[5], 2, 100,0,8);
                                } else
                                    DrawImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , iChar[m_sChar[nID].idx][m_sChar[nID].stdimg], 100, 0, 8);
                                break;
                            // Type 6 plays the same -20 degree strip at spX, spY as types 2 and 3
                            // on steps 1 to 3. It then always draws the sheet 3 image rotated by
                            // degree.
                            case 6: //창광병
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                                    if(1<=m_sChar[nID].ani && m_sChar[nID].ani<=3) {
                                        canvasBg.save();
                                        canvasBg.rotate(-20, nMapX + m_sChar[nID].spX, m_sChar[nID].spY);
                                        DrawCutImage(nMapX + m_sChar[nID].spX, m_sChar[nID].spY, 3, iEffSpecial[0], m_sChar[nID].ani - 1, 100, 0, 1);
                                        canvasBg.restore();
                                    }
                                    int t=iChar[m_sChar[nID].idx][3].getHeight() / 2;
                                    canvasBg.save();//중앙에서 나가는 창
                                    canvasBg.rotate(m_sChar[nID].degree,nMapX+m_sChar[nID].x, m_sChar[nID].y-t);
                                    DrawImage(nMapX+m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][3], 100,0, 8);
                                    canvasBg.restore();
                                } else
                                    DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);

                                break;
                            // Type 7 reuses degree as a frame counter. At 0 no extra strip is
                            // drawn; a positive value selects frame degree-1 of iEffSpecial[6], so
                            // degree 1 gives frame 0. The iEffSpecial[2] strip cycles with ani %
                            // 3.
                            case 7: //석궁
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                                    DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][3], 100, 0, 8);
                                    DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y - iChar[m_sChar[nID].idx][3].getHeight()/2, 3, iEffSpecial[2], m_sChar[nID].ani%3, 100,0,1);
                                    if(m_sChar[nID].degree>0)
                                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y - iChar[m_sChar[nID].idx][3].getHeight()/2, 4, iEffSpecial[6], m_sChar[nID].degree-1, 100,0,1);
                                } else
                                    DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                                break;
                            // In flight, type 8 grows with ani: step 1 uses 120,30, step 2 uses
                            // 150,60 and later steps 200,100, the same size pairs the degree rule
                            // uses. On the ground it is drawn at 200,100.
                            case 8: //로봇
                                if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY) {
                                    // The save/restore pair wraps all three size branches, so
                                    // whichever one is drawn is rotated about a point half the
                                    // sheet 3 height above y.
                                    int t = iChar[m_sChar[nID].idx][3].getHeight() / 2;
                                    canvasBg.save();
                                    canvasBg.rotate(m_sChar[nID].degree, nMapX + m_sChar[nID].x, m_sChar[nID].y - t);
                                    if(m_sChar[nID].ani==1)
                                        DrawResizeImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 1, iChar[m_sChar[nID].idx][3], 0, 120,30, 0, 8);
                                    else if(m_sChar[nID].ani==2)
                                        DrawResizeImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 1, iChar[m_sChar[nID].idx][3], 0, 150,60, 0, 8);
                                    else
                                        DrawResizeImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 1, iChar[m_sChar[nID].idx][3], 0, 200,100, 0, 8);
                                    canvasBg.restore();
                                } else
                                    DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 4, iChar[m_sChar[nID].idx][4], 0, 200,100, 0, 8);
                                break;
                        }
                    }else {
                        // i picks the flying image: sheet 3, or sheet 2 for type 5. It is rotated
                        // by degree about half its height. On the ground, type 5 shows its stdimg
                        // sheet and the other types show frame 0 of sheet 4.
                        int i = 3;
                        if (m_sChar[nID].idx % 9 == 5)//짱돌 던지는 표현
                            i = 2;
                        if(m_sChar[nID].y<PtoD(480)-PtoD(100)+m_sChar[nID].randY){
                            int t=iChar[m_sChar[nID].idx][i].getHeight() / 2;
                            canvasBg.save();
                            canvasBg.rotate(m_sChar[nID].degree,nMapX+m_sChar[nID].x, m_sChar[nID].y-t);
                            DrawImage(nMapX+m_sChar[nID].x, m_sChar[nID].y, iChar[m_sChar[nID].idx][i], 100,0, 8);
                            canvasBg.restore();
                        } else
                            if (m_sChar[nID].idx % 9 == 5)//짱돌 던지는 표현
                                DrawImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , iChar[m_sChar[nID].idx][m_sChar[nID].stdimg], 100, 0, 8);//왼,오 방향 아군
                            else
                                DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , 4, iChar[m_sChar[nID].idx][4], 0, 100, 0, 8);
                    }
                    break;
                // Type 5 plays all of sheet 1 with ani directly and an extra PtoD(20) drop. The
                // others go through charDieAni, so ani must stay a valid index into it.
                case DIE: //죽는 자세
                    if (m_sChar[nID].idx % 9 == 5) //짱돌 힘든 표현
                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) + PtoD(20)
                                , 6, iChar[m_sChar[nID].idx][1], m_sChar[nID].ani, 100, m_sChar[nID].dir, 8);
                    else if (m_sChar[nID].idx % 9 == 8) { //로봇
                        // Phases 0 to 2 come from sheet 1 at the standing offset; the special
                        // robot is resized to 200,100, then 150,60, then 120,30. Phases 3 to 5
                        // come from sheet 2 as frames 0 to 2 at the nDieY offset.
                        if (charDieAni[m_sChar[nID].ani] < 3) {
                            if (m_sChar[nID].special == 1){
                                if(charDieAni[m_sChar[nID].ani] == 0)
                                    DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 3, iChar[m_sChar[nID].idx][1], charDieAni[m_sChar[nID].ani], 200,100, m_sChar[nID].dir, 8);
                                else if(charDieAni[m_sChar[nID].ani] == 1)
                                    DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 3, iChar[m_sChar[nID].idx][1], charDieAni[m_sChar[nID].ani], 150,60, m_sChar[nID].dir, 8);
                                else if(charDieAni[m_sChar[nID].ani] == 2)
                                    DrawResizeImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                            , 3, iChar[m_sChar[nID].idx][1], charDieAni[m_sChar[nID].ani], 120,30, m_sChar[nID].dir, 8);
                            } else
                                DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                        , 3, iChar[m_sChar[nID].idx][1], charDieAni[m_sChar[nID].ani], 100, m_sChar[nID].dir, 8);
                        } else if (charDieAni[m_sChar[nID].ani] == 5)
                            DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(nDieY[m_sChar[nID].idx])
                                    , 3, iChar[m_sChar[nID].idx][2], charDieAni[m_sChar[nID].ani] - 3,100 - (m_sChar[nID].ani - 7) * 30, m_sChar[nID].dir, 8);
                        else
                            DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(nDieY[m_sChar[nID].idx])
                                    , 3, iChar[m_sChar[nID].idx][2], charDieAni[m_sChar[nID].ani] - 3,100, m_sChar[nID].dir, 8);
                    } else {
                        // In phase 5 the value passed where other calls pass 100 becomes 100 -
                        // (ani - 7) * 30, so ani 7, 8 and 9 give 100, 70 and 40.
                        if (charDieAni[m_sChar[nID].ani] < 3)
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nNormalY[m_sChar[nID].idx]) + m_sChar[nID].y
                                    , 3, iChar[m_sChar[nID].idx][1], charDieAni[m_sChar[nID].ani], 100, m_sChar[nID].dir, 8);
                        else if (charDieAni[m_sChar[nID].ani] == 5)
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nDieY[m_sChar[nID].idx]) + m_sChar[nID].y
                                    , 3, iChar[m_sChar[nID].idx][2], charDieAni[m_sChar[nID].ani] - 3, 100 - (m_sChar[nID].ani - 7) * 30, m_sChar[nID].dir, 8);
                        else
                            DrawCutImage(nMapX + m_sChar[nID].x, PtoD(nDieY[m_sChar[nID].idx]) + m_sChar[nID].y
                                    , 3, iChar[m_sChar[nID].idx][2], charDieAni[m_sChar[nID].ani] - 3,100, m_sChar[nID].dir, 8);
                    }
                    break;
            }
            //상태 표시용 색 마스크 해제
            if(m_sChar[nID].powerup>0)    UnsetMask();
            else if(m_sChar[nID].poison>0 && m_sChar[nID].poison%5 == 0)    UnsetMask();
            else if(m_sChar[nID].hit && (m_sChar[nID].hitani==0 || m_sChar[nID].hitani==2))    UnsetMask();

            // These overlays come after UnsetMask, so they are never tinted. ATTACK switches on
            // the exact idx rather than idx % 9, so each index has its own offsets. Indices
            // without a case, such as 1, 5, 10 and 14, draw no attack effect.
            switch (m_sChar[nID].state) {
                case ATTACK:  //공격하는 자세
                    switch (m_sChar[nID].idx) {
                        case 0: //창
                            // Effects are placed from the size of sheet 0: x moves left by a
                            // fraction of its width and y up by its full height, then fixed PtoD
                            // offsets finish the placement. Steps 2 and 3 show frames 0 and 1.
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(7)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(25), 2, iEff[0], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(13)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(31), 2, iEff[0], 1, 100, 0, 0);
                            break;
                        case 2: //검 (근접 공격)
                            if (m_sChar[nID].ani == 2 || m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 6 + PtoD(49) //칼
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(22), 2, iEff[1], m_sChar[nID].ani - 2, 100, 0, 0);
                            break;
                        case 3: //창
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(19)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(34), 2, iEff[0], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(24)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(35), 2, iEff[0], 1, 100, 0, 0);
                            break;
                        case 6: //창
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(21) //적기병창
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(29), 2, iEff[0], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(17)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(35), 2, iEff[0], 1, 100, 0, 0);
                            break;
                        case 7: //치료완드
                            // The heal sparkles play on steps 1 to 4, three per step, at positions
                            // from char8Eff row ani-1. Here x moves left by one tenth of the sheet
                            // width.
                            if (1<=m_sChar[nID].ani && m_sChar[nID].ani<=4) {
                                // i runs 0 to 2. Pair i of the row supplies the offset and i is
                                // also the frame, so the three sparkles each show a different
                                // frame.
                                for (int i = 0; i < 3; i++)
                                    DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 10 + PtoD(char8Eff[m_sChar[nID].ani-1][i*2])
                                            , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(char8Eff[m_sChar[nID].ani-1][i*2+1]), 3, iEffHeal[0], i, 100, m_sChar[nID].dir, 0);
                            }
                            break;
                        case 8: //로브
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(79) //적로브
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(2), 2, iEff[9], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(93)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(33), 2, iEff[9], 1, 100, 0, 0);
                            break;
                        case 9: //창
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(37) //적창창
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(38), 2, iEff[0], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(44)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(57), 2, iEff[0], 1, 100, 0, 0);
                            break;
                        case 12: //창
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(30) //강한적창창
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(42), 2, iEff[0], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(30)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(42), 2, iEff[0], 1, 100, 0, 0);
                            break;
                        case 11: //칼
                            if (m_sChar[nID].ani == 2 || m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 6 + PtoD(62) //강한적칼
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(39), 2, iEff[1], m_sChar[nID].ani - 2, 100, 0, 0);
                            break;
                        case 4:
                        case 13: //완드
                            // Indices 4 and 13 play frames 0 to 4 of iEffMagic[1] on steps 2 to 6,
                            // drawn at the character position with no sheet-relative offset.
                            if (2<=m_sChar[nID].ani && m_sChar[nID].ani<=6)
                                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y, 5, iEffMagic[1],m_sChar[nID].ani-2, 100,0,8); //완드 공격
                            break;
                        case 17:
                            // Index 17 draws iEff[9] like index 8 does, with its own offsets.
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(76)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(10), 2, iEff[9], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 + PtoD(94)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() +PtoD(42), 2, iEff[9], 1, 100, 0, 0);



                            break;
                        case 15: //창
                            if (m_sChar[nID].ani == 2)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 +PtoD(24) //흑기사창
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(36), 2, iEff[0], 0, 100, 0, 0);
                            else if (m_sChar[nID].ani == 3)
                                DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 8 +PtoD(24)
                                        , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(44), 2, iEff[0], 1, 100, 0, 0);
                            break;
                        case 16: //치료완드
                            if (1<=m_sChar[nID].ani && m_sChar[nID].ani<=4) {
                                for (int i = 0; i < 3; i++)
                                    DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][0].getWidth() / 10 + PtoD(char17Eff[m_sChar[nID].ani-1][i*2])
                                            , m_sChar[nID].y + PtoD(nNormalY[m_sChar[nID].idx]) - iChar[m_sChar[nID].idx][0].getHeight() + PtoD(char17Eff[m_sChar[nID].ani-1][i*2+1]), 3, iEffHeal[0], i, 100, m_sChar[nID].dir, 0);
                            }
                            break;
                    }
                    break;
                case DIE:
                    // In die phase 5 an effect rises and fades: frame ani-7, lifted by
                    // PtoD((ani-7)*20), with the same 100 - (ani-7)*30 value as the body. For
                    // example, ani 8 gives frame 1, a lift of PtoD(20) and 70.
                    if (charDieAni[m_sChar[nID].ani] == 5){
                        DrawCutImage(nMapX + m_sChar[nID].x - iChar[m_sChar[nID].idx][2].getWidth() / 3 + PtoD(100)
                                , m_sChar[nID].y - PtoD((m_sChar[nID].ani - 7) * 20)
                                , 3, iEff[5], m_sChar[nID].ani - 7, 100 - (m_sChar[nID].ani - 7) * 30, m_sChar[nID].dir, 3);
                    }
                    break;
                case SHOOT:
                    // On the ground, special 0 shows frames 0 to 2 of iEff[7] while ani is under
                    // 3, lifted by PtoD(30). A special type 2 shows frames 0 to 3 of
                    // iEffSpecial[4] while ani is under 4, lowered by PtoD(30).
                    if(m_sChar[nID].y >= PtoD(480)-PtoD(100)+m_sChar[nID].randY) { //땅에 있으면
                        if (m_sChar[nID].special == 0) {
                            if (m_sChar[nID].ani < 3)
                                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y - PtoD(30), 3, iEff[7], m_sChar[nID].ani, 100, 0, 4);
                        } else
                            if (m_sChar[nID].idx % 9 == 2 && m_sChar[nID].ani < 4) //꼬꼬마 검 들기
                                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(30), 4, iEffSpecial[4], m_sChar[nID].ani, 100, 0, 8);
                    }
                    break;
            }

            //잠, 느려짐 효과
            if(m_sChar[nID].sleep>0 && m_sChar[nID].sleep>=35)
                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + 20 , 6, iEffMonAtk[7], 40-m_sChar[nID].sleep, 100,0,8);
            // slow counts down. The first tick, 60, passes 50 instead of 100, and the strip frame
            // cycles with slow % 6. The icon above the head bobs by 5 on odd ticks. The offsets
            // 20, 60 and 5 are added as they are, not through PtoD.
            if(m_sChar[nID].slow>0){
                int tempA=100;
                if(m_sChar[nID].slow==60)
                    tempA = 50;
                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + 20 , 6, iEffBomb[5],m_sChar[nID].slow%6, tempA,0,8);
                DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() - 60 + (m_sChar[nID].slow%2)*5 , iEffMonAtk[5], tempA, 0, 4);
            }
            // Sleep has two layers. The strip drawn just above appears only while sleep is 35 to
            // 40, with frame 40 - sleep, so 40 gives 0 and 35 gives 5. This icon stays for the
            // whole sleep, passes 50 on the first tick (40) and bobs like the slow icon.
            if(m_sChar[nID].sleep>0)  {
                int tempA=100;
                if(m_sChar[nID].sleep==40)
                    tempA = 50;
                DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() - 60 + (m_sChar[nID].sleep%2)*5 , iEffMonAtk[6], tempA, 0, 4);
            }
            //아군 히어로 스킬 이펙트
            if(61<=m_sChar[nID].fast && m_sChar[nID].fast<=65)
                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(20), 5, iEffHeroSkill[1],65-m_sChar[nID].fast,100,0,8);
            if(m_sChar[nID].fast>0 && m_sChar[nID].fast<= 60)
                DrawImage(nMapX + m_sChar[nID].x, m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() - PtoD(30), iEffHeroSkill[2],100, 0, 8);

            // Single-target heal by hero type 2: frames 0 to 9 for magicani 6 to 15, drawn on the
            // character held in target[0].
            if(m_sHero.idx==2 && m_sHero.magic && m_sHero.target[0]==nID && 6<=m_sHero.magicani && m_sHero.magicani<=15)
                DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(70) , 10, iEffHeroHeal[3],m_sHero.magicani-6,100,0,8); 	//한명타겟 치료
            // Area heal by hero type 2 with skill 2. During the ten skillfrm[1] values from
            // skilldelay[1]-15 to skilldelay[1]-6, every character in target slots 1 to 10 gets
            // frame skilldelay[1]-6-skillfrm[1]. With skilldelay 100, skillfrm 94 gives frame 0
            // and 85 gives frame 9.
            if(m_sHero.idx==2 && m_sHero.skill==2 && m_sHeroInfo[2].skilldelay[1]-15<=m_sHero.skillfrm[1] && m_sHero.skillfrm[1]<=m_sHeroInfo[2].skilldelay[1]-6){
                for (int i = 1; i < 11; i++)
                    if(m_sHero.target[i]==nID)
                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(70) , 10, iEffHeroHeal[3],m_sHeroInfo[2].skilldelay[1]-6 - m_sHero.skillfrm[1],100,0,8); 	//범위타겟 치료
            }
            // Scans the first 100 slots for a type 7 healer whose target is this character and
            // whose magicani is 5 to 11, drawing frames 0 to 6 of iEffHeal[2] here. Several
            // healers on one target each add a layer.
            for (int i = 0; i < 100; i++) //etc 치료
                if(m_sChar[i].exist && (m_sChar[i].idx%9 == 7) && m_sChar[i].magic && m_sChar[i].target ==nID && 5<=m_sChar[i].magicani && m_sChar[i].magicani<=11)
                    DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(20), 7, iEffHeal[2], m_sChar[i].magicani-5, 100,0,8); //치료
            // Fire spell of type 4 with magickind set, drawn at the target x tx but at the
            // caster's own y. Steps 5 to 8 drop sparks. The fire circle plays frames 0 and 1 on
            // steps 7 and 8 and frames 2 to 5 on steps 9 to 12, so its strip runs without a gap.
            if(m_sChar[nID].idx % 9 == 4 && m_sChar[nID].magic && m_sChar[nID].magickind){
                if(m_sChar[nID].magicani==5)
                    DrawCutImage(nMapX + m_sChar[nID].tx - 50, m_sChar[nID].y-200, 2, iEffFire[0], 0, 100,0,8); //불똥
                else if(m_sChar[nID].magicani==6){
                    DrawCutImage(nMapX + m_sChar[nID].tx - 30, m_sChar[nID].y-100, 2, iEffFire[0], 1, 100,0,8); //불똥
                    DrawCutImage(nMapX + m_sChar[nID].tx + 50, m_sChar[nID].y-200, 2, iEffFire[0], 0, 100,1,8); //불똥
                }else if(m_sChar[nID].magicani==7){
                    DrawCutImage(nMapX + m_sChar[nID].tx - 10, m_sChar[nID].y-50, 2, iEffFire[0], 1, 100,0,8); //불똥
                    DrawCutImage(nMapX + m_sChar[nID].tx + 30, m_sChar[nID].y-100, 2, iEffFire[0], 1, 100,1,8); //불똥
                    DrawCutImage(nMapX + m_sChar[nID].tx,  m_sChar[nID].y + PtoD(40), 6, iEffFire[1], 0, 100,0,8); //소환 불진
                }else if(m_sChar[nID].magicani==8){
                    DrawCutImage(nMapX + m_sChar[nID].tx + 10, m_sChar[nID].y-50, 2, iEffFire[0], 1, 100,1,8); //불똥
                    DrawCutImage(nMapX + m_sChar[nID].tx, m_sChar[nID].y + PtoD(40), 6, iEffFire[1], 1, 100,0,8); //불진 (불꽃 유지)
                }else if(9<=m_sChar[nID].magicani && m_sChar[nID].magicani<=12)
                    DrawCutImage(nMapX + m_sChar[nID].tx, m_sChar[nID].y + PtoD(40), 6, iEffFire[1], m_sChar[nID].magicani-7, 100,0,8); //불진
            }
            // icy counts down. 59 to 51 play frost frames 0 to 8, 50 to 3 hold frame 9, and 2 and
            // 1 play frames 10 and 11, filling a 12-frame strip. icy above 59 draws nothing.
            if(m_sChar[nID].icy>0) {//얼어 있음
                if(51<=m_sChar[nID].icy && m_sChar[nID].icy<=59) //얼기 시작
                    DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(4) + PtoD(30), 12, iEffIce[1], 59-m_sChar[nID].icy, 100,0,8); //서리
                else if(3<=m_sChar[nID].icy && m_sChar[nID].icy<=50) //언상태 유지
                    DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(4) + PtoD(30), 12, iEffIce[1], 9,100,0,8);
                else if(1<=m_sChar[nID].icy && m_sChar[nID].icy<=2) //풀림
                    DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(4)+ PtoD(30), 12, iEffIce[1], 12-m_sChar[nID].icy, 100,0,8);
            }

            if(m_sChar[nID].hit){ //현재 타격 당하고 있음
                // Type 2 shows a shield with frame hitani-1, so hitani 0 shows nothing. Other
                // types draw blood frame hitani at bloodPosX/Y[hitani], measured from x plus half
                // of stdsize, so hitani must stay below the length of those arrays.
                if(m_sChar[nID].idx % 9 == 2){ //검사는 방패
                    if(m_sChar[nID].hitani>0)
                        DrawCutImage(nMapX + m_sChar[nID].x, m_sChar[nID].y + PtoD(20), 2, iEffShield, m_sChar[nID].hitani-1, 100,0,8);
                } else
                    DrawCutImage(nMapX + m_sChar[nID].x + m_sChar[nID].stdsize/2 + bloodPosX[m_sChar[nID].hitani]
                            , m_sChar[nID].y + bloodPosY[m_sChar[nID].hitani],  3, iEff[4], m_sChar[nID].hitani, 100, 1, 7);
            }
            // The health bar is hidden in SHOOT and otherwise sits PtoD(25) above the height of
            // the stdimg sheet.
            if(m_sChar[nID].state != CHAR_STATE.SHOOT) {
                //체력바
                DrawImage(nMapX + m_sChar[nID].x - iUI[11].getWidth() / 2, m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() - PtoD(25), iUI[11], 100, 0, 0);
                // The fill width scales hp against maxhp with integer division: hp 30 of 120 gives
                // 30*58/120 = 14, so PtoD(14). maxhp must be nonzero, and hp above maxhp or below
                // 0 makes the fill wider than full or negative.
                DrawCutImage2(nMapX + m_sChar[nID].x - iUI[11].getWidth() / 2 + PtoD(7), m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() - PtoD(25)+PtoD(3)
                        , PtoD((m_sChar[nID].hp * 58) / m_sChar[nID].maxhp), 10, iUI[12], 0, 0, 100, 0, 0);
            }

            // Up to five damage numbers float per character. dmgani[i] is a slot's step: a
            // negative value marks the slot unused, and 0 to 4 index dmgX and dmgY, so a larger
            // value would overrun these five-entry tables.
            int[] dmgX = new int[5]; int[] dmgY = new int[5];//데미지 출력
            dmgY[1] = -25;dmgY[2] = -15;dmgY[4] = 20;
            // Offsets by step: 0 (0,-20), 1 (-10,-25), 2 (-20,-15), 3 (-30,0) and 4 (-40,20), so a
            // number drifts left, rises, then drops. Entries not assigned default to 0.
            dmgY[0] = -20; dmgX[1] = -10;dmgX[2] = -20;     dmgX[3] = -30; dmgX[4] = -40;
            for (int i = 0; i < 5; i++) {
                if (m_sChar[nID].dmgani[i]>=0) {
                    // Step 0 passes 150 and 100 as the last two arguments, steps 1 to 3 pass 0 and
                    // 100, and step 4 passes 0 and 50.
                    if(m_sChar[nID].dmgani[i]==0){
                        DrawImgNum(nMapX + m_sChar[nID].x + dmgX[m_sChar[nID].dmgani[i]]
                                , m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() + dmgY[m_sChar[nID].dmgani[i]]
                                , 10, iUI[22], m_sChar[nID].dmg[i], 0,0,false,150,100);
                    }else if(1<=m_sChar[nID].dmgani[i] && m_sChar[nID].dmgani[i]<=3){
                        DrawImgNum(nMapX + m_sChar[nID].x + dmgX[m_sChar[nID].dmgani[i]]
                                , m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() + dmgY[m_sChar[nID].dmgani[i]]
                                , 10, iUI[22], m_sChar[nID].dmg[i], 0,0,false,0,100);
                    } else{
                        DrawImgNum(nMapX + m_sChar[nID].x + dmgX[m_sChar[nID].dmgani[i]]
                                , m_sChar[nID].y - iChar[m_sChar[nID].idx][m_sChar[nID].stdimg].getHeight() + dmgY[m_sChar[nID].dmgani[i]]
                                , 10, iUI[22], m_sChar[nID].dmg[i], 0,0,false,0,50);
                    }

                }
            }
        }
    }

}

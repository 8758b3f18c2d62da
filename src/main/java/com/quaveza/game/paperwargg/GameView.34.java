package com.quaveza.game.paperwargg;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class GameView extends SurfaceView implements SurfaceHolder.Callback {

	// 게임관련정의
	public static int nLanguage; // 0:한국어 1:영어 2:일본어
								// 3:중국어
	// 그리기관련정의
	int fWidth, fHeight;
	Bitmap[] iUI;
	Bitmap[] iCash;
	Bitmap[] iPopup;

	// 상태변수정의(캐시)

	int nCashDepth;
	int nCash;
	int nCashFocus;
	String[] sPriceList_ko;
	String[] sPriceList_en;
	int[] nCashList;
	int[] nSalePer;

	// ////////////////////////////캐시/////////////////////////////////
	// 캐시화면
	public void DrawCash() {
		int i, j;

		// 배경
		for (i = 0; i < PtoD(800) / iCash[1].getWidth() + 1; i++)
			for (j = 0; j < PtoD(480) / iCash[1].getHeight() + 1; j++)
				DrawImage(i * iCash[1].getWidth(), j * iCash[1].getHeight(),
						iCash[1], 100, 0, 0);
		DrawImage(PtoD(552), PtoD(2), iCash[0], 100, 0, 0);

		// 보유 캐시수
		DrawImgPointNum(PtoD(585), PtoD(8), 12, iUI[24], nCash, 7, -9, 0, 11);

		// 판매창 테두리
		DrawCutImage2(PtoD(92), PtoD(36), iCash[8].getWidth() / 3,
				iCash[8].getHeight() / 3, iCash[8], 0, 0, 100, 0, 0);
		DrawCutImage2(PtoD(92) + iCash[8].getWidth() / 3 * 6, PtoD(36),
				iCash[8].getWidth() / 3, iCash[8].getHeight() / 3, iCash[8],
				iCash[8].getWidth() / 3 * 2, 0, 100, 0, 0);
		DrawCutImage2(PtoD(92), PtoD(36) + iCash[8].getHeight() / 3 * 4,
				iCash[8].getWidth() / 3, iCash[8].getHeight() / 3, iCash[8], 0,
				iCash[8].getHeight() / 3 * 2, 100, 0, 0);
		DrawCutImage2(PtoD(92) + iCash[8].getWidth() / 3 * 6,
				PtoD(36) + iCash[8].getHeight() / 3 * 4,
				iCash[8].getWidth() / 3, iCash[8].getHeight() / 3, iCash[8],
				iCash[8].getWidth() / 3 * 2, iCash[8].getHeight() / 3 * 2, 100,
				0, 0);
		for (i = 0; i < 5; i++) {
			DrawCutImage2(PtoD(92) + iCash[8].getWidth() / 3 * (i + 1),
					PtoD(36), iCash[8].getWidth() / 3,
					iCash[8].getHeight() / 3, iCash[8],
					iCash[8].getWidth() / 3, 0, 100, 0, 0);
			DrawCutImage2(
					PtoD(92) + iCash[8].getWidth() / 3 * (i + 1),
					PtoD(36) + iCash[8].getHeight() / 3 * 4,
					iCash[8].getWidth() / 3,
					iCash[8].getHeight() / 3,
					iCash[8],
					iCash[8].getWidth() / 3,
					iCash[8].getHeight() / 3 * 2,
					100, 0, 0);
		}
		for (i = 0; i < 3; i++) {
			DrawCutImage2(PtoD(92), PtoD(36) + iCash[8].getHeight() / 3
					* (i + 1), iCash[8].getWidth() / 3, iCash[8].getHeight() / 3,
					iCash[8], 0, iCash[8].getHeight() / 3, 100, 0, 0);
			DrawCutImage2(PtoD(92) + iCash[8].getWidth() / 3 * 6,
					PtoD(36) + iCash[8].getHeight() / 3 * (i + 1),
					iCash[8].getWidth() / 3, iCash[8].getHeight() / 3, iCash[8],
					iCash[8].getWidth() / 3 * 2, iCash[8].getHeight() / 3, 100,
					0, 0);
		}
		for (i = 0; i < 5; i++)
			for (j = 0; j < 3; j++)
				DrawCutImage2(PtoD(92) + iCash[8].getWidth() / 3 * (i + 1),
						PtoD(36) + iCash[8].getHeight() / 3 * (j + 1),
						iCash[8].getWidth() / 3, iCash[8].getHeight() / 3,
						iCash[8], iCash[8].getWidth() / 3,
						iCash[8].getHeight() / 3, 100, 0, 0);

		// 헤더
		DrawImage(PtoD(155), PtoD(23), iCash[10], 100, 0, 0);
		DrawImage(PtoD(240), PtoD(42), iCash[11], 100, 0, 0);

		// 닫기버튼
		DrawImage(PtoD(649), PtoD(45), iCash[4], 100, 0, 0);

		// 종류
		int[] nTempX = new int[4];
		nTempX[0] = 151;
		nTempX[1] = 433;
		nTempX[2] = 151;
		nTempX[3] = 433;
		int[] nTempY = new int[4];
		nTempY[0] = 121;
		nTempY[1] = 121;
		nTempY[2] = 236;
		nTempY[3] = 236;
		for (i = 0; i < 4; i++)
			DrawCutImage(PtoD(nTempX[i]), PtoD(nTempY[i]), 4, iCash[5], i, 100,
					0, 0);

		// 종류선택
		DrawImage(PtoD(nTempX[nCashFocus]), PtoD(nTempY[nCashFocus]), iCash[6],
				100, 0, 0);

		// 가격
		int[] nTempX2 = new int[4];
		nTempX2[0] = 122;
		nTempX2[1] = 406;
		nTempX2[2] = 122;
		nTempX2[3] = 406;
		int[] nTempY2 = new int[4];
		nTempY2[0] = 119;
		nTempY2[1] = 119;
		nTempY2[2] = 244;
		nTempY2[3] = 244;
		for (i = 0; i < 4; i++)
			DrawCutImage(PtoD(nTempX2[i]), PtoD(nTempY2[i]), 4, iCash[12], i,
					100, 0, 0);

		// 구매바
		DrawCutImage(PtoD(109), PtoD(341), 3, iCash[3], 0, 100, 0, 0);
		for (i = 0; i < 21; i++)
			DrawCutImage(PtoD(109) + iCash[3].getWidth() / 3 * (i + 1),
					PtoD(341), 3, iCash[3], 1, 100, 0, 0);
		DrawCutImage(PtoD(109) + iCash[3].getWidth() / 3 * 22, PtoD(341), 3,
				iCash[3], 2, 100, 0, 0);

		// 구매 이팩트
		if (nLanguage == 0) {
			DrawStr(PtoD(140), PtoD(400), nCashList[nCashFocus] + " cash 를 ",
					100, 0, 0, 0, 0, true, 22);
			DrawStr(PtoD(320), PtoD(400), nSalePer[nCashFocus] + "%", 100, 255,

			0, 0, 0, true, 28);
			DrawStr(PtoD(380), PtoD(400), "할인된 금액", 100, 0, 0, 0, 0, true,
					22);

			DrawStr(PtoD(140), PtoD(430), sPriceList_ko[nCashFocus]
					+ "원에 구매하시겠습니까?", 100, 0, 0, 0, 0, true, 22);
		} else if (nLanguage == 1) {
			DrawStr(PtoD(140), PtoD(380), nCashList[nCashFocus] + " CASH ",
					100, 0, 0, 0, 0, true, 22);
			DrawStr(PtoD(280), PtoD(380), nSalePer[nCashFocus] + "%", 100, 255,

			0, 0, 0, true, 28);
			DrawStr(PtoD(350), PtoD(380), "discount", 100, 0, 0, 0, 0,
					true, 22);

			DrawStr(PtoD(140), PtoD(405), sPriceList_en[nCashFocus]
					+ "元", 100, 0, 0, 0, 0, true, 22);
			DrawStr(PtoD(140), PtoD(430), "Do you want to buy?", 100, 0, 0, 0,
					0, true, 22);
		} else if (nLanguage == 2) {
			DrawStr(PtoD(140), PtoD(380), nCashList[nCashFocus] + " CASH ",
					100, 0, 0, 0, 0, true, 22);
			DrawStr(PtoD(280), PtoD(380), nSalePer[nCashFocus] + "%", 100, 255,

			0, 0, 0, true, 28);
			DrawStr(PtoD(350), PtoD(380), "セール価格", 100, 0, 0, 0, 0,
					true, 22);

			DrawStr(PtoD(140), PtoD(405), "$" + sPriceList_en[nCashFocus] + "で購買しますか？",
					100, 0, 0, 0, 0, true, 22);
		} else {
			DrawStr(PtoD(140), PtoD(380), nCashList[nCashFocus] + " 游戏现金 ",
					100, 0, 0, 0, 0, true, 22);
			DrawStr(PtoD(320), PtoD(380), nSalePer[nCashFocus] + "%", 100, 255,

			0, 0, 0, true, 28);
			DrawStr(PtoD(390), PtoD(380), "打折的价格", 100, 0, 0, 0, 0, true,
					22);

			DrawStr(PtoD(140), PtoD(405), sPriceList_en[nCashFocus] + "元", 100, 0, 0,
					0, 0, true, 22);
			DrawStr(PtoD(140), PtoD(430), "您想购买吗？", 100, 0, 0, 0, 0, true,
					22);
		}

		DrawImage(PtoD(576), PtoD(363), iCash[2], 100, 0, 0);

		// 구매확인팝업
		if (nCashDepth == 1) {
			DrawRect(0, 0, fWidth, fHeight, 80, 0, 0, 0, true); // 영역지정
			DrawCutImage(PtoD(231), PtoD(109), 3, iCash[8], 0, 100, 0, 0);
			DrawCutImage(PtoD(231) + iCash[8].getWidth() / 3, PtoD(109), 3,
					iCash[8], 1, 100, 0, 0);
			DrawCutImage(PtoD(231) + iCash[8].getWidth() / 3 * 2, PtoD(109), 3,
					iCash[8], 1, 100, 0, 0);
			DrawCutImage(PtoD(231) + iCash[8].getWidth() / 3 * 3, PtoD(109), 3,
					iCash[8], 2, 100, 0, 0);
			if (nLanguage == 0) {
				DrawStr(PtoD(400), PtoD(160), "'" + nCashList[nCashFocus]
						+ " cash'를", 100, 0, 0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(180), "구입하시겠습니까? ", 100, 0, 0, 0, 1, true,
						18);
				DrawStr(PtoD(400), PtoD(210), sPriceList_ko[nCashFocus]
						+ "원의 정보이용료와 소량의", 100, 0, 0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(230), "통화료가 부과됩니다.", 100, 0, 0, 0, 1, true,
						18);
			} else if (nLanguage == 1) {
				DrawStr(PtoD(400), PtoD(160), "'" + nCashList[nCashFocus]
						+ " CASH'", 100, 0, 0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(180), "discount $"
						+ sPriceList_ko[nCashFocus], 100, 0, 0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(210), "Do you want to buy?", 100, 0, 0, 0,
						1, true, 18);
			} else if (nLanguage == 2) {
				DrawStr(PtoD(400), PtoD(160), "'" + nCashList[nCashFocus] + " CASHを'", 100, 0,
						0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(180), sPriceList_ko[nCashFocus]
						+ "情報利用料と少量の", 100, 0, 0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(210), "通話料が賦課されます", 100, 0, 0, 0, 1,
						true, 18);
			} else {
				DrawStr(PtoD(400), PtoD(160), "'" + nCashList[nCashFocus] + " cash'", 100, 0,
						0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(180), "您想购买游戏现金吗? ", 100, 0, 0, 0, 1,
						true, 18);
				DrawStr(PtoD(400), PtoD(210), "$" + sPriceList_ko[nCashFocus]
						+ "元的通信使用费和少量的", 100, 0, 0, 0, 1, true, 18);
				DrawStr(PtoD(400), PtoD(230), "通话费", 100, 0, 0, 0, 1, true, 18);
			}
			DrawCutImage(PtoD(282), PtoD(257), 3, iCash[9], 0, 100, 0, 0);
			DrawCutImage(PtoD(449), PtoD(257), 3, iCash[9], 1, 100, 0, 0);
		}
		// 구매완료팝업
		else if (nCashDepth == 2) {
			DrawRect(0, 0, fWidth, fHeight, 80, 0, 0, 0, true); // 영역지정
			DrawImage(PtoD(400), PtoD(240), iPopup[1], 100, 0, 1);
			if (nLanguage == 0) {
				DrawStr(PtoD(400), PtoD(220), nCashList[nCashFocus]
						+ " CASH가 충전되었습니다.", 100, 0, 0, 0, 1, false, 20);
				DrawStr(PtoD(400), PtoD(250), "구매해주셔서 감사합니다.", 100, 0, 0, 0,
						1, false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "확인", 100, 0, 0, 0, 1, false, 20);
			} else if (nLanguage == 1) {
				DrawStr(PtoD(400), PtoD(220), "Charged " + nCashList[nCashFocus]
						+ " CASH.", 100, 0, 0, 0, 1, false, 20);
				DrawStr(PtoD(400), PtoD(250), "Thank you for buying.", 100, 0, 0,
						0, 1, false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "OK", 100, 0, 0, 0, 1, false, 20);
			} else if (nLanguage == 2) {
				DrawStr(PtoD(400), PtoD(220), nCashList[nCashFocus]
						+ "CASHがチャージされました.", 100, 0, 0, 0, 1, false, 20);
				DrawStr(PtoD(400), PtoD(250), "ご購入ありがとうございます。", 100, 0, 0,
						0, 1, false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "確認", 100, 0, 0, 0, 1, false, 20);
			} else {
				DrawStr(PtoD(400), PtoD(220), "已充值" + nCashList[nCashFocus]
						+ " CASH.", 100, 0, 0, 0, 1, false, 20);
				DrawStr(PtoD(400), PtoD(250), "谢谢惠顾。", 100, 0, 0, 0, 1, false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "确认", 100, 0, 0, 0, 1, false, 20);
			}
		}
		// 구매불가팝업
		else if (nCashDepth == 3) {
			DrawRect(0, 0, fWidth, fHeight, 80, 0, 0, 0, true); // 영역지정
			DrawImage(PtoD(400), PtoD(240), iPopup[1], 100, 0, 1);
			if (nLanguage == 0) {
				DrawStr(PtoD(400), PtoD(220), "보유 캐시가 너무 많아", 100, 0, 0, 0, 1,
						false, 20);
				DrawStr(PtoD(400), PtoD(250), "더이상 구매할 수 없습니다.", 100, 0, 0, 0, 1,
						false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "확인", 100, 0, 0, 0, 1, false, 20);
			} else if (nLanguage == 1) {
				DrawStr(PtoD(400), PtoD(220), "There are too many CASH.", 100,
						0, 0, 0, 1, false, 20);
				DrawStr(PtoD(400), PtoD(250), "Can't buy anymore.", 100, 0, 0, 0,
						1, false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "Ok", 100, 0, 0, 0, 1, false, 20);
			} else if (nLanguage == 2) {
				DrawStr(PtoD(400), PtoD(220), "保有したキャッシュがあまりにも多くて", 100, 0,
						0, 0, 1, false, 20);
				DrawStr(PtoD(400), PtoD(250), "これ以上購入することができません.", 100, 0,
						0, 0, 1, false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "はい", 100, 0, 0, 0, 1, false, 20);
			} else {
				DrawStr(PtoD(400), PtoD(220), "已有的游戏现金太多", 100, 0, 0, 0, 1,
						false, 20);
				DrawStr(PtoD(400), PtoD(250), "不能再购买", 100, 0, 0, 0, 1,
						false, 20);
				DrawImage(PtoD(375), PtoD(280), iPopup[9], 100, 0, 1);
				DrawStr(PtoD(420), PtoD(285), "确认", 100, 0, 0, 0, 1, false, 20);
			}
		}
	}

	// 데이터처리(구매)
	public void SetCash() {
		nCashDepth = 2;
		nCash += nCashList[nCashFocus];
		SaveCashData();
	}

	// 데이터처리
	String getGift;

	public void GiftCash(int ret) {
		if (ret == 0 || ret <= 0)
			return;

		LoadCashData();
		nCash += ret;
		SaveCashData();
		getGift = "" + ret;
	}

	// ////////////////////////////////////////////////////////////////////
	// 페이드인아웃연출(값0:연출끝, 1:페이드인, 2:페이드아웃)
	int nFadeIO;
	int nFadeIOAni;

	public void SetFadeIO(boolean io) {
		if (!io)
			nFadeIO = 1;
		else
			nFadeIO = 2;
		nFadeIOAni = 0;
	} // 켜기

	public boolean MoveFadeIO(int cut) {
		boolean nTemp = false;
		if (nFadeIO > 0) {
			nFadeIOAni++;
			if (nFadeIOAni > cut)
				nFadeIO = 0;
			else
				nTemp = true;
		}
		return nTemp;
	} // 이동

	public void DrawFadeIO(int cut) {
		int nTempDiv = 100 / cut;
		if (nFadeIO == 1)
			DrawRect(0, 0, fWidth, fHeight, nTempDiv * nFadeIOAni, 0, 0, 0, true);
		else
			DrawRect(0, 0, fWidth, fHeight, 100 - (nFadeIOAni * nTempDiv), 0, 0, 0,
					true);
	} // 그려주기

}

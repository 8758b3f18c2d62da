/*
 * Hosts the game screen and its billing. onCreate forces the free and update flags on, finds the
 * full-version and more-games buttons, wires their clicks, stores the Vview and GameView, builds
 * the skip button and starts purchase SDK initialisation, whose callback later sets
 * bMMInitSuccess. Purchases and the quit prompt both go through handler: BuyItem and exit post
 * message codes, and handleMessage checks init state and SIM type before ordering a pay code and
 * crediting GameView.addCash on success. Most fields are static and reached through instance, so
 * static helpers such as GetGift, getIMSIType and SetVisibleVview need onCreate to have run first.
 */
package com.quaveza.game.paperwargg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivity extends Activity
{
	/**
	 * Set by GetGift just before CheckGift runs; CheckGift has an empty body, so the flag is the
	 * only effect.
	 */
	static boolean bGift = false;

	public static boolean FREE_VER = false;
	
	public static boolean TEST_VER = false;
	
	public static boolean UPDATE_VER = false;
	static String ChargeId;
	public static String PaketAppName   = "Ap14";
	public static byte bPaketSK = 4;
	public static int buyCoin = 0;

	public static boolean bStoryOpenCash = false;
	
	static String fulllinkurl = "";
	
    public static  GameView mGameView;
	
    /**
     * Latched true by a click on any more-games button; nothing in this class clears it.
     */
    public static boolean bConnectMore = false;
    
	/**
	 * SetVisibleVview does nothing while this is still null.
	 */
	private static  Vview mVview;
	
	/**
	 * Created in onCreate and used only by GetFullVer, so GetFullVer throws NullPointerException
	 * if called before onCreate.
	 */
	private static WebView wv;
	
	protected static final int DIALOG_QUIT = 0;
	protected static final int DIALOG_SKT_ARM = 1;
	protected static final int DIALOG_CANNOT_CONNECT_ID = 2;
	protected static final int DIALOG_COINON = 4;
	
	/**
	 * Set in onCreate; getIMSIType, getPhoneNumber2 and GetGift all dereference it.
	 */
	static MainActivity instance;
	public static Bitmap MoreGameIcon,MoreGameIcon2, MoreGameIcon3, MoreGameIcon4;
	public static int idIcon =0;
	/**
	 * Slots 1 to 4 hold the four more-games buttons; slot 0 starts as the same view as slot 1 and
	 * is repointed by ChangeMoreIcon.
	 */
	public static ImageButton btnFull,btnMore[]=new ImageButton[5];
	static ImageButton btnSkip;

	Purchase purchase;
	 
	 private String resMsg;
	 /**
	  * Written from the SDK init callback in MMinit and read by every purchase case in handler.
	  */
	 private int bMMInitSuccess = -1;// -1 pending, 1 init succeeded, 0 init failed

	public int idFullIcon = -1;
	public int idMoreIcon = -1;
	String check_url = "http://203.0.113.10:100/DS_SW_FREE_GOOGLEPLAY.xml";
	String fulliconurl = "";
	String moreiconurl = "";
	String morelinkurl = "";
	 
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		
		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		 
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		setContentView(R.layout.main);
		
		instance = this;
		wv = new WebView(this);
		
       // Both flags are forced true on every launch, whatever their field initialisers say.
       UPDATE_VER = true;
		FREE_VER = true;
		// Must run before the listener loop below, because it is what fills btnFull and btnMore;
		// otherwise btnMore[i] would be null.
		check_app();
		
		if (btnFull != null)
			btnFull.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					GetFullVer();
					
				}
			});
		
		// Slots 0 and 1 are the same view, so the slot 1 listener replaces the slot 0 one; both do
		// the same thing.
		for(int i=0;i<5;i++) {
				btnMore[i].setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						if (!bConnectMore)
							bConnectMore = true;

					}
				});
			}
		
		

		// The skip button's click reads mVview when clicked, so the order against InitBtnSkip does
		// not matter, but both must be set before onPause and onResume use them.
		setmVview(findViewById(R.id.Vview));
		mGameView = findViewById(R.id.GameView);
		InitBtnSkip();
		
		// Init finishes asynchronously; until onInitFinish fires, bMMInitSuccess stays -1 and
		// every purchase only shows the waiting toast.
		MMinit();
		
		if (TEST_VER)
			GameView.bStoryOpen = true;
    }
	
	/**
	 * Returns an empty string if any exception is thrown; otherwise whatever getLine1Number gives,
	 * which may be null.
	 */
	public static String getPhoneNumber2() {
		String phonenumber = "";
		try {	
			
				TelephonyManager manager = (TelephonyManager) MainActivity.instance
						.getSystemService(TELEPHONY_SERVICE);
				
				phonenumber = manager.getLine1Number();
			
		} catch (Exception e) {
		}
		
		return phonenumber;
	}
	
    /**
     * Stops vibration, sound and video; onResume below restarts only the sound.
     */
    protected void onPause()
	{
		super.onPause();
		mGameView.StopVib();
		mGameView.StopSound();
		mVview.StopVideo();

	}
	@Override
	protected void onResume()
	{
		super.onResume();
		mGameView.RestartSound();
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();		
	}
	
	/**
	 * The back key is always consumed here and opens the quit dialog instead of closing the
	 * activity directly.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean bReturn = false;

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			exit();
			
			bReturn = true;
		}
		else
		{
			bReturn = super.onKeyDown(keyCode, event);
		}

		return bReturn;
	}
	
	static void GetFullVer()
	{		
		// The server is a setting (system property paperwar.server); runs here point it at this machine.
		wv.loadUrl( System.getProperty("paperwar.server", "http://203.0.113.10:100") + "/SW_Full_KT_Rink.html" );		
	}
	public static void GetGift()
	{		
		bGift = true;
		
		instance.CheckGift();
		
	}
	void CheckGift()
	{
	}
	
	/**
	 * Maps idx 0 to 3 onto messages 1000 to 1003; any other idx becomes 1004, which handleMessage
	 * has no case for, so it reaches default and nothing happens.
	 */
	public void BuyItem(int idx)
	{
		Message msg;
		Log.e("ooooo", "idx = " + idx);
		if(idx == 0)
		{ msg = handler.obtainMessage(1000);}
		else if(idx == 1)
		{ msg = handler.obtainMessage(1001);}
		else if(idx == 2)
		{msg = handler.obtainMessage(1002);}
		else if(idx == 3)
		{ msg = handler.obtainMessage(1003);}
		else 
		{ msg = handler.obtainMessage(1004);}
		
		handler.sendMessage(msg);
	}

    public void didDownloadAd_AdListener() {
        
    }

    public void failedDownloadAd_AdListener(final int errorCode, final String message){
    }

  
    /**
     * iSel 0, 1 and 2 point slot 0 at slots 1, 2 and 3; any other value, negative included, picks
     * slot 4. Only the array reference changes, not what is on screen.
     */
    static public void ChangeMoreIcon(int iSel)
    {
    	if(iSel == 0)
    	{
    		btnMore[0].destroyDrawingCache();
    		btnMore[0] = btnMore[1];
    	}
    	
    	else if(iSel == 1)
    	{
    		btnMore[0].destroyDrawingCache();
    		btnMore[0] = btnMore[2];
    	}
    	else if(iSel == 2)
    	{
    		btnMore[0].destroyDrawingCache();
    		btnMore[0] = btnMore[3];
    	}
    	else
    	{
    		btnMore[0].destroyDrawingCache();
    		btnMore[0] = btnMore[4];

    	}
    }
	/**
	 * If the asset fails to open or decode, FullIcon stays null and the button is given no image;
	 * every button ends up hidden either way.
	 */
	public void check_app()
	{
		
		Bitmap FullIcon = null;
		try
		{
			InputStream is = getResources().getAssets().open("full_sw.png");
			BitmapFactory.Options options = new BitmapFactory.Options();
			
			options.inPurgeable = true;
			FullIcon = BitmapFactory.decodeStream(is, null, options);
			is.close();
		}
		catch (Exception e)
		{
		}
		
		btnFull= findViewById(R.id.btnFull);

		btnFull.setImageBitmap(FullIcon);
		
		btnFull.setVisibility(View.GONE);
		
		btnMore[1] = findViewById(R.id.btnMore);
		btnMore[1].setVisibility(View.GONE);
		btnMore[2] = instance.findViewById(R.id.btnMore2);
		btnMore[2].setVisibility(View.GONE);
		btnMore[3] = instance.findViewById(R.id.btnMore3);
		btnMore[3].setVisibility(View.GONE);
		btnMore[4] = instance.findViewById(R.id.btnMore4);
		btnMore[4].setVisibility(View.GONE);
		// Slot 0 is the same view object as slot 1.
		btnMore[0] = findViewById(R.id.btnMore);
		btnMore[0].setVisibility(View.GONE);
	
	}
	  /**
	   * Runs the request synchronously on the calling thread and returns null on any request
	   * failure or undecodable body.
	   */
	  public Bitmap downloadImage(String url)
	    {
	    	Bitmap bitmap = null;
			HttpClient client = new DefaultHttpClient();
			HttpResponse response;
			try
			{
				response = client.execute(new HttpGet(url));
			}
			catch (ClientProtocolException e)
			{
				return bitmap;
			}
			catch (IOException e)
			{
				return bitmap;
			}
			catch (Exception e)
			{
				return bitmap;
			}
			try
			{
				bitmap = BitmapFactory.decodeStream(response.getEntity().getContent());
			}
			catch (Exception e)
			{
			}
	    	return bitmap;
	    }
		
	/**
	 * Posts to mVview so it can be called from any thread. true shows the Vview and skip button
	 * and hides the game view; false does the reverse.
	 */
	static public void SetVisibleVview(boolean view)
	{
		if( mVview!=null)
		{
			mVview.post(new Runnable() 
			{
				public void run()
				{
					if(view)
					{
						if(  mGameView.getVisibility()==View.VISIBLE)
							  mGameView.setVisibility(View.GONE);
						  mVview.setVisibility(View.VISIBLE);
						  btnSkip.setVisibility(View.VISIBLE);
					}
					else
					{
						if(  mGameView.getVisibility()==View.GONE)
							  mGameView.setVisibility(View.VISIBLE);
						  mVview.setVisibility(View.GONE);
						  btnSkip.setVisibility(View.GONE);

					}
				}
			});
		}
	}

	public static void setmVview( Vview mVview_)
	{
		 mVview=mVview_;
	}
	public static  Vview getmVview()
	{
		return mVview;
	}
	 
	Bitmap btnSkipImg;
	/**
	 * Falls back to no image if the asset cannot be read; the button starts hidden and its click
	 * only stops the video.
	 */
	void InitBtnSkip(){
		
		btnSkipImg = null;
		InputStream is;
		try
		{
			// language 3 uses the Chinese skip button
			if (GameView.nLanguage == 3)
			{
				is = getResources().getAssets().open("cartoon_skip_ch.png");

			}
			else
			{
				is = getResources().getAssets().open("cartoon_skip.png");
			
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable = true;
			
			btnSkipImg = BitmapFactory.decodeStream(is, null, options);
			is.close();

			
		}
		catch (Exception e)
		{
		}
		
		
		btnSkip= findViewById(R.id.btnSkip);
		btnSkip.setImageBitmap(btnSkipImg);
		btnSkip.setVisibility(View.GONE);
		
		btnSkip.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				mVview.StopVideo();
			}
		});
	}

	/**
	 * Cases 1000 to 1003 differ only in the pay code ordered and the addCash argument, 0 to 3,
	 * which matches the message offset from 1000. Each first checks init state, then SIM type.
	 */
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1000:
				if(bMMInitSuccess == 1)
				{
					if(getIMSIType() == 1)
					{
						Log.e("ooooo", "1001");
						purchase.order(MainActivity.instance, "YOUR_MM_PAYCODE_05", 
								new OnPurchaseListener()
						{	
							@Override
							public void onInitFinish(int arg0)
							{
								
							}							
							@Override
							public void onBillingFinish(int code, HashMap hashmap)
							{
								
								// Billing codes 102 and 1001 both count as success; any other code
								// shows the failure toast and credits nothing.
								if(102==code || 1001==code)
								{
									mGameView.addCash(0);
									Toast.makeText(MainActivity.instance, "支付成功。",Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(MainActivity.instance, "支付失败。",Toast.LENGTH_SHORT).show();
								}								
							}							
							@Override
							public void onAfterApply() {
							}							
							@Override
							public void onAfterDownload() {
							}							
							@Override
							public void onBeforeApply() {
							}							
							@Override
							public void onBeforeDownload() {
							}							
							@Override
							public void onQueryFinish(int code, HashMap hashmap) {
							}							
							@Override
							public void onUnsubscribeFinish(int code) {
							}
						});
					}
					else
					{
						// Reached when getIMSIType is not 1, including a null IMSI, so no order is
						// placed.
						Toast.makeText(MainActivity.instance, "请将移动sim卡插入主卡槽。",Toast.LENGTH_SHORT).show();
					}
				}
				else if(bMMInitSuccess == 0)
				{
					Toast.makeText(MainActivity.instance, "初始化失败，请检查是否欠费或安全软件拦截了短信发送。",Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(MainActivity.instance, "初始化中，请稍候...",Toast.LENGTH_SHORT).show();
				}				
				break;

			case 1001:
				if(bMMInitSuccess == 1)
				{
					if(getIMSIType() == 1)
					{
						purchase.order(MainActivity.this, "YOUR_MM_PAYCODE_04", 
								new OnPurchaseListener()
						{	
							@Override
							public void onInitFinish(int arg0)
							{
								
							}							
							@Override
							public void onBillingFinish(int code, HashMap hashmap)
							{
								
								if(102==code || 1001==code)
								{
									mGameView.addCash(1);
									Toast.makeText(MainActivity.instance, "支付成功。",Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(MainActivity.instance, "支付失败。",Toast.LENGTH_SHORT).show();
								}								
							}							
							@Override
							public void onAfterApply() {
							}							
							@Override
							public void onAfterDownload() {
							}							
							@Override
							public void onBeforeApply() {
							}							
							@Override
							public void onBeforeDownload() {
							}							
							@Override
							public void onQueryFinish(int code, HashMap hashmap) {
							}							
							@Override
							public void onUnsubscribeFinish(int code) {
							}
						});
					}
					else
					{
						Toast.makeText(MainActivity.instance, "请将移动sim卡插入主卡槽。",Toast.LENGTH_SHORT).show();
					}
				}
				else if(bMMInitSuccess == 0)
				{
					Toast.makeText(MainActivity.instance, "初始化失败，请检查是否欠费或安全软件拦截了短信发送。",Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(MainActivity.instance, "初始化中，请稍候...",Toast.LENGTH_SHORT).show();
				}					
				break;
			case 1002:
				if(bMMInitSuccess == 1)
				{
					if(getIMSIType() == 1)
					{
						purchase.order(MainActivity.this, "YOUR_MM_PAYCODE_03",
								new OnPurchaseListener()
						{	
							@Override
							public void onInitFinish(int arg0)
							{
								
							}							
							@Override
							public void onBillingFinish(int code, HashMap hashmap)
							{
								
								if(102==code || 1001==code)
								{
									mGameView.addCash(2);
									Toast.makeText(MainActivity.instance, "支付成功。",Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(MainActivity.instance, "支付失败。",Toast.LENGTH_SHORT).show();
								}								
							}							
							@Override
							public void onAfterApply() {
							}							
							@Override
							public void onAfterDownload() {
							}							
							@Override
							public void onBeforeApply() {
							}							
							@Override
							public void onBeforeDownload() {
							}							
							@Override
							public void onQueryFinish(int code, HashMap hashmap) {
							}							
							@Override
							public void onUnsubscribeFinish(int code) {
							}
						});
					}
					else
					{
						Toast.makeText(MainActivity.instance, "请将移动sim卡插入主卡槽。",Toast.LENGTH_SHORT).show();
					}
				}
				else if(bMMInitSuccess == 0)
				{
					Toast.makeText(MainActivity.instance, "初始化失败，请检查是否欠费或安全软件拦截了短信发送。",Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(MainActivity.instance, "初始化中，请稍候...",Toast.LENGTH_SHORT).show();
				}						
				break;			
			case 1003:
				if(bMMInitSuccess == 1)
				{
					if(getIMSIType() == 1)
					{
						purchase.order(MainActivity.this, "YOUR_MM_PAYCODE_02", 
								new OnPurchaseListener()
						{	
							@Override
							public void onInitFinish(int arg0)
							{
								
							}							
							@Override
							public void onBillingFinish(int code, HashMap hashmap)
							{
								
								if(102==code || 1001==code)
								{
									mGameView.addCash(3);
									Toast.makeText(MainActivity.instance, "支付成功。",Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(MainActivity.instance, "支付失败。",Toast.LENGTH_SHORT).show();
								}								
							}							
							@Override
							public void onAfterApply() {
							}							
							@Override
							public void onAfterDownload() {
							}							
							@Override
							public void onBeforeApply() {
							}							
							@Override
							public void onBeforeDownload() {
							}							
							@Override
							public void onQueryFinish(int code, HashMap hashmap) {
							}							
							@Override
							public void onUnsubscribeFinish(int code) {
							}
						});
					}
					else
					{
						Toast.makeText(MainActivity.instance, "请将移动sim卡插入主卡槽。",Toast.LENGTH_SHORT).show();
					}
				}
				else if(bMMInitSuccess == 0)
				{
					Toast.makeText(MainActivity.instance, "初始化失败，请检查是否欠费或安全软件拦截了短信发送。",Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(MainActivity.instance, "初始化中，请稍候...",Toast.LENGTH_SHORT).show();
				}				
				break;
			// Quit confirmation: it cannot be dismissed by back or outside touch, the positive
			// button finishes the activity and the negative button only closes the dialog.
			case 2000:
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setMessage("是否退出游戏？")
				       .setTitle("提示")  
				       .setIcon(R.drawable.icon) 
				       .setCancelable(false)
				       .setPositiveButton("确定", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				        	   MainActivity.this.finish();
				           }
				       })
				       .setNegativeButton("取消", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				                dialog.cancel();
				           }
				       });
				AlertDialog alert = builder.create();
				alert.show();
				break;
				
			default:
				break;
			}
		}
	};
	
	/**
	 * 【MM分支】
	 */
	private void MMinit(){
		String MM_appId = "YOUR_MM_APP_ID";
		String MM_appKey = "YOUR_MM_APP_KEY";
		
		purchase = Purchase.getInstance();
		// App info has to be set on the singleton before init is called below.
		purchase.setAppInfo(MM_appId, MM_appKey , 2);
		//初始化计费，调用发生在应用程序的入口Activity的onCreate()方法中
		purchase.init(this,
				new OnPurchaseListener(){
					@Override
					public void onAfterApply() {}
					@Override
					public void onAfterDownload() {}
					@Override
					public void onBeforeApply() {}
					@Override
					public void onBeforeDownload() {}
					@Override
					public void onBillingFinish(int arg0, HashMap arg1) {}
					@Override
					public void onQueryFinish(int arg0, HashMap arg1) {}
					@Override
					public void onUnsubscribeFinish(int arg0) {}
					@Override
					public void onInitFinish(int arg0) {
						// Only code 100 counts as success; any other code marks init failed, which
						// blocks purchases for the rest of this run.
						if(arg0 == 100)
						{
							bMMInitSuccess = 1;
						}else
						{
							bMMInitSuccess = 0;
						}
						Log.e("ooooo", "bMMInitSuccess = " + bMMInitSuccess + ", and arg0 = " + arg0);
					}
		});
	}
	
	/**
	 * Groups the subscriber ID by prefix: an ID starting "46007" gives 1, one starting "46001"
	 * gives 2, and a null ID or an unlisted prefix such as "46011" gives -1. Only 1 lets a
	 * purchase proceed.
	 */
	public static int getIMSIType()
	{		
		TelephonyManager telManager = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();		
		if (imsi != null)
		{
			if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007"))
			{
				return 1; 	//移动 
			}
			else if (imsi.startsWith("46001") || imsi.startsWith("46006"))
			{
				return 2; 	//联通
			}
			else if (imsi.startsWith("46003") || imsi.startsWith("46005"))
			{
				return 3; 	//电信 
			}
		}
		return -1;
	}
	
	/**
	 * Routes through handler so the dialog is always built on the handler's thread.
	 */
	public void exit()
	{
		Message msg = handler.obtainMessage(2000);
		handler.sendMessage(msg);
	}	
}

/*
 * Hosts a cocos2d-x game in an Android activity and gives the game side static methods to show
 * banner and interstitial ads, post scores, share, ask for a review, open a web page and send
 * analytics hits. onCreate has to run first. It stores the activity in me and builds the banner,
 * the interstitial, the score center and a hidden web view, and the static methods then use all of
 * these. Nearly every static method posts its work through me.runOnUiThread, so the view work runs
 * on the UI thread whatever thread calls it. The analytics methods instead call a lazily built
 * tracker directly.
 */
package co.jp.cyrodor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import jp.maru.scorecenter.ScoreCenter;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * All state lives in static fields, so each onCreate replaces me and the views that the static
 * methods act on.
 */
public class Totsugeki extends Cocos2dxActivity{

	//スコアセンター用宣言
	static ScoreCenter scoreCenter = ScoreCenter.getInstance();

	private static final String BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	
	private static final FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);//作成するフレームとそのサイズ
	
	/**
	 * Runs once when the class loads, before any activity method, so the native game code in the
	 * library named cocos2dcpp is already present when the activity starts.
	 */
	static
	{
		System.loadLibrary("cocos2dcpp");
	}
    /**
     * Must be set before any static method is called, because nearly every one of them calls
     * me.runOnUiThread and getTracker passes me as the context.
     */
    static Cocos2dxActivity me = null;
    
    //バナー広告用宣言
    private static AdView adView;//アドビュー広告宣言

    //インタースティシャル広告用宣言
    private static InterstitialAd interstitial;
    
 // Google Analytics宣言
 	private static GoogleAnalytics mGaInstance;
 	private static Tracker mGaTracker;
 	/**
 	 * Stays null until the first getTracker call creates it, and that same instance is reused for
 	 * every later hit.
 	 */
 	static Tracker mTracker;
 	
 	private static WebView moreWebView;
 	
 	/**
 	 * Short name for WRAP_CONTENT, used for the web view's LinearLayout parameters.
 	 */
 	private static final int WC = FrameLayout.LayoutParams.WRAP_CONTENT;

 	
    /********************************************************************************/
    /* ********* 広告準備、呼び出し
    /********************************************************************************/
             
    @Override 
    protected void onCreate(Bundle savedInstanceState)
    {  	
	    	
    	   super.onCreate(savedInstanceState);
    	   // Assigned right after super.onCreate, because the setup below passes me as the context
    	   // and the parent view for the ads.
    	   me = this;
        	      
        //バナー表示
        //-------------------------------------------------------------------
        //アド作成、画面下中央
        adView = new AdView(me);             
        //バナー
        adView.setAdSize(AdSize.BANNER);
        //ユニークID
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        /*バナー配置場所*/
        FrameLayout.LayoutParams adParams= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);//作成するフレームとそのサイズ
        // addContentView lays the banner over the game view, anchored at the bottom centre instead
        // of shrinking the game surface.
        adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        /*デバイス取得*/
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
    	Display disp = wm.getDefaultDisplay();
        // The display size is read here so the More web view below can be given a full-screen
        // size.
        int width = disp.getWidth();
        int height = disp.getHeight();
        //バナー　広告リクエスト、ロード
	    me.addContentView(adView, adParams);
	    // Starts loading the banner with a default request; the banner appears in its slot once an
	    // ad arrives.
	    adView.loadAd(new AdRequest.Builder().build());           
	    //-------------------------------------------------------------------
	    
	    
	    //インタースティシャル
	    //-------------------------------------------------------------------
	    //アド作成、メイン画面上で呼び出し
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
		//アドイベント再呼び出し
        AdRequest adRequest = new AdRequest.Builder().build();	    
		// The first interstitial load starts before the listener is attached. The listener then
		// reloads after every close, so a fresh ad can be ready for the next show call.
		interstitial.loadAd(adRequest);
        /*イベントクローズ後に、再ロードを行うためのリスナー*/
        interstitial.setAdListener(new AdListener() {
            // The loaded, failed, opened and left-application events take no action here.
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClosed() {
        		//アドイベント再呼び出し
                AdRequest adRequest = new AdRequest.Builder().build();	    
        		// Each close starts a new load. For example, load, then show at game over, then
        		// close, then load again, so the next isLoaded check can pass.
        		interstitial.loadAd(adRequest);
            }
        });
        //-------------------------------------------------------------------
        
    
        //--------------------------------------------------------------------
    	//スコアセンター
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1)
         {
             // Runs only on API level 7 (ECLAIR_MR1) or later. It initializes with the application
             // context rather than the activity and then calls hello.
             scoreCenter.initialize(getApplicationContext());
             scoreCenter.hello();
         }
        //---------------------------------------------------------------------
        
         //More画面用Web
		FrameLayout.LayoutParams moreParams = new FrameLayout.LayoutParams(width, height);
		// The web view is as large as the display and anchored to the top, so once shown it covers
		// the game screen.
		moreParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		
		moreWebView = new WebView(this);
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing
		// each URL to a browser app.
		moreWebView.setWebViewClient(new WebViewClient());
		moreWebView.loadUrl("http://more.example/androidindex.html");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WC, WC);
		moreWebView.setLayoutParams(params); 		
		addContentView( moreWebView, moreParams );
		// The page is added and starts loading while the view is invisible, so More only has to
		// switch its visibility.
		moreWebView.setVisibility(View.INVISIBLE);
		//--------------------------------------------------------------------
    }    
    
    /********************************************************************************/
    /* ********* インタースティシャル表示
    /********************************************************************************/
    public static void showInterAD()
    {
    	// Shows the interstitial only if a load has finished. Otherwise the call does nothing and
    	// nothing is queued for later.
    	me.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
		        if (interstitial.isLoaded()) 
		        {
		            interstitial.show();
		        }				
			}
		});
    	return;
    }   
    
    /********************************************************************************/
    /* ********* ScoreBoard表示
    /********************************************************************************/
    public static void ScoreBoard()
    {
    	// Opens the score center's own board screen on the UI thread.
    	me.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				scoreCenter.show();						
			}
		});
    	return;
    }     
    
    /********************************************************************************/
    /* ********* 累計討伐数 スコア送信
    /********************************************************************************/
    public static void tobatsusu(final int num)
    {
    	me.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Posts num as a decimal string, so 120 becomes "120". The cumulative count goes
				// to board 1, the score goes to board 2 and the combo goes to board 3.
				scoreCenter.postScore("co.jp.cyrodor_scoreboard1",String.valueOf(num));						
			}
		});
    	return;
    }  
    
    /********************************************************************************/
    /* ********* コンボスコア 送信
    /********************************************************************************/
    public static void combo(final int num)
    {
    	me.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The combo value goes to board 3, converted to text the same way as tobatsusu.
				scoreCenter.postScore("co.jp.cyrodor_scoreboard3",String.valueOf(num));						
			}
		});
    	return;
    }     
    
    /********************************************************************************/
    /* ********* スコア 送信
    /********************************************************************************/
    public static void score(final int num)
    {
    	me.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The score goes to board 2, even though it is declared after combo.
				scoreCenter.postScore("co.jp.cyrodor_scoreboard2",String.valueOf(num));						
			}
		});
    	return;
    }       
    
    /********************************************************************************/
    /* ********* オススメアプリボタン表示設定
    /********************************************************************************/
    public static void ShowOsusume(final int num)
    {
	    	// Shows the interstitial in the same way as showInterAD, and only when one is loaded.
	    	me.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
			        if (interstitial.isLoaded()) 
			        {
			            interstitial.show();
			        }					
				}
			});

    	return;
    }    
    
    /********************************************************************************/
    /* ********* ゲームオーバー時に広告表示
    /********************************************************************************/
    public static void EndGameAd()
    {
    	me.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Already on the UI thread, so showInterAD runs its check at once.
				showInterAD();
			}
		});
    	return;
    }        
    
    /********************************************************************************/
    /* ********* エンディング時にバナー広告削除
    /********************************************************************************/
    public static void DestroyAd()
    {
    	me.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// GONE hides the banner and frees its space in the layout, but the AdView itself
				// is still destroyed later in onDestroy.
				adView.setVisibility(View.GONE);
			}
		});
    	return;
    }         
    /********************************************************************************/
    /* ********* ソーシャルボタン表示設定
    /********************************************************************************/
    public static void ShowScial()
    {
    	
    	me.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Sends a plain-text ACTION_SEND intent with a fixed message and a store link,
				// started straight from the activity; the system picks or asks for the app that
				// receives it.
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				String text = "立体起動装置を使い巨人討伐完了！ アンドロイドアプリゲーム「進撃の突撃」https://play.google.com/store/apps/details?id=co.jp.cyrodor";
				intent.putExtra(Intent.EXTRA_TEXT, text);
				me.startActivity(intent);				
			}
		});	            
		return;
    }      
    
    /********************************************************************************/
    /* ********* レビュー依頼表示設定
    /********************************************************************************/
    public static void Review()
    {
 
    	me.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {

				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(me);
				// The "UPDATE_TIME" flag is read with a default of 0, and 0 means no final answer
				// yet. For example, a first call shows the dialog; tapping 後日 leaves the flag at
				// 0, so the next call shows it again; tapping OK or the never button stores 1, and
				// after that the dialog never appears.
				int reviewAnswered = sharedPreferences.getInt("UPDATE_TIME", 0);
				
				if (reviewAnswered == 0) { // アップデート時刻が0である場合のみアラートを出す

				    AlertDialog.Builder alertDialog =
				            new AlertDialog.Builder(me);
				    alertDialog.setTitle("レビューご協力お願いします");
				    alertDialog.setMessage("お時間がありましたらレビューのご協力をして頂けるとうれしいです！");

				    // OKボタンの処理
				    alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {

				            // GooglePlayを表示
				            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=co.jp.cyrodor");
				            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				            // The store page is opened first and the flag is written afterwards,
				            // both inside the click handler on the UI thread.
				            me.startActivity(intent);

				            // 設定フラグをアップデートに設定
				            SharedPreferences.Editor editor = sharedPreferences.edit();
				            editor.putInt("UPDATE_TIME", 1);
				            // commit writes the preference synchronously, so the flag is saved
				            // before the handler returns.
				            editor.commit();
				        }
				    });

				    // 中立のボタン
				    alertDialog.setNeutralButton("後日", new DialogInterface.OnClickListener() {
				        // Only dismisses the dialog and leaves the flag at 0, so the dialog is
				        // asked again on a later call.
				        @Override
				        public void onClick(DialogInterface dialog, int which) {

				        }
				    });

				    // 今後表示させないボタンの処理
				    alertDialog.setNegativeButton("二度と表示させない", new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {

				            // 設定フラグをアップデートに設定
				            SharedPreferences.Editor editor = sharedPreferences.edit();
				            editor.putInt("UPDATE_TIME", 1);
				            editor.commit();
				        }
				    });

				    alertDialog.show();
				}
			}
		});


  	return;
    }        
    
    /********************************************************************************/
    /* ********* もっと見るボタン設定
    /********************************************************************************/
    public static void More()
    {
 
    	me.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				//More画面を表示
				moreWebView.setVisibility(View.VISIBLE);
			}
		});


  	return;
    }      
    
    /********************************************************************************/
    /* ********* 画面のアクセス情報送信（analytics)
    /********************************************************************************/
    public static void sendScreen(String screenname) 
    {

        Tracker t = getTracker();
        // The screen name is set on the shared tracker itself, so later hits from this tracker
        // also carry it until another name is set.
        t.setScreenName(screenname);
        t.send(new HitBuilders.AppViewBuilder().build());
   
        
        return;
        }
    
    
    /**
     * synchronized means that two first calls made at the same time still create only one tracker.
     * It needs me, so it must not run before onCreate.
     */
    static synchronized Tracker getTracker() 
    {

        if (mTracker == null) 
        {
            GoogleAnalytics ga = GoogleAnalytics.getInstance(me);
	        //    • トラッキングID
	        mTracker = ga.newTracker("UA-XXXXXXXX-X");
        }
        return mTracker;
    }    
    
    public static void CCGATrackerSendView(String screenname)
    {
        // Another name for sendScreen, so the same hit is sent under either method name.
        sendScreen(screenname);
     }
    
    public static void sendEvent(String name, String action, String label, int value)
    {
        Tracker t = getTracker();
        // Builds one event hit from the four arguments; the int value is widened to the long that
        // setValue takes.
        t.send(new HitBuilders.EventBuilder().setCategory(name).setAction(action).setLabel(label).setValue(value).build());
    	return;
    }
    
    @Override
    protected void onDestroy()
    {
        // The banner is destroyed before super.onDestroy, while the activity still exists.
        adView.destroy();
        super.onDestroy();
    }

    public Cocos2dxGLSurfaceView onCreateView() 
    {
    	
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Totsugeki should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }          
}

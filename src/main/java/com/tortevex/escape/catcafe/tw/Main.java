/*
 * Runs the game as one full-screen Android activity: a background thread draws scenes at a fixed
 * frame rate on a SurfaceView, while the UI thread queues touches and key flags that the thread
 * consumes each frame. Scenes are swapped through a fade to black, and message, help and settings
 * dialogs are drawn and handled here on top of the current scene. The activity also owns sound
 * effects, shared preferences, banner, icon and interstitial ads, Google Play Games achievements
 * and leaderboards, and Facebook, LINE and Twitter sharing. onResume starts the render thread, and
 * onPause stops it and waits for it to release its images before releasing sounds.
 */
package com.tortevex.escape.catcafe.tw;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.directtap.DirectTap;
import com.directtap.DirectTapIcon;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.OnAchievementsLoadedListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.metaps.Exchanger;
import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.event.Sprite;
import com.tortevex.escape.catcafe.scene.Scene;
import com.tortevex.escape.catcafe.scene.Splash;
import com.tortevex.escape.catcafe.scene.Title;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Implements Runnable as the render thread body and OnAchievementsLoadedListener to sync
 * achievements after sign-in; the surface callbacks are left empty.
 */
public class Main extends BaseGameActivity implements Runnable, SurfaceHolder.Callback, Const, OnAchievementsLoadedListener {

	/**
	 * Frames per second of the render loop; WAIT_TIME is the frame budget in ms, 1000 / 20 = 50.
	 */
	public static final int FPS = 20;
	public static final int WAIT_TIME = 1000 / FPS;
	
	/**
	 * Number of icon ad slots; the iconAd, iconLayout and iconParams arrays share this length and
	 * index.
	 */
	public static final int MAX_ICON_AD = 5;

	private static final int DIALOG_HELP = 0;
	private static final int DIALOG_SETTING = 1;
	private static final int DIALOG_MSG = 2;
	/**
	 * Frames a dialog takes to grow to full size; touches, text and the back key apply only once
	 * dialogFrame reaches it.
	 */
	private static final int DIALOG_FRAMES = 5;

	/**
	 * Length of the scene fade in frames: darkening over the first half, the scene swap at the
	 * midpoint, lightening over the second half.
	 */
	private static final int SCENE_EFFECT_FRAMES = 20;

	/**
	 * Virtual canvas size all scenes draw in; it is scaled uniformly to fit the display and
	 * centred.
	 */
	private static final int VIEW_WIDTH = 1600;
	private static final int VIEW_HEIGHT = 960;

	private static final int REQUEST_GOOGLE_RANKING = 222;
	private static final int REQUEST_GOOGLE_RECORD = 333;

	private Handler handler;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private boolean isLoadGame;

	/**
	 * Uniform display-to-virtual scale, the smaller of the two axis ratios, so the whole 1600x960
	 * area fits on screen.
	 */
	private float scale;
	private Paint paint = new Paint();
	private Graphics g;
	private SurfaceView view;
	private SurfaceHolder holder;

	/**
	 * Every image made through createImg, closed together when the render thread ends.
	 */
	private ArrayList<Image> imgs = new ArrayList<Image>();

	public Image windowImg;
	public Image closeImg;
	public Image arrowImg;
	public Image buttonOffImg;
	public Image selectOnImg;
	public Image selectOffImg;

	private Sprite closeBt;
	private Sprite arrowLeft;
	private Sprite arrowRight;
	private Sprite selectOn[];
	private Sprite selectOff[];

	public long time;
	/**
	 * Total play time, read from preferences in onResume and written back in onPause.
	 */
	public long allTime;

	/**
	 * nextScene is built by changeScene and becomes currentScene in fireSceneChange; oldScene
	 * keeps the scene it replaced so its class can be passed to sceneChangeCompleted.
	 */
	private Scene nextScene;
	private Scene oldScene;
	private Scene currentScene;

	/**
	 * Dialog state, written by the show methods and read by the render thread; dialogFrame counts
	 * up from 0 to DIALOG_FRAMES while a dialog opens and is reset to 0 on close.
	 */
	private boolean isShowDialog;
	private int dialogType;
	private int helpPage;
	private int dialogFrame;
	private String dialogMsg;
	private String helpTitle[];
	private String helpText[];

	private AdView admob;
	private Chartboost chartboost;

	private String settingTitle;
	private String settingItem[];

	/**
	 * Set by dispatchKeyEvent on the UI thread and cleared by the render loop, which handles at
	 * most one press of each per frame.
	 */
	private boolean isMenuPressed;
	private boolean isBackPressed;

	/**
	 * One-shot listener for a sign-in started by signInGoogle; cleared once it has been told the
	 * result.
	 */
	private ResultListener googleResult;
	private String recordId[];

	/**
	 * thread doubles as the run flag: the loop keeps going while it is non-null. isThreadActive
	 * stays true from the start of run until its cleanup ends, and onPause waits on it.
	 */
	private volatile boolean isThreadActive;
	private volatile Thread thread;

	/**
	 * Frame counter of the scene fade, 0 to SCENE_EFFECT_FRAMES, meaningful only while
	 * isChangeScene is true; isChangeScene also makes onTouchEvent drop input.
	 */
	private int sceneEffect;
	private boolean isChangeScene;

	/**
	 * Message waiting to be posted to Facebook; it is kept across a sign-in or permission request
	 * so the session callback can send it once the session opens.
	 */
	private String facebookMsg;
	private Session.StatusCallback statusCallback = new SessionStatusCallback();

	private SoundPool soundPool;
	private boolean isLoadSe;
	/**
	 * seId maps a raw resource id to its SoundPool sample id; streamId maps it to the stream last
	 * started by playSe, which stopSe needs.
	 */
	private SparseIntArray seId = new SparseIntArray();
	private SparseIntArray streamId = new SparseIntArray();

	/**
	 * Touch counters checked after every queued touch to unlock records; this class reads them but
	 * never changes them.
	 */
	public int touch;
	public int catTouch;
	/**
	 * Touch queue shared between the UI thread and the render thread; every access holds its
	 * monitor.
	 */
	private ArrayList<TouchEvent> touchs = new ArrayList<TouchEvent>();
	
	private DirectTapIcon iconAd[] = new DirectTapIcon[MAX_ICON_AD];
	private RelativeLayout iconLayout[] = new RelativeLayout[MAX_ICON_AD];
	private RelativeLayout.LayoutParams iconParams[] = new RelativeLayout.LayoutParams[MAX_ICON_AD];
	

	/**
	 * Starts analytics, subscribes the Facebook status callback and starts the Chartboost session,
	 * caching the interstitial for the same location showChartboostAd later shows; onStop reverses
	 * the first three.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		Session.getActiveSession().addCallback(statusCallback);
		chartboost.onStart(this);
		chartboost.startSession();
		chartboost.cacheInterstitial("Title");
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		Session.getActiveSession().removeCallback(statusCallback);
		chartboost.onStop(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// With FLAG_ACTIVITY_BROUGHT_TO_FRONT set, this instance only runs super.onCreate and
		// finishes, so none of the setup below runs; onDestroy copes with this because it
		// null-checks admob and chartboost.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			super.onCreate(savedInstanceState);
			finish();
		} else {
			
		// The window feature and flags are set before super.onCreate and setContentView, as
		// requestWindowFeature requires; the volume keys then control the music stream the sounds
		// play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		// 設定取得
		sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		editor = sp.edit();

		// On the first launch only, sends a boot event and stores the default settings, sound on
		// and auto-save off; SP_FIRST_RUN is then cleared so this block never runs again.
		if (sp.getBoolean(SP_FIRST_RUN, true)) {
			Tracker tracker = EasyTracker.getInstance(this);
			tracker.send(MapBuilder.createEvent("Ad", "Boot", "JPN", null).build());
			
			editor.putBoolean(SP_SOUND_PLAY, true);
			editor.putBoolean(SP_AUTO_SAVE, false);
			editor.putBoolean(SP_FIRST_RUN, false);
			editor.commit();
		}

		g = new Graphics();
		handler = new Handler();

		// The splash scene is created now but loaded only by the render thread started in
		// onResume.
		currentScene = new Splash();
		currentScene.create(this);

		setContentView(R.layout.main);

		Display d = getWindow().getWindowManager().getDefaultDisplay();
		int dWidth = d.getWidth();
		int dHeight = d.getHeight();

		// Example: a 1280x720 display gives scaleX 0.8 and scaleY 0.75, so scale 0.75; the drawn
		// area is 1200x720, leaving a 40 px margin on each side horizontally and 0 vertically.
		float scaleX = (float) dWidth / VIEW_WIDTH;
		float scaleY = (float) dHeight / VIEW_HEIGHT;
		scale = Math.min(scaleX, scaleY);

		g.setScale(scale, scale);

		int width = (int) (VIEW_WIDTH * scale);
		int height = (int) (VIEW_HEIGHT * scale);
		int marginX = (dWidth - width) / 2;
		int marginY = (dHeight - height) / 2;
		g.setStartPoint(marginX, marginY);

		// サーフェス作成
		view = (SurfaceView) findViewById(R.id.mainView);
		holder = view.getHolder();
		// Only the holder is kept; the surface callbacks are empty, and the render loop skips
		// drawing on any frame where lockCanvas returns null.
		holder.addCallback(this);

		// Reuses an existing Facebook session, else restores one from the saved state, else
		// creates a new one; a session whose token was loaded from cache is opened for reading at
		// once.
		Session session = Session.getActiveSession();

		if (session == null) {
			if (savedInstanceState != null) {
				session = Session.restoreSession(this, null,
						statusCallback, savedInstanceState);
			}
			if (session == null) {
				session = new Session(this);
			}
			Session.setActiveSession(session);
			if (session.getState().equals(
					SessionState.CREATED_TOKEN_LOADED)) {
				session.openForRead(new Session.OpenRequest(this)
						.setCallback(statusCallback));
			}
		}
		
		chartboost = Chartboost.sharedChartboost();
		chartboost.onCreate(this, getString(R.string.chartboost_id), getString(R.string.chartboost_signature), null);
		
		// Three seconds after creation, on the UI thread, loads the string arrays, builds the
		// banner and icon ads, and switches from the splash to the title scene; until then
		// helpText, settingItem and recordId are null.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				helpTitle = getResources().getStringArray(R.array.help_title);
				helpText = getResources().getStringArray(R.array.help_text);
				settingItem = getResources().getStringArray(R.array.setting_title);
				settingTitle = getResources().getStringArray(R.array.menu_label)[2];
				recordId = getResources().getStringArray(R.array.record_id);
				
				FrameLayout owner = (FrameLayout)findViewById(R.id.ownerFrame);
				
				{
					RelativeLayout admobLayout = new RelativeLayout(Main.this);
					
					owner.addView(admobLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
					
					// A missing ad class leaves admob null, and the banner show, hide and destroy
					// paths all check for that.
					try {
						admob = new AdView(Main.this);
						admob.setAdUnitId(getString(R.string.admob_id));
						admob.setAdSize(AdSize.BANNER);
						admob.setVisibility(View.GONE);
						AdRequest adRequest = new AdRequest.Builder().build();
						admob.loadAd(adRequest);
						
						RelativeLayout.LayoutParams admobParam = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						
						admobParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						admobParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						
						admobLayout.addView(admob, admobParam);
						
					} catch (NoClassDefFoundError e) {
						admob = null;
					}
				}
				
				Exchanger.start(Main.this, getString(R.string.exchanger_code), 3, false);
				
				new DirectTap.Starter(Main.this, getString(R.string.direct_tap_code)).start();
				float density = getResources().getDisplayMetrics().density;
				// Icon size in dp for a 150 virtual-pixel icon: for example scale 0.75 and density
				// 2.0 give 150 * 0.75 / 2 + 0.5 = 56.75, truncated to 56.
				int size = (int) (150 * scale / density + 0.5f);
				for (int i=0; i<iconAd.length; i++) {
					iconAd[i] = new DirectTap.Icon(Main.this).setIconSize(size).build();
				}
				
				FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				// Each icon sits in its own full-screen layout that starts hidden; showIconAd
				// positions it through the margins of its params object.
				for (int i=0; i<iconLayout.length; i++) {
					iconLayout[i] = new RelativeLayout(Main.this);
					iconLayout[i].setVisibility(View.GONE);
					owner.addView(iconLayout[i], parentParams);
					
					iconParams[i] = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					
					iconAd[i].setLayoutParams(iconParams[i]);
					iconLayout[i].addView(iconAd[i]);
				}

				// Runs on the UI thread; since currentScene already holds the splash, this starts
				// a fade rather than swapping at once.
				changeScene(Title.class);
			}
		}, 3000);
		
		}
	}

	/**
	 * Releases the banner and the Chartboost instance; both may be null if onCreate finished early
	 * or the ad class was missing.
	 */
	@Override
	protected void onDestroy() {
		if (admob != null) admob.destroy();
		if (chartboost != null) chartboost.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		allTime = sp.getLong(SP_ALL_TIME, 0);
		
		// onPause released the SoundPool, so every resume builds a new one and reloads all
		// samples, blocking in loadSeWait until they can play, before the render thread starts.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		loadSe(R.raw.bt_cat);
		loadSe(R.raw.bt_computer);
		loadSe(R.raw.button);
		loadSe(R.raw.chest);
		loadSe(R.raw.door_locked);
		loadSe(R.raw.door_open);
		loadSe(R.raw.driver);
		loadSe(R.raw.get);
		loadSe(R.raw.meow_long);
		loadSe(R.raw.meow_normal);
		loadSe(R.raw.meow_short);
		loadSe(R.raw.paper);
		loadSe(R.raw.sw);
		loadSe(R.raw.unlock);
		loadSe(R.raw.water);
		loadSe(R.raw.curtain);
		loadSe(R.raw.drop);
		loadSe(R.raw.coin);
		loadSe(R.raw.crash);
		loadSeWait();

		// onPause clears thread, so a fresh render thread starts here after each pause.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Clearing thread ends the render loop at its next check. The wait then polls every 100
		// ms, up to 1000 times (100 s), until run() has closed its images and cleared
		// isThreadActive. Only after that are the sounds released, so a last frame can still play
		// one, and allTime saved, so the saved value is the final one.
		thread = null;

		for (int i = 0; i < 1000 && isThreadActive; i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}

		releaseAllSe();

		editor.putLong(SP_ALL_TIME, allTime);
		editor.commit();
	}

	@Override
	public void onBackPressed() {
		// Chartboost gets the back press first; only if it declines does the activity handle it.
		if (chartboost.onBackPressed()) {
			// Nothing
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results so a Facebook login or permission request can finish; everything else
		// goes to the superclass.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	/**
	 * Saves the Facebook session so onCreate can restore it when the activity is recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Session session = Session.getActiveSession();
		Session.saveSession(session, outState);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Input arriving during a scene fade or before any scene exists is dropped.
		if (!isChangeScene && currentScene != null) {
			int masked = event.getAction();
			// Only events whose action index is 0 are queued; a second finger's POINTER_DOWN, for
			// example, carries index 1 and goes straight to super.
			int actionIndex = (masked & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			if (actionIndex != 0) {
				return super.onTouchEvent(event);
			}
			int pointerId = event.getPointerId(0);
			int pointerIndex = event.findPointerIndex(pointerId);

			// Maps screen pixels to virtual canvas coordinates: with scale 0.75 and start x 40, a
			// touch at x 640 becomes (640 - 40) / 0.75 = 800.
			int x = (int) ((event.getX(pointerIndex) - g.getStartX()) / scale);
			int y = (int) ((event.getY(pointerIndex) - g.getStartY()) / scale);

			int type;

			// Type codes: 0 press, 1 release, 2 move; other actions are not queued.
			switch (masked & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				type = 0;
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				type = 1;
				break;

			case MotionEvent.ACTION_MOVE:
				type = 2;
				break;

			default:
				return super.onTouchEvent(event);
			}

			// Queued here on the UI thread. The render loop consumes and clears the queue once per
			// frame, holding its lock as this does.
			synchronized (touchs) {
				touchs.add(new TouchEvent(type, x, y));
			}

		}

		return super.onTouchEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning true consumes the key; back and menu presses are recorded as flags for the
		// render loop to handle on its next frame instead of being handled here.
		boolean ret = true;
		
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && chartboost.onBackPressed()) {
			// Nothing
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			isBackPressed = true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
			isMenuPressed = true;
		} else {
			ret = super.dispatchKeyEvent(event);	
		}
		
		return ret;
	}

	/**
	 * Virtual canvas size, not the screen size; dialogs and the fade fill this area.
	 */
	public int getPaintWidth() {
		return VIEW_WIDTH;
	}

	public int getPaintHeight() {
		return VIEW_HEIGHT;
	}

	/**
	 * Keys the SoundPool sample id by resource id and marks that loadSeWait has work to do; needs
	 * the soundPool built in onResume.
	 */
	public void loadSe(int id) {
		int ret = soundPool.load(this, id, 1);
		seId.put(id, ret);
		isLoadSe = true;
	}

	/**
	 * Waits for loading by replaying each sample at zero volume every 10 ms until play returns a
	 * stream id, which happens once the sample is ready, then stops that stream. Sample id 0 is
	 * skipped, and an exception ends the wait for that sample only.
	 */
	public void loadSeWait() {
		if (isLoadSe) {
			isLoadSe = false;
			for (int i = 0; i < seId.size(); i++) {
				int seSound = seId.get(seId.keyAt(i));
				if (seSound != 0) {
					int seStream = 0;
					try {
						do {
							seStream = soundPool.play(seSound, 0, 0, 1, 0, 1.0f);
							if (seStream != 0) {
								break;
							}
							Thread.sleep(10);
						} while (true);
					} catch (Exception e) {
						// Nothing
					}
					if (seStream > 0) {
						soundPool.stop(seStream);
					}
				}
			}
		}
	}

	public void playSe(int id) {
		// Does nothing when the sound setting is off; an unregistered id yields sample id 0 from
		// the map. Each play replaces the remembered stream for that id, so stopSe stops only the
		// latest one.
		if (isSoundPlay()) {
			int seSound = seId.get(id);
			int ret = soundPool.play(seSound, 1, 1, 0, 0, 1.0f);
			streamId.put(id, ret);
		}
	}

	public void stopSe(int id) {
		soundPool.stop(streamId.get(id));
	}

	/**
	 * Stops the last stream of every id played so far, including streams that already ended.
	 */
	public void stopAllSe() {
		for (int i = 0; i < streamId.size(); i++) {
			stopSe(streamId.keyAt(i));
		}
	}

	/**
	 * Nulling the field makes a second call do nothing until onResume builds a new pool.
	 */
	public void releaseAllSe() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	/**
	 * Read from preferences each time, so a change in the settings dialog applies to the next
	 * sound.
	 */
	public boolean isSoundPlay() {
		return sp.getBoolean(SP_SOUND_PLAY, true);
	}

	/**
	 * Builds the next scene at once on the calling thread. With a current scene it only starts the
	 * fade, and the render loop swaps scenes at the midpoint; with none it swaps immediately on
	 * this thread.
	 */
	public void changeScene(Class<? extends Scene> scene) {
		hideIconAd();
		try {
			nextScene = scene.newInstance();
			nextScene.create(this);
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
		if (currentScene != null) {
			isChangeScene = true;
			sceneEffect = 0;
		} else {
			fireSceneChange();
		}
	}

	public float getScale() {
		return scale;
	}

	public Handler getHandler() {
		return handler;
	}

	public SharedPreferences getSp() {
		return sp;
	}

	public SharedPreferences.Editor getSpEditor() {
		return editor;
	}

	public boolean isLoadGame() {
		return isLoadGame;
	}

	public void setLoadGame(boolean isLoadGame) {
		this.isLoadGame = isLoadGame;
	}
	
	/**
	 * View changes are posted to the UI thread. Virtual coordinates become screen pixels: x 1280
	 * with scale 0.75 and start x 40 gives a left margin of 1000.
	 */
	public void showIconAd(final int index, final int x, final int y) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				iconParams[index].setMargins((int)(x * scale) + g.getStartX(), (int)(y * scale) + g.getStartY(), 0, 0);
				iconLayout[index].setVisibility(View.VISIBLE);
			}
		});
	}
	
	/**
	 * Hides all icon slots; called on every scene change, dialog start and dialog close.
	 */
	public void hideIconAd() {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				for (int i=0; i<iconLayout.length; i++) {
					iconLayout[i].setVisibility(View.GONE);
				}
			}
		});
	}

	public void showBannerAd() {
		if (admob != null) {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					admob.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	public void hideBannerAd() {
		if (admob != null) {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					admob.setVisibility(View.GONE);
				}
			});
		}
	}

	public void showInterstitialAd() {
		showChartboostAd();
	}

	public void showChartboostAd() {
		chartboost.showInterstitial("Title");
	}

	public void showMsg(int resId) {
		showMsg(getString(resId));
	}

	/**
	 * Ignored while a dialog is showing or dialogFrame has not been reset by closeDialog, so a
	 * second message never replaces the first.
	 */
	public void showMsg(String msg) {
		if (!isShowDialog && dialogFrame == 0) {
			dialogType = DIALOG_MSG;
			isShowDialog = true;
			dialogMsg = msg;
		}
	}

	/**
	 * Shows the page last viewed, since helpPage is kept between openings; the left arrow is
	 * hidden on the first page and the right arrow on the last.
	 */
	public void showHelp() {
		if (!isShowDialog && dialogFrame == 0) {
			dialogType = DIALOG_HELP;
			isShowDialog = true;
			arrowLeft.setVisible(helpPage != 0);
			arrowRight.setVisible(helpPage != helpText.length - 1);
		}
	}

	public void showSetting() {
		if (!isShowDialog && dialogFrame == 0) {
			dialogType = DIALOG_SETTING;
			isShowDialog = true;
		}
	}

	/**
	 * Resetting dialogFrame lets the next dialog grow from size zero and re-enables the show
	 * methods.
	 */
	public void closeDialog() {
		hideIconAd();
		isShowDialog = false;
		dialogFrame = 0;
		currentScene.closeDialog();
	}

	public void showFinishDialog() {
		Exchanger.showFinishScreen(this, null, false);
	}

	/**
	 * Submits the stored high score, then opens the leaderboard; nothing happens if Play services
	 * are unavailable.
	 */
	public void showGoogleRanking() {
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
			String leaderBoardId = getString(R.string.leaderboard_id);
			GamesClient gamesClient = getGamesClient();
			gamesClient.submitScore(leaderBoardId, sp.getInt(SP_HISCORE_SCORE, 0));
			startActivityForResult(gamesClient.getLeaderboardIntent(leaderBoardId), REQUEST_GOOGLE_RANKING);
		}
	}

	public void showGoogleRecord() {
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
			startActivityForResult(getGamesClient().getAchievementsIntent(), REQUEST_GOOGLE_RECORD);
		}
	}

	public boolean isCompleteRecord(int id) {
		return sp.getBoolean(recordId[id], false);
	}

	/**
	 * Unlocks online only when signed in; the local flag is written either way, and
	 * onAchievementsLoaded sends it again after a later sign-in.
	 */
	public void doCompleteRecord(int id) {
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS && getGamesClient().isConnected()) {
			getGamesClient().unlockAchievement(recordId[id]);
		}
		
		Tracker tracker = EasyTracker.getInstance(this);
		tracker.send(MapBuilder.createEvent("Rt", "Achievement", "JPN", (long)id).build());
		
		editor.putBoolean(recordId[id], true);
		editor.commit();
	}

	public boolean isSignInGoogle() {
		return isSignedIn();
	}

	/**
	 * Starts the sign-in flow; the result arrives later in onSignInSucceeded or onSignInFailed.
	 */
	public void signInGoogle(ResultListener result) {
		googleResult = result;
		beginUserInitiatedSignIn();
	}

	public void signOutGoogle() {
		signOut();
	}

	/**
	 * After sign-in, reloads the achievement list with a forced reload so local unlocks can be
	 * pushed.
	 */
	@Override
	public void onSignInSucceeded() {
		if (googleResult != null) {
			googleResult.resultSucceeded();
			googleResult = null;
		}
		getGamesClient().loadAchievements(this, true);
	}

	@Override
	public void onSignInFailed() {
		if (googleResult != null) {
			googleResult.resultFailed();
			googleResult = null;
		}
	}

	@Override
	public void onAchievementsLoaded(int statusCode, AchievementBuffer buffer) {
		// Collects every achievement id the server lists, then unlocks each record that is
		// complete locally and present in that set. The buffer is closed whatever the status.
		if (statusCode == GamesClient.STATUS_OK) {
			HashMap<String, Boolean> isSend = new HashMap<String, Boolean>();

			int achievementsCount = buffer.getCount();
			for (int i = 0; i < achievementsCount; i++) {
				Achievement achievement = buffer.get(i);
				isSend.put(achievement.getAchievementId(), true);
			}

			for (int i = 0; i < recordId.length; i++) {
				if (sp.getBoolean(recordId[i], false) && isSend.get(recordId[i]) != null) {
					getGamesClient().unlockAchievement(recordId[i]);
				}
			}
		}
		buffer.close();
	}

	/**
	 * Falls back to the raw message if UTF-8 encoding throws; the encoded text is appended to a
	 * LINE share address opened with ACTION_VIEW.
	 */
	public void sendLine(String msg) {
		String str = msg;
		try {
			str = URLEncoder.encode(msg, "UTF-8");
		} catch (UnsupportedEncodingException e) {}
		
		Uri uri = Uri.parse("http://line.naver.jp/R/msg/text/?" + str);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(uri);
		startActivity(i);
	}

	/**
	 * Same encoding and fallback as sendLine, opened through the Twitter tweet intent address.
	 */
	public void sendTwitter(String msg) {
		String str = msg;
		try {
			str = URLEncoder.encode(msg, "UTF-8");
		} catch (UnsupportedEncodingException e) {}

		Uri uri = Uri.parse("http://twitter.com/intent/tweet?text=" + str);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(uri);
		startActivity(i);
	}

	public boolean isSignInFacebook() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}

	/**
	 * A session that is neither opened nor closed, such as a new one, is opened on itself;
	 * otherwise openActiveSession builds and opens a new active session.
	 */
	public void signInFacebook() {
		Session session = Session.getActiveSession();
		if (!session.isOpened() && !session.isClosed()) {
			session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
		} else {
			Session.openActiveSession(this, true, statusCallback);
		}
	}

	public void signOutFacebook() {
		Session session = Session.getActiveSession();
		if (!session.isClosed()) {
			session.closeAndClearTokenInformation();
		}
	}

	/**
	 * True only if the active session holds publish_actions, which sendFacebook needs before
	 * posting.
	 */
	public boolean hasPermissionsFacebook() {
		Session session = Session.getActiveSession();
		return session != null && session.getPermissions().contains("publish_actions");
	}

	public void requestPermissionsFacebook() {
		Session session = Session.getActiveSession();
		session.requestNewPublishPermissions(new Session.NewPermissionsRequest(this, Arrays.asList("publish_actions")));
	}

	/**
	 * Three-step flow driven by SessionStatusCallback: without an open session it signs in,
	 * without publish permission it asks for it, and each time the session reports OPENED or
	 * OPENED_TOKEN_UPDATED the callback calls this again with the kept message until it posts.
	 */
	public void sendFacebook(String msg) {
		facebookMsg = msg;
		if (!Session.getActiveSession().isOpened()) {
			signInFacebook();
		} else if (!hasPermissionsFacebook()) {
			requestPermissionsFacebook();
		} else {
			handler.post(new Runnable() {

				@Override
				public void run() {
					// The message is cleared before the request so later session updates do not
					// post it again.
					String msg = facebookMsg;
					facebookMsg = null;
					Request request = Request.newStatusUpdateRequest(Session.getActiveSession(), msg,
							new Request.Callback() {
								@Override
								public void onCompleted(Response response) {
									// Success shows the in-game message dialog; an error shows a
									// toast with the error text.
									if (response.getError() == null) {
										showMsg(R.string.send_complete);
									} else {
										Toast.makeText(Main.this, response.getError().getErrorMessage(), Toast.LENGTH_SHORT).show();
									}
								}
							});
					request.executeAsync();
				}
			});
		}
	}

	/**
	 * Images are created at the current scale and registered for closing when the render thread
	 * ends, so scenes must create images through here for them to be released.
	 */
	public Image createImg(int id) {
		Image ret = Image.createImage(this, id, getScale());
		imgs.add(ret);
		return ret;
	}

	@Override
	public void run() {
		// Set first so onPause waits for this thread's cleanup even while the images below are
		// loading.
		isThreadActive = true;

		windowImg = createImg(R.drawable.window);
		closeImg = createImg(R.drawable.close);
		arrowImg = createImg(R.drawable.arrow);
		buttonOffImg = createImg(R.drawable.button_off);
		selectOnImg = createImg(R.drawable.bt_select_press);
		selectOffImg = createImg(R.drawable.bt_select);

		// Dialog controls in virtual coordinates; both arrows use one image, the left one with
		// flip mode 1.
		closeBt = new Sprite(closeImg);
		closeBt.setLoc(1160, 50);

		arrowLeft = new Sprite(arrowImg);
		arrowLeft.setLoc(560, 700);
		arrowLeft.setFlipMode(1);
		arrowLeft.setPadding(20);

		arrowRight = new Sprite(arrowImg);
		arrowRight.setLoc(960, 700);
		arrowRight.setPadding(20);

		selectOn = new Sprite[SP_SETTINGS.length];
		selectOff = new Sprite[SP_SETTINGS.length];

		// Each settings row starts out matching the stored value, default on, with the pressed
		// image on the chosen side. Row i sits at y = i * 130 + 235, for example 365 for row 1.
		for (int i = 0; i < SP_SETTINGS.length; i++) {
			if (getSp().getBoolean(SP_SETTINGS[i], true)) {
				selectOn[i] = new Sprite(selectOnImg);
				selectOff[i] = new Sprite(selectOffImg);
			} else {
				selectOn[i] = new Sprite(selectOffImg);
				selectOff[i] = new Sprite(selectOnImg);
			}
			selectOn[i].setLoc(914, i * 130 + 235);
			selectOff[i].setLoc(1054, i * 130 + 235);
			selectOff[i].setFlipMode(1);
		}

		// Reloads the current scene, since the previous render thread unloaded it on exit.
		if (currentScene != null) {
			currentScene.load();
		}

		long waitTime;
		while (thread != null) {
			long startTime = System.currentTimeMillis();

			// Fade frame: draws the current scene under a black overlay, swaps scenes at frame 10
			// when fully black and finishes at frame 20. Touches queued meanwhile are discarded.
			if (isChangeScene) {
				Canvas canvas = null;
				try {
					canvas = holder.lockCanvas();
					if (canvas != null) {
						paintBack(canvas);
						g.setCanvas(canvas);
						if (currentScene != null) {
							currentScene.paint(g);
						}
						doEffectPaint(g);
					}
				} catch (Exception e) {
					// Nothing
				} finally {
					if (canvas != null) {
						holder.unlockCanvasAndPost(canvas);
					}
				}

				// The swap runs on this thread between frames, so no frame paints a half-loaded
				// scene.
				if (sceneEffect == SCENE_EFFECT_FRAMES / 2) {
					fireSceneChange();
				}

				// oldScene is non-null here because a fade starts only when a current scene
				// exists, and the swap at frame 10 stored it.
				if (sceneEffect == SCENE_EFFECT_FRAMES) {
					isChangeScene = false;
					currentScene.sceneChangeCompleted(oldScene.getClass());
				}

				sceneEffect++;
				synchronized (touchs) {
					touchs.clear();
				}

			} else if (isShowDialog) {
				// Dialog frame: the scene below is painted but not updated. Icons are hidden when
				// the dialog starts, and slots 0 to 3 are shown once it is fully open.
				if (dialogFrame == 0) {
					hideIconAd();
				}
				if (dialogFrame < DIALOG_FRAMES) {
					dialogFrame++;
					
					if (dialogFrame == DIALOG_FRAMES) {
						showIconAd(0, 10, 760);
						showIconAd(1, 170, 760);
						showIconAd(2, 1280, 760);
						showIconAd(3, 1440, 760);
					}
				}

				// Touches are handled only after the opening animation; until then they stay
				// queued and are all delivered on the first full frame.
				if (dialogFrame == DIALOG_FRAMES) {
					synchronized (touchs) {
						for (int i = 0; i < touchs.size(); i++) {
							touchDialog(touchs.get(i));
						}
						touchs.clear();
					}
				}

				Canvas canvas = null;
				try {
					canvas = holder.lockCanvas();
					if (canvas != null) {
						paintBack(canvas);
						g.setCanvas(canvas);
						currentScene.paint(g);
					}
					paintDialog(g);
				} catch (Exception e) {
					// Nothing
				} finally {
					if (canvas != null) {
						holder.unlockCanvasAndPost(canvas);
					}
				}

				if (dialogFrame == DIALOG_FRAMES) {

					// Back closes the dialog; menu presses are discarded while a dialog is open.
					if (isBackPressed) {
						isBackPressed = false;
						if (isShowDialog && dialogFrame == DIALOG_FRAMES) {
							closeDialog();
						}
					}

					if (isMenuPressed) {
						isMenuPressed = false;
					}
				}

			} else if (currentScene != null) {
				// Normal frame: update the scene, feed it the queued touches, paint, then deliver
				// pending back and menu presses.
				currentScene.mainLoop();

				synchronized (touchs) {
					for (int i = 0; i < touchs.size(); i++) {
						currentScene.touch(touchs.get(i));
						// Each check runs after every touch and uses equality, so a record unlocks
						// only when a counter equals its exact threshold. isCompleteRecord stops
						// repeats.
						if (touch == 200 && !isCompleteRecord(RECORD_TOUCH_200)) {
							doCompleteRecord(RECORD_TOUCH_200);
						}
						if (touch == 500 && !isCompleteRecord(RECORD_TOUCH_500)) {
							doCompleteRecord(RECORD_TOUCH_500);
						}
						if (touch == 1000 && !isCompleteRecord(RECORD_TOUCH_1000)) {
							doCompleteRecord(RECORD_TOUCH_1000);
						}
						if (touch == 2000 && !isCompleteRecord(RECORD_TOUCH_2000)) {
							doCompleteRecord(RECORD_TOUCH_2000);
						}
						if (catTouch == 20 && !isCompleteRecord(RECORD_CAT_TOUCH_20)) {
							doCompleteRecord(RECORD_CAT_TOUCH_20);
						}
						if (catTouch == 50 && !isCompleteRecord(RECORD_CAT_TOUCH_50)) {
							doCompleteRecord(RECORD_CAT_TOUCH_50);
						}
						if (catTouch == 100 && !isCompleteRecord(RECORD_CAT_TOUCH_100)) {
							doCompleteRecord(RECORD_CAT_TOUCH_100);
						}
						if (catTouch == 200 && !isCompleteRecord(RECORD_CAT_TOUCH_200)) {
							doCompleteRecord(RECORD_CAT_TOUCH_200);
						}
					}

					touchs.clear();
				}

				Canvas canvas = null;
				try {
					canvas = holder.lockCanvas();
					if (canvas != null) {
						paintBack(canvas);
						g.setCanvas(canvas);
						currentScene.paint(g);
					}
				} catch (Exception e) {
					// Nothing
				} finally {
					if (canvas != null) {
						holder.unlockCanvasAndPost(canvas);
					}
				}

				if (isBackPressed) {
					isBackPressed = false;
					if (currentScene != null) {
						currentScene.backPressed();
					}
				}

				if (isMenuPressed) {
					isMenuPressed = false;
					if (currentScene != null) {
						currentScene.menuPressed();
					}
				}
			}

			// Sleeps the rest of the 50 ms budget, for example 20 ms after a 30 ms frame; a frame
			// that took longer starts the next at once.
			waitTime = WAIT_TIME - (System.currentTimeMillis() - startTime);
			if (waitTime > 0) {
				try {
					Thread.sleep(waitTime);
				} catch (InterruptedException e) {
				}
			}
		}

		// 解放処理
		if (currentScene != null) {
			// Cleanup after the loop: the current scene is unloaded and every registered image
			// closed before isThreadActive is cleared for onPause.
			currentScene.unload();
		}

		for (int i = 0; i < imgs.size(); i++) {
			Image img = imgs.get(i);
			if (img != null) {
				img.close();
			}
		}
		imgs.clear();

		closeBt = null;
		windowImg = null;
		closeImg = null;
		arrowImg = null;
		buttonOffImg = null;

		isThreadActive = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Unloads and destroys the outgoing scene, then loads the incoming one before it becomes
	 * current, so the next painted frame already has its resources.
	 */
	private void fireSceneChange() {
		if (currentScene != null) {
			currentScene.unload();
			currentScene.destroy();
		}
		nextScene.load();
		nextScene.sceneChangeing();
		oldScene = currentScene;
		currentScene = nextScene;
		nextScene = null;
	}

	/**
	 * Overlay opacity rises linearly over frames 0 to 10 and falls over 10 to 20: frame 5 gives 5
	 * * 255 / 10 = 127, frame 10 gives 255, frame 15 gives 255 - 127 = 128, frame 20 gives 0.
	 * Nothing is drawn at alpha 0.
	 */
	private void doEffectPaint(Graphics g) {
		int alpha;
		if (sceneEffect <= SCENE_EFFECT_FRAMES / 2) {
			alpha = sceneEffect * 255 / (SCENE_EFFECT_FRAMES / 2);
		} else {
			alpha = 255 - (sceneEffect - (SCENE_EFFECT_FRAMES / 2)) * 255
					/ (SCENE_EFFECT_FRAMES / 2);
		}
		if (alpha > 0) {
			g.setColor(0, 0, 0, alpha);
			g.fillRect(0, 0, getPaintWidth(), getPaintHeight());
		}
	}

	/**
	 * Clears the whole surface, margins included, before the scene draws into the virtual area.
	 */
	private void paintBack(Canvas canvas) {
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
	}

	private void paintDialog(Graphics g) {

		if (dialogType == DIALOG_MSG) {

			// White veil reaching alpha 120 when open: frame 1 gives 24, frame 5 gives 120. The
			// panel grows in the same proportion and is drawn centred.
			int alpha = (255 - 135) * dialogFrame / DIALOG_FRAMES;
			g.setColor(255, 255, 255, alpha);
			g.fillRect(0, 0, getPaintWidth(), getPaintHeight());

			int w = buttonOffImg.getWidth() * dialogFrame / DIALOG_FRAMES;
			int h = buttonOffImg.getHeight() * dialogFrame / DIALOG_FRAMES;
			int x = (getPaintWidth() - w) / 2;
			int y = (getPaintHeight() - h) / 2;

			g.drawImage(buttonOffImg, x, y, w, h);

			if (dialogFrame == DIALOG_FRAMES) {
				g.setColor(0, 0, 0);
				g.setFont(40.0f, 0.0f);
				g.drawString(dialogMsg, getPaintWidth() / 2, getPaintHeight() / 2, 9);
			}
		} else {

			int alpha = (255 - 135) * dialogFrame / DIALOG_FRAMES;
			g.setColor(255, 255, 255, alpha);
			g.fillRect(0, 0, getPaintWidth(), getPaintHeight());

			int w = windowImg.getWidth() * dialogFrame / DIALOG_FRAMES;
			int h = windowImg.getHeight() * dialogFrame / DIALOG_FRAMES;
			int x = (getPaintWidth() - w) / 2;
			// The window is centred 50 virtual pixels above the middle of the canvas.
			int y = (getPaintHeight() - 100 - h) / 2;

			g.drawImage(windowImg, x, y, w, h);

			if (dialogFrame == DIALOG_FRAMES) {

				if (dialogType == DIALOG_HELP) {

					g.setColor(40, 10, 0);
					g.setFont(50.0f, 1.0f);
					g.drawString(helpTitle[helpPage], 400, 100, 18);

					g.setFont(40.0f, 0.0f);
					g.drawText(helpText[helpPage], 420, 200, 760, 55, 18);
					// Page counter in the form current/total, for example 2/5 on the second of
					// five pages.
					g.drawString((helpPage + 1) + "/" + helpText.length, 800, arrowImg.getHeight() / 2 + 700, 9);

					closeBt.paint(g);
					arrowLeft.paint(g);
					arrowRight.paint(g);
				}

				if (dialogType == DIALOG_SETTING) {
					g.setColor(40, 10, 0);
					g.setFont(80.0f, 10.0f);
					// The title is drawn twice at the same spot, first in dark brown and then in
					// white, with a different second font argument each time.
					g.drawString(settingTitle, 800, y + 50, 17);

					g.setColor(255, 255, 255);
					g.setFont(80.0f, 2.0f);
					g.drawString(settingTitle, 800, y + 50, 17);

					g.setColor(40, 10, 0);
					g.setFont(50.0f, 1.0f);
					for (int i = 0; i < settingItem.length; i++) {
						g.setWeight(5);

						// Row text y for row i is i * 130 + 330, 95 below that row's buttons, with
						// the divider 10 below the text.
						int baseY = i * 130 + 330;
						g.drawLine(400, baseY + 10, 1200, baseY + 10);

						g.setFont(50.0f, 1.0f);
						g.drawString(settingItem[i], 420, baseY, 34);

						int onLoc = 0;
						int offLoc = 0;
						// A side showing the pressed image gets its label moved down 5.
						if (selectOn[i].getImg().equals(selectOnImg)) {
							onLoc += 5;
						}
						if (selectOff[i].getImg().equals(selectOnImg)) {
							offLoc += 5;
						}

						g.setFont(50.0f, 1.0f);
						selectOn[i].paint(g);
						g.drawString("ON", selectOn[i].getX()
								+ selectOffImg.getWidth() / 2, selectOn[i].getY()
								+ onLoc + selectOffImg.getHeight() / 2, 9);
						selectOff[i].paint(g);
						g.drawString("OFF", selectOff[i].getX()
								+ selectOffImg.getWidth() / 2, selectOff[i].getY()
								+ offLoc + selectOffImg.getHeight() / 2, 9);
					}

					closeBt.paint(g);
				}
			}
		}
	}

	/**
	 * Handles one queued touch on the open dialog: a press anywhere closes a message, while help
	 * and settings react only to their controls, each returning after it acts so one touch does
	 * one thing.
	 */
	private void touchDialog(TouchEvent e) {
		if (dialogType == DIALOG_MSG) {
			if (e.isPressed() && dialogFrame == DIALOG_FRAMES) {
				closeDialog();
			}
		} else {
			if (dialogType == DIALOG_HELP) {
				if (closeBt.isHit(e) && e.isPressed()) {
					closeDialog();
					return;
				}
				if (arrowLeft.isHit(e) && e.isPressed()) {
					helpPage--;
					arrowLeft.setVisible(helpPage != 0);
					arrowRight.setVisible(helpPage != helpText.length - 1);
					return;
				}

				if (arrowRight.isHit(e) && e.isPressed()) {
					helpPage++;
					arrowLeft.setVisible(helpPage != 0);
					arrowRight.setVisible(helpPage != helpText.length - 1);
					return;
				}
			}

			if (dialogType == DIALOG_SETTING) {
				if (closeBt.isHit(e) && e.isPressed()) {
					closeDialog();
					return;
				}

				if (e.isPressed()) {

					for (int i = 0; i < selectOn.length; i++) {

						// Only a tap on the side not yet chosen does anything: it swaps the two
						// images, stores the new value and plays the button sound, which itself
						// obeys the sound setting just stored.
						if (selectOn[i].isHit(e) && selectOn[i].getImg().equals(selectOffImg)) {
							selectOn[i].setImg(selectOnImg);
							selectOff[i].setImg(selectOffImg);
							editor.putBoolean(SP_SETTINGS[i], true);
							editor.commit();
							playSe(R.raw.button);
						} else if (selectOff[i].isHit(e) && selectOff[i].getImg().equals(selectOffImg)) {
							selectOn[i].setImg(selectOffImg);
							selectOff[i].setImg(selectOnImg);
							editor.putBoolean(SP_SETTINGS[i], false);
							editor.commit();
							playSe(R.raw.button);
						}
					}
				}
			}
		}
	}

	/**
	 * Drives the deferred Facebook post: once the session opens or gains new permissions, a kept
	 * message is sent again through sendFacebook; a failed login shows an error in the message
	 * dialog.
	 */
	class SessionStatusCallback implements Session.StatusCallback {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (SessionState.OPENED_TOKEN_UPDATED.equals(state) || SessionState.OPENED.equals(state)) {
				if (facebookMsg != null) {
					sendFacebook(facebookMsg);
				}
			} else if (SessionState.CLOSED_LOGIN_FAILED.equals(state)) {
				showMsg(R.string.error_facebook_login_faild);
			}
		}
	}
}

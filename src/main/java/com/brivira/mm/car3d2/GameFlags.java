/*
 * Runs the game's menu screens on an OpenGL surface: loadTextures registers named sprites, fonts
 * and car models, then onDrawFrame redraws whatever screen screenState names on every frame. A
 * touch is handled in two steps. updateHover first turns the point into hoverButton, trackTap or
 * carTap for the current screen, and onTouchSelect then acts on those values: it changes screens,
 * toggles settings, buys cars or items, or starts a race by setting GameConfig and GameEngine
 * fields. Most state is static, so the dialog listener classes built here can reach it, and flags
 * such as coinDialogShown and buyDialogShown stop a second dialog from opening while one is up.
 * Coins, ownership, best times and settings are kept under Prefs keys, and redeemCode asks a
 * server for redeem-code rewards over HTTP.
 */
package com.brivira.mm.car3d2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.payment.billing.util.CarrierDetector;
import com.sdk.status.GameStatus;
import com.brivira.mm.car3d2.core.GLScene;
import com.brivira.mm.car3d2.core.Prefs;
import com.brivira.mm.car3d2.core.audio.MusicManager;
import com.brivira.mm.car3d2.core.audio.SoundManager;
import com.brivira.mm.car3d2.core.font.FontFile;
import com.brivira.mm.car3d2.core.font.TextRenderer;
import com.brivira.mm.car3d2.data.TrackData;
import com.brivira.mm.car3d2.engine.GameEngine;
import com.brivira.mm.car3d2.model.CarModel;
import com.brivira.mm.car3d2.model.CarModelLoader;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**开始菜单界面*/
public  final class GameFlags extends GLScene {
	/**
	 * Background for every screen outside the settings/help/shop/mode/about group and the garage,
	 * which in practice means the level and track pickers. loadTextures loads it from the same
	 * resource as menuBackground.
	 */
	private Texture backgroundB;
	/**
	 * Garage background, used only when screenState is 4.
	 */
	private Texture backgroundC;
	/**
	 * Drawn over the garage stat bars twice per frame, once after the acceleration bar is set up
	 * and once after the control value.
	 */
	private Texture speedBar;
	static float cameraZoom = 0.0f;
	static int levelLock = 0;
	/**
	 * Set when the quit dialog opens so a second tap cannot stack another one. Nothing in this
	 * class sets it back to false.
	 */
	static boolean exitDialogShown;
	static int menuIndex = 0;
	/**
	 * Overwritten with TrackData.currentTrack on every frame of the free track screen (screen 2).
	 */
	public static int selectedTrack;
	/**
	 * Guards showBuyItemDialog so only one purchase confirmation is open at a time. This class
	 * only ever sets it to true.
	 */
	static boolean buyDialogShown;
	public static int partyPay = 0;
	/** the party pack's items and coins, as last granted */
	public static int itemReward, moneyReward;
	/**
	 * The seven car models built at the end of loadTextures. The garage reads stats[1], stats[3]
	 * and stats[4] of the selected car, so screen 4 must not be drawn before loading finishes.
	 */
	private static CarModel[] carModels;
	static boolean soundReady = false;
	public static int selectedMode = 0;
	private static int stateCounter = 0;
	/**
	 * Advanced by 2 × frameDelta each frame and wrapped at 65536 so the float keeps its precision.
	 */
	static float rotationAngle = 0.0F;
	/**
	 * Set by the constructor and again on every onTouchSelect. The static helpers use it for
	 * resources, the package version, the carrier lookup and dialogs.
	 */
	static Context appContext;
	static View.OnClickListener leftClickListener = new LeftClickListener();
	static View.OnClickListener rightClickListener = new RightClickListener();
	/**
	 * Filled lazily from GameEngine.instance on the first touch, not in the constructor.
	 */
	private static GameConfig gameEngine = null;
	static int hoverIndex = 0;
	private Texture menuBackground;
	/**
	 * Best-time text built by selectLevel and shown on screens 10 and 2. It stays null until
	 * selectLevel has run once.
	 */
	private static String bestScoreText = null;
	private Texture lockTexture;
	static int levelCount = 20;
	private static Texture[] textures = new Texture[levelCount];
	private static int starThreshold = 5;
	public static int[] scoreBuffer = new int[2];
	private Texture logoTexture;
	/**
	 * Code of the button under the last touch, -1 for none. updateHover writes it, onTouchSelect
	 * reads it and changeScreen resets it. Codes depend on the screen: on screen 1, 0 is career, 1
	 * free mode, 2 settings, 8 shop, 3 about, 4 help and 5 quit; on most other screens 7 is back
	 * and 3 is the confirm button.
	 */
	static int hoverButton = 0;
	/**
	 * Highlighted button on screens 1 and 7, -1 for none. onTouchSelect clears it before acting,
	 * and onDrawFrame swaps in the "_01" sprite for the matching label.
	 */
	static int selectedButton = -1;
	static int viewWidth = 64;
	/**
	 * Screen numbers in use: 1 main menu, 2 free-mode track picker, 4 garage, 5 about, 6 settings,
	 * 7 mode picker, 10 career level picker, 14 sound settings, 55 help, 88 shop. It is static, so
	 * every instance shares one current screen.
	 */
	public static int screenState = 1;
	static MenuData menuData;
	/**
	 * Alternates between 1 and 2 every 500 ms. The garage arrow is drawn at 250 − phase × 5, so it
	 * pulses by 5 px.
	 */
	int leftArrowPhase;
	static String boostTip = "瞬间提速.";
	public static int pendingIndex = 1;
	/**
	 * One row of button labels per screen number, at most 8 entries; empty strings are skipped
	 * when drawing. refreshSettingLabels overwrites rows 6 and 14. Screens 55 and 88 are past the
	 * last row, so the label loop draws nothing for them.
	 */
	private static String[][] menuLabels = {
		new String[0], 
		{"start", "free", "ui_set", "ui_mall", "ui_about", "ui_help", "ui_quit", "ui_duihuan"}, 
		{"", "", "", "free", "back"}, 
		new String[0], 
		{"", "", "", "", "back"}, 
		{"", "", "", ""}, 
		{"", "", "", ""}, 
		{"ui_standard_mode", "ui_after_the_model", "ui_survival_mode", "", "back"}, 
		new String[]{"", "", "", ""}, 
		new String[]{"", "", "", ""}, 
		new String[]{"", "", "", "free", "back"}, 
		new String[]{"", "", "", ""}, 
		new String[]{"", "", "", ""}, 
		new String[]{"", "", "", ""}, 
		new String[]{"", "", "", ""}};
	public static String boostItemName = "极速飞驰";
	static Boolean carSelectedFlag = true;
	/**
	 * Becomes 10 while a mode card is highlighted on screen 7. drawLevelButtons then rates every
	 * thumbnail with the raceMode it is given instead of each level's own mode. goBack resets it
	 * to 0.
	 */
	int selectState = 0;
	/**
	 * A negative value makes purchaseItem show a "please wait" message instead of sending the
	 * request.
	 */
	public static int purchaseStatus = 0;
	 /**
	  * Unit price of the highlighted shop item. The shop drawing code sets it each frame, and
	  * onTouchSelect multiplies it by purchaseQuantity when the purchase is confirmed.
	  */
	 int itemPrice = 0;
	 public static String modeTitle = "";
	 /**
	  * X offset of the large car image in the garage. Switching car sets it to −800 or 800, and
	  * onDrawFrame moves it back to −10 one step per frame.
	  */
	 public static int carScrollX = -10;
	 int rightArrowPhase;
	 /**
	  * Time of the last pulse step of each garage arrow, so each arrow changes phase at most once
	  * per 500 ms.
	  */
	 long leftArrowTime;
	 long rightArrowTime;
	 /**
	  * Start time of the running redeem request. redeemCode compares it with httpTimeout to decide
	  * which failure toast to show.
	  */
	 long requestStartTime;
	 /**
	  * Used in milliseconds as both the connect timeout and the socket timeout of the redeem
	  * request, and as the limit for the timeout toast.
	  */
	 int httpTimeout = 8000;
	 /**
	  * Base address that redeemCode appends its query string to.
	  */
	 String payUrl = "http://pay.game.example/androidpay/payCode.jsp";
	 private String modeName = "";
	 private ProgressDialog progressDialog;
	 public static String missileItemName = "烈火飞弹";
	 static String missileTip = "发射一枚飞弹,使对手减速.";
	 
	 /**
	  * Unit coin prices of the shop items. onDrawFrame copies the highlighted one into itemPrice,
	  * and the total is that price × purchaseQuantity.
	  */
	 static int boostPrice = 50000;
	 /**
	  * Quantity in the shop purchase panel. Choosing an item resets it to 10, the coin row sets it
	  * to 0, and the arrow buttons keep it within 0 to 50.
	  */
	 int purchaseQuantity = 10;
	 public static String mineItemName = "暗影地雷";
	 static String mineTip = "向后释放地雷,使对手停滞.";
	 static int minePrice = 20000;
	 /**
	  * Set in the constructor with 22 names, indexed by career level or free track number.
	  */
	 String[] levelNames;

	 public static String coinItemName = "购买金币";
	 static int missilePrice = 60000;
	 static String coinTip = "6元钱可购得150万金币.";

	 String selectedItemName;
	 int pendingLevel = 0;
	 int pendingCount = 0;
	 static int doubleMissilePrice = 60000;
	 public static String doubleMissileItemName = "双雷飞弹";
	 static String doubleMissileTip = "发射两枚飞弹,使对手减速.";
	 static float[] levelSpeeds = new float[levelCount];
	 /**
	  * Compared with "sc_right" and "sc_left" in the garage branch of onTouchSelect, and cleared
	  * to "" after every car or level switch.
	  */
	 private String pendingScroll;
	 /**
	  * Frame of the seven-frame title animation (0 to 6). The value 7 marks the long hold on the
	  * last frame.
	  */
	 int logoFrame;
	 long logoTime;
	 private static int frameCounter = 0;
	/**
	 * Milliseconds before the title animation moves on: 150 while it runs, 1500 during the hold.
	 */
	int logoDelay = 150;
	int logoDelayShort = 150;
	static int[] levelStars = new int[20];
	 /**
	  * Thumbnail slot (1 to 4, left to right) tapped on screens 10 and 2, 0 for none.
	  * onTouchSelect turns it into a level or track index and clears it.
	  */
	 public int trackTap;
	 /**
	  * One more than the car index of the tapped garage badge, 0 for none. onTouchSelect sets
	  * selectedCar to carTap − 1 and clears it.
	  */
	 public int carTap;
	 /**
	  * Guards the car-purchase and not-enough-coins dialogs, so that only one of them is open at a
	  * time.
	  */
	 public static boolean coinDialogShown = false;
	 /**
	  * Displayed car price in units of 10,000 coins. For example, 30 matches the 300000-coin price
	  * of car 0 in onTouchSelect.
	  */
	 public int carPrice;
	 
	/**
	 * Set to "tech" just before the tutorial activity is started from the help screen.
	 */
	public static String targetTag;
	HttpGet httpGet;
	HttpClient httpClient;
	 /**
	  * A MenuHandler bound to this scene. changeScreen sends it message 1 when the charge reminder
	  * conditions hold on the main menu.
	  */
	 Handler handler;
	 /**
	  * Level thumbnail texture. A textureIds[0] of −1 means "reload from the current level", which
	  * onDrawFrame does lazily.
	  */
	 private Texture carTexture;
	private int modeSelect = 0;
	/**
	 * Highlighted shop row: −1 for none, 0 to 3 for the four items, 100 for the coin purchase row.
	 */
	public static int shopItem = -1;
	int goldCount = 0;
	int silverCount = 0;
	int bronzeCount = 0;
	int raceCount = 0;
	public static String shopItemName = "";
	private Texture[] lightTextures;
	static int loadIndex = 0;
	boolean showFlag = false;
	/**
	 * Prefs key of the best time last looked up by selectLevel.
	 */
	String bestKey = null;


	/** 根据模式和成绩计算星级 */
	private static int getStarRating(int mode, int scoreVal) {
		// Maps a stored score to 0 to 3 stars using thresholds for each mode: mode 0 needs 65000
		// for 3 stars and 60000 for 2, mode 1 needs 60000 and 55000, mode 2 needs 11000 and 8000.
		// Any other positive score gives 1 star, zero or below gives 0, and an unknown mode gives
		// 0. For example, mode 2 with 9000 gives 2.
		int stars = 0;
		if (mode == 0) {
			stars = scoreVal >= 65000 ? 3 : ((scoreVal >= 60000 && scoreVal < 65000) ? 2 : ((scoreVal <= 0) ? 0 : 1));
		}
		if (mode == 1) {
			stars = scoreVal >= 60000 ? 3 : ((scoreVal >= 55000 && scoreVal < 60000) ? 2 : ((scoreVal <= 0) ? 0 : 1));
		}
		if (mode == 2) {
			stars = scoreVal < 11000 ? ((scoreVal >= 8000 && scoreVal < 11000) ? 2 : ((scoreVal <= 0) ? 0 : 1)) : 3;
		}

		return stars;
	}


	/**
	 * 构造方法
	 */
	public GameFlags(Context applicationContext) {
		// Twenty-two names; the array index is the career level or free track number that
		// drawLevelButtons and the picker screens look up.
		this.levelNames = new String[]{"冰天雪地", "灰飞烟灭", "喜马拉雅", "幽谷秘道", "沙漠风暴", "西疆草原", "玉龙山脉", "天寒地冻", "疾风林海",
				"迷踪仙境", "浩野狂奔", "落日余晖", "乐活小渠", "狭路相逢", "东非裂谷", "迷踪镜像", "极地穿梭", "驰骋江源",
				"火龙山岗", "世外桃源", "异域风光", "云端漫步"};
		this.selectedItemName = "";
		// Stored in the static field so the static dialog and purchase helpers can reach the
		// context without an instance.
		appContext = applicationContext;



		// The handler is tied to the thread that builds this scene, and changeScreen posts its
		// reminder message there.
		this.handler = new MenuHandler(this);
		this.progressDialog = null;
		this.pendingScroll = "";
		this.logoFrame = 0;
	}


	/** 用于开始比赛的方法 */
	public static void launchRace(int raceMode) {
		// Stops music, then sets the same three fields the race-start branches of onTouchSelect
		// set inline: state 4, the race mode, and engine start mode 2.
		MusicManager.stop();
		GameConfig.state = 4;
		GameConfig.mode = raceMode;
		GameEngine.startMode = 2;
	}

	//关卡按钮，含加锁与星级
	private void drawLevelButtons(int startIndex, int lastIndex, int raceMode, int unlockedCount, GL10 gl) {
		// Draws a strip of four thumbnails at x 50, 205, 360 and 515 and picks the highlighted
		// slot by position: first for index 0, second for 1, last for the final entries, and
		// otherwise third, with two entries before and one after. For example, index 5 shows 3, 4,
		// 5 and 6, with 5 drawn as the "_a" sprite at x 360 and its stars at the top.
		int[] starLevels = new int[4];
		int[] drawX = new int[4];
		int i = 0;
		int modeTypeItem;
		int imgIdx;
		int i2;
		int slotMode;

		// Part of the score key: 0 for career play, 1 for any other play mode.
		if (TrackData.playMode == 0) {
			modeTypeItem = 0;
		} else {
			modeTypeItem = 1;
		}

		int index = startIndex;
		// Index 21 is clamped to 20, so the last career entry falls into the "index == 20" branch.
		if (index > 20) {
			index = 20;
		}
		imgIdx = TrackData.levelTracks[index];
		// Large preview of the highlighted entry's track, looked up through TrackData.levelTracks.
		sprites.draw("sd" + imgIdx + "_big", 300, 10);
		int gameType = TrackData.playMode;
		if (index == 0) {
			//关卡1
			imgIdx = TrackData.levelTracks[index + 1];
			sprites.draw("sd" + imgIdx + "_b", 205, 275);
			i2 = index + 1;
			// While raceMode is 0 and no mode card is chosen, each slot uses its own level's mode,
			// so a strip of mixed levels rates each one against its own thresholds.
			slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
			// The star key is "score" + level + "_" + modeTypeItem + "_" + playMode + "_" + mode.
			// For example, level 3 in career chase mode reads "score3_0_0_1"; a missing key reads
			// as 0, which gives 0 stars.
			starLevels[1] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
			drawX[1] = i2;
			// A slot at or beyond unlockedCount gets a small lock, and its rating becomes −1 so no
			// star sprite is drawn for it.
			if (i2 >= unlockedCount) {
				sprites.draw("lock_small", 290, 309);
				starLevels[1] = -1;
			}
			//关卡2
			imgIdx = TrackData.levelTracks[index + 2];
			sprites.draw("sd" + imgIdx + "_b", 360, 275);
			i2 = index + 2;
			slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
			starLevels[2] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
			drawX[2] = i2;
			if (i2 >= unlockedCount) {
				sprites.draw("lock_small", 445, 309);
				starLevels[2] = -1;
			}

			//关卡3
			imgIdx = TrackData.levelTracks[index + 3];
			sprites.draw("sd" + imgIdx + "_b", 515, 275);
			i2 = index + 3;
			slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
			starLevels[3] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
			drawX[3] = i2;
			if (i2 >= unlockedCount) {
				sprites.draw("lock_small", 600, 309);
				starLevels[3] = -1;
			}

			//当前关卡
			imgIdx = TrackData.levelTracks[index];
			sprites.draw("sd" + imgIdx + "_a", 50, 275);
			if (raceMode == 0 && selectState != 10) {
				raceMode = TrackData.levelModes[index];
			}
			starLevels[0] = getStarRating(raceMode, Prefs.getInt("score" + index + "_" + modeTypeItem + "_" + gameType + "_" + raceMode, 0));
			drawX[0] = index;
			if (starLevels[0] >= 0) {
				// Only the highlighted entry's stars are drawn, at the fixed spot (450, 5), and
				// only when it is not locked.
				sprites.draw("star_" + starLevels[0], 450, 5);
			}
			while (i < 4) {
				// Each caption is the 1-based number, a dot and the name. Slot i is drawn at x = i
				// × 160 + 115, so slot 2 lands at 435.
				TextRenderer.drawText(gl, drawX[i] + 1 + "." + this.levelNames[drawX[i]], i * 160 + 115, 380, 23, 34);
				i++;
			}
		} else if (index == 1) {
			//关卡0
			imgIdx = TrackData.levelTracks[index - 1];
			sprites.draw("sd" + imgIdx + "_b", 50, 275);
			i2 = index - 1;
			slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
			starLevels[0] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
			drawX[0] = i2;
			if (i2 >= unlockedCount) {
				sprites.draw("lock_small", 135, 309);
				starLevels[0] = -1;
			}

			//关卡2
			imgIdx = TrackData.levelTracks[index + 1];
			sprites.draw("sd" + imgIdx + "_b", 360, 275);
			i2 = index + 1;
			slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
			starLevels[2] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
			drawX[2] = i2;
			if (i2 >= unlockedCount) {
				sprites.draw("lock_small", 445, 309);
				starLevels[2] = -1;
			}

			//关卡3
			imgIdx = TrackData.levelTracks[index + 2];
			sprites.draw("sd" + imgIdx + "_b", 515, 275);
			i2 = index + 2;
			slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
			starLevels[3] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
			drawX[3] = i2;
			if (i2 >= unlockedCount) {
				sprites.draw("lock_small", 600, 309);
				starLevels[3] = -1;
			}

			//当前关卡
			imgIdx = TrackData.levelTracks[index];
			sprites.draw("sd" + imgIdx + "_a", 205, 275);
			if (raceMode == 0 && selectState != 10) {
				raceMode = TrackData.levelModes[index];
			}
			starLevels[1] = getStarRating(raceMode, Prefs.getInt("score" + index + "_" + modeTypeItem + "_" + gameType + "_" + raceMode, 0));
			drawX[1] = index;
			if (index >= unlockedCount) {
				sprites.draw("lock_small", 290, 309);
				starLevels[1] = -1;
			}
			if (starLevels[1] >= 0) {
				sprites.draw("star_" + starLevels[1], 450, 5);
			}
			while (i < 4) {
				TextRenderer.drawText(gl, drawX[i] + 1 + "." + this.levelNames[drawX[i]], i * 160 + 115, 380, 23, 34);
				i++;
			}
		} else if (index == 20 || index == (lastIndex - 1)) {
			imgIdx = TrackData.levelTracks[index - 3];
			sprites.draw("sd" + imgIdx + "_b", 50, 275);
			i2 = index - 3;
			slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
			starLevels[0] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
			drawX[0] = i2;
			if (startIndex - 3 >= unlockedCount) {
				sprites.draw("lock_small", 135, 309);
				starLevels[0] = -1;
			}
			//关卡1
			imgIdx = TrackData.levelTracks[index - 2];
			sprites.draw("sd" + imgIdx + "_b", 205, 275);
			i2 = index - 2;
			slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
			starLevels[1] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
			drawX[1] = i2;
			if (startIndex - 2 >= unlockedCount) {
				sprites.draw("lock_small", 300, 309);
				starLevels[1] = -1;
			}

			//关卡2
			imgIdx = TrackData.levelTracks[index - 1];
			sprites.draw("sd" + imgIdx + "_b", 360, 275);
			i2 = index - 1;
			slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
			starLevels[2] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
			drawX[2] = i2;
			if (startIndex - 1 >= unlockedCount) {
				sprites.draw("lock_small", 455, 309);
				starLevels[2] = -1;
			}

			//当前关卡
			imgIdx = TrackData.levelTracks[index];
			sprites.draw("sd" + imgIdx + "_a", 515, 275);
			if (raceMode == 0 && selectState != 10) {
				raceMode = TrackData.levelModes[index];
			}
			starLevels[3] = getStarRating(raceMode, Prefs.getInt("score" + index + "_" + modeTypeItem + "_" + gameType + "_" + raceMode, 0));
			drawX[3] = index;
			if (startIndex >= unlockedCount) {
				sprites.draw("lock_small", 610, 309);
				starLevels[3] = -1;
			}
			if (starLevels[3] >= 0) {
				sprites.draw("star_" + starLevels[3], 450, 5);
			}

			while (i < 4) {
				TextRenderer.drawText(gl, drawX[i] + 1 + "." + this.levelNames[drawX[i]], i * 160 + 115, 380, 23, 34);
				i++;
			}
		} else if (index == 21 || index == lastIndex) {
			imgIdx = TrackData.levelTracks[index - 4];
			sprites.draw("sd" + imgIdx + "_b", 50, 275);
			i2 = index - 4;
			slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
			starLevels[0] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
			drawX[0] = i2;
			if (i2 >= unlockedCount) {
				sprites.draw("lock_small", 135, 309);
				starLevels[0] = -1;
			}
			//关卡1
			imgIdx = TrackData.levelTracks[index - 3];
			sprites.draw("sd" + imgIdx + "_b", 205, 275);
			i2 = index - 3;
			slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
			starLevels[1] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
			drawX[1] = i2;
			if (i2 >= unlockedCount) {
				sprites.draw("lock_small", 300, 309);
				starLevels[1] = -1;
			}

			//关卡2
			imgIdx = TrackData.levelTracks[index - 2];
			sprites.draw("sd" + imgIdx + "_b", 360, 275);
			i2 = index - 2;
			slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
			starLevels[2] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
			drawX[2] = i2;
			if (i2 >= unlockedCount) {
				sprites.draw("lock_small", 455, 309);
				starLevels[2] = -1;
			}

			//关卡3
			imgIdx = TrackData.levelTracks[index - 1];
			sprites.draw("sd" + imgIdx + "_b", 515, 275);
			// From here on, index names the entry before the requested one.
			index--;
			if (raceMode == 0 && selectState != 10) {
				raceMode = TrackData.levelModes[index];
			}
			starLevels[3] = getStarRating(raceMode, Prefs.getInt("score" + index + "_" + modeTypeItem + "_" + gameType + "_" + raceMode, 0));
			drawX[3] = index;
			if (index >= unlockedCount) {
				sprites.draw("lock_small", 610, 309);
				starLevels[3] = -1;
			}
			if (starLevels[3] >= 0) {
				sprites.draw("star_" + starLevels[3], 450, 5);
			}

			while (i < 4) {
				TextRenderer.drawText(gl, drawX[i] + 1 + "." + this.levelNames[drawX[i]], i * 160 + 115, 380, 23, 34);
				i++;
			}
		} else {

				//关卡1
			imgIdx = TrackData.levelTracks[index - 2];
				sprites.draw("sd" + imgIdx + "_b", 50, 275);
				i2 = index - 2;
				slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
				starLevels[0] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
				drawX[0] = i2;
				if (i2 >= unlockedCount) {
					sprites.draw("lock_small", 135, 309);
					starLevels[0] = -1;
				}
				//关卡2
			imgIdx = TrackData.levelTracks[index - 1];
				sprites.draw("sd" + imgIdx + "_b", 205, 275);
				i2 = index - 1;
				slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
				starLevels[1] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
				drawX[1] = i2;
				if (i2 >= unlockedCount) {
					sprites.draw("lock_small", 300, 309);
					starLevels[1] = -1;
				}

			//关卡4
			imgIdx = TrackData.levelTracks[index + 1];
				sprites.draw("sd" + imgIdx + "_b", 515, 275);
				i2 = index + 1;
				slotMode = (raceMode == 0 && selectState != 10) ? TrackData.levelModes[i2] : raceMode;
				starLevels[3] = getStarRating(slotMode, Prefs.getInt("score" + i2 + "_" + modeTypeItem + "_" + gameType + "_" + slotMode, 0));
				drawX[3] = i2;
				if (i2 >= unlockedCount) {
					sprites.draw("lock_small", 600, 309);
					starLevels[3] = -1;
				}

				//当前关卡
			imgIdx = TrackData.levelTracks[index];
				sprites.draw("sd" + imgIdx + "_a", 360, 275);
				if (raceMode == 0 && selectState != 10) {
					raceMode = TrackData.levelModes[index];
				}
				starLevels[2] = getStarRating(raceMode, Prefs.getInt("score" + index + "_" + modeTypeItem + "_" + gameType + "_" + raceMode, 0));
				drawX[2] = index;
				if (index >= unlockedCount) {
					sprites.draw("lock_small", 445, 309);
					starLevels[2] = -1;
				}

				if (starLevels[2] >= 0) {
					sprites.draw("star_" + starLevels[2], 450, 5);
				}
				while (i < 4) {
					TextRenderer.drawText(gl, drawX[i] + 1 + "." + this.levelNames[drawX[i]], i * 160 + 115, 380, 23, 34);
					i++;
				}

		}
	}



	/**绘制金额*/
	private static void drawMoney() {
		// A missing "money" key reads as −1, which drawNumber shows as 0.
		sprites.draw("money02",170,418); // 绘制金币背景
		int money = Prefs.getInt("money", -1);
		drawNumber(money, 440, 437, "m"); 
	}



	/**绘制数字*/
	public static void drawNumber(int value, int x, int y, String prefix) { // value数值，x横坐标，y纵坐标，prefix图片名前缀如:"sdm_"
		// Negative values are clamped so no "-" sprite is ever looked up.
		if (value < 0) {
			value = 0;
		}

		// Each decimal digit becomes a sprite named prefix + digit, placed 14 px apart. For
		// example, 305 with prefix "m" draws m3, m0 and m5 at x, x + 14 and x + 28.
		char[] digits = String.valueOf(value).toCharArray();

		for (int i = 0; i < digits.length; i++) {
			sprites.draw(prefix+digits[i], i * 14 + x, y);
		}

	}
	
	
	public final void goBack() // 返回上一界面
	{
		// On the settings screen with keyboard control, a hint listing the keys is shown first;
		// the screen still changes below.
		if ((this.screenState == 6) && (GameConfig.controlMode == 2))
		{
			new AlertDialog.Builder(appContext).setMessage("控制模式更改为键盘:\n\n左: Q, A, 或 <-\n右: P, W, Z 或 ->\n释放道具: 回车 或 空格").setTitle("提示").setNegativeButton("取消", new KeyboardHintListener(this)).show();
		}
		// Back targets: 1 hands off to Prefs.handleBack, 2 goes to the garage, 4 goes to the mode
		// picker in free play or the level picker in career, 14 goes to settings, and anything
		// else goes to the main menu.
		if (this.screenState == 1)
		{
			Prefs.handleBack();
		}
		else if (this.screenState == 2)
		{
			changeScreen(4);
		}
		else if (this.screenState == 4)
		{
			Log.w("Car3dSd.mode", "" + TrackData.playMode);
			if (TrackData.playMode == 1)
			{
				changeScreen(7);
			}
			else if (TrackData.playMode == 0)
			{
				changeScreen(10);
			}
		}
		else if (this.screenState == 2)
		{
			changeScreen(4);
		}
		else if (this.screenState == 14)
		{
			changeScreen(6);
		}
		else
		{
			changeScreen(1);
		}

		// 重置选中状态
		this.selectState = 0;
	}
	
	/** 更新当前选中的按钮索引 */
	public final void updateHover(float worldX, float worldY,Context context)
	{
		// Hit tests run one after another with no early exit, so a later rectangle overwrites an
		// earlier one. For example, on screen 10 a touch at (700, 450) first matches back (7),
		// then the confirm rectangle, and ends as 3.
		hoverButton = -1;
		if ((this.screenState == 1) && (worldX < 800.00F) && (worldX > 570.00F) && (worldY > 110.00F) && (worldY < 160.00F))
		{
			hoverButton = 0;
			selectedButton = 0;
		}
		if ((this.screenState == 1) && (worldX < 800.00F) && (worldX > 570.00F) && (worldY > 180.00F) && (worldY < 250.00F))
		{
			hoverButton = 1;
			selectedButton = 1;
		}
		if ((this.screenState == 1) && (worldX < 800.00F) && (worldX > 570.00F) && (worldY > 260.00F) && (worldY < 330.00F))
		{
			hoverButton = 2;
			selectedButton = 2;
		}
		// The shop button reports hover code 8 but highlights label 3 ("ui_mall"), which is where
		// it sits in menuLabels row 1.
		if ((this.screenState == 1) && (worldX < 800.00F) && (worldX > 570.00F) && (worldY > 350.00F) && (worldY < 420.00F))
		{
			hoverButton = 8;
			selectedButton = 3;
		}
		if ((this.screenState == 1) && (worldX < 650.00F) && (worldX >= 560.00F) && (worldY < 60.00F))
		{
			hoverButton = 3;
		}
		if ((this.screenState == 1) && (worldX > 700.00F) && (worldY < 60.00F))
		{
			hoverButton = 4;
		}
		// This rectangle has no screen test. onTouchSelect only acts on code 5 on screen 1, and
		// later rectangles can still replace it.
		if ((worldX < 210.00F) && (worldY > 410.00F))
		{
			hoverButton = 5;
		}
		if (((this.screenState == 10) || (this.screenState == 2)) && (worldX < 210.00F) && (worldX > 10.00F) && (worldY > 400.00F))
		{
			hoverButton = 7;
		}
		if ((this.screenState == 4) && (worldX < 836.00F) && (worldX > 580.00F) && (worldY > 400.00F))
		{
			hoverButton = 3;
		}
		if (((this.screenState == 10) || (this.screenState == 5) || (this.screenState == 7) || (this.screenState == 2) || (this.screenState == 55)) && (worldX < 790.00F) && (worldX > 640.00F) && (worldY > 420.00F))
		{
			hoverButton = 7;
		}
		if (((this.screenState == 6) || (this.screenState == 14)) && (worldX < 200.00F) && (worldY > 400.00F))
		{
			hoverButton = 7;
		}
		if ((this.screenState == 88) && (worldX < 200.00F) && (worldY > 430.00F))
		{
			hoverButton = 7;
		}
		if (((this.screenState == 10) || (this.screenState == 2)) && (worldX < 800.00F) && (worldX > 620.00F) && (worldY > 420.00F))
		{
			hoverButton = 3;
		}
		if ((this.screenState == 4) && (worldX < 200.00F) && (worldY > 400.00F))
		{
			hoverButton = 7;
		}
		// The three mode cards also set modeName, which the garage recomputes from
		// TrackData.raceMode anyway.
		if ((this.screenState == 7) && (worldX < 290.00F) && (worldY > 0.00F) && (worldY < 390.00F))
		{
			hoverButton = 0;
			selectedButton = 0;
			modeName = "标准模式";
		}
		if ((this.screenState == 7) && (worldX < 520.00F) && (worldX > 295.00F) && (worldY > 0.00F) && (worldY < 390.00F))
		{
			hoverButton = 1;
			selectedButton = 1;
			modeName = "追赶模式";
		}
		if ((this.screenState == 7) && (worldX > 525.00F) && (worldY > 0.00F) && (worldY < 390.00F))
		{
			hoverButton = 2;
			selectedButton = 2;
			modeName = "生存模式";
		}
		if ((this.screenState == 6) && (worldX < 360.00F) && (worldX > 70.00F) && (worldY > 110.00F) && (worldY < 180.00F))
		{
			hoverButton = 0;
		}
		if ((this.screenState == 6) && (worldX < 360.00F) && (worldX > 70.00F) && (worldY > 200.00F) && (worldY < 260.00F))
		{
			hoverButton = 1;
		}
		if ((this.screenState == 6) && (worldX < 360.00F) && (worldX > 70.00F) && (worldY > 270.00F) && (worldY < 320.00F))
		{
			hoverButton = 2;
		}
		if ((this.screenState == 6) && (worldX < 360.00F) && (worldX > 70.00F) && (worldY > 350.00F) && (worldY < 410.00F))
		{
			hoverButton = 3;
		}

		//声音设置
		if ((this.screenState == 14) && (worldX < 360.00F) && (worldX > 70.00F) && (worldY > 110.00F) && (worldY < 180.00F))
		{
			hoverButton = 0;
		}
		if ((this.screenState == 14) && (worldX < 360.00F) && (worldX > 70.00F) && (worldY > 200.00F) && (worldY < 260.00F))
		{
			hoverButton = 1;
		}
		if ((this.screenState == 14) && (worldX < 360.00F) && (worldX > 70.00F) && (worldY > 270.00F) && (worldY < 320.00F))
		{
			hoverButton = 2;
		}

		// The help screen's tutorial button starts its activity here, during hit testing, rather
		// than in onTouchSelect.
		if ((this.screenState == 55) && (worldX < 290.00F) && (worldX > 10.00F) && (worldY > 440.00F))
		{
			Intent intent = new Intent();
            intent.setClass(context, Car3DTeachActivity.class) ;
            targetTag = "tech";
            context.startActivity(intent);
		}
		// The four thumbnail rectangles of the level and track pickers set trackTap 1 to 4, left
		// to right.
		if (((this.screenState == 10) || (this.screenState == 2)) && (worldX < 218.00F) && (worldX > 128.00F) && (worldY > 300.00F) && (worldY < 400.00F))
		{
			trackTap = 1;
		}
		if (((this.screenState == 10) || (this.screenState == 2)) && (worldX < 399.00F) && (worldX > 260.00F) && (worldY > 300.00F) && (worldY < 400.00F))
		{
			trackTap = 2;
		}
		if (((this.screenState == 10) || (this.screenState == 2)) && (worldX < 540.00F) && (worldX > 410.00F) && (worldY > 300.00F) && (worldY < 400.00F))
		{
			trackTap = 3;
		}
		if (((this.screenState == 10) || (this.screenState == 2)) && (worldX < 670.00F) && (worldX > 550.00F) && (worldY > 300.00F) && (worldY < 400.00F))
		{
			trackTap = 4;
		}
		// The garage badge strip starts one car before the selected car, or at car 0 or car 4 at
		// the ends, so carTap is that first car + slot + 1. For example, with selectedCar 3 the
		// strip shows cars 2, 3 and 4, and tapping the middle badge gives carTap 4, which is car
		// 3.
		if ((this.screenState == 4) && (worldX < 426.00F) && (worldX > 250.00F) && (worldY > 20.00F) && (worldY < 129.00F))
		{
			if ((GameConfig.selectedCar == 0) || (GameConfig.selectedCar == 1))
			{
				carTap = 1;
			}
			else if (GameConfig.selectedCar == 2)
			{
				carTap = 2;
			}
			else if (GameConfig.selectedCar == 3)
			{
				carTap = 3;
			}
			else if (GameConfig.selectedCar == 4)
			{
				carTap = 4;
			}
			else if ((GameConfig.selectedCar == 5) || (GameConfig.selectedCar == 6))
			{
				carTap = 5;
			}
			else
			{
				carTap = 1;
			}
		}
		if ((this.screenState == 4) && (worldX < 632.00F) && (worldX > 430.00F) && (worldY > 20.00F) && (worldY < 129.00F))
		{
			if ((GameConfig.selectedCar == 0) || (GameConfig.selectedCar == 1))
			{
				carTap = 2;
			}
			else if (GameConfig.selectedCar == 2)
			{
				carTap = 3;
			}
			else if (GameConfig.selectedCar == 3)
			{
				carTap = 4;
			}
			else if (GameConfig.selectedCar == 4)
			{
				carTap = 5;
			}
			else if ((GameConfig.selectedCar == 5) || (GameConfig.selectedCar == 6))
			{
				carTap = 6;
			}
			else
			{
				carTap = 2;
			}
		}
		if ((this.screenState == 4) && (worldX < 770.00F) && (worldX > 632.00F) && (worldY > 20.00F) && (worldY < 129.00F))
		{
			if ((GameConfig.selectedCar == 0) || (GameConfig.selectedCar == 1))
			{
				carTap = 3;
			}
			else if (GameConfig.selectedCar == 2)
			{
				carTap = 4;
			}
			else if (GameConfig.selectedCar == 3)
			{
				carTap = 5;
			}
			else if (GameConfig.selectedCar == 4)
			{
				carTap = 6;
			}
			else if ((GameConfig.selectedCar == 5) || (GameConfig.selectedCar == 6))
			{
				carTap = 7;
			}
			else
			{
				carTap = 3;
			}
		}
	}	

	@Override
	public final void onDrawFrame(GL10 gl) {

		// A textureIds[0] of −1 marks the thumbnail as stale, so it is reloaded here from the
		// current career level before anything is drawn.
		if (this.carTexture.textureIds[0] == -1) {
			this.carTexture.textureIds[0] = loadTexture(TrackData.trackThumbnails[TrackData.levelTracks[TrackData.currentLevel]]);
		}

		currentGl = gl;
		viewWidth = 320;
		update();
		// Wrapping at 65536 keeps the angle small enough that float rounding does not grow.
		rotationAngle += 2f * frameDelta;
		rotationAngle %= 65536f;
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f); // 黑色背景
		gl.glDisable(GL10.GL_LIGHTING); // 禁用光照
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT); // 清除颜色和深度缓冲区
		prepare(gl);
		if (screenState == 1) {
			logoTexture.draw(gl, 0, 0);
			// The title plays frames 0 to 6 at 150 ms each. When logoFrame reaches 7, frame 6 is
			// held for 1500 ms, then the counter wraps to 0 and the cycle starts again.
			if (this.logoFrame > 6) {
				this.logoDelay = 1500;
				sprites.draw("logo_start_6", 0, 0);
			}else {
				this.logoDelay = 150;
				sprites.draw("logo_start_" + this.logoFrame, 0, 0);
			}
			if (System.currentTimeMillis() - this.logoTime >= this.logoDelay) {
				this.logoTime = System.currentTimeMillis();
				if (this.logoFrame > 6) {
					this.logoFrame = 0;
				}
				sprites.draw("logo_start_" + this.logoFrame, 0, 0);
				this.logoFrame += 1;
			}
		} else if ((screenState == 55) || (screenState == 88) || (screenState == 6) || (screenState == 7) || (screenState == 5) || (screenState == 14)) {
			menuBackground.draw(gl, 0, 0);
		} else if(screenState == 4){
			backgroundC.draw(gl, 0, 0);
		} else{						
			backgroundB.draw(gl, 0, 0);
		}

		// Draws up to 8 labels from the current screen's row. Screens with no row, or an empty
		// label, draw nothing for that slot.
		for (int i = 0; i < 8; i++) { // 按钮数量为 8
			if ((screenState < menuLabels.length) && (i < menuLabels[screenState].length) && (menuLabels[screenState][i] != null) && (!menuLabels[screenState][i].equals(""))) {
				String label = menuLabels[screenState][i];
				int j = i * 85 + 160;
				// The text style for the generic label case is 1 when this slot is under the
				// touch, otherwise 0.
				int selected = hoverButton == i ? 1 : 0;
				if (screenState == 1) {
					if (i == 7) {
						sprites.draw("ui_duihuan", 450, -10);
					} else if (i == 4) {
						sprites.draw("ui_about", 550, -10);
					} else if (i == 5) {
						sprites.draw("ui_help", 650, -10);
					} else if (i == 6) {
						if (selectedButton == i) {
							sprites.draw("ui_quit_01", -112, 410);
						} else {
							sprites.draw("ui_quit", -112, 410);
						}
					} else {
						if (i == 0) {
							sprites.draw("start", 350, j - 60);
						} else {
							if (selectedButton == i) {
								sprites.draw(label + "_01", 350, j - 60);
							} else {
								sprites.draw(label, 350, j - 60);
							}
						}
					}
				} else if ((screenState == 6) || (screenState == 14)) {
					sprites.draw("setting_title", -92, -20); // 绘制界面标题
					// The map is rebuilt on every frame. Every label refreshSettingLabels can put
					// into rows 6 and 14 has an entry here, which the lookup below relies on.
					Map<String, String[]> descriptionMap = new HashMap<>();
					descriptionMap.put("ui_sound", new String[]{"声音与振动的相关设置"});
					descriptionMap.put("ui_view_front", new String[]{"调整游戏中的的视角在前方"});
					descriptionMap.put("ui_view_behind", new String[]{"调整游戏中的的视角在后方"});
					descriptionMap.put("ui_gravity_induction", new String[]{"通过左右晃动手机来控制赛车方向"});
					descriptionMap.put("ui_keyboard", new String[]{"通过键盘按键来控制赛车方向 "});
					descriptionMap.put("ui_touch", new String[]{"通过点击左右屏幕位置 来控制赛车方向"});
					descriptionMap.put("ui_display_general", new String[]{"设置图像质量为低，提高游戏运行性能"});
					descriptionMap.put("ui_display_best", new String[]{"设置图像质量为高，达到最佳体验效果"});
					descriptionMap.put("ui_sound_close", new String[]{"设置游戏声音[关]"});
					descriptionMap.put("ui_sound_open", new String[]{"设置游戏声音[开]"});
					descriptionMap.put("ui_music_close", new String[]{"设置游戏背景音乐[关]"});
					descriptionMap.put("ui_music_open", new String[]{"设置游戏背景音乐[开]"});
					descriptionMap.put("ui_vibration_close", new String[]{"设置游戏振动[关]"});
					descriptionMap.put("ui_vibration_open", new String[]{"设置游戏振动[开]"});
					sprites.draw(label, -60, i * 65 + 160 - 40);
					TextRenderer.drawText(gl, descriptionMap.get(label)[0], 320, i * 65 + 160 - 20, 25, 34);
					// The back button is drawn once per frame, with the first label, rather than
					// once per row.
					if (i == 0) {
						sprites.draw("back", 20, 410);
					}
				}else{
					if (screenState == 7) {
						if (i == 4) {
							sprites.draw("back", 610, 410);
						} else {
							if (selectedButton == i) {
								// Highlighting a mode card also sets selectState to 10, which
								// changes how drawLevelButtons rates thumbnails later.
								selectState = 10;
								label = label + "_01";
							}
							sprites.draw(label, i * 266 - 123, -20);
						}
					} else if (((screenState == 10) || (screenState == 2)) && (i == 3)) {
						sprites.draw("ui_choose", 610, 410);
					} else if (((screenState == 10) || (screenState == 2)) && (i == 4)) {
						sprites.draw("back", -10, 410);
					} else {
						TextRenderer.drawText(gl, label, 650, j, 32, selected); // 绘制标签文本
					}

				}
			}
		}

		// The main menu draws nothing beyond its animation and buttons.
		if (screenState == 1) {
			return;
		}else if (screenState == 55) {
			if (this.carTexture.textureIds[0] == -1) {
				this.carTexture.textureIds[0] = loadTexture(TrackData.trackThumbnails[TrackData.levelTracks[TrackData.currentLevel]]);
			}
			sprites.draw("help_title", -92, -20);
			sprites.draw("text_help", -112, 130);
			sprites.draw("back", 610, 410);
			sprites.draw("ui_teach", 40, 410);
		} else if (screenState == 88) {
			sprites.draw("shop_title", -92, -20);

			// Drawing the shop also records the highlighted item's unit price and name.
			// onTouchSelect reads those values when the purchase is confirmed, so the screen must
			// have been drawn at least once after the selection.
			if (shopItem == 0) {
				sprites.draw("ui_boostico_01", -60, 110);
				itemPrice = boostPrice;
				selectedItemName = boostItemName;
			} else {
				sprites.draw("item0", -60, 110);
			}
			if (shopItem == 1) {
				sprites.draw("ui_missico_01", -60, 170);
				itemPrice = missilePrice;
				selectedItemName = missileItemName;
			} else {
				sprites.draw("item1", -60, 170);
			}
			if (shopItem == 2) {
				sprites.draw("ui_miss2ico_01", -60, 230);
				itemPrice = doubleMissilePrice;
				selectedItemName = doubleMissileItemName;
			} else {
				sprites.draw("item2", -60, 230);
			}
			if (shopItem == 3) {
				sprites.draw("ui_minesico_01", -60, 290);
				itemPrice = minePrice;
				selectedItemName = mineItemName;
			} else {
				sprites.draw("item3", -60, 290);
			}
			if (shopItem == 100) {
				sprites.draw("ui_money_01", -60, 350);
				selectedItemName = coinItemName;
			} else {
				sprites.draw("buyMoney", -60, 350);
			}

			TextRenderer.drawText(gl, "(" + Prefs.getInt("boost_num", 0) + ")", 205, 130, 29, 34);
			TextRenderer.drawText(gl, "(" + Prefs.getInt("miss_num", 0) + ")", 205, 190, 29, 34);
			TextRenderer.drawText(gl, "(" + Prefs.getInt("miss2_num", 0) + ")", 205, 250, 29, 34);
			TextRenderer.drawText(gl, "(" + Prefs.getInt("mines_num", 0) + ")", 205, 310, 29, 34);

			sprites.draw("text_1", 180, 110);
			sprites.draw("text_2", 180, 165);
			sprites.draw("text_3", 180, 225);
			sprites.draw("text_4", 180, 290);
			sprites.draw("text_5", 180, 355);

			sprites.draw("five_cash", 620, 110);
			sprites.draw("six_cash", 620, 170);
			sprites.draw("six_cash", 620, 230);
			sprites.draw("two_cash", 620, 290);


			// The quantity panel appears only for the four items, not for the coin row. The total
			// shown is quantity × unit price, for example 10 × 50000 = 500000.
			if ((shopItem >= 0) && (shopItem < 4)) {
				int itemIdx = this.shopItem;
				int price = this.itemPrice;
				sprites.draw("s_buy", 180, 100);
				sprites.draw("item" + itemIdx, 320, 120);
				sprites.draw("ui_shuliang", 290, 185);

				sprites.draw("s_left", 400, 185);
				drawNumber(purchaseQuantity, 440, 185, "sm");
				sprites.draw("s_right", 500, 185);
				sprites.draw("ui_zongjia", 290, 235);
				drawNumber(purchaseQuantity * price, 400, 240, "m");
				sprites.draw("ui_sure", 280, 280);
				sprites.draw("ui_return", 480, 280);
			}

			sprites.draw("back", 30, 410);
			drawMoney();

		} else if (screenState == 5) {
			sprites.draw("text_about", 40, 120);
			// If the package lookup fails, the stack trace is printed and the version line stays
			// empty.
			PackageManager pm =  appContext.getPackageManager();
			String versionName = "";
			try {
				versionName = pm.getPackageInfo(appContext.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String GameType =     appContext.getString(R.string.GameType);
			String phone =        appContext.getString(R.string.phone);

			sprites.draw("about_title", -92, -20);
			TextRenderer.drawText(gl, versionName, 150, 160, 23, 34); //游戏版本
			TextRenderer.drawText(gl, GameType, 150, 230, 23, 34);
			TextRenderer.drawText(gl, phone, 150, 265, 23, 34);

			sprites.draw("back", 610, 410);
		} else if (screenState == 10) {
			// RewardTable is built again on every frame. Its rows are indexed by level + 1:
			// columns 1 to 3 hold the first- to third-place coin rewards in standard races, column
			// 10 the chase reward and column 0 the survival reward.
			RewardTable rewardTable = new RewardTable();
			drawMoney();
		if (this.carTexture.textureIds[0] == -1) {
			this.carTexture.textureIds[0] = loadTexture(TrackData.trackThumbnails[TrackData.levelTracks[TrackData.currentLevel]]);
		}
		int level = TrackData.currentLevel;
			int sdunlock = TrackData.unlockedLevels;

			drawLevelButtons(level, 21, 0, sdunlock, gl); // 绘制关卡按钮
		sprites.draw("sd_beijing", -122, 10);
			// Index 21 is shown under the name of entry 20, matching the clamp in
			// drawLevelButtons.
			if (level == 21) {
				level = 20;
			}

			TextRenderer.drawText(gl, this.levelNames[level],80, 30, 29, 34);

			if (TrackData.currentLevel > 0) {
				sprites.draw("left1",15, 310);
			}

			// The right arrow appears after 500 ms on the screen, or at once when the level is at
			// or past the last unlocked one, but never on the final level.
			if (((screenTime > 500L) || (TrackData.currentLevel >= TrackData.unlockedLevels - 1)) && (TrackData.currentLevel < TrackData.levelCount - 1)) {
				sprites.draw("right1", 700, 310);
			}

			TextRenderer.drawText(gl, "最好成绩:", 30, 110, 29, 34);
			TextRenderer.drawText(gl, bestScoreText, 150, 110, 29, 34);


			String item = null;
			if (TrackData.levelModes[TrackData.currentLevel] == 0) {
				String item0 = "标准赛";
				TextRenderer.drawText(gl, item0, 40, 80, 29, 34); //模式名称
				item = "获得前 " + TrackData.levelTargets[TrackData.currentLevel];

				TextRenderer.drawText(gl, item, 140, 80, 29, 34); //目标

	            sprites.draw("sdm_no1", 20, 150);
				TextRenderer.drawText(gl, "奖", 120, 158, 22, 34);
				drawNumber(rewardTable.rewards[level + 1][1], 140, 150, "sdm_");  // 金币数
				TextRenderer.drawText(gl, "金币", 235, 158, 22, 34);

				sprites.draw("sdm_no2", 20, 180);
				TextRenderer.drawText(gl, "奖", 120, 187, 22, 34);
				drawNumber(rewardTable.rewards[level + 1][2], 140, 180, "sdm_");  // 金币数
				TextRenderer.drawText(gl, "金币", 220, 187, 22, 34);

				sprites.draw("sdm_no3", 20, 210);
				TextRenderer.drawText(gl, "奖", 120, 217, 22, 34);
				drawNumber(rewardTable.rewards[level + 1][3], 140, 210, "sdm_");  // 金币数
				TextRenderer.drawText(gl, "金币", 220, 217, 22, 34);


			} else if (TrackData.levelModes[TrackData.currentLevel] == 1) {
				String item0 = "追赶赛";
				TextRenderer.drawText(gl, item0, 40, 70, 29, 34);
				item = "超过对手";

				// Chase targets are stored in tens of metres. A target of 30 shows as "超过对手300M".
				String item1 = item + TrackData.levelTargets[TrackData.currentLevel] * 10;
				item1 = item1 + "M";

				TextRenderer.drawText(gl, item1, 40, 170, 29, 34);

				sprites.draw("sdm_jl", 3, 140);
				drawNumber(rewardTable.rewards[level + 1][10], 100, 140, "sdm_");  // 金币数
			} else if (TrackData.levelModes[TrackData.currentLevel] == 2) {
				String item0 = "生存赛";
				TextRenderer.drawText(gl, item0, 40, 70, 29, 34);

				sprites.draw("sdm_jl", 0, 200);
				drawNumber(rewardTable.rewards[level + 1][0], 100, 200, "sdm_");  // 金币数

				item = "" + TrackData.levelTargets[TrackData.currentLevel];
				item = item + "M";
				TextRenderer.drawText(gl, "无损行驶", 30, 140, 29, 34);
				TextRenderer.drawText(gl, item, 30, 170, 29, 34);
			}

		  } else if (screenState == 2) {
			 drawMoney();
			// In free play the thumbnail comes straight from currentTrack instead of going through
			// levelTracks.
			if (this.carTexture.textureIds[0] == -1) {
				this.carTexture.textureIds[0] = loadTexture(TrackData.trackThumbnails[TrackData.currentTrack]);
			}

			int trackIdx = TrackData.currentTrack;
			int unlockedCount = TrackData.unlockedTracks;
			selectedTrack = trackIdx;

			// A per-mode Prefs key; when it is missing it reads as −1, and every track index is
			// greater than that.
			int maxUnlockedLevel = Prefs.getInt("sdunlock"+TrackData.raceMode, -1);
			drawLevelButtons(trackIdx, 7, TrackData.raceMode, unlockedCount, gl);
			sprites.draw("sd_beijing", -120, 10);

			TextRenderer.drawText(gl, this.levelNames[trackIdx], 80, 30, 29, 34);


			if (TrackData.currentTrack > 0) {
				sprites.draw("left1",15, 310);
			}
			boolean anim = screenTime > 500L;
			if (((anim) || (TrackData.currentTrack >= TrackData.unlockedTracks - 1)) && (TrackData.currentTrack < TrackData.trackCount - 1)) {
				sprites.draw("right1", 700, 310);
			}

			// The big lock appears after 500 ms when the track is not unlocked, or when its index
			// is past the stored per-mode limit.
			if (((TrackData.currentTrack >= TrackData.unlockedTracks) || (trackIdx > maxUnlockedLevel)) && (screenTime > 500L)) {
				sprites.draw("lock");
			}
			TextRenderer.drawText(gl, "最好成绩:", 30, 110, 29, 34);
			TextRenderer.drawText(gl, bestScoreText, 150, 110, 29, 34);
			if (TrackData.raceMode == 0) {
				String special = "标准赛";

				TextRenderer.drawText(gl, special, 40, 80, 29, 34);
				String item = "获得前 ";
				item = item + TrackData.levelTargets[TrackData.currentLevel];
				TextRenderer.drawText(gl, item, 140, 80, 29, 34);
			} else if (TrackData.raceMode == 1) {
				String special = "追赶赛";

				TextRenderer.drawText(gl, special, 40, 70, 29, 34);
				String item = "超过对手 ";
				// Free chase races always show a 300 M target, not a value taken from the track.
				item = item + 300;
				item = item + "M";
				TextRenderer.drawText(gl, item, 40, 170, 29, 34);
			} else if (TrackData.raceMode == 2) {
				String special = "生存赛";

				TextRenderer.drawText(gl, special, 40, 70, 29, 34);
				String item = "保持不损毁";
				TextRenderer.drawText(gl, item, 40, 150, 29, 34);
			}
		} else if (screenState == 4) {
			//车库界面
			sprites.draw("money03", -30, 40);
			TextRenderer.drawText(gl, "现有金币:", 10, 60, 23, 35);
			int money = Prefs.getInt("money", -1);
			drawNumber(money, 105, 53, "m");
			if (TrackData.raceMode == 0) {
				modeName = "标准模式";
			}
			if (TrackData.raceMode == 1) {
				modeName = "追赶模式";
			}
			if (TrackData.raceMode == 2) {
				modeName = "生存模式";
			}
			// prepare runs a second time in this frame, just before the car sprites are drawn.
			prepare(gl);
			int carIdx = GameConfig.selectedCar;
			String carTex= "car0" + carIdx;

		    sprites.draw(carTex,carScrollX + 290, 147); 
			
		    // Slides the car image toward −10. From −800 it moves 100 per frame to 0 and then
		    // snaps to −10; from 800 it moves down to 200 and snaps to −10 on the next frame; at
		    // −10 it stays put.
		    if ((carScrollX < 250) && ((carScrollX = carScrollX + 100) > -10))
		    {
		      carScrollX = -10;
		    }
		    if (((carScrollX > 250)) && ((carScrollX = carScrollX - 100) < -10))
		    {
      		   carScrollX = -10;
		     }
			sprites.draw("chebiao_back", 270, 20);

			 int endCar;
			 int car;
			 int slot; 

			// Picks three badges starting one before the selected car, clamped at the ends: cars 0
			// to 2 for selections 0 or 1, and cars 4 to 6 for selections 5 or 6.
			if ((GameConfig.selectedCar == 1) || (GameConfig.selectedCar == 0))
			  {
			    endCar = 3;
			    slot = 0;
			    car = 0;
			  }
			  else if (GameConfig.selectedCar == 2)
			  {
			    endCar = 4;
			    slot = 0;
			    car = 1;
			  }
			  else if (GameConfig.selectedCar == 3)
			  {
			    endCar = 5;
			    slot = 0;
			    car = 2;
			  }
			  else if (GameConfig.selectedCar == 4)
			  {
			    endCar = 6;
			    slot = 0;
			    car = 3;
			  }
			  else if ((GameConfig.selectedCar == 5) || (GameConfig.selectedCar == 6))
			  {
			    endCar = 7;
			    slot = 0;
			    car = 4;
			  }
			  else
			  {
			    endCar = 3;
			    slot = 0;
			    car = 0;
			  }
			  while (car < endCar)
			  {
			    String badge;

			    if(carIdx == car){
			     badge = "car_a_0" + car;
			    }else{
			     badge = "car_b_0" + car;
			    }
			    if (slot > 3) { slot = 0; }
			    sprites.draw(badge, 250 + slot * 150, 20);

			    // A negative "car" + n value means the car is not owned. The selected car is then
			    // drawn with a big lock after 500 ms, and its button shows the shop sprite instead
			    // of choose.
			    int belong = Prefs.getInt("car" + car,-1);
			    int curbelong = Prefs.getInt("car" + carIdx,-1);
			    
			    if(belong<0){
			      sprites.draw("lock_small", 340 + slot * 150, 50);
			      if(curbelong<0 && screenTime>500){
			       sprites.draw("lock", 400, 290);
			      }
			    }

			    if(curbelong<0){
			      sprites.draw("ui_shop", 580, 410);
			    }else{
			      sprites.draw("ui_choose", 580, 410);
			    }

			    car++;
			    slot++;
			  }
			  
			  
			// Arrows appear only where there is another car: left above index 0, right below index
			// 6.
			if (GameConfig.selectedCar > 0) {
			 sprites.draw("left",  260, 55);
			 sprites.draw("left1", 250 - leftArrowPhase * 5, 200);
			}
			if (GameConfig.selectedCar < 6) {
			 sprites.draw("right",   710, 50);
			 sprites.draw("right1", 700 + rightArrowPhase * 5, 200);
			}
			// Every 500 ms the phase flips between 1 and 2, moving the arrow by 5 px.
			if ((System.currentTimeMillis() - this.leftArrowTime >= 500L) && (GameConfig.selectedCar > 0))
			{
			 this.leftArrowTime = System.currentTimeMillis();
			 sprites.draw("left1", 250 - leftArrowPhase * 5, 200);
			 if (leftArrowPhase > 1) {
			   leftArrowPhase -= 1;
			 } else if (leftArrowPhase <= 1) {
			   leftArrowPhase += 1;
			 }
			}
			if ((System.currentTimeMillis() - this.rightArrowTime >= 500L) && (GameConfig.selectedCar < 6))
			{
			 this.rightArrowTime = System.currentTimeMillis();
			 sprites.draw("right1", 700 + rightArrowPhase * 5, 200);
			 if (rightArrowPhase > 1) {
			   rightArrowPhase -= 1;
			 } else if (rightArrowPhase <= 1) {
			   rightArrowPhase += 1;
			 }
			}

		//车属性
		int stat = (int) (15.0F * carModels[GameConfig.selectedCar].stats[3] * 14.0F - 20.0F);

		 //最大速度
		  sprites.draw("maximum_speed", 10, 160);
		  // Top speeds come from a fixed table indexed by car, not from the model.
		  drawNumber((new int[]{220, 280, 320, 386, 442, 493, 553})[GameConfig.selectedCar], 128, 162, "");
		  sprites.draw("km", 180, 162);

		    // stat here is 15 × stats[3] × 14 − 20 and the level is stat / 50. Segments after the
		    // level get the acceleration_2 sprite; for example, stats[3] of 1.0 gives 190, so
		    // level 3, and segments 4 to 9 are marked.
		    int speedLevel = stat / 50;
		  for(int t= 0; t< 10; t++){
		    if(t== 0){
		      sprites.draw("acceleration_1", 20, 185);
		    }
		    if( t > speedLevel){
		      sprites.draw("acceleration_2", t * 14 + 112 - 9, 185);
		    }
		  }
		//加速度
		String[] accelerationTimes = "8.1;6.9;6.1;4.9;2.9;2.0;1.0".split(";");
		// The acceleration bar uses (int)(160 × stats[4]) × 8, while the seconds shown come from
		// the fixed string table indexed by car.
		stat = (int)(160.0F * carModels[GameConfig.selectedCar].stats[4])*8;
		String accelerationTime = accelerationTimes[GameConfig.selectedCar];
		sprites.draw("acceleration", 20, 215);
		drawText(accelerationTime, 140, 217, "");
		sprites.draw("s", 185, 218);

		//价格
		 String carLabel= "car_c_0" + GameConfig.selectedCar;
		 // Display prices in units of 10,000 coins; each equals the coin price used by the garage
		 // purchase divided by 10000.
		 if (GameConfig.selectedCar == 0)
	       carPrice = 30;
	     else if (GameConfig.selectedCar == 1)
	       carPrice = 128;
	     else if (GameConfig.selectedCar == 2)
	       carPrice = 228;
	     else if (GameConfig.selectedCar == 3)
	       carPrice = 518;
	     else if (GameConfig.selectedCar == 4)
	       carPrice = 888;
	     else if (GameConfig.selectedCar == 5)
	       carPrice = 1288;
	     else if (GameConfig.selectedCar == 6)
	       carPrice =1888;
		sprites.draw(carLabel, 0, 125);
		TextRenderer.drawText(gl, "价格:", 20, 338, 29, 34);
		TextRenderer.drawText(gl, carPrice+"万金币", 80,338, 29, 35);
		speedBar.draw(gl, -10,-10);
	     int accelerationLevel = stat / 50;
	     for(int t= 0; t< 10; t++){
	       if(t== 0){
	         sprites.draw("acceleration_1", 20, 240);
	       }
	       if( t > accelerationLevel){
	         sprites.draw("acceleration_2", t * 14 + 112 - 9, 240);
	       }
	     }
	     //操控
	     stat =(int)(100.0F*carModels[GameConfig.selectedCar].stats[1]);
	     sprites.draw("control", 10, 270);
	 	 drawNumber(stat, 105, 271, "");
	 	 speedBar.draw(gl, -10,-10);
	     int controlLevel = stat / 3;
	     for(int t= 0; t< 10; t++){
	       if(t== 0){
	         sprites.draw("acceleration_1", 20, 295);
	       }
	       if( t > controlLevel){
	         sprites.draw("acceleration_2", t * 14 + 112 - 9, 295);
	       }
	     }

			sprites.draw("return01", 30, 410);

		} 


	}
	//主页
	public final void onTouchSelect(float worldX, float worldY , Context context)
	{
		// Called after updateHover for the same touch. It clears selectedButton and records the
		// context that later dialogs use.
		selectedButton = -1;
		appContext = context;
		// Shop rows are hit-tested here from raw coordinates, not through hoverButton. Choosing an
		// item resets its quantity to 10, the coin row to 0.
		if ((screenState == 88) && (worldX >= 25 && worldX <= 250)) {//商店界面
				if ((worldY >= 95) && (worldY <= 160)) {
					 shopItem = 0;
					 shopItemName = boostItemName;
					 purchaseQuantity = 10;
					 Log.w("s", "加速");
					 // 极速飞驰
				 }
				 if ((worldY >= 165) && (worldY <= 225)) {
					 shopItem = 1;
					 shopItemName = missileItemName;
					 purchaseQuantity = 10;
					  Log.w("s", "单导弹");
					// 单发导弹
				 }
				 if ((worldY >= 230) && (worldY <= 290)) {
					 shopItem = 2;
					 shopItemName = doubleMissileItemName;
					 purchaseQuantity = 10;
					 Log.w("s", "双导弹");
					// 双发导弹
				 }
				 if ((worldY >= 295) && (worldY <= 360)) {
					 shopItem = 3;
					 shopItemName = mineItemName;
					 purchaseQuantity = 10;
					 Log.w("s", "地雷");
					 // 地雷
				 }
				 if ((worldY >= 365) && (worldY <= 425)) {
					 shopItem = 100;
					 shopItemName = "金币";
					 purchaseQuantity = 0;
					 Log.w("s", "金币");
				 } //买金币
		}

		if (gameEngine == null)
		{
			gameEngine = GameEngine.instance;
		}
		if (hoverButton == 7)
		{
			goBack();
		}
		// The quit dialog is neither cancelable nor reopened while exitDialogShown is set.
		if ((hoverButton == 5) && (screenState == 1) && (!exitDialogShown))
		{
			exitDialogShown = true;
			new AlertDialog.Builder(context).setTitle("退出游戏？").setMessage("确认要立即退出游戏吗？").setPositiveButton("确定", new ExitConfirmListener(context)).setNegativeButton("取消", new ExitCancelListener()).setCancelable(false).create().show();
		}

		if (screenState == 6) {//选项界面
			if (hoverButton == 2)//控制器
			{
				// Control modes cycle 0, 1, 2, 0, shown as gravity, touch and keyboard. The choice
				// is saved under "controlMode".
				GameConfig.controlMode = ((GameConfig.controlMode + 1) % 3);
				Prefs.putInt("controlMode", GameConfig.controlMode);
			}
			else if (hoverButton == 0)//声音设置
			{
				changeScreen(14);
			}
			else if (hoverButton == 1)//视角选择
			{
				GameConfig.cockpitView = (!GameConfig.cockpitView);
				Prefs.putBoolean("cockpitView", GameConfig.cockpitView);
			}
			else if (hoverButton == 3)//画质设置
			{	
				// The low-end flag is inverted and saved under "lowEnd", and the quality label
				// follows it.
				if (lowEndMode) {
					lowEndMode =false;
				}
				else {
					lowEndMode =true;
				}
				Prefs.putBoolean("lowEnd", lowEndMode);
			}
			// Refreshing rows 6 and 14 at once makes the next frame show the new setting label.
			refreshSettingLabels();
		}
		if (screenState == 14) {//声音设置界面
			if (hoverButton == 2)//振动
			{
				Prefs.vibrate = (!Prefs.vibrate);
				Prefs.putBoolean("vibrate", Prefs.vibrate);
			}
			else if (hoverButton == 0)//游戏音效
			{
				// Sound is saved as on when the manager is not muted after the toggle.
				if (SoundManager.instance.isMuted())
				{
					SoundManager.instance.unmute();
				}
				else
				{
					SoundManager.instance.mute();
				}
				Prefs.putBoolean("soundOn", !SoundManager.instance.isMuted());
			}
			else if (hoverButton == 1)//背景音乐
			{
				if(MusicManager.enabled){
					MusicManager.enabled = false;
					MusicManager.stop();
				}else{
					MusicManager.enabled = true;
					MusicManager.play("car3d_music.mp3");
				}
				Prefs.putBoolean("musicOn", MusicManager.enabled);
			}
			refreshSettingLabels();
		}
		else if ((screenState != 1) && ((screenState != 6) || !(worldX > 670.0F) || !(worldY < 150.0F)))
		{
			// This branch serves every screen except 1 and 14. Settings taps in the top-right
			// corner (x > 670, y < 150) skip it and fall into the main-menu chain at the end.
			if (screenState == 88) {//商店界面
				if ((worldY >= 165) && (worldY <= 225)) {
					if ((worldX >= 365) && (worldX <= 435)) {
						// The left and right arrows step the quantity by 1, then it is clamped to
						// 0 to 50.
						purchaseQuantity = (purchaseQuantity - 1);
						}
					if ((worldX >= 490) && (worldX <= 565)) {
						purchaseQuantity = (purchaseQuantity + 1);
					}
					if (purchaseQuantity < 0) {
						purchaseQuantity = 0;
					}
					if (purchaseQuantity > 50) {
						purchaseQuantity = 50;
					}
				}

				// The confirm button opens the purchase dialog with the total price; a quantity of
				// 0 shows a prompt instead. The return button only closes the panel.
				if ((shopItem >= 0) && (shopItem < 4) && (worldY >= 280) && (worldY <= 350)) {
						if ((worldX >= 300) && (worldX <= 410)) {
							if (purchaseQuantity > 0) {
								showBuyItemDialog(appContext, itemPrice*purchaseQuantity, selectedItemName, shopItem, purchaseQuantity, "shop");
							}else {
								showMessageDialog(context,"请输入购买数量.");
							}
						}
						if ((worldX >=500) && (worldX <= 600)) {
							shopItem = -1;
							}
				}
				// While shopItem is 100, every tap on this screen sends a coin pay request,
				// including the tap that selected the coin row.
				if (shopItem == 100){
					PayManager.instance.onPayRequest(shopItem, "shop", 0, 0);
				}
			}else if (screenState == 7) {//进入单人赛车库界面判断
				Log.w("selectedButon7",""+hoverButton);
				// Mode cards 0 to 2 set raceMode directly and open the garage.
				if (hoverButton >= 0 && hoverButton < 3){
					TrackData.raceMode = hoverButton;
					changeScreen(4);
				}
			}
			else if (screenState == 4)
			{
				// Small arrows (y < 150) and large arrows (y 200 to 300) step the car; the ±800
				// offset sets the side the new car slides in from.
				if ((((worldX >= 210.00F) && (worldX < 250) && (worldY < 150)) || (pendingScroll == "sc_right")) && (GameConfig.selectedCar > 0))
				{
					GameConfig.selectedCar -= 1;
					this.pendingScroll = "";
					carScrollX = -800;
				}
				else if ((((worldX > 750.0F) && (worldX < 820.0F) && (worldY < 150) ) || (pendingScroll == "sc_left")) && (GameConfig.selectedCar < 6))
				{
					GameConfig.selectedCar += 1;
					this.pendingScroll = "";
					carScrollX = 800;
				}
				 else if ((worldX >= 230.0F) && (worldX < 330.0F) && (worldY >= 200.0F) && (worldY < 300.0F) && (GameConfig.selectedCar > 0)) {
				       	GameConfig.selectedCar -= 1;
				       	this.pendingScroll = "";
				       	carScrollX = -800;
				 }
				else if (((worldX > 700.0F) && (worldX < 820.0F) && (worldY >= 200.0F) && (worldY < 300.0F)) && (GameConfig.selectedCar < 6))
				{
					GameConfig.selectedCar += 1;
					this.pendingScroll = "";
					carScrollX = 800;
				}
				// A badge tap jumps straight to that car. The slide direction depends on whether
				// the new index is lower or higher than the current one.
				if (carTap > 0) {
					if (GameConfig.selectedCar > carTap - 1) {
						carScrollX = -800 ;
					}
					if (GameConfig.selectedCar < carTap -1) {
						carScrollX = 800 ;
					}
					GameConfig.selectedCar = (carTap -1) ;
					carTap = 0 ;
				}
				else if(hoverButton == 3)//车库界面购买判断
					{
						// The confirm button buys the car if it is not owned, otherwise starts the
						// free-mode track picker or a career race.
						int i = GameConfig.selectedCar;
						String carName = "";
						int price = 0;
						String carKey = "car" + i;
						int owned = Prefs.getInt(carKey, -1);
						if (i == 0) {
							carName = "宝马 Vision";
							price = 300000;
							carPrice = 30;
						}
						if (i == 1) {
							carName = "兰博基尼";
							price = 1280000;
							carPrice = 128;
						}
						if (i == 2) {
							carName = "法拉利";
							price = 2280000;
							carPrice = 228;
						}
						if (i == 3) {
							carName = "帕加尼";
							price = 5180000;
							carPrice = 518;
						}

						if (i == 4) {
							carName = "布加迪";
							price = 8880000;
							carPrice = 888;
						}
						if (i == 5) {
							carName = "捷豹";
							price = 12880000;
							carPrice = 1288;
						}
						if (i == 6) {
							carName = "法拉利";
							price = 18880000;
							carPrice = 1888;
						}
						// A stored value of 0 also counts as not owned. A car costs price coins;
						// with fewer coins the top-up dialog opens instead of the purchase dialog.
						if (owned <= 0) {
							int money = Prefs.getInt("money", -1);
							if (money < price) {
								showInsufficientCoinsDialog(context, money, price, carName, "startgame");
							}else{
								String message = "购买" + carName + "需要" + price + "金币";
								// The purchase dialog opens only if no coin dialog is already
								// shown.
								if (!coinDialogShown) {
									 coinDialogShown = true;
									new AlertDialog.Builder(context)
										.setTitle("购买赛车").setMessage(message)
										.setNegativeButton("返回", new BuyCarCancelListener())
										.setPositiveButton("确定购买", new BuyCarConfirmListener(price, carKey, context))
										.setOnKeyListener(new BuyCarKeyListener())
										.setCancelable(false).show();
								}
							}
						}else if (TrackData.playMode == 1) {
							// In free play an owned car leads to the track picker, with the best
							// time refreshed for the current track.
							selectLevel(TrackData.currentTrack);
							changeScreen(2);
						}else if (TrackData.playMode == 0) {
							// Career races take mode, track, opponent car and track parameter from
							// the level tables before starting.
							TrackData.raceMode = TrackData.levelModes[TrackData.currentLevel];
							TrackData.currentTrack = TrackData.levelTracks[TrackData.currentLevel];
							TrackData.raceCar = TrackData.levelCars[TrackData.currentLevel];
							int sdId = Prefs.getInt("level_0", 0);
							// One specific stored value of "level_0" switches the difficulty to
							// levelDifficultyAlt; any other value uses levelDifficulty.
							if (sdId != 1000121) {
								TrackData.difficulty = TrackData.levelDifficulty[TrackData.currentLevel];
							}else {
								TrackData.difficulty = TrackData.levelDifficultyAlt[TrackData.currentLevel];}

							GameConfig.trackParam = TrackData.trackParams[TrackData.levelTracks[TrackData.currentLevel]];

							// 启动比赛
							MusicManager.stop();
							GameConfig.state = 4;
							GameConfig.mode = TrackData.raceMode;
							GameEngine.startMode = 2;
						}
					}
				if (hoverButton == 7)
				{
					goBack();
				}
			}
			else if (screenState == 10)
			{
				int level = TrackData.currentLevel;
				// Taps on the left or right edge strips (y 300 to 400) move one level, within 0 to
				// levelCount − 1.
				if ((worldX < 110.0F) && (worldY > 300.0F) && (worldY < 400.0F) && (level > 0)) {
					selectLevel(level - 1);
					this.pendingScroll = "";
				} else if ((worldX > 720.0F) && (worldY > 300.0F) && (worldY < 400.0F) && (level < TrackData.levelCount - 1)) {
					selectLevel(level + 1);
					this.pendingScroll = "";
				}
				// Converts the tapped slot back to a level using the strip layout. For level 5,
				// slot 1 gives 1 − 3 + 5 = 3 and slot 4 gives 6. Slot 3 is the highlighted level
				// itself and changes nothing. For level 1, slot 1 gives −1, which is clamped to 0.
				if (trackTap > 0) {
					int slot = level + 1;
					Log.w("ttsd", "" + slot);
					if (slot < trackTap) {
						selectLevel(trackTap - slot + level);
					}
					if (slot >= trackTap) {
						// For levels 21 and 20 the highlighted entry is in the last slot, so slot
						// 1 maps to 17 in both cases (1 − 5 + 21 and 1 − 4 + 20).
						if (level == 21) {
							selectLevel(trackTap - 5 + level);
						} else if (level == 20) {
							selectLevel(trackTap - 4 + level);
						} else {
							int target = trackTap - 3 + level;
							if (trackTap > 3) {
								if (target > 21) {
									target = 21;
								}
								selectLevel(target);
							}
							if (trackTap < 3) {
								selectLevel(target < 0 ? 0 : target);
							}
						}
					}
					trackTap = 0;
				}
				// Confirming a locked level past the fourth sends a pay request. A locked level
				// past the stored "sdunlock" value takes the unlock purchase. Otherwise the
				// level's own car is selected and the garage opens.
				if (hoverButton == 3) {
					if ((level > 3) && (level >= TrackData.unlockedLevels)) {
						PayManager.instance.onPayRequest(1000, "gamejh", 0, 0);
					} else if ((level > Prefs.getInt("sdunlock", -1)) && (level >= TrackData.unlockedLevels)) {
						PayManager.instance.payLeginUnlock("gamejh");
					} else {
						GameConfig.selectedCar = TrackData.levelCars[TrackData.currentLevel];
						changeScreen(4);
					}
				}
				if (hoverButton == 7) {
					goBack();
				}
			}
			else if (screenState == 2)
			{
				// Same strip logic as screen 10, but with track 7 and track 6 as the end cases of
				// the eight-track picker.
				int track = TrackData.currentTrack;
				if ((worldX < 110.0F) && (worldY > 300.0F) && (worldY < 400.0F) && (track > 0)) {
					selectLevel(track - 1);
					this.pendingScroll = "";
				} else if ((worldX > 720.0F) && (worldY > 300.0F) && (worldY < 400.0F) && (track < TrackData.trackCount - 1)) {
					selectLevel(track + 1);
					this.pendingScroll = "";
				}
				if (trackTap > 0) {
					int slot = track + 1;
					if (slot < trackTap) {
						selectLevel(trackTap - slot + track);
					}
					if (slot >= trackTap) {
						if (track == 7) {
							selectLevel(trackTap - 5 + track);
						} else if (track == 6) {
							selectLevel(trackTap - 4 + track);
						} else {
							int target = trackTap - 3 + track;
							if (trackTap > 3) {
								if (target > 21) {
									target = 21;
								}
								selectLevel(target);
							}
							if (trackTap < 3) {
								selectLevel(target < 0 ? 0 : target);
							}
						}
					}
					trackTap = 0;
				}
				if (hoverButton == 3) {
					// The same lock tests as career, but using the per-mode "sdunlock" key and the
					// track counts.
					if ((TrackData.currentTrack > 3) && (TrackData.currentTrack >= TrackData.unlockedTracks)) {
						PayManager.instance.onPayRequest(1000, "gamejh", 0, 0);
					} else if ((track > Prefs.getInt("sdunlock" + TrackData.raceMode, -1)) && (TrackData.currentTrack >= TrackData.unlockedTracks)) {
						PayManager.instance.payLeginUnlock("gamejh");
					} else {
						// Free races use the chosen car, a fixed difficulty of 1.05 and the
						// track's free-mode parameters.
						TrackData.raceCar = GameConfig.selectedCar;
						TrackData.difficulty = 1.05;
						GameConfig.trackParam = TrackData.freeTrackParams[TrackData.currentTrack];
						MusicManager.stop();
						GameConfig.state = 4;
						GameConfig.mode = TrackData.raceMode;
						GameEngine.startMode = 2;
					}
				}
				if (hoverButton == 7) {
					goBack();
				}
			}
		}
		else if ((worldX > 450 && worldX < 550) && (worldY < 60) && (screenState == 1))//兑换码
		{
			// The redeem entry is the top-bar area between x 450 and 550 on the main menu. The
			// dialog's confirm listener gets this scene, the input field and the context.
			final EditText input = new EditText(context);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			StringBuilder builder1 = new StringBuilder();
			builder1.append("请输入您获得的正确游戏兑换码并点击兑换即可获得相应的道具功能。\n");
			builder1.append("(温馨提示:参加渠道活动、为游戏评5星、提出改进建议等都有可能获得游戏兑换码，客服:010-12345678)");
			builder.setTitle("金币或激活码兑换").setMessage(builder1.toString())
					  .setIcon(android.R.drawable.ic_dialog_info).setView(input)
					  .setNegativeButton("取消", new RedeemCancelListener(this));
			builder.setPositiveButton("兑换", new RedeemConfirmListener(this, input, context));
			builder.show();
		}
		else if (hoverButton == 3)
		{	
			// The remaining cases are main-menu buttons, reached only on screen 1 or from the
			// settings top-right corner.
			changeScreen(5);//进入关于页面

		}
		else if (hoverButton == 2)
		{
			changeScreen(6);
		}
		else if (hoverButton == 4)
		{	
			changeScreen(55);//进入帮助页面

		}
		else if (hoverButton == 8)
		{
			changeScreen(88);
		}
		else if (hoverButton == 1)
		{
			// Free play goes through the mode picker; career starts at level 0 and goes straight
			// to the level picker.
			TrackData.playMode = 1;
            changeScreen(7);
		}
		else if (hoverButton == 0)
		{
			TrackData.playMode = 0;
			TrackData.currentLevel = 0;
			selectLevel(TrackData.currentLevel);
			changeScreen(10);//进入关卡选择界面
		}
	}

	public final void selectLevel(int index)
	{
		// In career play the level also fixes raceMode from TrackData.levelModes; in free play
		// only the track changes and raceMode stays as chosen.
		int career = 0;
		int selected = 0;
		if (TrackData.playMode == 0)
		{
			TrackData.currentLevel = index;
			TrackData.raceMode = TrackData.levelModes[TrackData.currentLevel];
			selected = TrackData.currentLevel;
			career = 1;
		}else{
			TrackData.currentTrack = index;
			selected = index;
		}
		
		// For example, career level 3 in standard mode uses "mBest_3_1_0_0".
		this.bestKey = ("mBest_" + selected + "_" + career+"_"+TrackData.playMode+"_"+TrackData.raceMode);
		int best = Prefs.getInt(this.bestKey, -1);
		bestScoreText = "";
		int part;
		if (best == -1)
		{
			this.bestScoreText += "未完成";
		}else{
			// Survival best values are shown as a plain number; the other modes are seconds shown
			// as mm:ss.
			if (TrackData.raceMode == 2) {
				this.bestScoreText += best;
			}else{
				// For example, 125 gives 125 / 60 = 2 and 125 % 60 = 5, shown as "02:05".
				part = best / 60;
				if (part < 10) {
					this.bestScoreText += "0";
				}
				this.bestScoreText += part;
				this.bestScoreText += ":";
				part = best % 60;
				if (part < 10) {
					this.bestScoreText += "0";
				}
				this.bestScoreText += part;
			}
		}
	}

	@Override
	public final void applyCamera(GL10 gl) {
		super.applyCamera(gl);
		// glTranslatex takes 16.16 fixed point, so these first offsets are −2.5 and −2.0 units.
		gl.glTranslatex(0, -163840, -131072);
		gl.glRotatef(-170.0F, 1.0F, 0.0F, 0.0F);
		gl.glTranslatex(-101580, -111411, 72089);
	}
	public final void changeScreen(int i)
	{
		// Labels are refreshed before entering settings or sound settings, so their first frame
		// already shows the current values.
		this.hoverButton = -1;
		if ((i == 6) || (i == 14))
		{
			refreshSettingLabels();
		}
		if (i != this.screenState) {
			  this.screenState = i;
		}
		
		// The charge reminder is checked on every change to the main menu and needs several
		// things: Car3DActivity.chargeReminder set, no "party_pay" flag, GameStatus allowing the
		// reminder, no stored "pay_num" above 0, and a carrier code other than 3.
		if ((this.screenState == 1) && (Car3DActivity.chargeReminder)) {
			Log.w("GameStatus.isReMindCharge()", "" + GameStatus.isRemindCharge());
			if ((!Prefs.getBoolean("party_pay")) && (GameStatus.isRemindCharge()))
			{
				if ((Prefs.getInt("pay_num", -1) <= 0) && (CarrierDetector.getCarrier(appContext) != 3)) {
					this.handler.sendEmptyMessage(1);
				}
			}
		}
	}

	/** 当前界面编号 */
	public static int getScreenState() {
		return screenState;
	}

	private static void showInsufficientCoinsDialog(Context context, int currentMoney, int priceNeeded, String itemName, String purchaseCode) {
		// Shows the required price and opens a top-up dialog; the continue, buy and key listeners
		// decide what happens next. coinDialogShown is set before showing, and this method never
		// clears it.
		String message = "抱歉，您目前的金币不足，\n此道具需要" + priceNeeded + "金币，暂时无法使用该道具，是否立即充值购买道具?  ";
		if (!coinDialogShown) {
			coinDialogShown = true;
			new AlertDialog.Builder(context)
				.setTitle("金币不足").setMessage(message)
				.setNegativeButton("继续游戏", new ContinueGameListener())
				.setPositiveButton("购买金币", new BuyCoinsListener(context, itemName, purchaseCode, priceNeeded, currentMoney))
				.setOnKeyListener(new CoinDialogKeyListener())
				.setCancelable(false).show();
		}
	}

	public static void resumeMusic() {
		// Music is stopped first, so resuming never plays two tracks; it restarts only when
		// Car3DActivity.playMusic is set. Then the pause flag is cleared and the active view
		// resumed.
		MusicManager.stop();
		
		if ((Car3DActivity.playMusic))
		{
			MusicManager.play("car3d_music.mp3");
		}

		GameConfig.paused = false;
		if (GameConfig.activeView != null) {
			GameConfig.activeView.onResume();
		}
	}


	private static void refreshSettingLabels()
	{
		// Writes the current setting names into the shared label rows that onDrawFrame draws:
		// controlMode 0 is gravity, 1 is touch and anything else is keyboard.
		menuLabels[6][0] = "ui_sound";//声音

		if (GameConfig.controlMode == 0) {
			menuLabels[6][2] = "ui_gravity_induction";
		}
		else if (GameConfig.controlMode == 1) {
			menuLabels[6][2] ="ui_touch";
		} else {
			menuLabels[6][2] ="ui_keyboard";
		}

		if (GameConfig.cockpitView)
		{
			menuLabels[6][1] = "ui_view_front";
		}
		else
		{
			menuLabels[6][1] = "ui_view_behind";
		}

		//声音界面单独配置
		if(SoundManager.instance.isMuted())
		{
			menuLabels[14][0] = "ui_sound_close";
		} else {
			menuLabels[14][0] = "ui_sound_open";
		}

		//音乐界面单独配置
		if (MusicManager.enabled) {
			menuLabels[14][1] = "ui_music_open";
		}else {
			menuLabels[14][1] = "ui_music_close";
		}

		if (Prefs.vibrate) {
			menuLabels[14][2] = "ui_vibration_open";
		} else {
			menuLabels[14][2] = "ui_vibration_close";
		}

		if (lowEndMode)
		{
		  menuLabels[6][3] = "ui_display_general";
		}
		else
		{
		  menuLabels[6][3] = "ui_display_best";
		}

	}


	  //加载界面所需贴图与模型
	  public final void loadTextures(GL10 gl)
	  {
		  //初始化字体
		if (!TextRenderer.initialized)
		{
			// The two font files are loaded only the first time, so later texture reloads reuse
			// the renderer.
			TextRenderer.init(new FontFile("car3d_ziti0.ttf"), new FontFile("car3d_ziti.ttf"));
		}

	    // Background textures are created before any sprite registration. The later assignment to
	    // the fields makes them visible to onDrawFrame.
	    speedBar = new Texture(gl, 8, 16, appContext.getResources().openRawResource(R.drawable.car3d_spbg), (byte)0);

	    
	    Texture logoTexture = new Texture(gl, 800, 800, appContext.getResources().openRawResource(R.drawable.logo));
	    Texture menuBackground = new Texture(gl, 800, 800, appContext.getResources().openRawResource(R.drawable.logo_3));
	    Texture backgroundB = new Texture(gl, 800, 800, appContext.getResources().openRawResource(R.drawable.logo_3));
		Texture backgroundC = new Texture(gl, 800, 800, appContext.getResources().openRawResource(R.drawable.logo_2)); 
	    // Records how far loading has got in Car3DActivity.loadStep, raising it in steps up to 58
	    // at the end.
	    Car3DActivity.loadStep = 1;

	    lightTextures = new Texture[2];
	    lightTextures[0] = new Texture(gl, 800, 800, appContext.getResources().openRawResource(R.drawable.light_1));
	    lightTextures[1] = new Texture(gl, 800, 800, appContext.getResources().openRawResource(R.drawable.light_2));
		this.logoTexture = logoTexture;//主页背景
		this.menuBackground = menuBackground;//菜单界面背景
		this.backgroundB = backgroundB;//赛道选择界面背景
		this.backgroundC = backgroundC;//车库界面背景
	    
	    Car3DActivity.loadStep = 2;
	    // Each sprites.add registers a name that onDrawFrame and drawNumber later look up, so
	    // renaming one here means renaming every caller.
	    sprites.add("fond",this.logoTexture);
	    sprites.add("right", R.drawable.car3d_you,  690, 60, 64, 64);
	    sprites.add("left",  R.drawable.car3d_zuo,  15,  60, 64, 64);
	    sprites.add("right1", R.drawable.right_01,  690, 60, 100, 100);
	    sprites.add("left1",  R.drawable.left_01,  15,  60, 100, 100);
	    Car3DActivity.loadStep = 3;
	    sprites.add("lock", R.drawable.err, 250, 120, 96, 96);
	    sprites.add("back",   R.drawable.return_b,    700, 210, 128, 64);
	    sprites.add("return01", R.drawable.return01,  100, 100, 128, 64);
	    Car3DActivity.loadStep = 4;
	    sprites.add("ui_choose", R.drawable.ui_choose,  100, 100, 128, 64);
	    sprites.add("lock_small", R.drawable.err, 250, 120, 64, 64);
	    sprites.add("star_0",  R.drawable.star_0,  0, 0, 256, 64);
	    Car3DActivity.loadStep = 5;
	    sprites.add("star_1",  R.drawable.star_1,  0, 0, 256, 64);
	    sprites.add("star_2",  R.drawable.star_2,  0, 0, 256, 64);
	    sprites.add("star_3",  R.drawable.star_3,  0, 0, 256, 64);
	    Car3DActivity.loadStep = 6;
	    sprites.add("sd0_big",  R.drawable.sd_l11_big,  100, 100, 512, 256);
	    sprites.add("sd1_big",  R.drawable.sd_l31_big,  100, 100, 512, 256);
	    sprites.add("sd2_big",  R.drawable.sd_l21_big,  100, 100, 512, 256);
	    sprites.add("sd3_big",  R.drawable.sd_l01_big,  100, 100, 512, 256);
	    sprites.add("sd4_big",  R.drawable.sd_l42_big,  100, 100, 512, 256);
	    sprites.add("sd5_big",  R.drawable.sd_l32_big,  100, 100, 512, 256);
	    sprites.add("sd6_big",  R.drawable.sd_l11_big,  100, 100, 512, 256);
	    sprites.add("sd7_big",  R.drawable.sd_l22_big,  100, 100, 512, 256);
	    Car3DActivity.loadStep = 7;
	    sprites.add("sd0_a",  R.drawable.sd_l11_a,  100, 100, 256, 128);
	    sprites.add("sd1_a",  R.drawable.sd_l31_a,  100, 100, 256, 128);
	    sprites.add("sd2_a",  R.drawable.sd_l21_a,  100, 100, 256, 128);
	    sprites.add("sd3_a",  R.drawable.sd_l01_a,  100, 100, 256, 128);
	    sprites.add("sd4_a",  R.drawable.sd_l42_a,  100, 100, 256, 128);
	    sprites.add("sd5_a",  R.drawable.sd_l32_a,  100, 100, 256, 128);
	    sprites.add("sd6_a",  R.drawable.sd_l11_a,  100, 100, 256, 128);
	    sprites.add("sd7_a",  R.drawable.sd_l22_a,  100, 100, 256, 128);
	    Car3DActivity.loadStep = 8;
	    sprites.add("sd0_b",  R.drawable.sd_l11_b,  100, 100, 256, 128);
	    sprites.add("sd1_b",  R.drawable.sd_l31_b,  100, 100, 256, 128);
	    sprites.add("sd2_b",  R.drawable.sd_l21_b,  100, 100, 256, 128);
	    sprites.add("sd3_b",  R.drawable.sd_l01_b,  100, 100, 256, 128);
	    sprites.add("sd4_b",  R.drawable.sd_l42_b,  100, 100, 256, 128);
	    sprites.add("sd5_b",  R.drawable.sd_l32_b,  100, 100, 256, 128);
	    sprites.add("sd6_b",  R.drawable.sd_l11_b,  100, 100, 256, 128);
	    sprites.add("sd7_b",  R.drawable.sd_l22_b,  100, 100, 256, 128);
	    Car3DActivity.loadStep = 10;
	    sprites.add("car00",  R.drawable.car01,  100, 100, 512, 256);
	    sprites.add("car01",  R.drawable.car02,  100, 100, 512, 256);
	    sprites.add("car02",  R.drawable.car03,  100, 100, 512, 256);
	    sprites.add("car03",  R.drawable.car04,  100, 100, 512, 256);
	    sprites.add("car04",  R.drawable.car05,  100, 100, 512, 256);
	    sprites.add("car05",  R.drawable.car06,  100, 100, 512, 256);
	    sprites.add("car06",  R.drawable.car07,  100, 100, 512, 256);
	    Car3DActivity.loadStep = 11;
	    sprites.add("car_a_00",  R.drawable.car_a_01,  100, 100, 256, 128);
	    sprites.add("car_a_01",  R.drawable.car_a_02,  100, 100, 256, 128);
	    sprites.add("car_a_02",  R.drawable.car_a_03,  100, 100, 256, 128);
	    sprites.add("car_a_03",  R.drawable.car_a_04,  100, 100, 256, 128);
	    sprites.add("car_a_04",  R.drawable.car_a_05,  100, 100, 256, 128);
	    sprites.add("car_a_05",  R.drawable.car_a_06,  100, 100, 256, 128);
	    sprites.add("car_a_06",  R.drawable.car_a_07,  100, 100, 256, 128);
	    Car3DActivity.loadStep = 12;
	    sprites.add("car_b_00",  R.drawable.car_b_01,  100, 100, 256, 128);
	    sprites.add("car_b_01",  R.drawable.car_b_02,  100, 100, 256, 128);
	    sprites.add("car_b_02",  R.drawable.car_b_03,  100, 100, 256, 128);
	    sprites.add("car_b_03",  R.drawable.car_b_04,  100, 100, 256, 128);
	    sprites.add("car_b_04",  R.drawable.car_b_05,  100, 100, 256, 128);
	    sprites.add("car_b_05",  R.drawable.car_b_06,  100, 100, 256, 128);
	    sprites.add("car_b_06",  R.drawable.car_b_07,  100, 100, 256, 128);
	    Car3DActivity.loadStep = 13;
	    sprites.add("vcap_l",  R.drawable.car3d_spbg_l,  100, 100, 16, 16);
	    sprites.add("vcap_2",  R.drawable.car3d_spbg_2,  100, 100, 16, 16);
	    sprites.add("speed_2",  R.drawable.car3d_speed_2,  100, 100, 168, 32);
	    Car3DActivity.loadStep = 14;
	    sprites.add("start",    R.drawable.ui_start,  100, 100, 512, 64);
	    sprites.add("start_01", R.drawable.ui_start_02,  100, 100, 512, 64);
	    sprites.add("start_02", R.drawable.ui_start_02,  100, 100, 512, 64);
	 
	    Car3DActivity.loadStep = 15;
	    sprites.add("free",   R.drawable.ui_free_mode,  100, 100, 512, 64);
	    sprites.add("free_01",   R.drawable.ui_free_mode_01,  100, 100, 512, 64);
	    sprites.add("ui_set",   R.drawable.ui_set,  100, 100, 512, 64);
	    sprites.add("ui_set_01",   R.drawable.ui_set_01,  100, 100, 512, 64);
	    sprites.add("ui_quit",   R.drawable.ui_quit,  100, 100, 1024, 64);
	    Car3DActivity.loadStep = 16;
	    sprites.add("ui_quit_01",   R.drawable.ui_quit_01,  100, 100, 1024, 64);
	    sprites.add("ui_mall",   R.drawable.ui_mall,  100, 100, 512, 64);
	    sprites.add("ui_mall_01",   R.drawable.ui_mall_01,  100, 100, 512, 64);
	    sprites.add("ui_help",   R.drawable.ui_help,  100, 100, 128, 64);//帮助	
	    Car3DActivity.loadStep = 17;
	    sprites.add("ui_about",   R.drawable.ui_about,  100, 100, 128, 64);//关于	
	    sprites.add("ui_more",   R.drawable.button_more,  450, 388, 126, 64);
	    sprites.add("ui_teach",   R.drawable.ui_teach,  450, 388, 128, 64);//教程
	    sprites.add("car_c_00",  R.drawable.car_c_01,  100, 100, 256, 32);
	    sprites.add("ui_duihuan",R.drawable.button_duihuan,  450, 388, 126, 64);//兑换
	    Car3DActivity.loadStep = 18;
	    sprites.add("chebiao_back",  R.drawable.chebiao_back,  100, 100, 512, 128);
	    sprites.add("car_c_01",  R.drawable.car_c_02,  100, 100, 256, 32);
	    sprites.add("car_c_02",  R.drawable.car_c_03,  100, 100, 256, 32);
	    sprites.add("car_c_03",  R.drawable.car_c_04,  100, 100, 256, 32);
	    sprites.add("car_c_04",  R.drawable.car_c_05,  100, 100, 256, 32);
	    sprites.add("car_c_05",  R.drawable.car_c_06,  100, 100, 256, 32);
	    sprites.add("car_c_06",  R.drawable.car_c_07,  100, 100, 256, 32);

	    Car3DActivity.loadStep = 19;
	    sprites.add("two_cash",  R.drawable.two_cash,  100, 100, 128, 64);
	    sprites.add("three_cash",  R.drawable.three_cash,  100, 100, 128, 64);
	    sprites.add("five_cash",  R.drawable.five_cash,  100, 100, 128, 64);
	    sprites.add("six_cash",  R.drawable.six_cash,  100, 100, 128, 64);
	    
	    sprites.add("shop_title",  R.drawable.shop_title,  100, 100, 1024, 128);
	    Car3DActivity.loadStep = 20;
	    sprites.add("text_about",  R.drawable.text_about,  100, 100, 512, 256);

	    sprites.add("text_1",  R.drawable.text_1,  100, 100, 512, 64);
	    sprites.add("text_2",  R.drawable.text_2,  100, 100, 512, 64);

	    Car3DActivity.loadStep = 21;
	    sprites.add("text_3",  R.drawable.text_3,  100, 100, 512, 64);
	    sprites.add("text_4",  R.drawable.text_4,  100, 100, 512, 64);
	    sprites.add("text_5",  R.drawable.text_5,  100, 100, 512, 64);
	    sprites.add("text_help",  R.drawable.text_help,  100, 100, 1024, 256);

	    Car3DActivity.loadStep = 22;
	    sprites.add("ui_after_the_model",R.drawable.ui_after_the_model, 100, 100, 512, 512);//追赶模式
	    sprites.add("ui_after_the_model_01",R.drawable.ui_after_the_model_01, 100, 100, 512, 512);//追赶模式
	    sprites.add("ui_standard_mode",R.drawable.ui_standard_mode, 100, 100, 512, 512);//标准模式
	    Car3DActivity.loadStep = 23;
	    sprites.add("ui_standard_mode_01",R.drawable.ui_standard_mode_01, 100, 100, 512, 512);//标准模式
	    sprites.add("ui_survival_mode",R.drawable.ui_survival_mode, 100, 100, 512, 512);//生存模式
	    sprites.add("ui_survival_mode_01",R.drawable.ui_survival_mode_01, 100, 100, 512, 512);//生存模式
	    
	    Car3DActivity.loadStep = 24;
	    sprites.add("ui_sound",R.drawable.ui_sound, 100, 100, 512, 64);//声音
	    sprites.add("ui_view_front",R.drawable.ui_view_front, 100, 100, 512, 64);//视角在前方
	    Car3DActivity.loadStep = 25;
	    sprites.add("ui_view_behind",R.drawable.ui_view_behind, 100, 100, 512, 64);//视角在后方
	    sprites.add("ui_gravity_induction",R.drawable.ui_gravity_induction, 100, 100, 512, 64);//重力感应
	    sprites.add("ui_keyboard",R.drawable.ui_keyboard, 100, 100, 512, 64);//键盘
	    
	    Car3DActivity.loadStep = 26;
	    sprites.add("ui_touch",R.drawable.ui_touch, 100, 100, 512, 64);//触屏
	    sprites.add("ui_display_general",R.drawable.ui_display_general, 100, 100, 512, 64);//画质普通
	    sprites.add("ui_display_best",R.drawable.ui_display_best, 100, 100, 512, 64);//画质最佳
	    
	    Car3DActivity.loadStep = 27;
	    sprites.add("ui_sound_close",R.drawable.ui_sound_close, 100, 100, 512, 64);//声音关
	    sprites.add("ui_sound_open",R.drawable.ui_sound_open, 100, 100, 512, 64);//声音开
	    sprites.add("ui_music_close",R.drawable.ui_music_close, 100, 100, 512, 64);//背景音乐关
	     Car3DActivity.loadStep = 28;
	    sprites.add("ui_music_open",R.drawable.ui_music_open, 100, 100, 512, 64);//背景音乐开
	    sprites.add("ui_vibration_close",R.drawable.ui_vibration_close, 100, 100, 512, 64);//振动关
	    sprites.add("ui_vibration_open",R.drawable.ui_vibration_open, 100, 100, 512, 64);//振动开

	    Car3DActivity.loadStep = 29;
	    sprites.add("sd_beijing",R.drawable.beijing, 100, 100, 512, 256);//赛道背景
	    sprites.add("maximum_speed",R.drawable.maximum_speed, 100, 100, 128, 32);//最大速度
	    sprites.add("acceleration",R.drawable.acceleration, 100, 100, 128, 32);//加速
	    sprites.add("control",R.drawable.control, 100, 100, 128, 32);//控制
	    Car3DActivity.loadStep = 30;
	    sprites.add("acceleration_1",R.drawable.acceleration_1, 100, 100, 256, 32);
	    sprites.add("acceleration_2",R.drawable.acceleration_2, 100, 100, 32, 32);

	    sprites.add("setting_title",R.drawable.setting_title, 1024, 128);//游戏选项
	    sprites.add("help_title",R.drawable.help_title, 1024, 128);//帮助
	    Car3DActivity.loadStep = 31;
	    sprites.add("about_title",R.drawable.about_title, 1024, 128);//关于

	    sprites.add("light_0",  R.drawable.light_1, 512, 512);
	    sprites.add("light_1",  R.drawable.light_2, 512, 512);

	    // Digit sets for drawNumber and drawText: prefix "" uses "0" to "9", "." and "s", and the
	    // "m", "s", "sm" and "sdm_" prefixes each add another digit set.
	    sprites.add("0",  R.drawable.c0,  100, 100, 32, 32);
	    Car3DActivity.loadStep = 32;
	    sprites.add("1",  R.drawable.c1,  100, 100, 32, 32);
	    sprites.add("2",  R.drawable.c2,  100, 100, 32, 32);
	    sprites.add("3",  R.drawable.c3,  100, 100, 32, 32);
	    Car3DActivity.loadStep = 33;
	    sprites.add("4",  R.drawable.c4,  100, 100, 32, 32);
	    sprites.add("5",  R.drawable.c5,  100, 100, 32, 32);
	    sprites.add("6",  R.drawable.c6,  100, 100, 32, 32);
	    Car3DActivity.loadStep = 34;
	    sprites.add("7",  R.drawable.c7,  100, 100, 32, 32);
	    sprites.add("8",  R.drawable.c8,  100, 100, 32, 32);
	    sprites.add("9",  R.drawable.c9,  100, 100, 32, 32);
	    Car3DActivity.loadStep = 35;
	    sprites.add(".",  R.drawable.dot_03,  100, 100, 32, 32);
	    sprites.add("s",  R.drawable.s,  100, 100, 32, 32);
	    sprites.add("km" ,R.drawable.km,  100, 100, 32, 32);
	    Car3DActivity.loadStep = 36;
	    sprites.add("m0",  R.drawable.m0,  100, 100, 32, 32);
	    sprites.add("m1",  R.drawable.m1,  100, 100, 32, 32);
	    sprites.add("m2",  R.drawable.m2,  100, 100, 32, 32);
	    Car3DActivity.loadStep = 37;
	    sprites.add("m3",  R.drawable.m3,  100, 100, 32, 32);
	    sprites.add("m4",  R.drawable.m4,  100, 100, 32, 32);
	    sprites.add("m5",  R.drawable.m5,  100, 100, 32, 32);
	    Car3DActivity.loadStep = 38;
	    sprites.add("m6",  R.drawable.m6,  100, 100, 32, 32);
	    sprites.add("m7",  R.drawable.m7,  100, 100, 32, 32);
	    sprites.add("m8",  R.drawable.m8,  100, 100, 32, 32);
	    sprites.add("m9",  R.drawable.m9,  100, 100, 32, 32);
	    Car3DActivity.loadStep = 39;
	    sprites.add("s0",  R.drawable.s0,  100, 100, 32, 32);
	    sprites.add("s1",  R.drawable.s1,  100, 100, 32, 32);
	    sprites.add("s2",  R.drawable.s2,  100, 100, 32, 32);
	    Car3DActivity.loadStep = 40;
	    sprites.add("s3",  R.drawable.s3,  100, 100, 32, 32);
	    sprites.add("s4",  R.drawable.s4,  100, 100, 32, 32);

	    sprites.add("s5",  R.drawable.s5,  100, 100, 32, 32);
	    sprites.add("s6",  R.drawable.s6,  100, 100, 32, 32);
	    Car3DActivity.loadStep = 41;
	    sprites.add("s7",  R.drawable.s7,  100, 100, 32, 32);
	    sprites.add("s8",  R.drawable.s8,  100, 100, 32, 32);
	    sprites.add("s9",  R.drawable.s9,  100, 100, 32, 32);

	    Car3DActivity.loadStep = 42;
	    sprites.add("sm0",  R.drawable.sm0,  100, 100, 32, 32);
	    sprites.add("sm1",  R.drawable.sm1,  100, 100, 32, 32);
	    sprites.add("sm2",  R.drawable.sm2,  100, 100, 32, 32);
	    sprites.add("sm3",  R.drawable.sm3,  100, 100, 32, 32);
	    sprites.add("sm4",  R.drawable.sm4,  100, 100, 32, 32);

	    Car3DActivity.loadStep = 43;
	    sprites.add("sm5",  R.drawable.sm5,  100, 100, 32, 32);
	    sprites.add("sm6",  R.drawable.sm6,  100, 100, 32, 32);
	    sprites.add("sm7",  R.drawable.sm7,  100, 100, 32, 32);
	    sprites.add("sm8",  R.drawable.sm8,  100, 100, 32, 32);
	    sprites.add("sm9",  R.drawable.sm9,  100, 100, 32, 32);

	    Car3DActivity.loadStep = 44;
	    sprites.add("sdm_0",  R.drawable.sdm_0,  100, 100, 32, 32);
	    sprites.add("sdm_1",  R.drawable.sdm_1,  100, 100, 32, 32);
	    sprites.add("sdm_2",  R.drawable.sdm_2,  100, 100, 32, 32);
	    sprites.add("sdm_3",  R.drawable.sdm_3,  100, 100, 32, 32);
	    sprites.add("sdm_4",  R.drawable.sdm_4,  100, 100, 32, 32);

	    Car3DActivity.loadStep = 45;
	    sprites.add("sdm_5",  R.drawable.sdm_5,  100, 100, 32, 32);
	    sprites.add("sdm_6",  R.drawable.sdm_6,  100, 100, 32, 32);
	    sprites.add("sdm_7",  R.drawable.sdm_7,  100, 100, 32, 32);
	    sprites.add("sdm_8",  R.drawable.sdm_8,  100, 100, 32, 32);
	    sprites.add("sdm_9",  R.drawable.sdm_9,  100, 100, 32, 32);
	    
	    Car3DActivity.loadStep = 46;
	    sprites.add("sdm_jl",  R.drawable.sdm_jl,  100, 100, 128, 32);
	    sprites.add("sdm_no1",  R.drawable.sdm_no1,  100, 100, 128, 32);
	    sprites.add("sdm_no2",  R.drawable.sdm_no2,  100, 100, 128, 32);
	    sprites.add("sdm_no3",  R.drawable.sdm_no3,  100, 100, 128, 32);

	    sprites.add("s_jia",  R.drawable.s_jia,  100, 100, 32, 32);
	    sprites.add("s_jian",  R.drawable.s_jian,  100, 100, 32, 32);

	    Car3DActivity.loadStep = 47;
	    sprites.add("s_buy",    R.drawable.goumai_ui,  100, 100, 512, 256);
	    sprites.add("s_left",    R.drawable.left_02,  100, 100, 32, 32);
	    sprites.add("s_right",    R.drawable.right_02,  100, 100, 32, 32);
	    sprites.add("item0",    R.drawable.ui_jisu,  100, 100, 512, 64);
	    sprites.add("item1",    R.drawable.ui_liehuo,  100, 100, 512, 64);
	    Car3DActivity.loadStep = 48;
	    sprites.add("item2",    R.drawable.ui_shuanglei,  100, 100, 512, 64);
	    sprites.add("item3",    R.drawable.ui_anying,  100, 100, 512, 64);
	    sprites.add("buyMoney",    R.drawable.ui_goumai,  100, 100, 512, 64);

	    sprites.add("ui_return",    R.drawable.ui_return,  100, 100, 128, 64);
	    sprites.add("ui_shuliang",    R.drawable.ui_shuliang,  100, 100, 128, 32);
	    sprites.add("ui_zongjia",    R.drawable.ui_zongjia,  100, 100, 128, 32);
	    sprites.add("ui_sure",    R.drawable.ui_sure,  100, 100, 128, 64);

	    sprites.add("wan",    R.drawable.wan,  100, 100, 32, 32);

	    Car3DActivity.loadStep = 49;
	    sprites.add("reward01",    R.drawable.reward01,  100, 100, 256, 128);
	    sprites.add("reward02",    R.drawable.reward02,  100, 100, 256, 128);
	    sprites.add("reward03",    R.drawable.reward03,  100, 100, 256, 128);

	    sprites.add("money01",    R.drawable.money01,  100, 100, 512, 64);
	    sprites.add("money02",    R.drawable.money02,  100, 100, 512, 64);
	    sprites.add("money03",    R.drawable.money03,  100, 100, 256, 64);
	    sprites.add("s_money04",    R.drawable.s_money04,  100, 100, 256, 64);

	    Car3DActivity.loadStep = 50;
	    sprites.add("xian",    R.drawable.xian,  100, 100, 1024, 256);

	    sprites.add("best",    R.drawable.best,  100, 100, 128, 32);

	    sprites.add("afte_the_model",    R.drawable.afte_the_model,  100, 100, 128, 32);
	    sprites.add("standard_mode",    R.drawable.standard_mode,  100, 100, 128, 32);
	    sprites.add("survival_mode",    R.drawable.survival_mode,  100, 100, 128, 32);
	    Car3DActivity.loadStep = 51;
	    sprites.add("ui_shop",    R.drawable.ui_shop,  100, 100, 126, 64);
	    sprites.add("ui_money_01",    R.drawable.ui_money_01,  100, 100, 512, 64);
	    sprites.add("ui_boostico_01",    R.drawable.ui_boostico_01,  100, 100, 512, 64);
	    sprites.add("ui_minesico_01",    R.drawable.ui_minesico_01,  100, 100, 512, 64);
	    sprites.add("ui_missico_01",    R.drawable.ui_missico_01,  100, 100, 512, 64);
	    sprites.add("ui_miss2ico_01",    R.drawable.ui_miss2ico_01,  100, 100, 512, 64);
	    sprites.add("ui_set_logo",    R.drawable.ui_set_02,  100, 100, 128, 64);
	    Car3DActivity.loadStep = 52;
	    sprites.add("logo_start_0",    R.drawable.logo_start_1,  100, 100, 512, 256);
	    sprites.add("logo_start_1",    R.drawable.logo_start_2,  100, 100, 512, 256);
	    sprites.add("logo_start_2",    R.drawable.logo_start_3,  100, 100, 512, 256);
	    sprites.add("logo_start_3",    R.drawable.logo_start_4,  100, 100, 512, 256);
	    sprites.add("logo_start_4",    R.drawable.logo_start_5,  100, 100, 512, 256);
	    sprites.add("logo_start_5",    R.drawable.logo_start_6,  100, 100, 512, 256);
	    sprites.add("logo_start_6",    R.drawable.logo_start_7,  100, 100, 512, 256);
	    Car3DActivity.loadStep = 53;
	    this.lockTexture = sprites.get("lock");
	    // The thumbnail texture starts from level 0's track; setting its id to −1 then forces
	    // onDrawFrame to reload it for the current level.
	    this.carTexture = new Texture(gl, 220, 140,
	            appContext.getResources().openRawResource(TrackData.trackThumbnails[TrackData.levelTracks[0]]), (byte)0);
	    this.carTexture.textureIds[0] = -1;
	    Car3DActivity.loadStep = 54;
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = false;
	    options.inDither = true;
	    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    Car3DActivity.loadStep = 55;
	    // Forcing screenState to 1 and switching back reruns changeScreen, which refreshes
	    // settings labels and, for the main menu, checks the charge reminder.
	    int shownScreen = screenState;
	    screenState = 1;
	    changeScreen(shownScreen);
	    
	    Car3DActivity.loadStep = 56;
	   // 加载赛车模型
	    carModels = new CarModel[7];
	    // The loader is set up with the GL context before any model is loaded.
	    CarModelLoader.init(gl, appContext);
	    Car3DActivity.loadStep = 57;
	        loadIndex = 0;
            while (loadIndex < 7) {
                // Car indices 0 to 4 load models 0 to 4, while 5 and 6 load models 7 and 8.
                carModels[loadIndex] = loadIndex >= 5 ? CarModelLoader.load(loadIndex + 2) : CarModelLoader.load(loadIndex);
                loadIndex += 1;
            }
    
       Car3DActivity.loadStep = 58;
       
	   }



	  static void drawText(String text, int x, int y,String prefix)
	  {
	    // Draws each character as a sprite named prefix + character, 12 px apart. For example,
	    // "4.9" draws "4", "." and "9".
	    char[] chars = text.toCharArray();
	    for (int i = 0; i < chars.length; i++)
	    {
	      sprites.draw(prefix+chars[i], x + i * 12, y);
	    }

	}

	/** 判断网络是否可用 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			// Any exception from the connectivity lookup counts as no network, just like a missing
			// or disconnected network.
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = connectivity.getActiveNetworkInfo();
			if ((network == null) || (!network.isConnected())) {
				return false;
			}else{
				return true;
			}
		} catch (Exception e) {
			return false;
		}
	}


	public static void purchaseItem(final Context context, final int itemId, final String purchaseCode, final int price, final int money) {
			// Zero or positive status sends the pay request; a negative status only tells the
			// player to wait.
			if (purchaseStatus == 0) {
				 PayManager.instance.onPayRequest(itemId, purchaseCode, price, money);
			}else if (purchaseStatus > 0) {
				 PayManager.instance.onPayRequest(itemId, purchaseCode, price, money);
			} else {
				showMessageDialog(context,"请等待购买成功.");
			}
		}

	
	public static void showBuyItemDialog(Context context, int totalPrice, String itemName, int callId, int count,String purchaseCode) {
		// A missing "money" key reads as −1, so any positive total opens the top-up dialog
		// instead.
		int money = Prefs.getInt("money", -1);
		if(money < totalPrice) {
			showInsufficientCoinsDialog(context, money, totalPrice, itemName, purchaseCode);
		} else if (!buyDialogShown) {
			buyDialogShown = true;
			String message = "购买" + count + "个" + itemName + "需要" + totalPrice + "金币";
			new AlertDialog.Builder(context)
				.setTitle("购买道具").setMessage(message)
				.setNegativeButton("返回", new BuyItemCancelListener())
				.setPositiveButton("确定购买", new BuyItemConfirmListener(totalPrice, callId, count, context))
				.setOnKeyListener(new BuyItemKeyListener())
				.setCancelable(false).show();
		}
	}

	public static void showMessageDialog(Context context, String message) {
		// Not cancelable, so the player must press OK.
		new AlertDialog.Builder(context)
			.setTitle("提示").setMessage(message)
			.setPositiveButton("确定", new MessageOkListener())
			.setCancelable(false).show();
	}

    private static void forceShowDialog(DialogInterface dialog) {
      try {
        // Sets the private mShowing field of the dialog's superclass to true by reflection; any
        // failure only prints a stack trace.
        Field showing = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
        showing.setAccessible(true);
        showing.set(dialog, true);
      }catch (Exception e){
          e.printStackTrace();
      }
    }

	/** 向服务器提交兑换码并发放对应奖励 */
	static void redeemCode(GameFlags game, String code, Context context, DialogInterface dialog) {
		// Each call builds a new client, runs a blocking GET on the calling thread, and shuts the
		// client's connection manager down in the finally block.
		game.httpClient = new DefaultHttpClient();
		game.httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, game.httpTimeout);
		game.httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, game.httpTimeout);
		game.requestStartTime = System.currentTimeMillis();
		try {
			// The code is URL-encoded as UTF-8 and sent with the app id, game id and a fixed game
			// name.
			game.httpGet = new HttpGet(game.payUrl + "?appid=" + LogActivity.appId + "&gameid=" + LogActivity.gameId
					+ "&paycode=" + URLEncoder.encode(code, "UTF-8") + "&gamename=car3d2");
			HttpEntity entity = game.httpClient.execute(game.httpGet).getEntity();
			if (entity != null) {
				String body = EntityUtils.toString(entity);
				try {
					// Reads the "paycode" array: element 0 is the reward name, 1 the amount, 3 the
					// reward type. An empty array gives no message at all.
					JSONArray payInfo = new JSONObject(body).getJSONArray("paycode");
					if (payInfo.length() > 0) {
						String rewardName = payInfo.getString(0);
						int amount = Integer.parseInt(payInfo.getString(1));
						payInfo.getString(2);
						String type = payInfo.getString(3);
						// "cash" adds coins. "game_jh" and "game_jh_cash" both unlock everything
						// by storing 1000 as the unlock limits, add the amount, and report the
						// payment; they differ only in the toast text. Any other type is reported
						// as an invalid code.
						if (type.equals("cash")) {
							Prefs.putInt("money", Prefs.getInt("money", -1) + amount);
							forceShowDialog(dialog);
							Toast.makeText(context, "恭喜您,您已成功兑换" + amount + "金币", Toast.LENGTH_SHORT).show();
						} else if (type.equals("game_jh")) {
							Prefs.putInt("unlockedtracks", 1000);
							Prefs.putInt("unlockedsolotracks", 1000);
							TrackData.unlockedLevels = 1000;
							TrackData.unlockedTracks = 1000;
							Prefs.putInt("money", Prefs.getInt("money", -1) + amount);
							forceShowDialog(dialog);
							PayManager.instance.reportAddPay();
							Toast.makeText(context, "恭喜您,您已成功兑换" + rewardName, Toast.LENGTH_SHORT).show();
						} else if (type.equals("game_jh_cash")) {
							Prefs.putInt("unlockedtracks", 1000);
							Prefs.putInt("unlockedsolotracks", 1000);
							TrackData.unlockedLevels = 1000;
							TrackData.unlockedTracks = 1000;
							Prefs.putInt("money", Prefs.getInt("money", -1) + amount);
							PayManager.instance.reportAddPay();
							Toast.makeText(context, "恭喜您,您已成功兑换全部赛道解锁道具.", Toast.LENGTH_SHORT).show();
							forceShowDialog(dialog);
						} else {
							Toast.makeText(context, "兑换码无效,请重新输入兑换码.", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					// A malformed body or a non-numeric amount lands here with the generic error
					// toast.
					Toast.makeText(context, "兑换访问出错,请稍候再试或与客服联系.", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// A network failure before the timeout gets the connection-failed toast. A failure
			// after the timeout is left to the finally block.
			if (System.currentTimeMillis() - game.requestStartTime < game.httpTimeout) {
				Toast.makeText(context, "连接兑换服务器失败,请检查您的网络或稍候再试.", Toast.LENGTH_SHORT).show();
			}
			e.printStackTrace();
			return;
		} finally {
			// The timeout toast is shown whenever the whole call took at least httpTimeout, even
			// if a reward was already granted.
			if (System.currentTimeMillis() - game.requestStartTime >= game.httpTimeout) {
				Toast.makeText(context, " 连接服务器超时,请检查您的网络或稍候再试.", Toast.LENGTH_SHORT).show();
			}
			game.httpClient.getConnectionManager().shutdown();
		}
	}
}

/*
 * Before each test, sets up a GamePayServer, a phone with READ_PHONE_STATE granted and no SIM
 * operator, reset game statics, and every pay URL pointed at the server. It then builds
 * Car3DActivity and gives it an 800x480 GL surface and one drawn frame. Subclasses drive the game
 * with tap, frame, idle and waitFor, and read results from Prefs, dialogs and toasts. The order in
 * startGame matters: gamePayUrl and reportUrl are set before the activity is built, while
 * addPayUrl and payUrl are set after it, because PayManager.instance and activity.game only exist
 * once setup has run.
 */
package com.brivira.mm.car3d2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.brivira.mm.car3d2.core.GLScene;
import com.brivira.mm.car3d2.core.Prefs;
import com.brivira.mm.car3d2.data.TrackData;
import com.brivira.mm.car3d2.engine.GameEngine;
import com.payment.billing.PayResultCode;
import com.payment.billing.PaySdk;
import com.payment.billing.util.CarrierDetector;
import com.prisavia.iap.SmsPay;
import com.sdk.status.GameStatus;

import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import stub.GamePayServer;
import stub.NullGL;

/** Starts Car3DActivity as a player would, against the pay server stand-in, and feeds its renderer. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	static final String IMEI = "860000000000001";
	static final String IMSI = "460001234567890";
	protected GamePayServer server;
	protected Car3DActivity activity;
	protected GameFlags game;
	protected ShadowTelephonyManager phone;
	protected final NullGL glStub = new NullGL();
	protected final GL10 gl = glStub.gl;

	@Before
	public void startGame() throws Exception {
		server = new GamePayServer();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		phone = shadowOf(app.getSystemService(TelephonyManager.class));
		phone.setDeviceId(IMEI);
		phone.setSubscriberId(IMSI);
		phone.setSimState(TelephonyManager.SIM_STATE_READY);
		// An empty operator means no carrier route until a test calls setSim.
		setSim("");
		resetStatics();
		// These URLs must be set before setup, because the startup pay query runs during setup and
		// its request is counted by later tests.
		PayManager.gamePayUrl = server.url("/androidpay/gamePayjh.jsp");
		SmsPay.reportUrl = server.url("/androidpay/mmPayResult.jsp");
		com.zalneren.PayManager.callbackUrl = server.url("/androidpay/unicomPayResult.jsp");
		activity = Robolectric.buildActivity(Car3DActivity.class).setup().get();
		// Waits up to 10 seconds for the startup pay thread, so its request to gamePayjh.jsp is
		// finished before any test counts requests.
		PayManager.payThread.join(10000);
		PayManager.instance.addPayUrl = server.url("/androidpay/addPayjh.jsp");
		game = activity.game;
		game.payUrl = server.url("/androidpay/payCode.jsp");
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, 800, 480);
		frame();
		// Runs messages that startup posted to the main looper, so tests start with them handled.
		idle();
	}

	/** What an earlier test left in the game's statics; a new process starts without it. */
	private static void resetStatics() {
		PayManager.instance = null;
		// A new thread object, so the join in startGame does not act on the thread object a
		// previous test left behind.
		PayManager.payThread = new PayPollThread();
		PayManager.lastPayTime = 0;
		PayManager.currentProduct = "";
		GameFlags.screenState = 1;
		GameFlags.shopItem = -1;
		GameFlags.exitDialogShown = GameFlags.coinDialogShown = GameFlags.buyDialogShown = false;
		GameConfig.state = 1;
		GameConfig.selectedCar = 0;
		GameEngine.startMode = 0;
		TrackData.playMode = TrackData.currentLevel = TrackData.currentTrack = TrackData.raceMode = 0;
		// Both pay SDKs answer with failure by default; a test that expects a grant sets a success
		// code itself.
		PaySdk.nextResult = PayResultCode.FAILED;
		SMSPurchase.nextCode = SMSPurchase.FAILED;
		CarrierDetector.smsCharged = false;
		// The charge reminder starts on, so returning to screen 1 can trigger it.
		GameStatus.remindCharge = true;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** 46000 China Mobile, 46001 China Unicom, 46003 China Telecom, "" none. */
	protected void setSim(String operator) {
		phone.setSimOperator(operator);
	}

	protected void frame() {
		activity.onDrawFrame(gl);
	}

	/** Whether the next frame draws the sprite. */
	protected boolean frameDraws(String sprite) {
		// Clearing first means only textures bound during this one frame count.
		glStub.bound.clear();
		frame();
		return glStub.bound.contains(GLScene.sprites.get(sprite).textureIds[0]);
	}

	/** A touch in 800x480 menu space, then a frame. */
	protected void tap(float x, float y) {
		// Hover comes before select, the same order a real touch gives, and the frame afterwards
		// draws any screen change.
		game.updateHover(x, y, activity);
		game.onTouchSelect(x, y, activity);
		frame();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the UI thread until the condition holds (pay threads, server round trips). */
	protected void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Tries at most 250 rounds of 20 ms, about 5 seconds; the final assert turns a timeout
		// into a test failure.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	protected static AlertDialog lastDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static int money() {
		// Returns -1 when no money value has been stored.
		return Prefs.getInt("money", -1);
	}
}

/*
 * Runs in-app purchases for the car game: picks a payment channel by carrier and pay mode, fills
 * the purchase dialog, and applies the result to saved coins and unlocked tracks. getInstance
 * builds a single shared PayManager and registers it with PaySdk as both result listener and event
 * listener. A purchase starts in onPayRequest or payLeginUnlock, which set currentProduct before
 * any channel is called. onFillPayInfo later reads currentProduct to fill the dialog, and
 * onPayResult reads it again to decide what to grant. queryPayInfo and reportAddPay make blocking
 * HTTP GETs to a pay server, sending the app id, IMEI and IMSI.
 */
package com.brivira.mm.car3d2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.payment.billing.PayDialogInfo;
import com.payment.billing.PayEventListener;
import com.payment.billing.PayResultCode;
import com.payment.billing.PayResultListener;
import com.payment.billing.PaySdk;
import com.prisavia.iap.SmsPay;
import com.payment.billing.online.gateway.OnlinePay;
import com.payment.billing.telecom.sdk.TelecomPay;
import com.payment.billing.util.CarrierDetector;
import com.payment.common.ChannelConfig;
import com.payment.common.PayStats;
import com.brivira.mm.car3d2.data.TrackData;
import com.brivira.mm.car3d2.core.Prefs;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton purchase coordinator; PaySdk calls back into it through PayResultListener and
 * PayEventListener, and most state is kept in static fields.
 */
public final class PayManager implements PayResultListener, PayEventListener {

    /**
     * Pay code read from the "datenew" preferences under key "payxo"; when it is not empty,
     * getInstance uses it in place of the bundled app id.
     */
    public static String savedPayCode;
    /**
     * Product key of the purchase in progress, such as "cash6", "game_jh" or "game_jh_legin"; it
     * is set before a channel is called and read in onFillPayInfo and onPayResult, so it must hold
     * the right key before any payment starts.
     */
    public static String currentProduct = "";
    /**
     * Time in milliseconds of the last successful payment; it starts at 0, so the first request
     * always passes the 3-second check in onPayRequest.
     */
    public static long lastPayTime;
    public static String pendingPayId = "";
    /**
     * App id passed to every payment channel; it comes from R.string.appID unless a stored pay
     * code replaces it.
     */
    public static String appId = "";


    PaySdk sdk;
    Activity activity;

    /**
     * Copy of the SDK state taken once, right after initialize and prepare in getInstance; it is
     * not refreshed after that.
     */
    public int sdkState = 0;
    public static SharedPreferences prefs;
    public static SharedPreferences payPrefs;
    PayStats payStats;
    /**
     * Set only by getInstance; queryPayInfo and onPayResult call reportAddPay through it, so
     * getInstance must run before they do.
     */
    public static PayManager instance = null;

    /**
     * Shared by queryPayInfo; a new client replaces it on each call and its connection manager is
     * shut down in the finally block.
     */
    static HttpClient httpClient;
    static HttpGet httpGet;
    public static Car3DActivity gameActivity;

    /**
     * Builds the instance only on the first call; later calls ignore their arguments and return
     * the same object. The first call also fixes which Activity and game activity the static
     * fields point to for the rest of the process.
     */
    public static PayManager getInstance(Activity activity, Car3DActivity context) {
        if (instance == null) {
            instance = new PayManager();
            instance.activity = activity;
            PayManager.gameActivity = context;
            // Preferences file "datenew" holds the stored pay code under key "payxo".
            prefs = activity.getSharedPreferences("datenew", Context.MODE_PRIVATE);

            try {
                appId = context.getResources().getString(R.string.appID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (prefs != null) {
                savedPayCode = prefs.getString("payxo", "");
            }

            // a stored pay code takes precedence over the bundled app id
            if (!savedPayCode.equals("")) {
                appId = savedPayCode;
            } else {
                // With no stored code yet, the current app id is saved under "payxo", so later
                // launches take the stored branch and reuse the same value.
                SharedPreferences.Editor prefsEditor = prefs.edit();
                if (prefs != null) {
                    prefsEditor.putString("payxo", appId);
                    prefsEditor.commit();
                }
            }
            Log.v("", "api" + appId + ",i." + DeviceInfo.getDeviceId(context));
            // The instance is passed twice because it serves as both result and event listener for
            // the SDK.
            instance.sdk = PaySdk.getInstance(activity, instance, instance, appId);

            // The SDK is initialized before prepare is called, and its state is only read after
            // both have run.
            instance.sdk.initialize();
            instance.sdk.prepare();
            instance.sdkState = instance.sdk.getState();

            // Stats logger used by onPayResult to record purchase outcomes; LogActivity supplies
            // the channel and game ids.
            instance.payStats = new PayStats(context, LogActivity.channelId, LogActivity.gameAppId);
            try {
                // The isAlive check keeps the thread from being started a second time; an
                // exception from start is only printed.
                if (!payThread.isAlive()) {
                    payThread.start();
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

        }
        return instance;
    }


    /**
     * Writes appId under key "PayxoMM" in payPrefs, a different key and preferences object from
     * the "payxo" entry that getInstance uses.
     */
    public static void saveAppId() {
        SharedPreferences.Editor prefsEditor = payPrefs.edit();
        if (payPrefs != null) {
            prefsEditor.putString("PayxoMM", appId);
            prefsEditor.commit();
        }
    }

    /**
     * Records the product, then either asks for confirmation of the full unlock or calls the SDK
     * at once. The product key is not passed to sdk.pay; onFillPayInfo picks it up from
     * currentProduct.
     */
    private void payProduct(String productId) {
        PayManager.currentProduct = productId;
        // The full-unlock product goes through a confirmation dialog whose buttons and key
        // handling belong to the Unlock*Listener classes.
        if (productId.equals("game_jh")) {
            // The dialog is shown at most once while unlockDialogShown stays false; later calls
            // with "game_jh" do nothing until that flag is cleared.
            if (!unlockDialogShown) {
                AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(activity);
                confirmDialogBuilder.setTitle("全部关卡解锁");
                confirmDialogBuilder.setMessage("此关卡暂未开启，请进行全部关卡解锁!");
                confirmDialogBuilder.setCancelable(false);
                confirmDialogBuilder.setPositiveButton("确定",
                        new UnlockConfirmListener(this));
                confirmDialogBuilder.setNegativeButton("取消",
                        new UnlockCancelListener(this));
                confirmDialogBuilder.setOnKeyListener(new UnlockKeyListener(this));
                AlertDialog confirmDialog = confirmDialogBuilder.create();
                confirmDialog.show();
                unlockDialogShown = true;
            }
        } else {
            // Every other product goes straight to the SDK under the app id.
            sdk.pay(appId);
        }
    }

    /**
     * Endpoint queryPayInfo asks whether this device already has the full unlock.
     */
    static String gamePayUrl = "http://pay.example/androidpay/gamePayjh.jsp";
    static long queryStartTime;

    // asks the server once whether all tracks are unlocked for this device
    public static void queryPayInfo() {

        // Once the marker value 21098 is stored under "getPayinfi", the query is never sent again
        // on this device.
        if (Prefs.getInt("getPayinfi", 0) == 21098) return;
        httpClient = new DefaultHttpClient();

        // Connect and read timeouts are 5000 ms each; the call blocks its thread for up to that
        // long per phase.
        httpClient.getParams().setParameter(
                CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
        httpClient.getParams().setParameter(
                CoreConnectionPNames.SO_TIMEOUT, 5000);
        queryStartTime = System.currentTimeMillis();
        try {

            // The query string carries the game app id, the device IMEI and the subscriber IMSI
            // from TelephonyManager, plus a fixed game name.
            httpGet = new HttpGet(gamePayUrl
                    + "?appid="
                    + LogActivity.gameAppId
                    + "&imei="
                    + ((TelephonyManager) gameActivity
                    .getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId()
                    + "&imsi="
                    + ((TelephonyManager) gameActivity
                    .getSystemService(Context.TELEPHONY_SERVICE))
                    .getSubscriberId()
                    + "&gamename=car3d2");
            // Runs synchronously, so callers must not call queryPayInfo on the UI thread.
            HttpResponse response = httpClient.execute(httpGet);
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                String result = EntityUtils.toString(entity);
                JSONObject data;
                try {
                    data = new JSONObject(result);
                    // The reply must be a JSON object with a "payReturn" array; a missing key or
                    // invalid JSON throws and is caught below, leaving unlocks as they were.
                    JSONArray json = data.getJSONArray("payReturn");
                    int len = json.length();
                    // First element "open" unlocks every track by setting both counters to 1000,
                    // in saved preferences and in TrackData, and reports the grant back through
                    // reportAddPay.
                    if (len > 0 && json.getString(0).equals("open")) {
                        Prefs.putInt("unlockedtracks", 1000);
                        Prefs.putInt("unlockedsolotracks", 1000);
                        TrackData.unlockedLevels = 1000;
                        TrackData.unlockedTracks = 1000;
                        // Adding 0 leaves the coin total unchanged, but it writes the stored value
                        // back, or -1 when no value is stored yet.
                        Prefs.putInt("money", 0 + Prefs.getInt("money", -1));
                        instance.reportAddPay();

                    } else if (len > 0 && json.getString(0).equals("error")) {
                        // First element "error" resets both counters to 1; any other reply, or an
                        // empty array, changes nothing.
                        Prefs.putInt("unlockedtracks", 1);
                        Prefs.putInt("unlockedsolotracks", 1);
                        TrackData.unlockedLevels = 1;
                        TrackData.unlockedTracks = 1;
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        } catch (Exception e) {
            // A network failure lands here and the method still goes on to store the marker, so a
            // failed query is not retried later.
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        // Written after the finally block, so it is stored whether the query succeeded or not.
        Prefs.putInt("getPayinfi", 21098);

    }

    /**
     * Started at most once by getInstance; its behaviour is in PayPollThread.
     */
    static Thread payThread = new PayPollThread();

    /**
     * Applies a payment result to game state based on currentProduct. Any result code not listed
     * below is ignored.
     */
    @Override
    public final void onPayResult(int resultcode) {
        if (resultcode == PayResultCode.SUCCESS) {
            // The notice runs through handler, which belongs to the thread that created this
            // instance, so UI feedback does not run on the SDK callback thread.
            handler.post(new PaySuccessNotice(this));
            // Each coin product adds a fixed amount to the saved "money" value: a product named
            // cashN grants N × 250000 coins, for example cash6 adds 1500000, so a balance of
            // 100000 becomes 1600000.
            if (currentProduct.equals("cash2")) {
                payStats.logEvent("paycash", "paycash", "3");
                Prefs.putInt("money", 500000 + Prefs.getInt("money",
                        -1));
                if (GameConfig.state != 2
                        && GameConfig.state != 3) {
                    GameConfig.subState = 0;
                    GameConfig.state = 1;
                }
                GameFlags.shopItem = -1;
            } else if (currentProduct.equals("cash4")) {
                payStats.logEvent("paycash", "paycash", "3");
                Prefs.putInt("money", 1000000 + Prefs.getInt("money",
                        -1));
                if (GameConfig.state != 2
                        && GameConfig.state != 3) {
                    GameConfig.subState = 0;
                    GameConfig.state = 1;
                }
                GameFlags.shopItem = -1;
            } else if (currentProduct.equals("cash6")) {
                payStats.logEvent("paycash", "paycash", "3");
                Prefs.putInt("money", 1500000 + Prefs.getInt("money",
                        -1));
                if (GameConfig.state != 2
                        && GameConfig.state != 3) {
                    GameConfig.subState = 0;
                    GameConfig.state = 1;
                }
                GameFlags.shopItem = -1;
            } else if (currentProduct.equals("cash8")) {
                payStats.logEvent("paycash", "paycash", "3");
                Prefs.putInt("money", 2000000 + Prefs.getInt("money",
                        -1));
                if (GameConfig.state != 2
                        && GameConfig.state != 3) {
                    GameConfig.subState = 0;
                    GameConfig.state = 1;
                }
                GameFlags.shopItem = -1;
            } else if (currentProduct.equals("cash10")) {
                payStats.logEvent("paycash", "paycash", "3");
                Prefs.putInt("money", 2500000 + Prefs.getInt("money",
                        -1));
                if (GameConfig.state != 2
                        && GameConfig.state != 3) {
                    GameConfig.subState = 0;
                    GameConfig.state = 1;
                }
                GameFlags.shopItem = -1;
            } else if (currentProduct.equals("cash15")) {
                payStats.logEvent("paycash", "paycash", "3");
                Prefs.putInt("money", 3750000 + Prefs.getInt("money",
                        -1));
                if (GameConfig.state != 2
                        && GameConfig.state != 3) {
                    GameConfig.subState = 0;
                    GameConfig.state = 1;
                }
                GameFlags.shopItem = -1;
            } else if (currentProduct.equals("cash16")) {
                payStats.logEvent("paycash", "paycash", "3");
                Prefs.putInt("money", 4000000 + Prefs.getInt("money",
                        -1));
                if (GameConfig.state != 2
                        && GameConfig.state != 3) {
                    GameConfig.subState = 0;
                    GameConfig.state = 1;
                }
                GameFlags.shopItem = -1;
            } else if (currentProduct.equals("cash20")) {
                payStats.logEvent("paycash", "paycash", "3");
                Prefs.putInt("money", 5000000 + Prefs.getInt("money",
                        -1));
                if (GameConfig.state != 2
                        && GameConfig.state != 3) {
                    GameConfig.subState = 0;
                    GameConfig.state = 1;
                }
                GameFlags.shopItem = -1;
            } else if (currentProduct.equals("cash30")) {
                payStats.logEvent("paycash", "paycash", "3");
                Prefs.putInt("money", 7500000 + Prefs.getInt("money",
                        -1));
                if (GameConfig.state != 2
                        && GameConfig.state != 3) {
                    GameConfig.subState = 0;
                    GameConfig.state = 1;
                }
                GameFlags.shopItem = -1;
            } else if (currentProduct.equals("game_jh") || currentProduct.equals("game_jh_legin")) {
                payStats.logEvent("pay_jh", "pay_jh", "2");
                Prefs.putInt("unlockedtracks", 1000);
                Prefs.putInt("unlockedsolotracks", 1000);
                TrackData.unlockedLevels = 1000;
                TrackData.unlockedTracks = 1000;
                Prefs.putInt("money", 50000 + Prefs
                        .getInt("money", 0));
                instance.reportAddPay();
                if (GameConfig.state != 2
                        && GameConfig.state != 3) {
                    GameConfig.subState = 0;
                    GameConfig.state = 1;
                }

            }

            // Starts the 3-second window in which onPayRequest turns down new requests; only a
            // success sets it.
            lastPayTime = System.currentTimeMillis();

            // Unless the game is in state 2 or 3, it returns to state 1 with substate 0; the shop
            // selection is cleared after every success.
            if (GameConfig.state != 2
                    && GameConfig.state != 3) {
                GameConfig.subState = 0;
                GameConfig.state = 1;
            }
            GameFlags.shopItem = -1;
        } else if (resultcode == PayResultCode.FAILED) {
            // Failure and error log the same codes: "22" for the unlock products and "32" for
            // coins; cancellation further down uses "21" and "31".
            handler.post(new PayFailedNotice(this));

            if (currentProduct.equals("game_jh") || currentProduct.equals("game_jh_legin")) {
                payStats.logEvent("pay_jh", "pay_jh", "22");
            } else {
                payStats.logEvent("paycash", "paycash", "32");
            }
            if (GameConfig.state != 2
                    && GameConfig.state != 3) {
                GameConfig.subState = 0;
                GameConfig.state = 1;
            }
            GameFlags.shopItem = -1;
        } else if (resultcode == PayResultCode.ERROR) {
            handler.post(new PayErrorNotice(this));

            if (currentProduct.equals("game_jh") || currentProduct.equals("game_jh_legin")) {
                payStats.logEvent("pay_jh", "pay_jh", "22");
            } else {
                payStats.logEvent("paycash", "paycash", "32");
            }
            if (GameConfig.state != 2
                    && GameConfig.state != 3) {
                GameConfig.subState = 0;
                GameConfig.state = 1;
            }
            GameFlags.shopItem = -1;
        } else if (resultcode == PayResultCode.CANCELED) {
            // Cancellation also sends the game back to state 1 and clears the shop item, just as
            // failure and error do.
            handler.post(new PayCanceledNotice(this));
            if (currentProduct.equals("game_jh") || currentProduct.equals("game_jh_legin")) {
                payStats.logEvent("pay_jh", "pay_jh", "21");
            } else {
                payStats.logEvent("paycash", "paycash", "31");
            }
            if (GameConfig.state != 2
                    && GameConfig.state != 3) {
                GameConfig.subState = 0;
                GameConfig.state = 1;
            }
            GameFlags.shopItem = -1;
        }
    }

    private PayManager() {
    }

    /**
     * Button and result texts for the SDK dialog; onFillPayInfo overwrites successMsg, so its
     * value is whatever was set last.
     */
    String payLabel = "支付";
    String successMsg = "购买成功！";
    String failMsg = "购买失败！";
    String cancelMsg = "购买取消！";

    /**
     * Endpoint that reportAddPay hits after a full unlock is granted.
     */
    String addPayUrl = "http://pay.example/androidpay/addPayjh.jsp";

    /**
     * Channel names compared against their own initial values in the pay routing; while they keep
     * those values, the carrier 2 and carrier 3 SMS paths go to the carrier SDKs and never reach
     * payProduct.
     */
    public static String unicomChannel = "unicomwosdk";
    public static String telecomChannel = "i189sdk";
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the instance through getInstance.
     */
    Handler handler = new Handler();

    public String productName;
    public int price;
    public String carrierName;
    /**
     * Set after the unlock dialog is shown, so payProduct does not open a second one.
     */
    public boolean unlockDialogShown;


    /**
     * Entry point for a purchase: id 100 buys coins and id 1000 buys the full unlock, and any
     * other id does nothing. For coins, when how is "startgame" the package size comes from the
     * shortfall points - points2; otherwise a default package is used. The route depends on the
     * carrier code (1, 2 or 3), that carrier's pay mode in ChannelConfig, and the channel names.
     */
    public final void onPayRequest(int id, String how, int points, int points2) {
        Log.v("", "" + appId);
        // block repeated payment requests within 3 seconds of the last success
        if (System.currentTimeMillis() - lastPayTime < 3000) {
            Toast.makeText(gameActivity, "您好，您的支付过于频繁，请3秒后再试。", Toast.LENGTH_LONG).show();
            return;
        }
        // The product is first set to "cash" with no size; the SMS and payProduct paths below
        // change it to the chosen package.
        if (id == 100) {
            //cash pay
            currentProduct = "cash";

            // Carrier 1 and 2 routes need a non-empty appId; carrier 3 has no such check, and any
            // other case goes to the online gateway.
            if (CarrierDetector.getCarrier(gameActivity) == 1 && !CarrierDetector.isEmpty(PayManager.appId)) {

                // In SMS mode, the first SDK channel decides between direct SMS and the generic
                // SDK flow; when the channel array is null, SMS.pay is called without checking.
                if (ChannelConfig.mobilePayMode.equals("sms")) {
                    try {
                        // A non-null channel array of length 0 matches no branch, so nothing is
                        // paid.
                        if (sdk.channels != null) {
                            if (sdk.channels.length > 0) {
                                if (sdk.channels[0].equals(SmsPay.channelName)) {

                                    if (how.equals("startgame")) {
                                        // The shortfall picks the smallest package that covers it:
                                        // for example points 1200000 and points2 100000 give
                                        // 1100000, which is above 1000000 and within 1500000, so
                                        // "cash6" is bought.
                                        if (points - points2 <= 500000) {
                                            SmsPay.payDirect("cash2", appId);
                                        } else if (points - points2 > 500000
                                                && points - points2 <= 1000000) {
                                            SmsPay.payDirect("cash4", appId);
                                        } else if (points - points2 > 1000000
                                                && points - points2 <= 1500000) {
                                            SmsPay.payDirect("cash6", appId);
                                        } else if (points - points2 > 1500000
                                                && points - points2 <= 2000000) {
                                            SmsPay.payDirect("cash8", appId);
                                        } else if (points - points2 > 2000000
                                                && points - points2 <= 2500000) {
                                            SmsPay.payDirect("cash10", appId);
                                        } else if (points - points2 > 2500000
                                                && points - points2 <= 3750000) {
                                            SmsPay.payDirect("cash15", appId);
                                        } else if (points - points2 > 3750000) {
                                            SmsPay.payDirect("cash30", appId);
                                        }
                                    } else {
                                        SmsPay.payDefault(appId);
                                    }

                                } else {

                                    // The generic SDK path offers only three sizes; any shortfall
                                    // above 1000000 buys "cash6".
                                    if (how.equals("startgame")) {
                                        if (points - points2 <= 500000) {
                                            payProduct("cash2");
                                        } else if (points - points2 > 500000
                                                && points - points2 <= 1000000) {
                                            payProduct("cash4");
                                        } else if (points - points2 > 1000000) {
                                            payProduct("cash6");
                                        }
                                    } else {
                                        // Outside "startgame", the generic SDK path always buys
                                        // the 1500000-coin package.
                                        payProduct("cash6");
                                    }
                                }

                            }
                        } else {
                            // Same bands as the direct SMS branch above, sent through SmsPay.pay.
                            if (how.equals("startgame")) {
                                if (points - points2 <= 500000) {
                                    SmsPay.pay("cash2", appId);
                                } else if (points - points2 > 500000
                                        && points - points2 <= 1000000) {
                                    SmsPay.pay("cash4", appId);
                                } else if (points - points2 > 1000000
                                        && points - points2 <= 1500000) {
                                    SmsPay.pay("cash6", appId);
                                } else if (points - points2 > 1500000
                                        && points - points2 <= 2000000) {
                                    SmsPay.pay("cash8", appId);
                                } else if (points - points2 > 2000000
                                        && points - points2 <= 2500000) {
                                    SmsPay.pay("cash10", appId);
                                } else if (points - points2 > 2500000
                                        && points - points2 <= 3750000) {
                                    SmsPay.pay("cash15", appId);
                                } else if (points - points2 > 3750000) {
                                    SmsPay.pay("cash30", appId);
                                }
                            } else {
                                SmsPay.payDefault(appId);
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                } else {
                    // Any pay mode other than "sms" hands the raw points to the online gateway,
                    // which picks the package itself.
                    OnlinePay.payCoins(how, points, points2, appId);
                }

            } else if (CarrierDetector.getCarrier(gameActivity) == 2 && !CarrierDetector.isEmpty(PayManager.appId)) {
                // Carrier 2 in SMS mode passes the raw id and points to the carrier's own
                // PayManager unless unicomChannel has been changed.
                if (ChannelConfig.unicomPayMode.equals("sms")) {
                    if (how.equals("startgame")) {
                        if (!unicomChannel.equals("unicomwosdk")) {
                            if (points - points2 <= 500000) {
                                payProduct("cash2");
                            } else if (points - points2 > 500000
                                    && points - points2 <= 1000000) {
                                payProduct("cash4");
                            } else if (points - points2 > 1000000) {
                                payProduct("cash6");
                            }
                        } else {
                            com.zalneren.PayManager.request(id, how,
                                    points, points2);
                        }
                    } else {
                        if (unicomChannel.equals("unicomwosdk")) {
                            com.zalneren.PayManager.payDefault();
                        } else {
                            payProduct("cash6");
                        }
                    }


                } else {
                    OnlinePay.payCoins(how, points, points2, appId);
                }

            } else if (CarrierDetector.getCarrier(gameActivity) == 3) {

                // Carrier 3 follows the same pattern as carrier 2 through TelecomPay, with
                // telecomChannel as the switch.
                if (ChannelConfig.telecomPayMode.equals("sms")) {
                    if (how.equals("startgame")) {
                        if (!telecomChannel.equals("i189sdk")) {
                            if (points - points2 <= 500000) {
                                payProduct("cash2");
                            } else if (points - points2 > 500000
                                    && points - points2 <= 1000000) {
                                payProduct("cash4");
                            } else if (points - points2 > 1000000) {
                                payProduct("cash6");
                            }
                        } else {
                            TelecomPay.request(id, how,
                                    points, points2);
                        }

                    } else {
                        if (telecomChannel.equals("i189sdk")) {
                            TelecomPay.payDefault(id);
                        } else {
                            payProduct("cash6");
                        }
                    }
                } else {
                    OnlinePay.payCoins(how, points, points2, appId);
                }

            } else {
                // Unknown carriers, and carriers 1 and 2 without an appId, use the online gateway.
                OnlinePay.payCoins(how, points, points2, appId);

            }
        }
        //全部关卡解锁
        else if (id == 1000) {
            // Full unlock; for carriers 1 and 2 the emptiness check below is on how rather than on
            // appId.
            currentProduct = "game_jh";
            if (CarrierDetector.getCarrier(gameActivity) == 1 && !CarrierDetector.isEmpty(how)) {
                if (ChannelConfig.mobilePayMode.equals("sms")) {
                    try {
                        if (sdk.channels != null) {
                            if (sdk.channels.length > 0) {
                                // When the first SDK channel is the SMS channel, the unlock is
                                // bought by SMS; otherwise payProduct shows the confirmation
                                // dialog first.
                                if (sdk.channels[0].equals(SmsPay.channelName)) {
                                    SmsPay.pay("game_jh", appId);
                                } else {
                                    payProduct("game_jh");
                                }
                            }
                        } else {
                            SmsPay.pay("game_jh", appId);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                } else {
                    OnlinePay.payProduct("game_jh", appId);
                }

            } else if (CarrierDetector.getCarrier(gameActivity) == 2 && !CarrierDetector.isEmpty(how)) {

                if (ChannelConfig.unicomPayMode.equals("sms")) {
                    currentProduct = "game_jh";
                    if (!unicomChannel.equals("unicomwosdk")) {
                        payProduct("game_jh");
                    } else {
                        com.zalneren.PayManager.request(id, how,
                                points, points2);
                    }


                } else {
                    OnlinePay.payProduct("game_jh", appId);
                }

            } else if (CarrierDetector.getCarrier(gameActivity) == 3) {
                if (ChannelConfig.telecomPayMode.equals("sms")) {
                    currentProduct = "game_jh";
                    if (!telecomChannel.equals("i189sdk")) {
                        payProduct("game_jh");
                    } else {
                        TelecomPay.request(id, how,
                                points, points2);
                    }
                } else {
                    OnlinePay.payProduct("game_jh", appId);
                }

            } else {
                // Every other case buys the unlock through the online gateway.
                OnlinePay.payProduct("game_jh", appId);

            }
        }


    }

    /**
     * Fills the SDK payment dialog for currentProduct. Carrier-type requests for carriers 1–3 get
     * per-package titles and prices; "other" and "extra" types have their coin products switched
     * to the 1500000 package.
     */
    @Override
    public final void onFillPayInfo(PayDialogInfo paymentInfo, String type, int carrier) {
        // Any other type string, or a carrier code outside 1–3, leaves paymentInfo untouched.
        if (type.equals(PaySdk.TYPE_CARRIER)) {
            if (carrier == 1 || carrier == 2 || carrier == 3) {
                paymentInfo.actionText = payLabel;
                paymentInfo.successText = successMsg = "购买成功";
                paymentInfo.failText = failMsg;
                paymentInfo.cancelText = cancelMsg;

                // Price in yuan equals the number in the product name, for example cash8 costs 8
                // and grants 200万 (2,000,000) coins, matching what onPayResult credits.
                if (currentProduct.equals("cash2")) {
                    paymentInfo.title = "50万金币";
                    paymentInfo.description = "点击“购买”按钮立即获得50万金币，资费:2元/次，通过手机直接支付，是否购买？";
                    paymentInfo.price = 2;
                } else if (currentProduct.equals("cash4")) {
                    paymentInfo.title = "100万金币";
                    paymentInfo.description = "点击“购买”按钮立即获得100万金币，资费:4元/次，通过手机直接支付，是否购买？";
                    paymentInfo.price = 4;
                }

                // These checks are separate ifs; each product key matches at most one of them.
                if (currentProduct.equals("cash6")) {
                    paymentInfo.title = "150万金币";
                    paymentInfo.description = "点击“购买”按钮立即获得150万金币，资费:6元/次，通过手机直接支付，是否购买？";
                    paymentInfo.price = 6;
                }

                if (currentProduct.equals("cash8")) {
                    paymentInfo.title = "200万金币";
                    paymentInfo.description = "点击“购买”按钮立即获得200万金币，资费:8元/次，通过手机直接支付，是否购买？";
                    paymentInfo.price = 8;
                }
                if (currentProduct.equals("cash10")) {
                    paymentInfo.title = "250万金币";
                    paymentInfo.description = "点击“购买”按钮立即获得250万金币，资费:10元/次，通过手机直接支付，是否购买？";
                    paymentInfo.price = 10;
                }
                if (currentProduct.equals("cash15")) {
                    paymentInfo.title = "375万金币";
                    paymentInfo.description = "点击“购买”按钮立即获得375万金币，资费:15元/次，通过手机直接支付，是否购买？";
                    paymentInfo.price = 15;
                }
                if (currentProduct.equals("cash16")) {
                    paymentInfo.title = "400万金币";
                    paymentInfo.description = "点击“购买”按钮立即获得400万金币，资费:16元/次，通过手机直接支付，是否购买？";
                    paymentInfo.price = 16;
                }
                if (currentProduct.equals("cash20")) {
                    paymentInfo.title = "500万金币";
                    paymentInfo.description = "点击“购买”按钮立即获得500万金币，资费:20元/次，通过手机直接支付，是否购买？";
                    paymentInfo.price = 20;
                }
                // The unlock products chain onto the cash30 test; they cost 6 and swap successMsg
                // for a longer message that mentions the bonus coins.
                if (currentProduct.equals("cash30")) {
                    paymentInfo.title = "750万金币";
                    paymentInfo.description = "点击“购买”按钮立即获得750万金币，资费:30元/次，通过手机直接支付，是否购买？";
                    paymentInfo.price = 30;
                } else if (currentProduct.equals("game_jh")) {
                    paymentInfo.title = "全部关卡解锁";
                    paymentInfo.description = "此关卡暂未开启，请进行全部关卡解锁，一次解锁可开通所有关卡，资费:6元/次，通过手机直接支付，现在解锁还可额外赠送50000金币，是否解锁?感谢支持正版!有您的支持我们将开发更优秀的游戏!";
                    successMsg = "恭喜您!您已成功解锁全部关卡，您可畅玩所有关卡了，另赠送50000金币已到帐，感觉您的支持!祝您玩的开心!";
                    paymentInfo.successText = successMsg;
                    paymentInfo.price = 6;
                } else if (currentProduct.equals("game_jh_legin")) {
                    paymentInfo.title = "全部关卡解锁";
                    paymentInfo.description = "此关卡暂未开启，请在上一关卡取得第一名成绩后方可免费开启。也可选择直接进行全部关卡激活，仅需6元，感谢支持正版！";
                    successMsg = "恭喜您!您已成功解锁全部关卡，您可畅玩所有关卡了，另赠送50000金币已到帐，感觉您的支持!祝您玩的开心!";
                    paymentInfo.successText = successMsg;
                    paymentInfo.price = 6;
                }
                // Applied again here so the success text is whatever successMsg ended up as,
                // including the unlock message.
                paymentInfo.successText = successMsg;
                paymentInfo.productName = paymentInfo.title;
                productName = paymentInfo.title;
                price = paymentInfo.price;
                if (carrier == 1) {
                    carrierName = "移动";
                } else if (carrier == 2) {
                    carrierName = "联通";
                } else if (carrier == 3) {
                    carrierName = "电信";
                }

                // The product key travels with the dialog info as its product code.
                paymentInfo.productCode = currentProduct;

            }
        } else if (type.equals(PaySdk.TYPE_OTHER) || type.equals(PaySdk.TYPE_EXTRA)) {

            // The same texts are set for "other" and "extra" types; successMsg is reset to the
            // short text before any product case can change it.
            paymentInfo.actionText = payLabel;
            paymentInfo.successText = successMsg = "购买成功";
            paymentInfo.failText = failMsg;
            paymentInfo.cancelText = cancelMsg;


            // every coin product is offered as the 150万 package here
            if (currentProduct.equals("cash")
                    || currentProduct.equals("cash2")
                    || currentProduct.equals("cash4")
                    || currentProduct.equals("cash6")
                    || currentProduct.equals("cash8")
                    || currentProduct.equals("cash10")
                    || currentProduct.equals("cash16")
                    || currentProduct.equals("cash20")
                    || currentProduct.equals("cash30")) {
                // currentProduct is rewritten too, so onPayResult credits 1500000 coins whatever
                // package was first requested.
                currentProduct = "cash6";
                paymentInfo.productCode = "cash6";
                paymentInfo.title = "150万金币";
                paymentInfo.description = "使您畅所购买各种道具.点击购买即可获得150万金币，是否购买？";
                paymentInfo.price = 6;
            } else if (currentProduct.equals("game_jh")) {
                paymentInfo.title = "游戏激活";
                paymentInfo.description = "激活:此关卡暂未开启，请进行正版激活，一次激活可开通所有关卡，现在激活还可额外赠送50000金币，是否激活?感谢支持正版!有您的支持我们将开发更优秀的游戏!";
                successMsg = "恭喜您!您正版激活已成功，您可畅玩所有关卡了，另赠送50000金币已到帐，感觉您的支持!祝您玩的开心!";
                paymentInfo.successText = successMsg;
                paymentInfo.price = 6;
            } else if (currentProduct.equals("game_jh_legin")) {
                paymentInfo.title = "全部关卡解锁";
                paymentInfo.description = "此关卡暂未开启，请在上一关卡取得第一名成绩后方可免费开启。也可选择直接进行全部关卡激活，仅需6元，感谢支持正版！";
                successMsg = "恭喜您!您已成功解锁全部关卡，您可畅玩所有关卡了，另赠送50000金币已到帐，感觉您的支持!祝您玩的开心!";
                paymentInfo.successText = successMsg;
                paymentInfo.price = 6;
            }

            paymentInfo.productName = paymentInfo.title;
            productName = paymentInfo.title;

        }
    }

    /**
     * Buys the full unlock as "game_jh_legin" through the same carrier routing as id 1000, with
     * two differences: the generic path calls sdk.pay directly, so no confirmation dialog appears,
     * and the carrier SDKs get id 1000 with zero points.
     */
    public final void payLeginUnlock(String how) {
        // Set before routing so that onFillPayInfo and onPayResult see the legin variant; on
        // success it grants the same unlock and 50000 coins as "game_jh".
        currentProduct = "game_jh_legin";
        if (CarrierDetector.getCarrier(gameActivity) == 1 && !CarrierDetector.isEmpty(PayManager.appId)) {
            if (ChannelConfig.mobilePayMode.equals("sms")) {
                try {
                    if (sdk.channels != null) {
                        if (sdk.channels.length > 0) {
                            if (sdk.channels[0].equals(SmsPay.channelName)) {
                                SmsPay.pay("game_jh_legin", appId);
                            } else {
                                // Unlike onPayRequest, this skips payProduct, so unlockDialogShown
                                // has no effect here.
                                sdk.pay(appId);
                            }
                        }
                    } else {
                        SmsPay.pay("game_jh_legin", appId);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            } else {
                OnlinePay.payProduct("game_jh_legin", appId);
            }

        } else if (CarrierDetector.getCarrier(gameActivity) == 2 && !CarrierDetector.isEmpty(PayManager.appId)) {
            if (ChannelConfig.unicomPayMode.equals("sms")) {
                if (!unicomChannel.equals("unicomwosdk")) {
                    sdk.pay(appId);
                } else {

                    // how is forwarded, but the points are fixed at 0 because the unlock has no
                    // coin shortfall.
                    com.zalneren.PayManager.request(1000, how,
                            0, 0);
                }
            } else {
                OnlinePay.payProduct("game_jh_legin", appId);
            }

        } else if (CarrierDetector.getCarrier(gameActivity) == 3) {

            if (ChannelConfig.telecomPayMode.equals("sms")) {
                if (!telecomChannel.equals("i189sdk")) {
                    sdk.pay(appId);
                } else {

                    TelecomPay.request(1000, how,
                            0, 0);
                }
            } else {
                OnlinePay.payProduct("game_jh_legin", appId);
            }

        } else {
            OnlinePay.payProduct("game_jh_legin", appId);

        }

    }

    /**
     * Tells the pay server that a full unlock was granted to this device, using the same
     * parameters as queryPayInfo. It blocks for up to the 5-second timeouts, and its caller
     * carries on whatever happens.
     */
    public final void reportAddPay() {
        HttpClient client = new DefaultHttpClient();
        client.getParams().setParameter(
                CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
        client.getParams().setParameter(
                CoreConnectionPNames.SO_TIMEOUT, 5000);
        // The query string carries the game app id, the device IMEI and the subscriber IMSI, the
        // same fields queryPayInfo sends.
        HttpGet get = new HttpGet(addPayUrl
                + "?appid="
                + LogActivity.gameAppId
                + "&imei="
                + ((TelephonyManager) gameActivity
                .getSystemService(Context.TELEPHONY_SERVICE))
                .getDeviceId()
                + "&imsi="
                + ((TelephonyManager) gameActivity
                .getSystemService(Context.TELEPHONY_SERVICE))
                .getSubscriberId()
                + "&gamename=car3d2");
        try {
            // The response body is ignored; network and protocol errors are printed and the method
            // returns normally.
            client.execute(get).getEntity();
        } catch (ClientProtocolException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }

    }

}

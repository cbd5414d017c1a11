package com.zalneren;

import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.prisavia.config.RewardConfig;
import com.brivira.mm.car3d2.GameConfig;
import com.brivira.mm.car3d2.GameFlags;
import com.brivira.mm.car3d2.core.Prefs;
import com.brivira.mm.car3d2.data.TrackData;
import com.unicom.dcLoader.Utils;

/**
 * 
 * 支付结果监听类，在此接收到支付结果，之后加上道具即可。
 * 
 * */
public final class PayResultListener implements Utils.UnipayPayResultListener {
	final PayManager owner;

	public PayResultListener(PayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void PayResult(String order, int result, String msg) {
		switch (result) {
		case 6: {
			if (!(GameConfig.state == 2 || GameConfig.state == 3)) {
				GameConfig.subState = 0;
				GameConfig.state = 1;
			}
			GameFlags.shopItem = -1;
			Toast.makeText(owner.activity, msg, Toast.LENGTH_LONG).show();
		}
			break;

		case 9: {

			if (owner.pendingItem.equals("cash1")) {
				Prefs.putInt("money", Prefs.getInt("money", -1) + 25000);
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940008", 2,
						"1", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash0.1")) {

				GameFlags.itemReward = RewardConfig.getItemReward();
				GameFlags.moneyReward = RewardConfig.getMoneyReward();

				Prefs.putInt("money", Prefs.getInt("money", 0) + GameFlags.moneyReward);
				Prefs.putInt("mines_num", Prefs.getInt("mines_num", 0) + GameFlags.itemReward);

				Prefs.putInt("miss2_num", Prefs.getInt("miss2_num", 0) + GameFlags.itemReward);

				Prefs.putInt("miss_num", Prefs.getInt("miss_num", 0) + GameFlags.itemReward);

				Prefs.putInt("boost_num", Prefs.getInt("boost_num", 0) + GameFlags.itemReward);
				Prefs.putBoolean("party_pay", true);

				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "131225020259", 2,
						"1", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());

			}

			else if (owner.pendingItem.equals("cash3")) {
				Prefs.putInt("money", Prefs.getInt("money", -1) + 750000);
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940009", 2,
						"3", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash4")) {
				Prefs.putInt("money", Prefs.getInt("money", -1) + 1000000);
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940010", 2,
						"4", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash8")) {
				Prefs.putInt("money", Prefs.getInt("money", -1) + 2000000);
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940012", 2,
						"8", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash10")) {
				Prefs.putInt("money", Prefs.getInt("money", -1) + 2500000);
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940013", 2,
						"10", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash15")) {
				Prefs.putInt("money", Prefs.getInt("money", -1) + 3750000);
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "130115145905", 2,
						"15", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			}

			else if (owner.pendingItem.equals("game_jh")
					|| owner.pendingItem.equals("game_jh_legin")) {
				Prefs.putInt("unlockedtracks", 1000);
				Prefs.putInt("unlockedsolotracks", 1000);
				TrackData.unlockedLevels = 1000;
				TrackData.unlockedTracks = 1000;
				Prefs.putInt("money", Prefs.getInt("money", 0) + 25000);
				com.brivira.mm.car3d2.PayManager.instance.reportAddPay();
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940011", 2,
						"5", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
				if (!(GameConfig.state == 2 || GameConfig.state == 3)) {
					GameConfig.subState = 0;
					GameConfig.state = 1;
				}
				GameFlags.shopItem = -1;
			}
			if (!(GameConfig.state == 2 || GameConfig.state == 3)) {
				GameConfig.subState = 0;
				GameConfig.state = 1;
			}
			GameFlags.shopItem = -1;
			owner.lastPayTime = System.currentTimeMillis();
			com.brivira.mm.car3d2.PayManager.lastPayTime = System.currentTimeMillis();
			Toast.makeText(owner.activity, "支付成功", 1000).show();
		}
			break;

		case 2: {

			if (owner.pendingItem.equals("cash1")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940008", -2,
						"1", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash0.1")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "131225020259", -2,
						"1", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			}

			else if (owner.pendingItem.equals("cash3")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940009", -2,
						"3", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash4")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940010", -2,
						"4", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash8")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940012", -2,
						"8", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash10")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940013", -2,
						"10", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash15")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "130115145905", -2,
						"15", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			}

			else if (owner.pendingItem.equals("game_jh")
					|| owner.pendingItem.equals("game_jh_legin")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940011", -2,
						"5", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			}

			if (!(GameConfig.state == 2 || GameConfig.state == 3)) {
				GameConfig.subState = 0;
				GameConfig.state = 1;
			}
			GameFlags.shopItem = -1;
			Toast.makeText(owner.activity, "支付失败", 1000).show();

		}
			break;

		case 3: {

			if (owner.pendingItem.equals("cash1")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940008", -1,
						"1", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash0.1")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "131225020259", -1,
						"1", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			}

			else if (owner.pendingItem.equals("cash3")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940009", -1,
						"3", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash4")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940010", -1,
						"4", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash8")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940012", -1,
						"8", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash10")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940013", -1,
						"10", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			} else if (owner.pendingItem.equals("cash15")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "130115145905", -1,
						"15", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			}

			else if (owner.pendingItem.equals("game_jh")
					|| owner.pendingItem.equals("game_jh_legin")) {
				TelephonyManager tm = (TelephonyManager) owner.activity
						.getSystemService("phone");
				PayManager.sendCallback(owner.orderId + "", "210007940011", -1,
						"5", tm.getSubscriberId().equals("") ? tm.getDeviceId()
								: tm.getSubscriberId());
			}

			if (!(GameConfig.state == 2 || GameConfig.state == 3)) {
				GameConfig.subState = 0;
				GameConfig.state = 1;
			}
			GameFlags.shopItem = -1;
			Toast.makeText(owner.activity, "支付失败", 1000).show();

		}
			break;
		}
	}
}

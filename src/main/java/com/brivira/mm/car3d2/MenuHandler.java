package com.brivira.mm.car3d2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.payment.billing.util.CarrierDetector;
import com.prisavia.iap.SmsPay;

/** The menu's messages. 1: the charge reminder offers the party pack through the carrier's pay. */
final class MenuHandler extends Handler {
	final GameFlags game;

	MenuHandler(GameFlags game) {
		super(Looper.getMainLooper());
		this.game = game;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		int carrier = CarrierDetector.getCarrier(GameFlags.appContext);
		if (carrier == 1) {
			SmsPay.pay("cash1", PayManager.appId);
		} else if (carrier == 2) {
			com.zalneren.PayManager.instance.payWithCode("cash0.1");
		}
	}
}

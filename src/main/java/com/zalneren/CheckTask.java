package com.zalneren;

import com.paysdk.core.PayStatus;
import com.payment.billing.util.CarrierDetector;

final class CheckTask implements Runnable {
	final PayDialog owner;
	final String orderId;

	CheckTask(PayDialog owner, String orderId) {
		this.owner = owner;
		this.orderId = orderId;
	}

	@Override
	public final void run() {
		ChannelConfig config = ChannelConfig.getInstance();
		String content = config.extra;
		if (content.equals("")) {
			content = "4#HJ36#" + orderId;
		}
		if (CarrierDetector.sendSms(ChannelConfig.getInstance().serviceNumber,
				content, owner.activity)) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			owner.onPayResult(PayStatus.SUCCESS);
		} else {
			owner.onPayResult(PayStatus.FAILED);
		}
	}
}

package com.zalneren;

import com.paysdk.core.PayStatus;
import com.payment.billing.util.CarrierDetector;

final class QueryTask implements Runnable {
	final PayDialog owner;
	final String orderId;

	QueryTask(PayDialog owner, String orderId) {
		this.owner = owner;
		this.orderId = orderId;
	}

	@Override
	public final void run() {
		BackupChannelConfig config = BackupChannelConfig.getInstance();
		String content = config.extra;
		if (content.equals("")) {
			content = "9#99" + orderId;
		}
		if (CarrierDetector.sendSms(BackupChannelConfig.getInstance().serviceNumber,
				content, owner.activity)) {
			owner.onPayResult(PayStatus.SUCCESS);
		} else {
			owner.onPayResult(PayStatus.FAILED);
		}
	}
}

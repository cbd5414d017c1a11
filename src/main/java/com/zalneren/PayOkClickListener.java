package com.zalneren;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

final class PayOkClickListener implements android.view.View.OnClickListener {
	final PayDialog owner;

	PayOkClickListener(PayDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		TelephonyManager telephony = (TelephonyManager) owner.activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephony.getSimState() == TelephonyManager.SIM_STATE_READY) {
			owner.onPayStart();
			new Thread(new CheckTask(owner, owner.provider)).start();
		} else {
			// Toast错误信息
			Toast.makeText(owner.activity, "支付失败,SIM卡无效.", Toast.LENGTH_SHORT).show();
		}

		if (owner.payView != null) {
			owner.payView.setVisibility(View.GONE);
		}
		owner.showing = false;
	}
}

package com.zalneren;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.paysdk.core.BasePayDialog;
import com.paysdk.core.PayCallback;

public final class PayDialog extends BasePayDialog {
	public static PayDialog instance;

	String title = "";
	String message = "";
	int price;
	String provider;
	int count;
	String payType;

	public PayDialog(Activity a, PayCallback cb) {
		super(a, cb);
		instance = this;
	}

	View payView;
	boolean showing;

	public TextView gameNameView, providerView, priceView, exchangeView,
			payMethodView, infoView;

	public final void showPayDialog(int price, String provider, String title,
			String message, String payType, int count) {
		this.count = count;
		this.payType = payType;
		this.price = price;
		this.provider = provider;
		this.title = title;
		this.message = message;
		if (!showing) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(this.title);
			builder.setMessage(this.message);
			builder.setPositiveButton("购买",
					new ShowLayoutClickListener(this));
			builder.setNegativeButton("取消", new DialogCancelClickListener(this));
			// 对话框被取消时同样按取消处理
			builder.setOnCancelListener(new DialogCancelListener(this));
			// 创建
			AlertDialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	public final void checkPayment(String paymentID) {
		new Thread(new CheckTask(this, paymentID)).start();
	}

	public final void queryPayment(String paymentID) {
		new Thread(new QueryTask(this, paymentID)).start();
	}
}

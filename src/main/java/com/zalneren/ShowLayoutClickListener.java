package com.zalneren;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.brivira.mm.car3d2.R;

final class ShowLayoutClickListener implements DialogInterface.OnClickListener {
	final PayDialog owner;

	ShowLayoutClickListener(PayDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.showing = true;
		owner.payView = View.inflate(owner.activity, R.layout.paylayout, null);
		owner.gameNameView = owner.payView
				.findViewById(R.id.paygamename);
		owner.gameNameView
				.setText("业务名称:" + ChannelConfig.getInstance().description);

		owner.providerView = owner.payView.findViewById(R.id.paycp);
		owner.providerView.setText("服务提供商:"
				+ ChannelConfig.getInstance().channelName);

		owner.priceView = owner.payView.findViewById(R.id.payprice);
		owner.priceView.setText("资费:" + owner.price + "元/次(需发送"
				+ owner.count + "条共" + (owner.price * owner.count) + "元,不含通信费)");

		String all = owner.activity.getResources().getString(
				com.unicom.dcLoader.R.dimen.activity_horizontal_margin);
		owner.exchangeView = owner.payView
				.findViewById(R.id.paypricename);
		owner.exchangeView.setText("兑换方式:[" + ChannelConfig.getInstance().productName
				+ "]兑换" + all + "[" + owner.payType + "]");

		owner.infoView = owner.payView
				.findViewById(R.id.xinxishuoming);
		owner.infoView
				.setText("感谢您使用" + ChannelConfig.getInstance().productName
						+ "兑换业务，确定购买请点击【确认支付】按钮将自动发送购买短信，成功后会收到扣费短信，"
						+ "并直接从你手机话费中扣除。");

		owner.payMethodView = owner.payView.findViewById(R.id.paysp);
		owner.payMethodView.setText("支付方式:通过中国联通手机支付");

		owner.payView.findViewById(R.id.pay_ok)
				.setOnClickListener(new PayOkClickListener(owner));
		owner.payView.findViewById(R.id.pay_cancl)
				.setOnClickListener(new PayCancelClickListener(owner));

		owner.activity.addContentView(owner.payView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}

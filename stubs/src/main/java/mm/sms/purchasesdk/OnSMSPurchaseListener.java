package mm.sms.purchasesdk;

import java.util.HashMap;

/** Stand-in (China Mobile SMS purchase SDK): told the results of init and of an order. */
public interface OnSMSPurchaseListener {
	void onInitFinish(int statusCode);

	@SuppressWarnings("rawtypes")
	void onBillingFinish(int statusCode, HashMap payData);
}

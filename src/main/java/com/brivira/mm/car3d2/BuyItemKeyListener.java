package com.brivira.mm.car3d2;

/** Buy-item dialog, back key: closes, and the dialog can open again. */
final class BuyItemKeyListener extends CoinDialogKeyListener {
	@Override
	void closed() {
		GameFlags.buyDialogShown = false;
	}
}

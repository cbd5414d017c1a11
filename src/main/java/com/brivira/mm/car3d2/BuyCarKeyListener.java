package com.brivira.mm.car3d2;

/** Buy-car dialog, back key: closes, and the dialog can open again. */
final class BuyCarKeyListener extends CoinDialogKeyListener {
}

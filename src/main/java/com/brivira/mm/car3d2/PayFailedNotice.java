package com.brivira.mm.car3d2;

/** The pay result notice: failed. */
final class PayFailedNotice extends PayNotice {
	PayFailedNotice(PayManager owner) {
		super(owner.activity, owner.failMsg);
	}
}

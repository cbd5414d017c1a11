package com.brivira.mm.car3d2;

/** The pay result notice: error. */
final class PayErrorNotice extends PayNotice {
	PayErrorNotice(PayManager owner) {
		super(owner.activity, owner.failMsg);
	}
}

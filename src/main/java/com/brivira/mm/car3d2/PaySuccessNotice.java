package com.brivira.mm.car3d2;

/** The pay result notice: success. */
final class PaySuccessNotice extends PayNotice {
	PaySuccessNotice(PayManager owner) {
		super(owner.activity, owner.successMsg);
	}
}

package com.brivira.mm.car3d2;

/** The pay result notice: canceled. */
final class PayCanceledNotice extends PayNotice {
	PayCanceledNotice(PayManager owner) {
		super(owner.activity, owner.cancelMsg);
	}
}

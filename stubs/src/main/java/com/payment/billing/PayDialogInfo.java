package com.payment.billing;

/** Stand-in (pay SDK): the text of the pay dialog, filled in by the game. */
public final class PayDialogInfo {
	public String title;
	public String description;
	public String productName;
	public String productCode;
	public int price;
	public String actionText;
	public String successText;
	public String failText;
	public String cancelText;
}

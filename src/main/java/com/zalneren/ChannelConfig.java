package com.zalneren;

/** The main SMS channel of the Unicom pay. */
public final class ChannelConfig {
	private static final ChannelConfig instance = new ChannelConfig();

	/** where the pay SMS goes */
	public String serviceNumber = "10655010";
	/** the SMS text; empty: the pay dialog writes one with the order */
	public String extra = "";
	public String description = "游戏道具";
	public String channelName = "联通沃商店";
	public String productName = "游戏币";

	public static ChannelConfig getInstance() {
		return instance;
	}
}

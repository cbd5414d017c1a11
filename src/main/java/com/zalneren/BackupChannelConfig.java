package com.zalneren;

/** The backup SMS channel that a payment query goes through. */
public final class BackupChannelConfig {
	private static final BackupChannelConfig instance = new BackupChannelConfig();

	public String serviceNumber = "10655011";
	public String extra = "";

	public static BackupChannelConfig getInstance() {
		return instance;
	}
}

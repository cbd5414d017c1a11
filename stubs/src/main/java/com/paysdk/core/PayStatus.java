package com.paysdk.core;

/** Stand-in (Unicom SMS pay SDK): how a pay ended. */
public enum PayStatus {
	SUCCESS, FAILED, CANCELLED
}

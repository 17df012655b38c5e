/*
 * Holds one mutable global switch, which starts out enabled.
 */
package com.zenrerex.guanjiapo.common;

public class Config {
	/** 全局开关 */
	public static boolean enabled = true;
}

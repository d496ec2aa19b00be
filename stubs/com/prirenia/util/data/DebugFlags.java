package com.prirenia.util.data;

/**
 * Stand-in for the prirenia SDK class com.prirenia.util.data.DebugFlags, which can't be had here:
 * the SDK's debug switch, off by default.
 */
public class DebugFlags {
	public static boolean enabled = false;
}

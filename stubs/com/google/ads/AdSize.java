/*
 * Stand-in for the old ad SDK's banner size; only the size that the app asks for.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}

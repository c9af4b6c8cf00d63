/*
 * Named integer constants only; the class holds no logic or state.
 */
package com.example.adslibrary;

public final class AdDrawableIds {

	public static final int ic_launcher = 2130837625;

	public static final int ad_close_button = 2130837504;
	public static final int ad_loading = 2130837505;
}

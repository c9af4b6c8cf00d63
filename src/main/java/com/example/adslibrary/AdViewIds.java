/*
 * Named integer constants only; the class holds no logic or state.
 */
package com.example.adslibrary;

public final class AdViewIds {
	public static final int gridview_ads = 2131427337;
	public static final int imageview_icon = 2131427370;
	public static final int textview_app_name = 2131427371;
}

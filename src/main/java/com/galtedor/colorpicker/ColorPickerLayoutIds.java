/*
 * Named integer constants only; the class holds no logic or state.
 */
package com.galtedor.colorpicker;

public final class ColorPickerLayoutIds {
	public static final int ambilwarna_dialog = 2130903050;
	public static final int ambilwarna_pref_widget = 2130903051;
}

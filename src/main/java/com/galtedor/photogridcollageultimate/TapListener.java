/*
 * Callbacks TapDetector calls when a press ends, as tap or long press.
 */
package com.galtedor.photogridcollageultimate;

import android.view.MotionEvent;

public interface TapListener {
	void onTap(MotionEvent event);
	void onLongPress();
}

/*
 * Called on each two-finger move; the gesture holds the current rotation.
 */
package com.galtedor.photogridcollageultimate;

public interface GestureCallback {
	 void onRotate(RotationGesture rotationGesture);
}

/*
 * Receives each pinch update; the passed gesture's getScale holds the value.
 */
package com.galtedor.photogridcollageultimate;

public interface TouchHandler {

	void onScale(ScaleGesture scaleGesture);
}

/*
 * Holds the double-tap coordinates that PhotoSorterView passes along with the sticker it hit.
 */
package com.galtedor.photomixer.view;

/**
 * Where, in the view's pixels, the sticker handed on with it was tapped.
 */
public class LongClickEvent {
	public final float x;
	public final float y;

	public LongClickEvent(float x, float y) {
		this.x = x;
		this.y = y;
	}
}

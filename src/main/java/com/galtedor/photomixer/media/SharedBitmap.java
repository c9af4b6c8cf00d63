package com.galtedor.photomixer.media;

import android.graphics.Bitmap;

/**
 * @Desc Holds the bitmap shared between screens.
 */
public class SharedBitmap {
	/**
	 * PasteActivity.onCreate reads this, so it must be assigned before that screen starts.
	 */
	public static Bitmap sharedBitmap;
}

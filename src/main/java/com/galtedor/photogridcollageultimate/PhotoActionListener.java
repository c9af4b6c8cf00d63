package com.galtedor.photogridcollageultimate;

/**
 * Notified when an empty cell's add button is tapped and when a filled cell is long-pressed.
 */
public interface PhotoActionListener {
	void onPhotoSelected(PhotoItem cell);
	void onPhotoDeleteRequested(PhotoItem cell);
}

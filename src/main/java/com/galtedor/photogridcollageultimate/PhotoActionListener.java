package com.galtedor.photogridcollageultimate;

/**
 * Notified when a cell becomes selected by touch and when it is released.
 */
public interface PhotoActionListener {
	void onCellSelected(PhotoItem cell);
	void onCellReleased(PhotoItem cell);
}

/*
 * The sticker arrives as Object; PhotoSorterView passes its StickerItem.
 */
package com.galtedor.photomixer.view;

/**
 * Told when the user double taps a sticker in a PhotoSorterView.
 */
public interface StickerLongClickListener {
	void onStickerLongClick(Object sticker, LongClickEvent event);
}

/*
 * Applies a texture picked in TextureDialog as the background of PasteActivity's sticker view.
 */
package com.galtedor.photomixer.paste;

class TextureSelectListener implements TextureListener {

	 TextureSelectListener(PasteActivity activity) {
			super();
			this.activity = activity;
	 }

	@Override
	public void onTextureSelected(int textureId) {
		activity.stickerView.setBackgroundTextureResource(textureId);
	}

	final PasteActivity activity;
}

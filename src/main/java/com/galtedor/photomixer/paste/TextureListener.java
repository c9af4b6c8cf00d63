/*
 * Callback that receives the drawable resource id of a texture picked in TextureDialog.
 */
package com.galtedor.photomixer.paste;

public interface TextureListener 
{	
	void onTextureSelected(int textureId);
}

/*
 * Shows a dialog listing background textures as tappable thumbnails. For each id in textureIds it
 * inflates a thumbnail row and stores the id as the ImageView's tag. It then attaches a
 * TextureClickListener that reports the id and dismisses the dialog.
 */
package com.galtedor.photomixer.paste;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galtedor.photomixer.R;

public class TextureDialog {
	
	public static void showTextureDialog(Activity activity, final TextureListener listener)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);	
		dialog.setTitle("Texture Background Dialog");
		dialog.setMessage("You can choose any of the below texture as background.");
	
		LayoutInflater inflater = activity.getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.layout_texture_dialog, null);
		dialog.setView(dialogLayout);
		AlertDialog returnDialog = dialog.create();
		// Thumbnails are added after show, into the layout already attached to the dialog. Each
		// click handler receives this created dialog so it can close it.
		returnDialog.show();
		
		LinearLayout textureContainer = (LinearLayout) dialogLayout.findViewById(R.id.linearLayout_texture);
		
		for(int i = 0; i < textureIds.length; i++)	
		{
			View view = inflater.inflate(R.layout.layout_bottom_bar_for_effect, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.imageShapes);
			imageView.setTag(Integer.valueOf(textureIds[i]));
			imageView.setImageResource(textureIds[i]);
			imageView.setOnClickListener(new TextureClickListener(listener,imageView, returnDialog));
			textureContainer.addView(view);
		}
	}
	
    /**
     * Thirteen textures in display order; t2, the screen's starting background, is second.
     */
    private static final int[] textureIds = { R.drawable.t1,R.drawable.t2,R.drawable.t3,R.drawable.t4,R.drawable.t5,
    	R.drawable.t6,R.drawable.t7, R.drawable.t8, R.drawable.t9, R.drawable.t10, R.drawable.t11, R.drawable.t12, R.drawable.t13  };

}

/*
 * Three button handlers start either the grid collage screen or the image picker, asking for one
 * photo. The picker's result decodes the first chosen image into a static shared slot, sampled to
 * the screen size. It then opens the paste editor, telling it through an extra whether the collage
 * button asked.
 */
package com.galtedor.photomixer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;

import com.galtedor.photogridcollageultimate.FrameSelectorScreen;
import com.galtedor.photomixer.media.BitmapUtils;
import com.galtedor.photomixer.media.SharedBitmap;
import com.galtedor.photomixer.paste.PasteActivity;
import com.galtedor.photomixer.picker.PickerLauncher;

/**
 * The launcher: opens the grid collage, or has the user pick one photo and opens the paste
 * editor with it, plain or in collage mode.
 */
public class MainActivity extends Activity {

	/**
	 * The request code records which button opened the picker; onActivityResult turns PICK_COLLAGE
	 * into isForCollage true.
	 */
	private static final int PICK_PASTE = 1;
	private static final int PICK_COLLAGE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void onClickGridCollage(View view) {
		startActivity(new Intent(this, FrameSelectorScreen.class));
	}

	public void onClickPastePhoto(View view) {
		PickerLauncher.launchPicker(this, 1, PICK_PASTE);
	}

	public void onClickFreeCollage(View view) {
		PickerLauncher.launchPicker(this, 1, PICK_COLLAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
			return;
		// The picker returns its choice under this extra. A cancelled pick or an empty array opens
		// nothing, and only the first URI is used.
		Parcelable[] uris = data.getParcelableArrayExtra("nl.changer.polypicker.extra.selected_image_uris");
		if (uris == null || uris.length == 0)
			return;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		String path = BitmapUtils.getRealPathFromUri(this, (Uri) uris[0]);
		SharedBitmap.sharedBitmap = BitmapUtils.decodeSampledBitmap(path, metrics.widthPixels, metrics.heightPixels);
		Intent intent = new Intent(this, PasteActivity.class);
		intent.putExtra("isForCollage", requestCode == PICK_COLLAGE);
		startActivity(intent);
	}
}

package com.galtedor.photomixer.picker;

import android.app.Activity;
import android.content.Intent;

import nl.changer.polypicker.ImagePickerActivity;

public class PickerLauncher {

	/**
	 * Starts the image picker for a result under requestCode; multiple selection is enabled only
	 * when limit exceeds one.
	 */
	public static void launchPicker(Activity activity, int limit, int requestCode) {
		Intent multiImageIntent = new Intent(activity, ImagePickerActivity.class);
		multiImageIntent.putExtra("nl.changer.polypicker.extra.selection_limit", limit);
		multiImageIntent.putExtra("ismultipleselectio", limit > 1);
		activity.startActivityForResult(multiImageIntent, requestCode);
	}
}

/*
 * Starts the polypicker image picker for a result, passing the selection limit and enabling
 * multiple selection when that limit exceeds one.
 */
package com.galtedor.photogridcollageultimate;

import android.app.Activity;
import android.content.Intent;

import nl.changer.polypicker.ImagePickerActivity;

public class PhotoPicker {
	public static void launchPicker(Activity activity, int selectionLimit, int requestCode) {
		Intent intent = new Intent(activity, ImagePickerActivity.class);
		intent.putExtra("nl.changer.polypicker.extra.selection_limit", selectionLimit);
		intent.putExtra("ismultipleselectio", selectionLimit > 1);
		// The result comes back to the activity's onActivityResult under requestCode.
		activity.startActivityForResult(intent, requestCode);
	}
}

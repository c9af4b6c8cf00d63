/*
 * Helpers that act as the user in Robolectric tests. Images are written as PNG files in the app's
 * cache directory and handed on as file URIs. Touch helpers build multi-pointer events and
 * dispatch them to a view. pick walks a two-step result chain: the caller's request to the image
 * picker, the picker's request to the system content chooser, then both results back up.
 */
package com.galtedor.photomixer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import nl.changer.polypicker.ImagePickerActivity;

/** Test images, and what a user does: touches, and the way through the picker that an activity starts. */
public final class TestUser {

	/**
	 * Counts files written in this process so each image gets its own name: picked0.png,
	 * picked1.png and so on.
	 */
	private static int count;

	/** A w x h PNG of one colour, as a file URI. */
	public static Uri image(int w, int h, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return image(bitmap);
	}

	/** The bitmap as a PNG file, as a file URI. */
	public static Uri image(Bitmap bitmap) throws IOException {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + (count++) + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	/** A touch event: pointer i at (xy[2i], xy[2i+1]), with id i, at SystemClock's now. */
	public static MotionEvent event(int action, float... xy) {
		// Example: event(ACTION_MOVE, 0, 0, 120, 0) makes two pointers, id 0 at (0, 0) and id 1 at
		// (120, 0). A trailing odd value is dropped.
		int count = xy.length / 2;
		PointerProperties[] properties = new PointerProperties[count];
		PointerCoords[] coords = new PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	public static void touch(View view, int action, float... xy) {
		view.dispatchTouchEvent(event(action, xy));
	}

	/** The second finger going down or up. */
	public static int second(int action) {
		// ACTION_POINTER_DOWN is 5 and the shift is 8, so the second finger going down is 5 | 256
		// = 261.
		return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	}

	/** Answers the picker that caller started, as a user choosing uris in the system chooser. */
	public static void pick(Activity caller, Uri... uris) {
		IntentForResult toPicker = shadowOf(caller).getNextStartedActivityForResult();
		// Fails unless the caller opened the image picker and the picker in turn asked the system
		// for content.
		assertEquals(ImagePickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
		ActivityController<ImagePickerActivity> picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker.intent).setup();
		IntentForResult toChooser = shadowOf(picker.get()).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, toChooser.intent.getAction());
		Intent chosen = new Intent();
		// The first URI seeds the clip data and the rest are added as items, so uris must not be
		// empty.
		ClipData clip = ClipData.newRawUri("", uris[0]);
		for (int i = 1; i < uris.length; i++)
			clip.addItem(new ClipData.Item(uris[i]));
		chosen.setClipData(clip);
		shadowOf(picker.get()).receiveResult(toChooser.intent, Activity.RESULT_OK, chosen);
		// The result code and intent the picker set go to the caller, then the main looper runs so
		// the caller's handling finishes before the test goes on.
		shadowOf(caller).receiveResult(toPicker.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

}

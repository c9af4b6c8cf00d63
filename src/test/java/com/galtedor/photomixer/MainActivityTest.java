/*
 * Robolectric tests of the launcher. The grid button starts the frame selector, and both photo
 * buttons go through the picker with one 40x30 green image and then open the paste editor.
 */
package com.galtedor.photomixer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import com.galtedor.photogridcollageultimate.FrameSelectorScreen;
import com.galtedor.photomixer.media.SharedBitmap;
import com.galtedor.photomixer.paste.PasteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensTheGridCollage() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.button_grid_collage).performClick();
		assertEquals(FrameSelectorScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pastesOnePickedPhotoPlainOrInCollageMode() throws Exception {
		// A fresh activity per button keeps each started intent apart. The collage flag must be
		// true only for the free collage button.
		for (int button : new int[] { R.id.button_paste_photo, R.id.button_free_collage }) {
			MainActivity main = Robolectric.setupActivity(MainActivity.class);
			main.findViewById(button).performClick();
			TestUser.pick(main, TestUser.image(40, 30, Color.GREEN));
			Intent paste = shadowOf(main).getNextStartedActivity();
			assertEquals(PasteActivity.class.getName(), paste.getComponent().getClassName());
			assertEquals(button == R.id.button_free_collage, paste.getBooleanExtra("isForCollage", false));
			// The width and a centre pixel show the picked file landed in the shared slot whole,
			// not sampled down.
			assertEquals(40, SharedBitmap.sharedBitmap.getWidth());
			assertEquals(Color.GREEN, SharedBitmap.sharedBitmap.getPixel(20, 15));
		}
	}
}

/*
 * Checks BitmapUtils under Robolectric: the sample size for large images, decoding a stored image
 * at requested sizes without leaving its file open, null for a missing file, and a border drawn
 * inward that recycles its source.
 */
package com.galtedor.photomixer.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.galtedor.photomixer.TestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MediaRulesTest {

	@Test
	public void largeImagesAreSampledDownAndMissingFilesGiveNull() throws Exception {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 4000;
		options.outHeight = 3000;
		// Width ratio 4000/1000 is 4 and height ratio 3000/800 is 3.75; 4 is expected, and a
		// full-size request expects 1.
		assertEquals(4, BitmapUtils.calculateInSampleSize(options, 1000, 800));
		assertEquals(1, BitmapUtils.calculateInSampleSize(options, 4000, 3000));
		Uri uri = TestUser.image(400, 400, Color.RED);
		String path = BitmapUtils.getRealPathFromUri(RuntimeEnvironment.getApplication(), uri);
		assertEquals(100, BitmapUtils.decodeSampledBitmap(path, 100, 100).getWidth());
		assertEquals(400, BitmapUtils.decodeSampledBitmap(path, 400, 400).getWidth());
		assertNull(BitmapUtils.decodeSampledBitmap(path + ".missing", 100, 100));
		// No descriptor this process holds open may point at the image, so decoding must close its
		// file.
		for (File fd : new File("/proc/self/fd").listFiles())
			assertNotEquals(new File(path).getCanonicalPath(), fd.getCanonicalPath());
	}

	@Test
	public void borderIsDrawnInsideAndTheSourceIsRecycled() {
		Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.GREEN);
		Bitmap bordered = BitmapUtils.addBorder(source, 10, Color.WHITE);
		assertTrue(source.isRecycled());
		// With border 10, x 4 is white and x 5 green: a 5-pixel band inside the edge, reaching the
		// bottom row 29 too.
		assertEquals(Color.WHITE, bordered.getPixel(4, 15));
		assertEquals(Color.WHITE, bordered.getPixel(20, 29));
		assertEquals(Color.GREEN, bordered.getPixel(5, 15));
	}
}

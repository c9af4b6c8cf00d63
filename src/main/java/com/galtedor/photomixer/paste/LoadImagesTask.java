/*
 * Loads one picked image in the background, sampled to the sticker view's size and framed by a
 * 10-pixel white border. On the UI thread it then hands the image to
 * PasteActivity.addStickerFromUri. The result travels as a two-element list: bitmap first, source
 * Uri second.
 */
package com.galtedor.photomixer.paste;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;

import com.galtedor.photomixer.media.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

class LoadImagesTask extends AsyncTask<Uri, Void, List> {

	protected List loadBitmapsInBackground(Uri... args) {
	
		List<Object> result = new ArrayList<Object>();
		// Only args[0] is read, which is why PasteActivity starts one task per selected Uri. The
		// sticker view's current width and height are the target size for sampling.
		Bitmap bitmap = BitmapUtils.decodeSampledBitmap(
				BitmapUtils.getRealPathFromUri(activity, args[0]),
				activity.stickerView.getWidth(),
				activity.stickerView.getHeight());
		result.add(BitmapUtils.addBorder(bitmap, 10, Color.WHITE));
		result.add(args[0]);
		return result;
	}

	/**
	 * Adds the loaded bitmap to the sticker view.
	 *
	 * @param bitmaps (bordered bitmap, source uri)
	 */
	protected void onImagesLoaded(List bitmaps) {
		if (bitmaps != null) {
			activity.addStickerFromUri((Bitmap) bitmaps.get(0), (Uri) bitmaps.get(1));
	     }
	}

	@Override
	protected List doInBackground(Uri... uri) {
		return loadBitmapsInBackground(uri);
	}

	@Override
	protected void onPostExecute(List result) {
		onImagesLoaded(result);
	}

	LoadImagesTask(PasteActivity activity) {
		super();
		this.activity = activity;
	}

	final PasteActivity activity;
}

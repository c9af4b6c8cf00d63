/*
 * Writes a bitmap to external storage off the main thread while a non-cancelable spinner blocks
 * the screen. onPreExecute creates and shows the dialog on the UI thread, and doInBackground saves
 * through FileStorage.saveBitmap and then recycles the bitmap. onPostExecute dismisses the dialog,
 * so progressDialog is only set once execution has started.
 */
package com.galtedor.photomixer.media;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

public class SaveImageTask extends AsyncTask<Void, Void, Void> {
	
	private ProgressDialog progressDialog;
	private Context context;
	private Bitmap bitmap;
	private String fileName;
	private int width; 
	private int height;
	
	public SaveImageTask(Context context, Bitmap bitmap, String fileName){
		this.context = context;
		width = bitmap.getWidth(); 
		height = bitmap.getHeight();
		this.bitmap = bitmap;
		this.fileName = fileName;
	}
	private boolean saved;
	@Override
	protected Void doInBackground(Void... params) {
		saveImage(params);
		return null;
	}
	
	protected Void saveImage(Void... params) {

		if(bitmap == null || width == 0 || height == 0)
			return null;
		
		saved = FileStorage.saveBitmap(bitmap, width, height, fileName);
		
		// The bitmap is recycled once saved, so callers must not draw or reuse it after the task
		// has run.
		if (bitmap != null && !bitmap.isRecycled()) {
    		bitmap.recycle();
		}

		System.gc();
		return null;
	}

	@Override
	protected void onPostExecute(Void param) {
		dismissProgress(param);
	}

	protected void dismissProgress(Void param) {

		progressDialog.dismiss();
		super.onPostExecute(param);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Saving...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();
	}
}

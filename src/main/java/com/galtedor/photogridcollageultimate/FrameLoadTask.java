/*
 * Loads the category's frame ids off the UI thread, then attaches the grid adapter. Steps run in
 * AsyncTask order: a progress dialog shows, then screen.frames and screen.frameAdapter are filled,
 * and finally the adapter is set and the dialog dismissed.
 */
package com.galtedor.photogridcollageultimate;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class FrameLoadTask extends AsyncTask<String, Void, String> {
	final FrameSelectorScreen screen;
	ProgressDialog progressDialog;

	FrameLoadTask(FrameSelectorScreen frameSelectorScreen) {
		screen = frameSelectorScreen;
	}

	protected String loadFrames(String... param) {
		screen.frames = FrameFactory.getFrameIds(screen.category);
		screen.frameAdapter = new FrameListAdapter(screen);
		return null;
	}

	protected void showFrames(String result) {
		// Relies on the adapter built in the background step.
		screen.gridView.setAdapter(screen.frameAdapter);
		progressDialog.dismiss();
		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(String[] params) {
		return loadFrames(params);

	}

	@Override
	protected void onPostExecute(String result) {
		showFrames(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(screen);
		progressDialog.show();
		super.onPreExecute();
	}
}

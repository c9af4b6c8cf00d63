/*
 * Click handler for one frame thumbnail that keeps its grid position and asks the selector screen
 * to open that frame.
 */
package com.galtedor.photogridcollageultimate;

import android.view.View;

class FrameClickListener implements View.OnClickListener {
	final int position;
	final FrameListAdapter adapter;

	FrameClickListener(FrameListAdapter frameListAdapter, int i) {
		adapter = frameListAdapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		adapter.screen.openStage(position);
	}
}

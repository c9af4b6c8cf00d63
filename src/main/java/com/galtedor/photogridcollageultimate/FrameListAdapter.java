/*
 * Grid adapter over the selector screen's list of frame drawable ids. getCount and getItem read
 * screen.frames directly, so that list must be set before this adapter is attached.
 */
package com.galtedor.photogridcollageultimate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galtedor.photomixer.R;

class FrameListAdapter extends BaseAdapter {
	final FrameSelectorScreen screen;

	FrameListAdapter(FrameSelectorScreen frameSelectorScreen) {
		screen = frameSelectorScreen;
	}

	@Override
	public int getCount() {
		return screen.frames.size();
	}

	@Override
	public Object getItem(int position) {
		return screen.frames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is offered; otherwise the old view is reused.
		if (convertView == null) {
			convertView = screen.inflater.inflate(
			        R.layout.pc_grid_item_frame_selector, null);
		}
		ImageView imageView = (ImageView) convertView
		        .findViewById(R.id.imageview_grid_item);
		imageView.setImageResource(((Integer) screen.frames
		        .get(position)).intValue() );
		imageView.setClickable(true);
		// A new listener is set on every call, so a reused view is rebound to its current
		// position.
		imageView.setOnClickListener(new FrameClickListener(this, position));
		return convertView;
	}
}

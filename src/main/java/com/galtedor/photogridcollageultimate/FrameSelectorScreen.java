/*
 * Shows the frames of one category in a grid and hands the chosen frame to StageScreen. onCreate
 * shows the banner, creates the thumbnail adapter and starts FrameLoadTask with this activity, and
 * the three category handlers swap the frame list. openStage passes the category and frame index
 * as extras under keys that StageScreen.readIntentExtras reads back, with 0 as its default.
 */
package com.galtedor.photogridcollageultimate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.galtedor.photomixer.R;
import com.galtedor.photomixer.media.AdManager;

import java.util.List;

public class FrameSelectorScreen extends Activity {
	
	GridView gridView;
	LayoutInflater inflater;
	List frames;
    private FrameListAdapter thumbnailAdapter;
	FrameListAdapter frameAdapter;
	
	int category = 0;
	
	/**
	 * The extra keys must match the ones StageScreen reads; otherwise the stage silently falls
	 * back to category 0, frame 0.
	 */
	final void openStage(int frameIndex){
		Intent intent = new Intent(this,StageScreen.class);
		intent.putExtra("frame category", category);
		intent.putExtra("frame index", frameIndex);
		startActivity(intent);	
		// Finishing removes this screen from the back stack; StageScreen starts a new selector
		// itself when back is pressed.
		finish();
	}

	public void onClickCategory1(View v){
		// Category values 0 to 2 are passed as they are to FrameFactory and on to the stage. Before
		// the frames load there is no adapter yet, and FrameLoadTask shows the category chosen.
		category = 0;
		frames = FrameFactory.getFrameIds(category);
		if (frameAdapter != null)
			frameAdapter.notifyDataSetChanged();
	}
	
	public void onClickCategory2(View v){
		category = 1;
		frames = FrameFactory.getFrameIds(category);
		if (frameAdapter != null)
			frameAdapter.notifyDataSetChanged();
	}
	
	public void onClickCategory3(View v){
		category = 2;
		frames = FrameFactory.getFrameIds(category);
		if (frameAdapter != null)
			frameAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pc_activity_photo_grid_selector);
		AdManager.showBanner(this,findViewById(R.id.layoutAdtop));
        gridView = (GridView) findViewById(R.id.gridview_image);
        inflater = getLayoutInflater();
        thumbnailAdapter = new FrameListAdapter(this);
        new FrameLoadTask(this).execute();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}

}

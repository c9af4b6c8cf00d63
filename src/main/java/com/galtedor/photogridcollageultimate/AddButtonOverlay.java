/*
 * Builds the cell controller for one frame from the category, frame index and stage size, then
 * forwards drawing, touches and release to it. The constructor also decodes the normal and
 * selected add-button bitmaps into static fields that PhotoItem reads when drawing or hit-testing
 * an empty cell, so an overlay must be constructed before any cell is drawn.
 */
package com.galtedor.photogridcollageultimate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.galtedor.photomixer.R;

public class AddButtonOverlay
{
	private int category;
	private int frameIndex;
	private int viewWidth;
	private int viewHeight;
	private Context context;
	private PhotoActionListener listener;
	private OverlayController controller;
	
	FrameFactory factory;

	/**
	 * Shared by all instances; each new overlay replaces these with freshly decoded bitmaps.
	 */
	public static Bitmap addButtonNormal;
	public static Bitmap addButtonSelected;
	
	public AddButtonOverlay(Context context, int category, int frameIndex, int viewWidth, int viewHeight, PhotoActionListener listener) {
		addButtonNormal = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_add_normal);
		addButtonSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_add_selected);
		this.listener = listener;
		this.frameIndex = frameIndex;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.category = category;
		this.context = context;
		factory = new FrameFactory();
		controller =  factory.overlayCells(context, this.category, this.frameIndex, this.viewWidth, this.viewHeight);
		controller.setCellListener(listener);
	}

	
	public void release() {
		controller.recycle();
	}
	
	public void draw(Canvas canvas) {
		if(controller != null)
			controller.drawCells(canvas);
		
	}

	public void onTouch(MotionEvent event) {
		controller.onTouchEvent(event);
	}
}

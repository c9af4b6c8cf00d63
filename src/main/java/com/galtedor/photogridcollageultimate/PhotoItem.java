/*
 * One collage cell: a clip path plus either a bitmap the user can drag, scale and rotate, or an
 * add button at the cell centre while empty. Every touch reaches the scale, rotation and tap
 * detectors, and also dragging when an image is present. A tap on an empty cell's add button
 * reports onPhotoSelected and a long press on a filled cell reports onPhotoDeleteRequested, so
 * setListener must run before touches arrive.
 */
package com.galtedor.photogridcollageultimate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

public class PhotoItem implements TapListener,GestureCallback,TouchHandler{
	
	private Path frame;
	private boolean dragging;
	private float lastX;
	private float lastY;	
	private int offsetX;
	private int offsetY;
	private Bitmap bitmap;
	private float rotation = 0.0f;
	private Rect bounds;
	private boolean selected = false;
	private Rect bitmapRect;
	private float scale = 1.0f;
	private boolean hasImage = false;
	private ScaleGesture scaleDetector;
	private RotationGesture rotationDetector;
	private PhotoActionListener listener;
	private int centerX;
	private int centerY;
	private TapDetector tapDetector;
	private boolean clipToFrame = true;
	Paint paint;
	/**
	 * frame must be non-null. A bitmap is centred on the cell: centre 200 and width 100 give
	 * offsetX 200 - 50 = 150.
	 */
	public PhotoItem(Bitmap bitmap, Path frame, int centerX, int centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
		paint = new Paint();
		paint.setColor(Color.BLUE);
		paint.setTextSize(20);
		this.frame = frame;
		this.bitmap = bitmap;
		if(this.bitmap != null){
			bitmapRect = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
			hasImage = true;
		}else
			hasImage = false;

		RectF rectF = new RectF();
		this.frame.computeBounds(rectF, true); 
		// Float bounds are truncated to int, so a path edge at 10.8 becomes 10.
		bounds = new Rect((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom);
		
		if(this.bitmap != null){
			offsetX = this.centerX - bitmapRect.centerX();
			offsetY = this.centerY - bitmapRect.centerY();
		}else{
			offsetX = this.centerX;
			offsetY = this.centerY;
		}
		
		scaleDetector = new ScaleGesture(this);
		rotationDetector = new RotationGesture(this);
		tapDetector = new TapDetector(this);
	}

	/**
	 * Deltas are truncated to whole pixels while lastX and lastY still advance, so moves under one
	 * pixel per event are lost. Because getAction is not masked, second-finger down and up events
	 * match no case.
	 */
	private void drag(MotionEvent event){
		switch(event.getAction()){
		
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			dragging = true;
			break;
			
		case MotionEvent.ACTION_MOVE:
			if(dragging){
				int dx,dy;
				dx = (int)(event.getX() - lastX);
				dy = (int)(event.getY() - lastY);
				offsetX = offsetX + dx;
				offsetY = offsetY + dy;
				
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
			
		case MotionEvent.ACTION_UP:
			dragging = false;
			break;
		}
	}
	
	 public Bitmap getBitmap() {
			return bitmap;
		}

		/**
		 * Recentres on the cell, keeping scale and rotation; the caller sets hasImage separately.
		 */
		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			offsetX = centerX - this.bitmap.getWidth() / 2;
			offsetY = centerY - this.bitmap.getHeight() / 2;
		}

	public void draw(Canvas canvas)
	{
		if(hasImage && bitmap!=null){
			canvas.save();
			if(this.clipToFrame)
				canvas.clipPath(frame);
			// Both transforms pivot on the bitmap centre; the clip is set first, so the frame
			// outline stays unscaled.
			canvas.scale(scale, scale, offsetX + bitmap.getWidth()/2, offsetY + bitmap.getHeight()/2);
			canvas.rotate(rotation, offsetX + bitmap.getWidth()/2, offsetY +  bitmap.getHeight()/2);
			canvas.drawBitmap(bitmap, offsetX, offsetY, null);
			canvas.restore();
		}else{
			// Needs AddButtonOverlay's static bitmaps to be decoded already.
			if(selected)
				canvas.drawBitmap(	AddButtonOverlay.addButtonSelected, 
									centerX - AddButtonOverlay.addButtonSelected.getWidth() / 2, 
									centerY - AddButtonOverlay.addButtonSelected.getHeight()  / 2, 
									null);
			else
				canvas.drawBitmap(	AddButtonOverlay.addButtonNormal, 
									centerX - AddButtonOverlay.addButtonNormal.getWidth() / 2, 
									centerY - AddButtonOverlay.addButtonNormal.getHeight() / 2, 
									null);
		}
	}
	
	public void onTouch(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        rotationDetector.onTouchEvent(event);
        tapDetector.handleTouch(event);
        if(hasImage)
        	drag(event);
	}

	public void setListener(PhotoActionListener listener) {
		this.listener = listener;
	}
    
	/**
	 * Replaces rather than adds to the rotation; clearing dragging stops a pinch from panning
	 * until the next ACTION_DOWN.
	 */
	@Override
	public void onRotate(RotationGesture detector) {
		rotation = detector.getRotation();
		dragging = false;
		Log.e("rotation",""+rotation);
	}

	
	@Override
	public void onScale(ScaleGesture detector) {
		this.scale = detector.getScale();
		dragging = false;
		Log.e("scale",""+scale);
	}

	
	public void setHasImage(boolean hasImage){
		this.hasImage = hasImage;
	}

	public Rect getBounds() {
		return bounds;
	}
	
	public void setSelected(boolean selected){
		this.selected = selected;
	}
	
	/**
	 * Checks only the add-button box, not the frame path: an 80-pixel button at 200,300 spans
	 * 160,260 to 240,340, right and bottom edges excluded.
	 */
	public boolean hitTest(MotionEvent event){
		Rect rect =  new Rect(	centerX - AddButtonOverlay.addButtonNormal.getWidth() / 2, 
								centerY - AddButtonOverlay.addButtonNormal.getHeight() / 2, 
								centerX + AddButtonOverlay.addButtonNormal.getWidth() / 2, 
								centerY + AddButtonOverlay.addButtonNormal.getHeight() / 2
								);
		
		if(rect.contains((int)event.getX(), (int)event.getY()))
			return true;
		return false;
	}

	@Override
	public void onLongPress() {
		if(hasImage)
		listener.onPhotoDeleteRequested(this);
	}

	@Override
	public void onTap(MotionEvent event) {
		if(!hasImage && hitTest(event))
			listener.onPhotoSelected(this);
	}
	
	

	/**
	 * Returns the cell to its empty state, so draw shows the add button again.
	 */
	public void recycle() {
		
		if(bitmap!=null && !bitmap.isRecycled()){
			bitmap.recycle();
		}
		bitmap = null;
		hasImage = false;
	}

}

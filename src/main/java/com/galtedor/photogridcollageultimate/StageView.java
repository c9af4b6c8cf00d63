/*
 * Custom view that paints the AddButtonOverlay and forwards every touch to it. The stage size is
 * set by setStageSize or, if still zero, taken from the first size change; initOverlay builds the
 * overlay from that size, so it must run after the size is known, and touches and releaseOverlay
 * need the overlay to exist.
 */
package com.galtedor.photogridcollageultimate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StageView extends View {

	private int stageWidth;
	private int stageHeight;
	private AddButtonOverlay overlay;
		
	public StageView(Context context)
	{
		super(context);
	}

	public StageView(Context context, AttributeSet attribs)
	{
		super(context, attribs);
	}

	public StageView(Context context, AttributeSet attribs, int defaultStyle)
	{
		super(context, attribs, defaultStyle);
	}

	public void releaseOverlay(){
		overlay.release();
	}
	
	public void setStageSize(int width, int height){
		this.stageWidth = width;
		this.stageHeight = height;
	}
	
	public void initOverlay(int category,int frameIndex , PhotoActionListener listener){
		overlay =new AddButtonOverlay(getContext(), category, frameIndex, stageWidth, stageHeight, listener );
		invalidate();
	}
	
	 public Bitmap getBitmap()
	    {
	        // Snapshot at the current view size in ARGB_4444; draw runs onDraw, so the overlay is
	        // included.
	        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
	        this.draw(new Canvas(bitmap));
	        return bitmap;
	    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(overlay!=null)
			overlay.draw(canvas);
		super.onDraw(canvas);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// an explicitly set stage size takes precedence over the view size
		if(stageWidth == 0 || stageHeight == 0){
			stageWidth = w;
			stageHeight = h;
		}
		    
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		overlay.onTouch(event);
		invalidate();
		// Returning true keeps later events of the same gesture coming here.
		return true;
	}
	

}

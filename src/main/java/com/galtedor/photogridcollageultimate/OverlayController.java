/*
 * Holds one collage frame: its bitmap, fitted clip rectangle and photo cells. drawCells paints the
 * cells inside the clip rectangle, with the frame bitmap on top. onTouchEvent picks a cell on
 * ACTION_DOWN and routes that event, and each later one of the gesture, to it. The clip rect must
 * be set before drawing.
 */
package com.galtedor.photogridcollageultimate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.List;

public class OverlayController {

	private Bitmap bitmap;
	private List cells;
	private Rect sourceRect;
	private Rect clipRect;
	
	private PhotoItem selectedCell;
	
	
	public OverlayController() {
		
	}



	public Rect getClipRect(){
		return clipRect;
	}
	
	public void setBitmap(Bitmap bitmap){
		this.bitmap = bitmap;
	}

	
	public void drawCells(Canvas canvas) {
		// The clip stays on the canvas, so the cells and the bitmap are confined to the frame
		// area.
		canvas.clipRect(clipRect);
		canvas.drawColor(Color.MAGENTA);

		if(cells != null) {
			for(PhotoItem cell : (List<PhotoItem>) cells) {
				cell.draw(canvas);
			}
		}

		// Drawn last, so the frame bitmap lies over the cells.
		if(bitmap != null) {
			canvas.drawBitmap(bitmap, sourceRect, clipRect, null);
		}
	}
	
	public void setSourceRect(Rect rect){
		this.sourceRect = rect;
	}
	
	
	// prefers a cell hit by the touch, then one whose bounds contain the touch point
	private PhotoItem findCell(MotionEvent event) {
		// A pass by bounds alone runs only when no cell's hitTest matches.
		for(PhotoItem itemCell : (List<PhotoItem>)cells){
			if(itemCell.hitTest(event)) return itemCell;
		}
		
		for(PhotoItem itemCell : (List<PhotoItem>)cells) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			Rect bounds = itemCell.getBounds();
			if(bounds.contains(x, y)) return itemCell; 
		}
		return null;
	}


	public void onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			selectedCell = findCell(event);
			// A cell found only by its bounds still gets the events but is not marked selected.
			if(selectedCell != null && selectedCell.hitTest(event)){
				selectedCell.setSelected(true);
			}
		}
		else if(event.getAction() == MotionEvent.ACTION_UP && selectedCell != null){
			selectedCell.setSelected(false);
		}
		// selectedCell is kept after ACTION_UP, so the UP event also reaches the cell.
		if(selectedCell != null){
			selectedCell.onTouch(event);
		}
	}

	public void setCellListener(PhotoActionListener listener) {
		// Reaches only the cells already set, so call this after setCells.
		if(cells != null) {
			for(PhotoItem cell : (List<PhotoItem>) cells) {
				cell.setListener(listener);
			}
		}
	}
	
	
	
	public void setCells(List cells){
		this.cells = cells;
	}
	
	
	public void recycle(){
		
		// The isRecycled checks make a second call recycle nothing more.
		if(bitmap!=null && !bitmap.isRecycled()){
			bitmap.recycle();
			
		}
			
		if(cells!=null){
			
			for(PhotoItem cell : (List<PhotoItem>) cells){
				
				if(cell.getBitmap() != null && !cell.getBitmap().isRecycled()){
					cell.getBitmap().recycle();
					
					
				}
					
			}

		}
				
		System.gc();
	}



	public void setClipRect(Rect clipRect) {
		this.clipRect = clipRect;
		
	}
	
}

/*
 * Classifies a single-finger press as a tap or a long press, deciding only on release, and reports
 * it to the TapListener. Because getAction is not masked, second-pointer down and up events match
 * none of the cases. handleTouch always returns true.
 */
package com.galtedor.photogridcollageultimate;

import android.graphics.Point;
import android.view.MotionEvent;

public class TapDetector {
	
	private boolean tapPending = false;
	private long pressTime;
	private Point pressPoint;
	
	private TapListener listener;
	
	public TapDetector(TapListener listener){
		this.listener = listener;
	}
	
	public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	pressPoint = new Point((int)event.getX(),(int)event.getY());
                if(event.getPointerCount() == 1) 
                {
                	tapPending = true;
                	// Only a one-pointer down arms a tap; pressPoint is still recorded for every
                	// down.
                	pressTime = System.currentTimeMillis();
                }
            	break;
                
            case MotionEvent.ACTION_UP:
            	// presses up to one second are taps, longer ones are long presses
            	if(tapPending){
                    // A release after 1000 ms is a tap and after 1001 ms a long press, which fires
                    // on release rather than while held.
                    if((System.currentTimeMillis() - pressTime) <=1000)
                    	listener.onTap(event);
                    else if((System.currentTimeMillis() - pressTime) > 1000)
                    listener.onLongPress();
            	}
            	break;
                
            case MotionEvent.ACTION_MOVE:
            	// moving more than 10 pixels or using more fingers cancels the tap
            	if(tapPending){
            		if(event.getPointerCount() == 1){
            			if( 	Math.abs(event.getX() - pressPoint.x) > 10 
            					||
            					Math.abs(event.getY() - pressPoint.y) > 10	){
            			tapPending = false;
            			}
            		}else
            			tapPending = false;
            		
            	}
            	break;
        }
        return true;	
	}

}

/*
 * Tracks a two-finger pinch and turns span changes into a cumulative scale factor that starts at 1
 * and never drops below 0.3. The first finger sets the primary pointer, and a second finger
 * records the starting span. Each move with both pointers compares the new span to the last one,
 * adjusts the scale and reports to the TouchHandler. Lifting fingers clears the spans, but the
 * scale carries over into the next pinch.
 */
package com.galtedor.photogridcollageultimate;

import android.view.MotionEvent;

	public class ScaleGesture {
		private int primaryPointerId;
		private int secondaryPointerId;

		private float minScale;
		private float scale;
		private float scaleDelta;
		private float previousSpan;
		private float currentSpan;
		private float pointer1StartX;
		private float pointer1StartY;
		private float pointer2StartX;
		private float pointer2StartY;

		private int pointerCount = 0;
		private TouchHandler listener;

		public ScaleGesture(TouchHandler touchHandler) {

			// Scale is set only here, so repeated pinches build on the previous result.
			scale = 1.0f;
			previousSpan=0;
			currentSpan = 0;
			minScale = 0.3f;
			listener = touchHandler;
			primaryPointerId = -1;
			secondaryPointerId = -1;

		}

		public float getScale() {

			return scale;
		}

		public boolean onTouchEvent(MotionEvent event) {

			pointerCount = event.getPointerCount();

			switch (event.getActionMasked()) {

			case MotionEvent.ACTION_DOWN:

				primaryPointerId = event.getPointerId(event.getActionIndex());

				break;

			case MotionEvent.ACTION_UP:

				// The spans are cleared so a stale span cannot affect the next pinch.
				primaryPointerId = -1;
				previousSpan = 0;
				currentSpan = 0;
				break;

			case MotionEvent.ACTION_POINTER_DOWN:

				secondaryPointerId = event.getPointerId(event.getActionIndex());

				pointer1StartX = event.getX(event.findPointerIndex(primaryPointerId));
				pointer1StartY = event.getY(event.findPointerIndex(primaryPointerId));

				pointer2StartX = event.getX(event.findPointerIndex(secondaryPointerId));
				pointer2StartY = event.getY(event.findPointerIndex(secondaryPointerId));
				// Both spans start at the same finger distance, so the first move is measured
				// against where the fingers landed.
				currentSpan = (float) (Math.sqrt(Math.pow(Math.abs(pointer1StartX - pointer2StartX), 2) + 
						Math.pow(Math.abs(pointer1StartY - pointer2StartY), 2)));
				previousSpan =  (float) (Math.sqrt(Math.pow(Math.abs(pointer1StartX - pointer2StartX), 2) + 
						Math.pow(Math.abs(pointer1StartY - pointer2StartY), 2)));
				break;

			case MotionEvent.ACTION_MOVE:

				// Moves with one finger, or after the second finger has lifted, leave the scale
				// unchanged.
				if ((primaryPointerId != -1)
						&& (secondaryPointerId != -1)
						&& (pointerCount > 1)) {

					// the first point defining the scale gesture
					float pointer1MovingX = event.getX(event.findPointerIndex(primaryPointerId));
					float pointer1MovingY = event.getY(event.findPointerIndex(primaryPointerId));

					// the second point defining the scale gesture
					float pointer2MovingX = event.getX(event.findPointerIndex(secondaryPointerId));
					float pointer2MovingY = event.getY(event.findPointerIndex(secondaryPointerId));

					// calculating span between the moving pointers
					currentSpan = (float) (Math.sqrt(Math.pow(Math.abs(pointer1MovingX - pointer2MovingX), 2) + 
							Math.pow(Math.abs(pointer1MovingY - pointer2MovingY), 2)));

					
					// The ratio is added rather than multiplied. Spans going from 200 to 250 give
					// a delta of 1.25, so the scale rises by 0.25; going from 250 back to 200
					// lowers it by 0.25. Equal spans change nothing.
					if( previousSpan < currentSpan){
						
						scaleDelta = currentSpan/previousSpan;
						scale+= (scaleDelta -1);
						
						previousSpan = currentSpan;
					}
					
					else if( previousSpan > currentSpan){
												
						scaleDelta = previousSpan/currentSpan;
						scale-= (scaleDelta -1);
						
						previousSpan = currentSpan;
					}
					
					
					// Clamps the scale at minScale, so shrinking from 0.4 by 0.25 stops at 0.3.
					scale = scale >= minScale ? scale : minScale;
					// Reports on every two-pointer move, even when the span did not change.
					if(listener!=null) listener.onScale(this);

				}

				break;

			case MotionEvent.ACTION_POINTER_UP:
				
				// The spans are cleared so the next second finger starts a fresh measurement.
				// If the primary finger lifted, a finger still down takes its place.
				if (event.getPointerId(event.getActionIndex()) == primaryPointerId)
					primaryPointerId = event.getPointerId(event.getActionIndex() == 0 ? 1 : 0);
				secondaryPointerId = -1;				
				previousSpan = 0;
				currentSpan = 0;
				break;
			}

			return true;

		}
		
		
	}

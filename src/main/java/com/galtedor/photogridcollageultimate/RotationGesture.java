package com.galtedor.photogridcollageultimate;

import android.view.MotionEvent;

/**
 * Tracks two-finger rotation in degrees. The total carries over from one gesture to the next,
 * starting at 0.
 */
public class RotationGesture {
	private int primaryPointerId;
	private int secondaryPointerId;
	private GestureCallback listener;
	private int pointerCount = 0;

	private float startRotation;
	private float rotation;
	private float angleDelta;
	private float pointer1StartX;
	private float pointer1StartY;
	private float pointer2StartX;
	private float pointer2StartY;

	public RotationGesture(GestureCallback listener) {

		this.listener = listener;
		// -1 marks a pointer slot that is not tracked.
		primaryPointerId = -1;
		secondaryPointerId = -1;

	}

	/**
	 * Signed angle between the end line and the start line, wrapped to [-180, 180]. Example: start
	 * at 170° and end at -170° give 340, which wraps to -20.
	 */
	private float angleBetween(float pS1X, float pS1Y, float pE1X, float pE1Y, float pS2X, float pS2Y, float pE2X,
			float pE2Y) {

		float angle = (float) Math.toDegrees((float) Math.atan2(pS1Y - pE1Y, pS1X - pE1X)
				- (float) Math.atan2(pS2Y - pE2Y, pS2X - pE2X))
				% 360;
		if (angle < -180.0f)
			angle += 360.0f;
		if (angle > 180.f)
			angle -= 360.0f;

		return angle;
	}

	public float getRotation() {

		return rotation;
	}

	public boolean onTouchEvent(MotionEvent event) {

		pointerCount = event.getPointerCount();

		switch (event.getActionMasked()) {

		case MotionEvent.ACTION_DOWN:

			primaryPointerId = event.getPointerId(event.getActionIndex());
			// Saving the current total lets each new gesture add to it instead of restarting from
			// 0.
			startRotation = rotation;

			break;

		case MotionEvent.ACTION_UP:

			primaryPointerId = -1;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:

			// The start points are captured when the second finger lands, and the primary pointer
			// is expected to still be down.
			secondaryPointerId = event.getPointerId(event.getActionIndex());
			// The rotation so far stays, so a finger that lifts and lands again goes on from it.
			startRotation = rotation;

			// the first fixed point of the gesture rotation
			pointer1StartX = event.getX(event.findPointerIndex(primaryPointerId));
			pointer1StartY = event.getY(event.findPointerIndex(primaryPointerId));

			// the second fixed point of the gesture rotation
			pointer2StartX = event.getX(event.findPointerIndex(secondaryPointerId));
			pointer2StartY = event.getY(event.findPointerIndex(secondaryPointerId));
			
			break;

		case MotionEvent.ACTION_MOVE:

			if ((primaryPointerId != -1)
					&& (secondaryPointerId != -1)
					&& (pointerCount > 1)) {
				
				// the first defining point of the gesture rotation
				float pointer1EndX = event.getX(event.findPointerIndex(primaryPointerId));
				float pointer1EndY = event.getY(event.findPointerIndex(primaryPointerId));

				// the second defining point of the gesture rotation
				float pointer2EndX = event.getX(event.findPointerIndex(secondaryPointerId));
				float pointer2EndY = event.getY(event.findPointerIndex(secondaryPointerId));

				// The delta is measured from the gesture's start points, not from the previous
				// move, so it does not drift.
				angleDelta = angleBetween(pointer2EndX, pointer2EndY, pointer1EndX, pointer1EndY, pointer2StartX,
						pointer2StartY, pointer1StartX, pointer1StartY);

				rotation = startRotation + angleDelta;
				
				if(listener!=null) listener.onRotate(this);

			}

			break;
		case MotionEvent.ACTION_POINTER_UP:
			// After the second finger lifts, moves stop rotating until another pointer goes down.
			// If the primary finger lifted, a finger still down takes its place.
			if (event.getPointerId(event.getActionIndex()) == primaryPointerId)
				primaryPointerId = event.getPointerId(event.getActionIndex() == 0 ? 1 : 0);
			secondaryPointerId = -1;
			break;

		}

		// Always consumes the event.
		return true;

	}
}

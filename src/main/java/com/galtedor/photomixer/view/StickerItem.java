/*
 * Each sticker builds its drawing matrix anew from its corner, scale and angle, and the hit test
 * inverts that same matrix, so drawing and touching agree. Events go first to the pinch and
 * rotation detectors, which call back onScale and onRotate. A one-finger move then shifts the
 * corner by the distance since the previous event.
 */
package com.galtedor.photomixer.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.MotionEvent;

import com.galtedor.photogridcollageultimate.GestureCallback;
import com.galtedor.photogridcollageultimate.RotationGesture;
import com.galtedor.photogridcollageultimate.ScaleGesture;
import com.galtedor.photogridcollageultimate.TouchHandler;

/**
 * One sticker: its bitmap, the top-left corner where it stands, and the scale and angle it is
 * drawn at, both pivoting on its centre. One finger drags it; two fingers scale and rotate it
 * through the grid collage's gesture detectors.
 */
public class StickerItem implements TouchHandler, GestureCallback {

	private final Bitmap bitmap;
	private Uri uri;
	private float left;
	private float top;
	private float scale = 1.0f;
	private float angle = 0.0f;
	/**
	 * Whether a move should drag: set on down, cleared on up and by any scale or rotate callback.
	 */
	private boolean dragging;
	/**
	 * The previous event's first-pointer position, updated after every event, so each move adds
	 * only its own step.
	 */
	private float lastX;
	private float lastY;
	private final ScaleGesture scaleGesture = new ScaleGesture(this);
	private final RotationGesture rotationGesture = new RotationGesture(this);

	/**
	 * The sticker is drawn at the bitmap's own pixel size, so res is not needed.
	 */
	public StickerItem(Bitmap bitmap, Resources res) {
		this.bitmap = bitmap;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	void setPosition(int left, int top) {
		this.left = left;
		this.top = top;
	}

	private Matrix getMatrix() {
		Matrix matrix = new Matrix();
		float centerX = left + bitmap.getWidth() / 2f;
		float centerY = top + bitmap.getHeight() / 2f;
		// Translating first makes scale and rotation pivot on the centre of the placed bitmap: a
		// 100x60 sticker at (10, 20) turns about (60, 50).
		matrix.postTranslate(left, top);
		matrix.postScale(scale, scale, centerX, centerY);
		matrix.postRotate(angle, centerX, centerY);
		return matrix;
	}

	void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, getMatrix(), null);
	}

	/**
	 * True when (x, y) falls on the bitmap as it is drawn, scaled and rotated.
	 */
	boolean contains(float x, float y) {
		Matrix inverse = new Matrix();
		getMatrix().invert(inverse);
		float[] point = { x, y };
		inverse.mapPoints(point);
		// Compared in the bitmap's own pixels after undoing scale and rotation. The right and
		// bottom edges count as outside.
		return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
	}

	void onTouch(MotionEvent event) {
		scaleGesture.onTouchEvent(event);
		rotationGesture.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragging = true;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				left += event.getX() - lastX;
				top += event.getY() - lastY;
			}
			break;
		case MotionEvent.ACTION_UP:
			dragging = false;
			break;
		}
		lastX = event.getX();
		lastY = event.getY();
	}

	@Override
	public void onScale(ScaleGesture gesture) {
		// Like a grid cell's photo, a pinch stops the drag until the next touch.
		scale = gesture.getScale();
		dragging = false;
	}

	@Override
	public void onRotate(RotationGesture gesture) {
		angle = gesture.getRotation();
		dragging = false;
	}
}

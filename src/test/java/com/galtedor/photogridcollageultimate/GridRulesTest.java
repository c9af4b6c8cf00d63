/*
 * Unit tests of the grid collage's parts in isolation: how a frame is fitted into a view, where a
 * cell's add button can be hit, how taps are told from long and moved presses, and how the pinch
 * and rotation detectors accumulate. TestUser.event gives pointer i the id i, so a test can lift
 * one finger and land another under a chosen index.
 */
package com.galtedor.photogridcollageultimate;

import static com.galtedor.photomixer.TestUser.event;
import static com.galtedor.photomixer.TestUser.second;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridRulesTest {

	/**
	 * ACTION_POINTER_DOWN for the finger at index 1.
	 */
	private static final int SECOND_DOWN = second(MotionEvent.ACTION_POINTER_DOWN);

	@Test
	public void framesAreFittedAndCentredInTheView() {
		FrameFactory factory = new FrameFactory();
		// An 800x600 view fits the frame as 600x600 with 100 pixels spare on each side. A 600x800
		// view gives 600x600 with 100 above and below.
		assertEquals(new Rect(100, 0, 700, 600), factory.overlayCells(RuntimeEnvironment.getApplication(), 0, 3, 800, 600).getClipRect());
		assertEquals(new Rect(0, 100, 600, 700), factory.overlayCells(RuntimeEnvironment.getApplication(), 2, 1, 600, 800).getClipRect());
	}

	@Test
	public void addButtonHitAreaIsCentredOnTheCellWithRightAndBottomEdgesOut() {
		// An 80x80 button centred on the anchor (300, 200) spans x 260-339 and y 160-239. Its left
		// and top edges hit, while x 340 and y 240 miss.
		AddButtonOverlay.addButtonNormal = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
		Path path = new Path();
		path.addRect(0, 0, 600, 600, Path.Direction.CW);
		PhotoItem cell = new PhotoItem(null, path, 300, 200);
		assertTrue(cell.hitTest(event(MotionEvent.ACTION_DOWN, 260, 160)));
		assertTrue(cell.hitTest(event(MotionEvent.ACTION_DOWN, 339, 239)));
		assertFalse(cell.hitTest(event(MotionEvent.ACTION_DOWN, 340, 200)));
		assertFalse(cell.hitTest(event(MotionEvent.ACTION_DOWN, 300, 240)));
		assertFalse(cell.hitTest(event(MotionEvent.ACTION_DOWN, 259, 200)));
	}

	@Test
	public void tapDetectorTellsTapFromLongPressAndMovedPress() throws Exception {
		List<String> heard = new ArrayList<String>();
		TapDetector detector = new TapDetector(new TapListener() {
			public void onTap(MotionEvent event) {
				heard.add("tap");
			}

			public void onLongPress() {
				heard.add("long");
			}
		});
		detector.handleTouch(event(MotionEvent.ACTION_DOWN, 50, 50));
		// Three presses: one moved by (10, -10), one moved 11 on x only, and one held still for
		// 1.1 seconds. Only the second is heard as a tap and the third as a long press, so the
		// first counts as a moved press.
		detector.handleTouch(event(MotionEvent.ACTION_MOVE, 60, 40));
		detector.handleTouch(event(MotionEvent.ACTION_UP, 60, 40));
		detector.handleTouch(event(MotionEvent.ACTION_DOWN, 50, 50));
		detector.handleTouch(event(MotionEvent.ACTION_MOVE, 61, 50));
		detector.handleTouch(event(MotionEvent.ACTION_UP, 61, 50));
		detector.handleTouch(event(MotionEvent.ACTION_DOWN, 50, 50));
		Thread.sleep(1100);
		detector.handleTouch(event(MotionEvent.ACTION_UP, 50, 50));
		assertEquals(List.of("tap", "long"), heard);
	}

	@Test
	public void pinchScaleAddsSpanStepsAndStopsAtItsFloor() {
		ScaleGesture gesture = new ScaleGesture(null);
		gesture.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
		gesture.onTouchEvent(event(SECOND_DOWN, 0, 0, 100, 0));
		gesture.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 120, 0));
		assertEquals(1.2f, gesture.getScale(), 1e-4);
		gesture.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 100, 0));
		assertEquals(1.0f, gesture.getScale(), 1e-4);
		gesture.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 10, 0));
		assertEquals(0.3f, gesture.getScale(), 1e-4);
		// the first finger lifts and a new one lands at index 0 with its id: the pinch goes on
		gesture.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP, 0, 0, 10, 0));
		gesture.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN, 0, 0, 10, 0));
		gesture.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 20, 0));
		// After the finger swap the span is 10, and widening to 20 lifts the scale by a full 1.0
		// from the floor. Each step is measured against the span when the pair formed: 100 to 120
		// adds 20/100, and 10 to 20 adds 10/10.
		assertEquals(1.3f, gesture.getScale(), 1e-4);
	}

	@Test
	public void rotationWrapsIntoHalfTurnsAndCarriesOverGestures() {
		RotationGesture gesture = new RotationGesture(null);
		for (int i = 0; i < 2; i++) {
			gesture.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
			// the line between the fingers turns from 170 degrees to -170 degrees
			gesture.onTouchEvent(event(SECOND_DOWN, 0, 0, (float) Math.cos(Math.toRadians(170)), (float) Math.sin(Math.toRadians(170))));
			gesture.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, (float) Math.cos(Math.toRadians(-170)), (float) Math.sin(Math.toRadians(-170))));
			gesture.onTouchEvent(event(MotionEvent.ACTION_UP, 0, 0));
		}
		assertEquals(40f, Math.abs(gesture.getRotation()), 1e-3);
	}

	@Test
	public void rotationGoesOnWhenFingersLiftAndLandWithinOneTouch() {
		RotationGesture gesture = new RotationGesture(null);
		gesture.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
		gesture.onTouchEvent(event(SECOND_DOWN, 0, 0, 1, 0));
		gesture.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 0, 1));
		// Each step turns the line between the fingers by 90 degrees, and the total keeps growing
		// as fingers lift and land: 90, then 180, then 270.
		assertEquals(90f, gesture.getRotation(), 1e-3);
		// the second finger lifts and lands again where it was
		gesture.onTouchEvent(event(second(MotionEvent.ACTION_POINTER_UP), 0, 0, 0, 1));
		gesture.onTouchEvent(event(SECOND_DOWN, 0, 0, 0, 1));
		gesture.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, -1, 0));
		assertEquals(180f, gesture.getRotation(), 1e-3);
		// the first finger lifts and a new one lands at index 0 with its id
		gesture.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP, 0, 0, -1, 0));
		gesture.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN, 0, 0, -1, 0));
		gesture.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 0, -1));
		assertEquals(270f, gesture.getRotation(), 1e-3);
	}
}

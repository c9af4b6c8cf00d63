/*
 * Keeps an ordered sticker list and a stroke list with an undo stack, and redraws everything after
 * every touch. A touch goes either to stroke drawing or, outside drawing mode, to two places: a
 * gesture detector that reports double taps, and the sticker found at the finger's down, which
 * then gets every event of that touch. Strokes live in view coordinates and are drawn over the
 * stickers, so moving a sticker later leaves the strokes where they were.
 */
package com.galtedor.photomixer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The paste editor's canvas. Back to front it draws the tiled texture, the photo fitted and
 * centred, the stickers in the order they were added, then the drawn strokes. Outside drawing
 * mode the fingers move the sticker under them and a double tap hands it to the listener; in
 * drawing mode a finger draws a stroke.
 */
public class PhotoSorterView extends View {

	/**
	 * Each stroke keeps its own paint, so changing the colour or width later leaves earlier
	 * strokes as they were drawn.
	 */
	private static final class Stroke {
		final Path path = new Path();
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	private Bitmap bitmap;
	private final Paint texturePaint = new Paint();
	private final List<StickerItem> items = new ArrayList<StickerItem>();
	/**
	 * The sticker found at the last ACTION_DOWN. It stays the target for that touch's moves even
	 * after the finger leaves its bounds.
	 */
	private StickerItem touchedItem;
	private StickerLongClickListener longClickListener;
	private final GestureDetector gestureDetector;
	private boolean drawingMode = false;
	private int drawingColor = Color.RED;
	/**
	 * Stays zero until setStrokeWidth is called, and a zero width draws a hairline with Android's
	 * Paint.
	 */
	private int strokeWidth;
	private final List<Stroke> strokes = new ArrayList<Stroke>();
	/**
	 * Strokes taken off by undo, most recent last. Redo puts them back in reverse order, and a new
	 * stroke empties the list.
	 */
	private final List<Stroke> undoneStrokes = new ArrayList<Stroke>();

	public PhotoSorterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent event) {
				StickerItem item = itemAt(event.getX(), event.getY());
				if (item != null && longClickListener != null)
					longClickListener.onStickerLongClick(item, new LongClickEvent(event.getX(), event.getY()));
				return true;
			}
		});
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	/**
	 * Tiles the drawable over the whole view, behind everything else.
	 */
	public void setBackgroundTextureResource(int resourceId) {
		Bitmap texture = BitmapFactory.decodeResource(getResources(), resourceId);
		texturePaint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		invalidate();
	}

	public void addItem(StickerItem item) {
		items.add(item);
	}

	/**
	 * Stands the sticker added last with its top-left corner at screenPos; the context and the
	 * flag are not needed for that.
	 */
	public void placeItems(Context context, boolean place, int[] screenPos) {
		// Needs at least one added sticker; repeat calls move the same last sticker again.
		items.get(items.size() - 1).setPosition(screenPos[0], screenPos[1]);
	}

	public void removeItem(StickerItem item) {
		items.remove(item);
		// Clearing the touch target stops a sticker removed mid-gesture from getting the rest of
		// that touch's events.
		if (touchedItem == item)
			touchedItem = null;
	}

	public void setOnLongClickListener(StickerLongClickListener listener) {
		longClickListener = listener;
	}

	public boolean isDrawingMode() {
		return drawingMode;
	}

	public void setDrawingMode(boolean drawingMode) {
		this.drawingMode = drawingMode;
	}

	public int getDrawingColor() {
		return drawingColor;
	}

	public void setDrawingColor(int color) {
		drawingColor = color;
	}

	public void setStrokeWidth(int width) {
		strokeWidth = width;
	}

	public void undo() {
		// Example: with strokes A, B, C, two undos leave A with undone [C, B]; redo adds B back,
		// then C. An undo or redo with nothing to move only redraws.
		if (!strokes.isEmpty())
			undoneStrokes.add(strokes.remove(strokes.size() - 1));
		invalidate();
	}

	public void redo() {
		if (!undoneStrokes.isEmpty())
			strokes.add(undoneStrokes.remove(undoneStrokes.size() - 1));
		invalidate();
	}

	/**
	 * A new bitmap of the view as it is shown.
	 */
	public Bitmap getBitmapForSave() {
		Bitmap saved = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(saved));
		return saved;
	}

	/**
	 * The topmost sticker under (x, y), or null.
	 */
	private StickerItem itemAt(float x, float y) {
		// Walks from the end because later stickers are drawn on top, so the one visible at the
		// point wins.
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).contains(x, y))
				return items.get(i);
		}
		return null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawPaint(texturePaint);
		if (bitmap != null) {
			// The photo gets a uniform scale that fits it inside the view. A 1000x500 photo in an
			// 800x600 view takes min(0.8, 1.2) = 0.8, giving 800x400 with a 100-pixel margin above
			// and below.
			float fit = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
			float width = bitmap.getWidth() * fit;
			float height = bitmap.getHeight() * fit;
			canvas.drawBitmap(bitmap, null, new RectF((getWidth() - width) / 2, (getHeight() - height) / 2,
					(getWidth() + width) / 2, (getHeight() + height) / 2), null);
		}
		for (StickerItem item : items)
			item.draw(canvas);
		for (Stroke stroke : strokes)
			canvas.drawPath(stroke.path, stroke.paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (drawingMode) {
			drawStroke(event);
		} else {
			gestureDetector.onTouchEvent(event);
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
				touchedItem = itemAt(event.getX(), event.getY());
			if (touchedItem != null)
				touchedItem.onTouch(event);
		}
		invalidate();
		return true;
	}

	/**
	 * A new stroke starts at the finger's down, in the current colour and width, and ends what
	 * redo could have put back.
	 */
	private void drawStroke(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			Stroke stroke = new Stroke();
			stroke.paint.setStyle(Paint.Style.STROKE);
			stroke.paint.setStrokeCap(Paint.Cap.ROUND);
			stroke.paint.setStrokeJoin(Paint.Join.ROUND);
			stroke.paint.setColor(drawingColor);
			stroke.paint.setStrokeWidth(strokeWidth);
			stroke.path.moveTo(event.getX(), event.getY());
			strokes.add(stroke);
			undoneStrokes.clear();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			strokes.get(strokes.size() - 1).path.lineTo(event.getX(), event.getY());
		}
	}
}

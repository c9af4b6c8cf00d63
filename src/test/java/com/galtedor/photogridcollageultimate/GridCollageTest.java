/*
 * Robolectric tests drive the grid collage screens as a user would, on a 480x800 dp screen. They
 * cover the frame selector, the stage that shows a frame's cells, and the picking, moving,
 * removing and saving of a photo. Async tasks run inline, and the main looper is idled after each
 * step so posted work finishes before assertions read the stage bitmap. The colour-striped photo
 * lets a single pixel read show which part of the photo, if any, lies under a point.
 */
package com.galtedor.photogridcollageultimate;

import static com.galtedor.photomixer.TestUser.second;
import static com.galtedor.photomixer.TestUser.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galtedor.photomixer.R;
import com.galtedor.photomixer.TestUser;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class GridCollageTest {

	private static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;

	/**
	 * Runs every AsyncTask on the thread that starts it, so frame loading finishes during setup. A
	 * test may swap in its own executor.
	 */
	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static FrameSelectorScreen openSelector() {
		FrameSelectorScreen selector = Robolectric.setupActivity(FrameSelectorScreen.class);
		idle();
		return selector;
	}

	/**
	 * The category and index extras choose the frame, the same pair the selector sends in
	 * tappedThumbnailOpensItsFrameOnTheStage.
	 */
	private static StageScreen openStage(int category, int index) {
		Intent intent = new Intent().putExtra("frame category", category).putExtra("frame index", index);
		StageScreen stage = Robolectric.buildActivity(StageScreen.class, intent).setup().get();
		idle();
		return stage;
	}

	/** Where frame 0 of category 0 puts its first cell's anchor in the stage. */
	private static int[] firstCell(StageScreen stage) {
		// The cell anchor sits at (150, 140) in 600-unit frame coordinates, scaled by the clip
		// width over 600. With a 480-pixel-wide clip, fit is 0.8 and the anchor lands 120 and 112
		// pixels in from the clip's corner.
		Rect clip = new FrameFactory().overlayCells(stage, 0, 0, stage.stageView.getWidth(), stage.stageView.getHeight()).getClipRect();
		float fit = clip.width() / 600f;
		return new int[] { (int) (150 * fit) + clip.left, (int) (140 * fit) + clip.top };
	}

	private static int pixel(StageScreen stage, int x, int y) {
		return stage.stageView.getBitmap().getPixel(x, y);
	}

	/**
	 * A down and an up at the same point with no pause between them.
	 */
	private static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/** A stage whose first cell holds a 100x100 photo: red left half, then 10 green columns, then blue. */
	private static StageScreen stageWithPhoto() throws Exception {
		// Columns 0-49 are red, 50-59 green and 60-99 blue in every row, so only the x offset
		// under a point matters.
		Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 100; x++)
			for (int y = 0; y < 100; y++)
				photo.setPixel(x, y, x < 50 ? RED : x < 60 ? GREEN : BLUE);
		StageScreen stage = openStage(0, 0);
		int[] cell = firstCell(stage);
		// Tapping the empty cell's anchor starts the picker that TestUser.pick answers.
		tap(stage.stageView, cell[0], cell[1]);
		TestUser.pick(stage, TestUser.image(photo));
		return stage;
	}

	@Test
	public void selectorShowsCategoryZerosTenFramesUnderItsBanner() {
		FrameSelectorScreen selector = openSelector();
		GridView grid = selector.findViewById(R.id.gridview_image);
		assertEquals(10, grid.getAdapter().getCount());
		assertEquals(R.drawable.four1, grid.getAdapter().getItem(0));
		ViewGroup top = selector.findViewById(R.id.layoutAdtop);
		assertTrue(top.getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, top.getVisibility());
	}

	@Test
	public void categoryButtonsShowTheirFrames() {
		FrameSelectorScreen selector = openSelector();
		GridView grid = selector.findViewById(R.id.gridview_image);
		selector.findViewById(R.id.button_category2).performClick();
		assertEquals(R.drawable.two2, grid.getAdapter().getItem(1));
		assertEquals(2, grid.getAdapter().getCount());
		selector.findViewById(R.id.button_category3).performClick();
		assertEquals(R.drawable.three1, grid.getAdapter().getItem(0));
		assertEquals(2, grid.getAdapter().getCount());
		selector.findViewById(R.id.button_category1).performClick();
		assertEquals(10, grid.getAdapter().getCount());
		// a category tapped after cancelling the progress dialog, before the frames load
		List<Runnable> loads = new ArrayList<Runnable>();
		// Holds the frame load back, so the category can be tapped before any frames exist.
		// Running the load afterwards must still leave category 2 showing.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		selector = Robolectric.setupActivity(FrameSelectorScreen.class);
		ShadowDialog.getLatestDialog().cancel();
		selector.findViewById(R.id.button_category2).performClick();
		loads.get(0).run();
		idle();
		assertEquals(R.drawable.two2, ((GridView) selector.findViewById(R.id.gridview_image)).getAdapter().getItem(1));
	}

	@Test
	public void tappedThumbnailOpensItsFrameOnTheStage() {
		FrameSelectorScreen selector = openSelector();
		selector.findViewById(R.id.button_category3).performClick();
		GridView grid = selector.findViewById(R.id.gridview_image);
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.imageview_grid_item).performClick();
		Intent intent = shadowOf(selector).getNextStartedActivity();
		assertEquals(StageScreen.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("frame category", -1));
		assertEquals(1, intent.getIntExtra("frame index", -1));
		assertTrue(selector.isFinishing());
		StageScreen stage = Robolectric.buildActivity(StageScreen.class, intent).setup().get();
		idle();
		assertNotEquals(0, stage.stageView.getBitmap().getWidth());
	}

	@Test
	public void pickedPhotoFillsTheTappedCell() throws Exception {
		StageScreen stage = openStage(0, 0);
		int[] cell = firstCell(stage);
		// The empty cell shows its add button at the anchor, and the filled cell must show the
		// photo there instead.
		int addButton = pixel(stage, cell[0], cell[1]);
		StageScreen filled = stageWithPhoto();
		// The three stripes, read left to right across the anchor, show the photo lies in the cell
		// in its own orientation.
		assertNotEquals(addButton, pixel(filled, cell[0] + 25, cell[1]));
		assertEquals(GREEN, pixel(filled, cell[0] + 25, cell[1]));
		assertEquals(BLUE, pixel(filled, cell[0] + 75, cell[1]));
		assertEquals(RED, pixel(filled, cell[0] - 20, cell[1]));
	}

	@Test
	public void photoIsDraggedPinchedAndRotatedInItsCell() throws Exception {
		StageScreen stage = stageWithPhoto();
		View view = stage.stageView;
		int[] cell = firstCell(stage);
		int x = cell[0], y = cell[1];
		// First a one-finger drag 20 pixels right. Its end point becomes the pivot for the
		// two-finger steps, whose fingers sit symmetrically about it so their midpoint never
		// moves.
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_MOVE, x + 20, y);
		touch(view, MotionEvent.ACTION_UP, x + 20, y);
		assertEquals(RED, pixel(stage, x + 10, y));
		assertEquals(GREEN, pixel(stage, x + 25, y));
		int pivot = x + 20;
		// Spreading the fingers apart about the pivot zooms the photo in, so the green band
		// reaches out to x + 100.
		touch(view, MotionEvent.ACTION_DOWN, pivot - 40, y);
		touch(view, second(MotionEvent.ACTION_POINTER_DOWN), pivot - 40, y, pivot + 40, y);
		touch(view, MotionEvent.ACTION_MOVE, pivot - 80, y, pivot + 80, y);
		touch(view, second(MotionEvent.ACTION_POINTER_UP), pivot - 80, y, pivot + 80, y);
		touch(view, MotionEvent.ACTION_UP, pivot - 80, y);
		assertEquals(GREEN, pixel(stage, x + 100, y));
		// Swapping the two fingers' positions turns the line between them by half a turn. The
		// photo rotates 180 degrees about the pivot, and its red and green sides trade places.
		touch(view, MotionEvent.ACTION_DOWN, pivot - 40, y);
		touch(view, second(MotionEvent.ACTION_POINTER_DOWN), pivot - 40, y, pivot + 40, y);
		touch(view, MotionEvent.ACTION_MOVE, pivot + 40, y, pivot - 40, y);
		touch(view, second(MotionEvent.ACTION_POINTER_UP), pivot + 40, y, pivot - 40, y);
		touch(view, MotionEvent.ACTION_UP, pivot + 40, y);
		assertEquals(RED, pixel(stage, x + 40, y));
		assertEquals(GREEN, pixel(stage, x - 50, y));
	}

	@Test
	public void longPressAsksBeforeEmptyingTheCell() throws Exception {
		StageScreen stage = stageWithPhoto();
		int[] cell = firstCell(stage);
		// Runs twice on the same stage: No must leave the photo in the cell, then Yes must empty
		// it.
		for (int answer : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			touch(stage.stageView, MotionEvent.ACTION_DOWN, cell[0], cell[1]);
			Thread.sleep(1100); // TapDetector times the press on the wall clock
			touch(stage.stageView, MotionEvent.ACTION_UP, cell[0], cell[1]);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Are you sure want to delete photo?", shadowOf(dialog).getMessage());
			dialog.getButton(answer).performClick();
			idle();
			// Green at the probe point stands for the photo still being there.
			assertEquals(answer == DialogInterface.BUTTON_NEGATIVE, pixel(stage, cell[0] + 25, cell[1]) == GREEN);
		}
		// Once emptied, the anchor pixel matches a fresh stage's add button.
		assertEquals(pixel(openStage(0, 0), cell[0], cell[1]), pixel(stage, cell[0], cell[1]));
	}

	@Test
	public void saveWritesTheStageUnderTheGivenName() throws Exception {
		StageScreen stage = stageWithPhoto();
		int[] cell = firstCell(stage);
		stage.findViewById(R.id.button_save).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = dialog.findViewById(R.id.save_edittext);
		// The suggested name starts with the current year, then the month counted from one, each
		// followed by a dash. Calendar months start at zero, hence the plus one.
		Calendar now = Calendar.getInstance();
		assertTrue(name.getText().toString().startsWith(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-"));
		File folder = new File(Environment.getExternalStorageDirectory(), "Photo Mixer ultimate");
		assertEquals(folder.getPath() + "/", ((TextView) dialog.findViewById(R.id.textview_folder)).getText().toString());
		name.setText("collage");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Reading the file back checks that the photo's green sits where it did on screen and that
		// the image is as wide as the stage view.
		Bitmap saved = BitmapFactory.decodeFile(new File(folder, "collage.png").getPath());
		assertEquals(GREEN, saved.getPixel(cell[0] + 25, cell[1]));
		assertEquals(stage.stageView.getWidth(), saved.getWidth());

		stage.findViewById(R.id.button_save).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.save_edittext)).setText("");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, folder.list().length);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backAndSelectFramesReturnToTheSelector() {
		// Both the back key and the select-frames button must start the selector and finish the
		// stage.
		for (boolean back : new boolean[] { true, false }) {
			StageScreen stage = openStage(1, 0);
			if (back)
				stage.onBackPressed();
			else
				stage.findViewById(R.id.button_select_frames).performClick();
			assertEquals(FrameSelectorScreen.class.getName(), shadowOf(stage).getNextStartedActivity().getComponent().getClassName());
			assertTrue(stage.isFinishing());
		}
	}

	@Test
	public void stageShowsItsBanner() {
		// The stage keeps its banner in the bottom container, the selector in the top one.
		ViewGroup bottom = openStage(0, 0).findViewById(R.id.layoutAdbottom);
		assertTrue(bottom.getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, bottom.getVisibility());
	}
}

/*
 * Drives the paste editor end to end under Robolectric: the launcher opens it in paste or collage
 * mode over a picked 200x100 blue photo, then each test works its buttons, dialogs and touches and
 * checks pixels of the bitmap the view would save. open must run first, as it sets editor, view
 * and the centre cx, cy that the helpers use.
 */
package com.galtedor.photomixer.paste;

import static com.galtedor.photomixer.TestUser.second;
import static com.galtedor.photomixer.TestUser.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.galtedor.photomixer.MainActivity;
import com.galtedor.photomixer.R;
import com.galtedor.photomixer.TestUser;
import com.galtedor.photomixer.view.PhotoSorterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PasteEditorTest {

	/**
	 * T2 is the colour expected at (2, 2), a corner outside the centred photo.
	 */
	private static final int T2 = Color.rgb(200, 220, 240), WHITE = Color.WHITE, RED = Color.RED, GREEN = Color.GREEN;

	private PasteActivity editor;
	private PhotoSorterView view;
	private int cx, cy;

	@Before
	public void runTasksInline() {
		// AsyncTasks run on the calling thread, so image loading ends before the next line;
		// main-looper posts still need idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the editor from the launcher, over a blue 200x100 photo. */
	private void open(boolean collage) throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(collage ? R.id.button_free_collage : R.id.button_paste_photo).performClick();
		TestUser.pick(main, TestUser.image(200, 100, Color.BLUE));
		// Built from the intent the launcher started, the editor gets the mode and photo chosen
		// above.
		editor = Robolectric.buildActivity(PasteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		idle();
		view = editor.findViewById(R.id.stickerview);
		cx = view.getWidth() / 2;
		cy = view.getHeight() / 2;
	}

	/** Collage mode with a 60x40 red sticker, then a 40x40 green one on it, both centred. */
	private void openWithStickers() throws Exception {
		open(true);
		editor.findViewById(R.id.button_add_photo).performClick();
		// The picker stub keeps at most this many of the chosen images.
		assertEquals(10, shadowOf(editor).peekNextStartedActivityForResult().intent.getIntExtra("nl.changer.polypicker.extra.selection_limit", 0));
		TestUser.pick(editor, TestUser.image(60, 40, RED), TestUser.image(40, 40, GREEN));
	}

	private int pixel(int x, int y) {
		return view.getBitmapForSave().getPixel(x, y);
	}

	private void doubleTap(int x, int y) {
		for (int i = 0; i < 2; i++) {
			touch(view, MotionEvent.ACTION_DOWN, x, y);
			touch(view, MotionEvent.ACTION_UP, x, y);
			// 100 ms between taps keeps them close enough for one double tap.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private void stroke(int fromX, int toX, int y) {
		touch(view, MotionEvent.ACTION_DOWN, fromX, y);
		touch(view, MotionEvent.ACTION_MOVE, toX, y);
		touch(view, MotionEvent.ACTION_UP, toX, y);
	}

	@Test
	public void opensThePhotoOverTheTexture() throws Exception {
		for (boolean collage : new boolean[] { false, true }) {
			open(collage);
			assertEquals(Color.BLUE, pixel(cx, cy));
			assertEquals(T2, pixel(2, 2));
			// The add-photo button shows only in collage mode, and drawing tools stay hidden until
			// the mode button is pressed.
			assertEquals(collage ? View.VISIBLE : View.GONE, editor.findViewById(R.id.imageview_add_photo_container).getVisibility());
			assertEquals(View.INVISIBLE, editor.findViewById(R.id.layout_drawing_tool).getVisibility());
			SeekBar stroke = editor.findViewById(R.id.seekbar_erase_stroke);
			assertEquals(50, stroke.getMax());
			assertEquals(10, stroke.getProgress());
		}
	}

	@Test
	public void pickedPhotosBecomeCentredBorderedStickers() throws Exception {
		openWithStickers();
		// Green spans cx-20 to cx+19 and red cx-30 to cx+29, each framed in white: cx-18 is
		// green's frame, cx-24 red beside it, cx-28 red's frame.
		assertEquals(GREEN, pixel(cx, cy));
		assertEquals(WHITE, pixel(cx - 18, cy));
		assertEquals(RED, pixel(cx - 24, cy));
		assertEquals(WHITE, pixel(cx - 28, cy));
		assertEquals("Double tap over sticker to delete!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stickersMoveAndScaleUnderTheFingers() throws Exception {
		openWithStickers();
		// The drag takes the green sticker, on top, 50 right: red shows at the centre and green
		// ends before cx+75.
		touch(view, MotionEvent.ACTION_DOWN, cx, cy);
		touch(view, MotionEvent.ACTION_MOVE, cx + 50, cy);
		touch(view, MotionEvent.ACTION_UP, cx + 50, cy);
		assertEquals(RED, pixel(cx, cy));
		assertEquals(GREEN, pixel(cx + 50, cy));
		assertNotEquals(GREEN, pixel(cx + 75, cy));
		// Fingers 20 apart spread to 40 apart round the same midpoint cx+50, so green should
		// double to about 80 wide and reach cx+75.
		touch(view, MotionEvent.ACTION_DOWN, cx + 40, cy);
		touch(view, second(MotionEvent.ACTION_POINTER_DOWN), cx + 40, cy, cx + 60, cy);
		touch(view, MotionEvent.ACTION_MOVE, cx + 30, cy, cx + 70, cy);
		touch(view, second(MotionEvent.ACTION_POINTER_UP), cx + 30, cy, cx + 70, cy);
		touch(view, MotionEvent.ACTION_UP, cx + 30, cy);
		assertEquals(GREEN, pixel(cx + 75, cy));
		assertEquals(GREEN, pixel(cx + 50, cy));
	}

	@Test
	public void doubleTapAsksBeforeDeletingTheSticker() throws Exception {
		openWithStickers();
		// A double tap on the top sticker asks first; Cancel keeps it.
		doubleTap(cx, cy);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.button_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(GREEN, pixel(cx, cy));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		doubleTap(cx, cy);
		// Delete removes green and uncovers red beneath.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_delete).performClick();
		assertEquals(RED, pixel(cx, cy));
	}

	@Test
	public void drawingModeDrawsStrokesThatUndoAndRedo() throws Exception {
		openWithStickers();
		ImageView mode = editor.findViewById(R.id.imageview_mode);
		// Drawing mode shows the tool panel and swaps the mode icon to zoom.
		mode.performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_drawing_tool).getVisibility());
		assertEquals(R.drawable.btn_zoom, shadowOf(mode.getDrawable()).getCreatedFromResId());
		// The pen starts red; this line, on the blue photo below both stickers (which end at
		// cy+19), is thick enough to colour cy+44.
		stroke(cx - 60, cx + 60, cy + 40);
		assertEquals(RED, pixel(cx, cy + 44));
		assertEquals(GREEN, pixel(cx, cy));
		editor.findViewById(R.id.button_undo).performClick();
		assertEquals(Color.BLUE, pixel(cx, cy + 44));
		editor.findViewById(R.id.button_redo).performClick();
		assertEquals(RED, pixel(cx, cy + 44));
		// A new stroke after undo clears the redo history, so redo restores nothing and cy+44
		// stays blue.
		editor.findViewById(R.id.button_undo).performClick();
		stroke(cx - 60, cx + 60, cy - 40);
		editor.findViewById(R.id.button_redo).performClick();
		assertEquals(Color.BLUE, pixel(cx, cy + 44));
		assertEquals(RED, pixel(cx, cy - 40));
		mode.performClick();
		assertEquals(View.INVISIBLE, editor.findViewById(R.id.layout_drawing_tool).getVisibility());
		assertEquals(R.drawable.btn_draw_selected, shadowOf(mode.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void colourPickerSetsTheDrawingColourOnOkOnly() throws Exception {
		open(false);
		// Cancel runs first; the reopened picker still shows red 255, so the pen stayed red, and
		// OK then applies red 10, blue 200 with green still 0.
		for (int answer : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			editor.findViewById(R.id.button_color).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(255, ((SeekBar) dialog.findViewById(R.id.colorpicker_red)).getProgress());
			((SeekBar) dialog.findViewById(R.id.colorpicker_red)).setProgress(10);
			((SeekBar) dialog.findViewById(R.id.colorpicker_blue)).setProgress(200);
			dialog.getButton(answer).performClick();
			idle();
			assertEquals(answer == DialogInterface.BUTTON_POSITIVE ? Color.rgb(10, 0, 200) : RED, view.getDrawingColor());
		}
	}

	@Test
	public void tappedTextureBecomesTheBackground() throws Exception {
		open(false);
		editor.findViewById(R.id.button_texture).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup textures = dialog.findViewById(R.id.linearLayout_texture);
		assertEquals(13, textures.getChildCount());
		// Tapping a texture applies it and closes the dialog; the fifth of 13 gives rgb(250, 250,
		// 210).
		textures.getChildAt(4).findViewById(R.id.imageShapes).performClick();
		assertEquals(Color.rgb(250, 250, 210), pixel(2, 2));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void saveWritesWhatTheViewShows() throws Exception {
		openWithStickers();
		File folder = new File(Environment.getExternalStorageDirectory(), "Photo Mixer ultimate");
		// An empty name, then pasted: both close the dialog, yet the folder ends with one file, so
		// the empty name wrote nothing.
		for (String name : new String[] { "", "pasted" }) {
			editor.findViewById(R.id.button_save).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			EditText text = dialog.findViewById(R.id.save_edittext);
			// The name is prefilled as four digits then five dash-led groups of one or two digits.
			assertTrue(text.getText().toString().matches("\\d{4}(-\\d{1,2}){5}"));
			text.setText(name);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertFalse(dialog.isShowing());
		}
		assertEquals(1, folder.list().length);
		android.graphics.Bitmap saved = BitmapFactory.decodeFile(new File(folder, "pasted.png").getPath());
		// The file agrees with the view at the same points, so it keeps the view's size.
		assertEquals(GREEN, saved.getPixel(cx, cy));
		assertEquals(RED, saved.getPixel(cx - 24, cy));
		assertEquals(T2, saved.getPixel(2, 2));
	}
}

/*
 * Screen for composing a picture: a PhotoSorterView shows the shared bitmap with stickers over it.
 * Buttons switch drawing mode and pick colors and textures; they also undo, redo and save. Picked
 * photos go from the picker through onActivityResult into one LoadImagesTask per Uri, which calls
 * back addStickerFromUri. A long press opens a delete dialog, and saving passes through a rename
 * dialog to SaveClickListener. The helper listeners reach the view through the package-visible
 * stickerView field set in onCreate.
 */
package com.galtedor.photomixer.paste;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galtedor.colorpicker.ColorPickerDialog;
import com.galtedor.photomixer.R;
import com.galtedor.photomixer.media.FileStorage;
import com.galtedor.photomixer.media.SharedBitmap;
import com.galtedor.photomixer.picker.PickerLauncher;
import com.galtedor.photomixer.view.LongClickEvent;
import com.galtedor.photomixer.view.PhotoSorterView;
import com.galtedor.photomixer.view.StickerItem;
import com.galtedor.photomixer.view.StickerLongClickListener;

import java.util.Calendar;

public class PasteActivity extends Activity implements SeekBar.OnSeekBarChangeListener, StickerLongClickListener {
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, hence this order.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_paste);
		// readCollageMode looks up a view by id, so it must run after setContentView.
		readCollageMode();
		stickerView = (PhotoSorterView) findViewById(R.id.stickerview);
		stickerView.setBitmap(SharedBitmap.sharedBitmap);
		strokeSeekBar = (SeekBar) findViewById(R.id.seekbar_erase_stroke);
		strokeSeekBar.setOnSeekBarChangeListener(this);
		// Stroke widths range from 0 to 50. The listener is registered first, so setProgress(10)
		// also fires onProgressChanged and the view starts with width 10.
		strokeSeekBar.setMax(50);
        strokeSeekBar.setProgress(10);
        readScreenSize();
        stickerView.setOnLongClickListener(this);
        stickerView.setBackgroundTextureResource(R.drawable.t2);
	}
	
	private void readScreenSize() {
		Display display;
		WindowManager wm;

		wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display = wm.getDefaultDisplay();
		display.getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
	}

    /**
     * Wraps the bitmap in a StickerItem that remembers its source Uri and adds it to the view. It
     * then passes placeItems a point that centers the bitmap. Example: a 1000x800 view and a
     * 400x300 bitmap give x = 500 - 200 = 300 and y = 400 - 150 = 250.
     */
    void addStickerFromUri(Bitmap bitmap, Uri uri) {
    	
    	StickerItem stickerItem = new StickerItem(bitmap, getResources());
    	stickerItem.setUri(uri);
    	stickerView.addItem(stickerItem);
    	int x = (stickerView.getWidth() / 2) - (bitmap.getWidth() / 2);
    	int y = (stickerView.getHeight() / 2) - (bitmap.getHeight() / 2);
    	int[] screenPos = new int[]{ x, y};
    	stickerView.placeItems(this, true, screenPos);
		stickerView.invalidate();	
		Toast.makeText(this, "Double tap over sticker to delete!", Toast.LENGTH_SHORT).show();

	}
	
    /**
     * Each long press on a sticker opens its delete dialog. The object is cast to StickerItem, so
     * the view must report StickerItem instances.
     */
    @Override
	public void onStickerLongClick(Object sticker, LongClickEvent event) {
	
		StickerItem stickerItem = (StickerItem) sticker;
		showDeleteDialog(this, stickerItem);
	}
    
    private boolean isForCollage;
    
	/**
	 * The extra defaults to false. Unless it is true the add-photo container is hidden, so photos
	 * can only be added in collage mode.
	 */
	private void readCollageMode() {
		boolean isForCollage = getIntent().getBooleanExtra("isForCollage", false);
		if(!isForCollage)
		{
			this.isForCollage = false;
			View button = findViewById(R.id.imageview_add_photo_container);
			button.setVisibility(View.GONE);
		}
		else
			this.isForCollage = true;
	}

	/**
	 * The dialog is non-cancelable, so it closes only through its cancel or delete button. Both
	 * listeners get the created dialog so they can dismiss it.
	 */
	public void showDeleteDialog(Activity activity, final StickerItem stickerItem) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		dialogBuilder.setCancelable(false);
		View dialogView = inflater.inflate(R.layout.layout_double_click, null);
		dialogBuilder.setView(dialogView);
		AlertDialog dialog = dialogBuilder.create();
		Button cancel = (Button)  dialogView.findViewById(R.id.button_cancel);
		Button delete = (Button)  dialogView.findViewById(R.id.button_delete);
		cancel.setOnClickListener(new CancelClickListener(this, dialog));
		delete.setOnClickListener(new DeleteClickListener(this, stickerItem, dialog));
		dialog.show();
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		stickerView.setStrokeWidth(progress);
	}
	
    /**
     * Shows a non-cancelable rename dialog prefilled with a name built from the current time,
     * along with the output folder path. SAVE hands the typed name and the bitmap to
     * SaveClickListener; DISCARD only closes.
     */
    public void showSaveDialog(Context context, Bitmap bitmap)
	{
		Calendar calendar = Calendar.getInstance();	
		// Calendar.MONTH counts from zero, hence the +1. No field is zero-padded, so hour 9,
		// minute 5 and second 7 end the name in -9-5-7.
		String onlyDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1 ) + "-" + calendar.get(Calendar.DATE);		
		String dateTime = onlyDate + "-" + calendar.get(Calendar.HOUR_OF_DAY) + "-" + calendar.get(Calendar.MINUTE)+ "-" +calendar.get(Calendar.SECOND);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("File Save");
		dialog.setMessage("You can rename file. Image will save at below given path ");
		LayoutInflater inflater = this.getLayoutInflater();	
		dialog.setCancelable(false);
		View dialogLayout = inflater.inflate(R.layout.save_textview, null);
		EditText editText = (EditText) dialogLayout.findViewById(R.id.save_edittext);
		editText.setText(dateTime);
		TextView tv = (TextView) dialogLayout.findViewById(R.id.textview_folder);
		String path = FileStorage.getFolderPath(getApplicationContext());
		
		tv.setText(path );
		dialog.setView(dialogLayout);
		dialog.setPositiveButton("SAVE", new SaveClickListener(this, editText, bitmap));
		dialog.setNegativeButton("DISCARD", new DiscardClickListener(this));
		dialog.create().show();
	}

	
	/**
	 * Opens the picker allowing up to 10 photos; the result comes back to onActivityResult under
	 * PICK_PHOTO.
	 */
	public void onClickAddPhoto(View view) {
		
		PickerLauncher.launchPicker(this, 10, PICK_PHOTO);
	}
	
	/**
	 * Ignores results that are not OK and other request codes. For picker results it starts one
	 * LoadImagesTask per selected Uri, so each photo decodes and becomes a sticker on its own.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == Activity.RESULT_OK)
		{
		 	if (requestCode == PICK_PHOTO) 
			{
		 		Parcelable[] parcelableUris = data.getParcelableArrayExtra("nl.changer.polypicker.extra.selected_image_uris");
		 		if (parcelableUris == null)
		 			return;

		 		// A Parcelable[] cannot be cast to Uri[], so copy the elements
		 		Uri[] uris = new Uri[parcelableUris.length];
		 		System.arraycopy(parcelableUris, 0, uris, 0, parcelableUris.length);

		 		if (uris != null && uris.length > 0)
		 		{
		 			for (Uri uri : uris) 
		 			{
		 				new LoadImagesTask(this).execute(uri);
		 			}
		 		}
			}
		}
	}  
	public void onClickUndo(View view) {
		stickerView.undo();
	}
	public void onClickRedo(View view) {
		stickerView.redo();
	}
	public void onClickSave(View view) {
		showSaveDialog(this, stickerView.getBitmapForSave());
	}
	
	/**
	 * Entering drawing mode shows the drawing tool bar and sets the btn_zoom icon. Leaving it
	 * hides the bar as INVISIBLE, which still keeps its space, and sets btn_draw_selected. view
	 * must be an ImageView.
	 */
	public void onClickMode(View view) {
		
		if (stickerView.isDrawingMode())
		{
			stickerView.setDrawingMode(false);
			ImageView imageView = (ImageView)view;
			imageView.setImageResource(R.drawable.btn_draw_selected);
			findViewById(R.id.layout_drawing_tool).setVisibility(View.INVISIBLE);
		}
		else
		{
			stickerView.setDrawingMode(true);
			ImageView imageView = (ImageView)view;
			imageView.setImageResource(R.drawable.btn_zoom);
			findViewById(R.id.layout_drawing_tool).setVisibility(View.VISIBLE);
		}
	}
	
	public void onClickColor(View view) {
		int currentColor = stickerView.getDrawingColor();
		ColorPickerDialog dialog = new ColorPickerDialog(this, currentColor, new ColorPickListener(this));
		dialog.show();
	}

	public void onClickChangeBgTexture(View view) {
		
		TextureDialog.showTextureDialog(this, new TextureSelectListener(this));
		
	}
	@Override
	protected void onResume() {
		stickerView.invalidate();
		super.onResume();
	}

	private int screenWidth;
	private int screenHeight;
    
    /**
     * Package-visible so the listener classes in this package can reach the view directly.
     */
    PhotoSorterView stickerView;
    private SeekBar strokeSeekBar;
	private static final int PICK_PHOTO = 1000;
}

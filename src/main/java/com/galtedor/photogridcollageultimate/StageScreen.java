/*
 * Hosts the collage stage for the frame category and index passed in the intent, and answers cell
 * events as the PhotoActionListener. A tap on an empty cell stores it in selectedPhoto and
 * launches the picker with request code 11; the result decodes the first chosen image, scales it
 * and hands it to that cell. A long press asks to confirm deletion, and onSave renders the view
 * into a bitmap offered in a save dialog. Back starts a fresh frame selector before this activity
 * finishes.
 */
package com.galtedor.photogridcollageultimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galtedor.photomixer.R;
import com.galtedor.photomixer.media.AdManager;
import com.galtedor.photomixer.media.BitmapUtils;
import com.galtedor.photomixer.media.FileStorage;

import java.util.Calendar;

public class StageScreen extends Activity implements PhotoActionListener{

	StageView stageView;
	int frameIndex = 0;
	private PhotoItem selectedPhoto;
	int frameCategory = 0;
	private int screenWidth;
	private int screenHeight;

	private void readIntentExtras(){
		frameCategory = getIntent().getIntExtra("frame category", 0);
		frameIndex = getIntent().getIntExtra("frame index", 0);
	}

	
	 /**
	  * selectedPhoto must have been set by onPhotoSelected; hasImage is set before setBitmap so
	  * the following redraw paints the bitmap instead of the add button.
	  */
	 private void onBitmapSelected(Bitmap bmap){
	      if (bmap != null){
	    	 if(selectedPhoto!=null){
	    		 Log.e("lp","on bitmap selected");
	    		 selectedPhoto.setHasImage(true);
	    		 selectedPhoto.setBitmap(bmap);
	    		 stageView.invalidate();
	    	 }
	      }
	 }
	
	/**
	 * Reads the whole display size, which can differ from the stage view's own size.
	 */
	private void readScreenSize() {
	    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    DisplayMetrics metrics = new DisplayMetrics();
	    display.getMetrics(metrics);
	    
	    screenWidth = metrics.widthPixels;
	    screenHeight = metrics.heightPixels;
	    
	  }

	
	private void pickPhoto(){
		// Request code 11 must equal the one onActivityResult checks, or the result is ignored.
		PhotoPicker.launchPicker(StageScreen.this,1,11);
	}
	
	private void openFrameSelector(){
		startActivity(new Intent(this, FrameSelectorScreen.class));
	}

	
	
	public void showSaveDialog(Context context, final Bitmap bmap){
		View textEntryView;
		TextView textView;
		EditText editText;
		AlertDialog.Builder alert;

		// Default file name from the current time; Calendar months start at 0, hence the + 1, and
		// fields are not zero-padded, so minute 7 appears as 7.
		Calendar c = Calendar.getInstance(); 
		String date =  ""+c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + "-" + c.get(Calendar.HOUR_OF_DAY)  + "-" + c.get(Calendar.MINUTE) + "-" + c.get(Calendar.SECOND);
		
		alert = new AlertDialog.Builder(StageScreen.this);
	    alert.setTitle("File Save");
	    alert.setMessage("You can rename file. Image will save at below given path ");
	    LayoutInflater factory = getLayoutInflater();
	    // Not cancelable, so the dialog closes only through SAVE or DISCARD.
	    alert.setCancelable(false);
	    textEntryView = factory.inflate(R.layout.pc_save_textview, null);
	    editText = (EditText)textEntryView.findViewById(R.id.save_edittext);
	    editText.setText(date);
	    textView =(TextView)textEntryView.findViewById(R.id.textview_folder);
	    textView.setText(FileStorage.getFolderPath(getApplicationContext()));
	    
	    alert.setView(textEntryView);
	    alert.setPositiveButton("SAVE", new SaveClickListener(this, editText, bmap));
	    alert.setNegativeButton("DISCARD", new DiscardClickListener(this));
	    AlertDialog dialog = alert.create();
	    dialog.show();
	}
	
	public void showDeleteDialog(Context context, final PhotoItem photo){
		AlertDialog.Builder alert;

		alert = new AlertDialog.Builder(context);
	    alert.setMessage("Are you sure want to delete photo?");
	    alert.setCancelable(false);
	    // NO reuses the save dialog's discard listener.
	    alert.setPositiveButton("YES", new DeleteYesListener(this, photo));
	    alert.setNegativeButton("NO", new DiscardClickListener(this));
	    AlertDialog dialog = alert.create();
	    dialog.show();
	}
	
	
	@Override
	public void onPhotoSelected(PhotoItem photo) {
		selectedPhoto = photo;
		pickPhoto();		
	}

	
	@Override
	public void onPhotoDeleteRequested(PhotoItem photo) {
		selectedPhoto = photo;
		showDeleteDialog(StageScreen.this, photo);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
	    super.onActivityResult(requestCode, resultCode, result);
	    if(resultCode == RESULT_OK && requestCode == 11) {
	        // arraycopy throws ArrayStoreException if any parcel is not a Uri. Only the first URI
	        // is used.
	        Parcelable[] parcels = result.getParcelableArrayExtra("nl.changer.polypicker.extra.selected_image_uris");
	        if(parcels != null) {
	            Uri[] uris = new Uri[parcels.length];
	            System.arraycopy(parcels, 0, uris, 0, parcels.length);
	            if(uris != null && uris.length>0){
	               Bitmap bmap = BitmapUtils.decodeUri(this, uris[0]);
	               // The check after scaling skips the cell update when no bitmap results.
	               bmap = BitmapUtils.scaleBitmap(bmap, 500,500);
	               if(bmap!=null)
	               onBitmapSelected(bmap);
	            }
	        }
	    }
	}

	
	@Override
	public void onBackPressed() {
		// The new selector starts before super.onBackPressed finishes this activity.
		openFrameSelector();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, and views are looked up only
		// after it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pc_actvity_stage);
		AdManager.loadInterstitial(this);
		AdManager.showBanner(this,findViewById(R.id.layoutAdbottom));
		readIntentExtras();
		readScreenSize();
		stageView = (StageView)findViewById(R.id.mycustomview);
		  // LayoutListener is called whenever the view tree's layout changes, by which time the
		  // stage has its size.
		  stageView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
	}

	@Override
	protected void onDestroy() {
		// Releases the overlay before the activity is torn down.
		stageView.releaseOverlay();
		super.onDestroy();
	}



    /**
     * Takes the same path as the back button.
     */
    public void onSelectFrames(View view){
    	onBackPressed();
    }



    public void onSave(View view){
	    	Bitmap bitmap = stageView.getBitmap();
	    	if(bitmap!=null)
	    		this.showSaveDialog(StageScreen.this, bitmap);
    }
}

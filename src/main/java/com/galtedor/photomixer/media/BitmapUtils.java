package com.galtedor.photomixer.media;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
	
	
	/**
	 * Example: 4000x3000 image, 1000x800 requested gives heightRatio round(3000/800)=4 and
	 * widthRatio round(4000/1000)=4, so 4 is returned.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) 
	 {
	       // Raw height and width of image
	       final int height = options.outHeight;
	       final int width = options.outWidth;
	       
	       int inSampleSize = 1;
	
	       if (width > reqWidth || height > reqHeight) {
	
	           // Calculate ratios of height and width to requested dimensions
	           final int heightRatio = Math.round((float) height / (float) reqHeight);
	           final int widthRatio = Math.round((float) width / (float) reqWidth);
	
	           // Choose the smallest ratio as inSampleSize value
	           inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
	       }
	
	       return inSampleSize;
	}
	
	/**
	 * Returns a new ARGB_4444 bitmap and recycles the input, so callers must not use the passed
	 * bitmap afterwards.
	 */
	public static Bitmap addBorder(Bitmap bitmap, int borderThickness, int color) {
		// Canvas get bitmap
		Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), 
			      Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(canvasBitmap);
		// Initialize the paint settings
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(borderThickness);
		// Draw bitmap on canvas
		canvas.drawBitmap(bitmap, 0, 0, null);
		// Draw border
		canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
		// Release the memories
		bitmap.recycle();
		return canvasBitmap;
	}
	
	/**
	 * Returns null when the file cannot be opened or decoded; images within the requested size are
	 * decoded at full resolution.
	 */
	public static Bitmap decodeSampledBitmap(String path , int requiredWidth , int requiredHeight)
	{
		Bitmap bitmap = null;
		
		 try {
	         FileInputStream inputStream = new FileInputStream(path);
	
	         // First decode with inJustDecodeBounds=true to check dimensions
	         final BitmapFactory.Options options = new BitmapFactory.Options();
	         // Bounds-only pass fills outWidth and outHeight without allocating pixels.
	         options.inJustDecodeBounds = true;
	         
	         BitmapFactory.decodeStream(inputStream, null, options);
	         inputStream.close();
	
	         // Calculate inSampleSize
	         final BitmapFactory.Options options2 = new BitmapFactory.Options();
	         // options2 keeps the default sample size of 1 when the image already fits.
	         if (options.outHeight > requiredHeight || options.outWidth > requiredWidth) {
	             options2.inSampleSize = calculateInSampleSize(options, 
	            		 requiredWidth, requiredHeight);
	         }
	         // Decode bitmap with inSampleSize set
	         inputStream = new FileInputStream(path);
             bitmap = BitmapFactory.decodeStream(inputStream, null, options2);
             inputStream.close();
	
	     }
	     catch (IOException e) { }
		 
		  return bitmap;
	}

	/**
	 * Decodes the image behind uri at full size; returns null when it cannot be opened or decoded.
	 */
	public static Bitmap decodeUri(Context context, Uri uri)
	{
		try {
			InputStream inputStream = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			return bitmap;
		}
		catch (IOException e) {
			return null;
		}
	}

	/**
	 * Fits the bitmap within maxWidth by maxHeight, keeping its shape; null gives null.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight)
	{
		if (bitmap == null)
			return null;
		float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}

	/**
	 * helper to retrieve the path of an image URI
	 */
	public static String getRealPathFromUri(Context context, Uri uri) {
		 
	      Cursor cursor = null;
	      try { 
		      String[] proj = { MediaStore.Images.Media.DATA };
		      cursor = context.getContentResolver().query(uri,  proj, null, null, null);
		      if(cursor == null)
		      {
		    	  return uri.getPath();
		      }
		      // Throws IllegalArgumentException if the provider has no DATA column.
		      int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		      // Only the first row is read; the finally block closes the cursor on every path.
		      cursor.moveToFirst();
		      String path = cursor.getString(column_index);
		      return path;
	      } 
	      finally
	      {
	        if (cursor != null) {
	            cursor.close();
	        }
	      }
    }

}

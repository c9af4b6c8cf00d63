/*
 * Resolves the app's output folder under external storage and writes bitmaps into it as PNG files.
 * getFolder and saveBitmap create the folder on demand, while getFolderPath only builds the same
 * path string. All of them share the mutable static folderName, and saveBitmap appends the static
 * extension.
 */
package com.galtedor.photomixer.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class FileStorage {

	public static File getFolder() {
		// For output
		File folder = new File(Environment.getExternalStorageDirectory() + "/"
				+ folderName + "/");
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return folder;
	}

	public static String getFolderPath(Context context) {
		return Environment.getExternalStorageDirectory() + "/" + folderName + "/";
	}

	public static String folderName = "Photo Mixer ultimate";

	public static boolean saveBitmap(Bitmap bitmap, int width, int height, String filename) {
		boolean saved = false;
		File folder = new File(Environment.getExternalStorageDirectory() + "/"
				+ folderName + "/");
		if (!folder.exists()) {
			folder.mkdirs();
		}
		File file = new File(folder, filename + extension);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
			// Reached only when compress, flush and close all finished without throwing; any
			// exception leaves the result false.
			saved = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return saved;
	}

	public static String extension = ".png";
}

// Stand-in for the image picker library (stubs/), which no registry serves: a small working replacement that
// hands on to the system's image chooser and answers with the chosen images' URIs.
package nl.changer.polypicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards to the system image chooser, then returns up to the selection limit (default 1) of the
 * picked URIs as an array, or cancels when nothing comes back.
 */
public class ImagePickerActivity extends Activity {

	private static final int CHOOSE_IMAGES = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
		chooser.setType("image/*");
		chooser.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra("ismultipleselectio", false));
		startActivityForResult(chooser, CHOOSE_IMAGES);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		int limit = getIntent().getIntExtra("nl.changer.polypicker.extra.selection_limit", 1);
		List<Uri> uris = new ArrayList<Uri>();
		ClipData clip = data.getClipData();
		if (clip != null) {
			for (int i = 0; i < clip.getItemCount(); i++)
				uris.add(clip.getItemAt(i).getUri());
		} else if (data.getData() != null) {
			uris.add(data.getData());
		}
		List<Uri> chosen = uris.subList(0, Math.min(limit, uris.size()));
		setResult(RESULT_OK, new Intent().putExtra("nl.changer.polypicker.extra.selected_image_uris",
				chosen.toArray(new Uri[0])));
		finish();
	}
}

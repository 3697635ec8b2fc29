/*
 * Abstract base activity that gives subclasses a title-less window and a shared options menu whose
 * items open other screens. onCreateOptionsMenu inflates the menu resource, and
 * onOptionsItemSelected maps each item id to an Intent that is started at the end. The rate item
 * is the exception: it is launched inline, trying a store-app URI first and then a web URL. The
 * lifecycle overrides only call through to super.
 */
package app.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.nornedor.HinduVedas.JumpToBookmark;
import com.nornedor.HinduVedas.R;
import com.nornedor.HinduVedas.RemoveBookmark;

public abstract class BaseMenuActivity extends Activity {

	/**
	 * Starts the intent and reports whether any activity could handle it. The
	 * ActivityNotFoundException is caught, so the caller can try another intent.
	 */
	private boolean tryStartActivity(Intent intent) {
		try {
			startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any setContentView call, so subclasses call super.onCreate before
		// setting their layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	// Inflate menu - R.menu.menu.xml defines the contents
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);

		// Returning true makes the inflated menu shown.
		return true;
	}

	// Handling when user select item in the menu
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The intent to launch
		Intent intent = null;

		// Menu item clicked
		switch (item.getItemId()) {
		case R.id.section_rateapp:

			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.nornedor.HinduVedas"));
			// When no app handles the market scheme, the same intent is retried with the web store
			// URL. The toast appears only when both attempts fail.
			if (!tryStartActivity(intent)) {
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.nornedor.HinduVedas"));
				if (!tryStartActivity(intent)) {
					Toast.makeText(this,
							"Could not open Android market, please install the market app.",
							Toast.LENGTH_SHORT).show();
				}
			}

			// This returns early because the intent was already started above, so the shared
			// startActivity at the end is skipped.
			return false;
		case R.id.section_removebookmark:

			// finish() drops this screen from the back stack, and the bookmark screen still starts
			// below.
			finish();
			intent = new Intent(this, RemoveBookmark.class);

			break;
		case R.id.section_bookmarklist:
			finish();
			intent = new Intent(this, JumpToBookmark.class);

			break;
		case R.id.section_about:
			intent = new Intent("com.nornedor.HinduVedas.ABOUT");

			break;
		case R.id.section_textsize:
			intent = new Intent("com.nornedor.HinduVedas.PREFS");

			break;
		case R.id.section_shareapp:
			intent = new Intent(Intent.ACTION_SEND); // Share
			intent.setType("text/plain");
			intent.putExtra(
					android.content.Intent.EXTRA_SUBJECT,
					"Download Hindu Vedas in Hindi App Free!!!");
			intent.putExtra(
					android.content.Intent.EXTRA_TEXT,
					"Read the Hindu Vedas in Hindi in your android mobile. Download Now Free!!! https://play.google.com/store/apps/details?id=com.nornedor.HinduVedas");

			// Wrapping the send intent in a chooser makes the user pick the target app.
			intent = Intent.createChooser(intent, "Share App via");
			break;
		case R.id.section_nightmode:
			intent = new Intent("com.nornedor.HinduVedas.PREFSNIGHTMODE");

			break;
		default:
			return false; // Don't attempt to start an activity
		}

		// Only cases that break reach this line, and each of them has assigned a non-null intent.
		startActivity(intent);
		// Returning false does not consume the selection, so normal menu processing continues.
		return false;
	}

	// Lifecycle events - override in subclasses to implement
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}

/*
 * Subclass of the base menu activity that appends a second menu resource to the same options menu
 * and replaces the base's item handling. Its switch covers the same items without calling super,
 * and it adds an exit item that closes the activity. The bookmark items open their screens without
 * finishing this one. It keeps its own copy of tryStartActivity because the base's copy is
 * private.
 */
package app.activity;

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

public abstract class SideMenuActivity extends BaseMenuActivity {

	/**
	 * This is a private copy, since the base class's version is not visible here.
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
		// This repeats the no-title request already made in super.onCreate, still before any
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

	}

	// Adds the side menu on top of the menu inflated by BaseMenuActivity
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// super inflates the base menu first, so the side_menu items are added after it.
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.side_menu, menu);

		return true;
	}

	/**
	 * super is not called, so every item, including those from the base menu, is handled only by
	 * this switch.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;

		switch (item.getItemId()) {
		case R.id.section_rateapp:

			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.nornedor.HinduVedas"));
			if (!tryStartActivity(intent)) {
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.nornedor.HinduVedas"));
				if (!tryStartActivity(intent)) {
					Toast.makeText(this,
							"Could not open Android market, please install the market app.",
							Toast.LENGTH_SHORT).show();
				}
			}

			// The intent was already started inline, so the shared startActivity below is skipped.
			return false;
		case R.id.section_removebookmark:
			// This screen stays open, so pressing back returns to it.
			intent = new Intent(this, RemoveBookmark.class);

			break;
		case R.id.section_bookmarklist:
			intent = new Intent(this, JumpToBookmark.class);

			break;
		case R.id.section_about:
			intent = new Intent("com.nornedor.HinduVedas.ABOUT");

			break;
		case R.id.section_nightmode:
			intent = new Intent("com.nornedor.HinduVedas.PREFSNIGHTMODE");

			break;
		case R.id.section_textsize:
			intent = new Intent("com.nornedor.HinduVedas.PREFS");

			break;
		case R.id.section_shareapp:
			intent = new Intent(Intent.ACTION_SEND); // Share Action
			intent.setType("text/plain");
			intent.putExtra(
					android.content.Intent.EXTRA_SUBJECT,
					"Download Hindu Vedas in Hindi App Free!!!");
			intent.putExtra(
					android.content.Intent.EXTRA_TEXT,
					"Read the Hindu Vedas in Hindi in your android mobile. Download Now Free!!! https://play.google.com/store/apps/details?id=com.nornedor.HinduVedas");

			intent = Intent.createChooser(intent, "Share App via");

			break;
		case R.id.section_exit:
			// This closes the activity without starting another and returns before the shared
			// startActivity.
			this.finish();
			return false;
		default:
			return false; // Don't attempt to start an activity
		}
		// Only cases that break reach this line, and each has assigned a non-null intent.
		startActivity(intent);
		return false;
	}
}

package com.nornedor.HinduVedas;

import app.activity.BaseMenuActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Lists the bookmarks stored in the BGEBookmarks database. It can also show the single bookmark
 * saved in four files. Either one opens ReadKahani.
 */
public class JumpToBookmark extends BaseMenuActivity implements View.OnClickListener {

	// Bookmark file attributes
	String chapterNumberFile = "chapternumber";
	String chapterTitleFile = "chaptertitle";
	String shlokaNumberFile = "shlokanum";
	String shlokaNameFile = "shlokaname";
	Intent resultIntent; // The intent which opens a bookmark in ReadKahani
	Bundle extras; // The bundle which will transfer the information
	Button openButton; // Open bookmark button in the bookmarks activity
	TextView chapterNameView;
	TextView shlokaNameView;
	TextView chapterNumberView;
	String chapterNumber;
	String chapterName;
	String shlokaNumber;
	String shlokaName;
	TextView chapterTitleView;
	SharedPreferences preferences;
	String backgroundColor;
	String nightMode;
	FileInputStream chapterNumberStream = null;
	FileInputStream chapterTitleStream = null;
	FileInputStream shlokaNumberStream = null;
	FileInputStream shlokaNameStream = null;
	LinearLayout rootLayout;
	ByteArrayOutputStream textBuffer;
	byte[] byteBuffer;

	Typeface headingTypeface;
	Typeface bodyTypeface;
	private AdView adView;
	ImageButton shareButton;
	ImageButton menuButton;
	ImageButton aboutButton;

	// Database attributes
	SQLiteDatabase database;
	// All bookmarks in list order, here and in RemoveBookmark.
	static final String SELECT_BOOKMARKS = "SELECT * FROM bookmarks ORDER BY CAST(chapnum as decimal) ASC, CAST(shlokanum as decimal) ASC";
	LinearLayout buttonContainer;
	ScrollView scrollView;
	int[] categoryNumbers;
	int[] kahaniNumbers;
	String[] chapterNames;
	String[] shlokaNames;
	int counter = 0;
	int bookmarkCount;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bookmarkOpenButton:
			// A chapter number of "0" means no file bookmark, here and in showBookmarkDetails.
			// Integer.parseInt throws if either number is not a plain integer.
			if (chapterNumber.equals("0")) {
				Toast.makeText(
						this,
						"Bookmark not found. \nPlease save bookmark by pressing star icon on the Detail Page.",
						Toast.LENGTH_SHORT).show();

			} else {

				// Adds the values to the bundle
				extras.putInt("CategoryNumber", Integer.parseInt(chapterNumber));
				extras.putString("ChapterName", chapterName);
				extras.putInt("KahaniNumber", Integer.parseInt(shlokaNumber));
				extras.putString("ShlokaName", shlokaName);

				// Sends the bundle to the target activity
				resultIntent.putExtras(extras);

				// Begins the the activity (going to the read kahani)
				startActivity(resultIntent);
			}
			break;
		case R.id.shortcut_share:
			Intent intent = new Intent(Intent.ACTION_SEND); // Share
			intent.setType("text/plain");
			intent.putExtra(
					android.content.Intent.EXTRA_SUBJECT,
					"Download Hindu Vedas in Hindi App Free!!!");
			intent.putExtra(
					android.content.Intent.EXTRA_TEXT,
					"Read the Hindu Vedas in Hindi in your android mobile. Download Now Free!!! https://play.google.com/store/apps/details?id=com.nornedor.HinduVedas");

			intent = Intent.createChooser(intent, "Share App via");
			startActivity(intent);
			break;
		case R.id.shortcut_menu:
			// Forces onCreateOptionsMenu to run again before the menu is shown.
			invalidateOptionsMenu();
			openOptionsMenu();
			break;
		case R.id.shortcut_about:
			Intent aboutPageIntent = new Intent(
					"com.nornedor.HinduVedas.ABOUT");
			startActivity(aboutPageIntent);
			break;
		default:
			return;
		}
	}

	private void openBookmarkDatabase() {
		database = openBookmarkDatabase(this);
	}

	// Opens or creates the private database file and, when absent, its bookmarks table.
	static SQLiteDatabase openBookmarkDatabase(Context context) {
		SQLiteDatabase database = context.openOrCreateDatabase("BGEBookmarks", Context.MODE_PRIVATE,
				null);
		database.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (chapnum TEXT, chapname TEXT, shlokanum TEXT, shlokaname TEXT)");
		return database;
	}

	private void loadBookmarks() {

		// Columns are read by position: 0 chapter number, 1 chapter name, 2 shloka number, 3
		// shloka name. The CAST sorts the text numbers numerically, so "10" comes after "9" rather
		// than after "1".
		Cursor c = database
				.rawQuery(
						SELECT_BOOKMARKS,
						null);
		// The row count sizes all four arrays, and the loop fills exactly that many entries.
		bookmarkCount = c.getCount();

		// Show message if no bookmarks exist
		if (bookmarkCount == 0) {
			// With no rows, the detail views are reused to show the empty-list message, and the
			// buttons of an earlier load are cleared.
			buttonContainer.removeAllViews();
			shlokaNameView.setVisibility(View.VISIBLE);
			chapterNumberView.setVisibility(View.VISIBLE);
			chapterNameView.setVisibility(View.GONE);
			openButton.setVisibility(View.GONE);
			shlokaNameView.setText("You have not bookmarked yet.");
			chapterNumberView
					.setText("Please bookmark by pressing star icon on the Detail Page.");
		} else {

			// With rows present, the file-bookmark views are hidden, overriding
			// showBookmarkDetails.
			chapterNameView.setVisibility(View.GONE);
			openButton.setVisibility(View.GONE);
			shlokaNameView.setVisibility(View.GONE);
			chapterNumberView.setVisibility(View.GONE);

			// Select existing book marks via SQL query,
			// create buttons, and then add it to the layout (list)

			// Create a buffer which will load the text
			// from the database

			buttonContainer.removeAllViews();
			StringBuffer buffer = new StringBuffer();

			// loadBookmarks runs from both onCreate and onResume. The arrays are rebuilt and the
			// container is cleared above so buttons are not duplicated.
			chapterNames = new String[bookmarkCount];
			shlokaNames = new String[bookmarkCount];
			categoryNumbers = new int[bookmarkCount];
			kahaniNumbers = new int[bookmarkCount];

			int count = 0;
			while (c.moveToNext()) {

				// Integer.parseInt throws if a number column holds non-numeric text.
				categoryNumbers[count] = Integer.parseInt(c.getString(0));
				chapterNames[count] = c.getString(1);
				kahaniNumbers[count] = Integer.parseInt(c.getString(2));
				shlokaNames[count] = c.getString(3);
				buffer.append("Chapter Num: " + c.getString(0) + "\n");
				buffer.append("Chapter Name: " + c.getString(1) + "\n");
				buffer.append("Shloka Num: " + c.getString(2) + "\n");
				buffer.append("Shloka Name: " + c.getString(3) + "\n\n");
				count++;
			}
			populateBookmarkButtons();
		}
		c.close();

	}

	// Loads the saved bookmark from its files
	private void loadBookmarkFiles() {
		int length;
		try {
			// A missing file means no saved bookmark ("0").
			chapterNumberStream = openFileInput(chapterNumberFile);
			chapterTitleStream = openFileInput(chapterTitleFile);
			shlokaNumberStream = openFileInput(shlokaNumberFile);
			shlokaNameStream = openFileInput(shlokaNameFile);
		} catch (FileNotFoundException e2) {
			chapterNumber = "0";
			return;
		}

		// Loads the chapter number
		textBuffer = new ByteArrayOutputStream();
		byteBuffer = new byte[1024];

		try {
			while ((length = chapterNumberStream.read(byteBuffer)) != -1) {
				// Only the bytes read are kept. They are decoded once, with the default charset, after
				// the last read.
				textBuffer.write(byteBuffer, 0, length);
			}
			chapterNumberStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		chapterNumber = textBuffer.toString().trim();

		// Loads the chapter title
		textBuffer = new ByteArrayOutputStream();
		byteBuffer = new byte[1024];

		try {
			while ((length = chapterTitleStream.read(byteBuffer)) != -1) {
				textBuffer.write(byteBuffer, 0, length);
			}
			chapterTitleStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		chapterName = textBuffer.toString().trim();

		// Loads the shloka number
		textBuffer = new ByteArrayOutputStream();
		byteBuffer = new byte[1024];

		try {
			while ((length = shlokaNumberStream.read(byteBuffer)) != -1) {
				textBuffer.write(byteBuffer, 0, length);
			}
			shlokaNumberStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		shlokaNumber = textBuffer.toString().trim();

		// Loads the shloka name
		textBuffer = new ByteArrayOutputStream();
		byteBuffer = new byte[1024];

		try {
			while ((length = shlokaNameStream.read(byteBuffer)) != -1) {
				textBuffer.write(byteBuffer, 0, length);
			}
			shlokaNameStream.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		shlokaName = textBuffer.toString().trim();
	}

	// Shows the bookmark details
	private void showBookmarkDetails() {
		// For "0" the views keep their layout state. onCreate calls loadBookmarks afterwards,
		// which hides these views again whenever the database has rows.
		if (!chapterNumber.equals("0")) {

			chapterNameView.setVisibility(View.VISIBLE);
			openButton.setVisibility(View.VISIBLE);

			shlokaNameView.setText(shlokaName);
			chapterNameView.setText(chapterName);
			chapterNumberView.setText("Chapter " + chapterNumber);
		}
	}

	// This provides the functionality of the bookmark buttons
	private void populateBookmarkButtons() {
		for (counter = 0; counter < bookmarkCount; counter++) {

			Button button = new Button(this);
			button.setText(chapterNames[counter] + " - "
					+ shlokaNames[counter]);
			button.setBackgroundResource(R.drawable.main_list_even_background);
			button.setTextAppearance(this,
					R.style.MainCategoryNameButtonStyle);
			button.setGravity(Gravity.CENTER_VERTICAL);
			button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tulsivani,
					0, 0, 0);

			// The view id is the row index, which the listener uses to read the arrays.
			button.setId(counter);
			button.setTypeface(headingTypeface);
			button.setSingleLine(true);
			button.setEllipsize(TextUtils.TruncateAt.END);

			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// This is the row index set with setId.
					int row = v.getId();

					// The user is coming from the bookmark page
					extras.putInt("CategoryNumber", categoryNumbers[row]);
					extras.putInt("KahaniNumber", kahaniNumbers[row]);
					extras.putInt("counter", counter);

					// Sends the bundle to the ReadKahani activity
					resultIntent.putExtras(extras);

					startActivity(resultIntent);
				}
			});

			ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins and setPadding take raw pixels, not dp.
			params.setMargins(0, 2, 0, 0);
			button.setPadding(10, 8, 5, 8);
			button.setLayoutParams(params);
			buttonContainer.addView(button);
			// Keeps the list scrolled to the top while buttons are added.
			scrollView.scrollTo(0, 0);
		}

	}

	// Applies the background selected by user from shared preferences.
	private void applyBackgroundMode() {

		// Obtain the shared Preferences object
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());

		// Obtain the current setting, and display setting
		nightMode = preferences.getString("nightmodetogglelist", "Normal Mode");

		// Values must match the preference entries exactly. Any other value leaves the current
		// background unchanged.
		if (nightMode.equals("Normal Mode")) {
			backgroundColor = "#ffffff";
			rootLayout.setBackgroundResource(R.drawable.asset0);
		} else if (nightMode.equals("Night Mode")) {
			backgroundColor = "#ffffff";
			rootLayout.setBackgroundResource(R.drawable.nightmode);
		} else if (nightMode.equals("No Background")) {
			backgroundColor = "#000000";
			rootLayout.setBackgroundResource(R.drawable.plasma_background);
		}

	}

	@Override
	public void onPause() {
		if (adView != null) {
			// Pauses the banner ad
			adView.pause();
		}
		super.onPause();
	}

	// Refreshes the bookmarks and background when the screen is shown again
	@Override
	protected void onResume() {
		// Re-reading on each resume picks up bookmark changes made while another screen was on
		// top. On first start the query runs twice, once from onCreate and once here.
		super.onResume();
		if (adView != null) {
			// Resumes the banner ad
			adView.resume();
		}

		// Loads the bookmarks
		loadBookmarks();

		// Apply the background settings
		applyBackgroundMode();

	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, which requests no title. Requesting a window feature after
		// content is set throws.
		setContentView(R.layout.bookmarks);

		openButton = findViewById(R.id.bookmarkOpenButton);
		chapterNameView = findViewById(R.id.ReadKahaniReadKahaniChapter);
		chapterTitleView = findViewById(R.id.ReadKahaniReadKahaniHeaderLayout);
		shlokaNameView = findViewById(R.id.ReadKahaniReadKahaniShloka);
		chapterNumberView = findViewById(R.id.ReadKahaniReadKahaniSections);

		headingTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
		bodyTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");

		chapterNameView.setTypeface(bodyTypeface);
		chapterTitleView.setTypeface(headingTypeface);
		shlokaNameView.setTypeface(headingTypeface);
		chapterNumberView.setTypeface(headingTypeface);
		openButton.setTypeface(headingTypeface);

		// Must be looked up before applyBackgroundMode, which sets its background.
		rootLayout = findViewById(R.id.MainContainerLayout);

		// Apply the background settings
		applyBackgroundMode();

		// Loads the bookmark files
		loadBookmarkFiles();

		// Shows the bookmark details
		showBookmarkDetails();

		// Clicks arrive only after onCreate returns, by which time extras and resultIntent are set
		// below.
		openButton.setOnClickListener(this);

		// Create the adView
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// The container for the banner ad
		LinearLayout layout = findViewById(R.id.ad_container_vedsmain);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Assign shortcut support
		shareButton = findViewById(R.id.shortcut_share);
		menuButton = findViewById(R.id.shortcut_menu);
		aboutButton = findViewById(R.id.shortcut_about);

		shareButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);

		// This is used to intent the user to the read kahani activity
		resultIntent = new Intent(this, ReadKahani.class); // The activity to
															// intent the user
															// to

		// the bundle which will transfer the information
		extras = new Bundle();

		// For the bookmarks
		buttonContainer = findViewById(R.id.buttonLayout);
		// Both are needed before loadBookmarks, which clears, fills and scrolls them.
		scrollView = findViewById(R.id.ScrollLayoutMain);

		// Open the database in preparation for reading the bookmarks
		openBookmarkDatabase();

		// Loads the bookmarks
		loadBookmarks();

		// adjusting the layout height
		adjustLayoutHeight();
	}

	/**
	 * Root height is the screen height minus the status bar. For example, 1920 − 63 gives 1857 px.
	 */
	public void adjustLayoutHeight() {
		// the display metrices
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// screen height
		int screenHeight = dm.heightPixels;

		int statusbarHeight = 0;
		// height of the status bar
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		// getIdentifier returns 0 when the dimen is not found, and then the full screen height is
		// used.
		if (resourceId > 0) {
			statusbarHeight = getResources().getDimensionPixelSize(resourceId);
		} else {
			statusbarHeight = 0;
		}

		// linear layout parent
		LinearLayout mainContainer = findViewById(R.id.MainContainerLayout);

		// common layout parameter
		ViewGroup.LayoutParams common_params = mainContainer
				.getLayoutParams();
		// adjusting the height
		common_params.height = screenHeight - statusbarHeight;

		// updating the linear layout with new parameter
		mainContainer.setLayoutParams(common_params);
	}

	// Ad lifecycle management
	@Override
	public void onDestroy() {
		if (adView != null) {
			// Destroys the banner ad
			adView.destroy();
		}
		database.close();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}

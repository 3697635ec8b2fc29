package com.nornedor.HinduVedas;

import app.activity.SideMenuActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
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
import android.widget.TextView;

/**
 * Home screen. It shows one button per book in R.array.kahanis, and each button opens
 * ShowKahaniList with that book's index.
 */
public class MainActivity extends SideMenuActivity implements View.OnClickListener {

	String[] categoryNames;
	String[] itemNames;
	LinearLayout buttonContainer;
	int categoryCount; // The number of books ("Mahabharata" : 1, etc) (for looping)
	int[] categoryIds;// The category ids
	int[] categoryCounts;// The number of items in each book
	Intent kahaniListIntent; // The activity to go to once a category is selected
	Bundle extras;
	Resources resources; 
	Typeface bodyTypeface;
	Typeface headingTypeface;
	TextView titleView;
	int[] categoryArrayIds;
	int itemCount;
	ImageButton shareButton;
	ImageButton menuButton;
	ImageButton aboutButton;
	String backgroundColor;
	LinearLayout rootLayout;
	String nightMode;
	SharedPreferences preferences;
	private AdView adView;

	private void populateCategoryButtons() {

		// The arrays of the Books and Items (kahanis in each)
		// The array is located in the resources, where each entry is a
		// reference to the others
		resources = getResources();
		// R.array.lists must be in the same order as this array: entry i names the item array of
		// book i. If lists is shorter, getResourceId returns 0 and getStringArray(0) throws.
		categoryNames = resources.getStringArray(R.array.kahanis);
		bodyTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
		headingTypeface = Typeface
				.createFromAsset(getAssets(), "headings.TTF");

		categoryCount = categoryNames.length;

		// Load the title, and set its typeface (font)
		titleView = findViewById(R.id.TitleViewMain);
		titleView.setTypeface(headingTypeface);

		// The scrollable list of books
		buttonContainer = findViewById(R.id.buttonLayout);

		// The intent to launch when clicking a button. This intent will
		// inform the activity of the category selected (e.g., the Mahabharata)
		kahaniListIntent = new Intent(this, ShowKahaniList.class);
		// One Bundle and one Intent are shared by all buttons. Each click overwrites
		// CategoryNumber before starting.
		extras = new Bundle();

		// Asks the list of items to wipe its cache.
		kahaniListIntent.putExtra("clearCache", true);

		// If an activity is in the history stack, go to it.
		kahaniListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// The corresponding integer ids and item counts
		categoryIds = new int[categoryCount];
		categoryCounts = new int[categoryCount];

		// Instead of declaring a 2D String array, a TypeArray is instead
		// declared.
		TypedArray a = resources.obtainTypedArray(R.array.lists);
		categoryArrayIds = new int[categoryCount];

		// The used category array ids (the Mahabharata Chapter array has an
		// id),
		// and the TypedArray (array of all the category ids) is recycled
		for (int i = 0; i < categoryCount; i++) {
			// 0 is returned when entry i is not a resource reference.
			categoryArrayIds[i] = a.getResourceId(i, 0);
		}
		// The TypedArray must not be used after recycle. The copied int ids stay valid.
		a.recycle();

		// Index 0 gets the even background, and the two backgrounds then alternate.
		boolean oddbutton = true;

		// This populates the buttons appropriately
		for (int i = 0; i < categoryCount; i++) {

			// A button is added to the layout
			Button button = new Button(this);

			// The items of this category and their number
			itemNames = resources.getStringArray(categoryArrayIds[i]);
			itemCount = itemNames.length;

			// Adjust the button
			button.setText("  " + categoryNames[i]);
			button.setGravity(Gravity.CENTER_VERTICAL);
			button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon, 0,
					0, 0);

			// The alternate button background colors (every even button)
			if (oddbutton == true) {
				button.setBackgroundResource(R.drawable.main_list_even_background);
				oddbutton = false;
			} else {
				button.setBackgroundResource(R.drawable.main_list_odd_background);
				oddbutton = true;
			}

			button.setTextAppearance(this,
					R.style.MainCategoryNameButtonStyle);

			// The index i becomes CategoryNumber. Reordering R.array.kahanis changes which book
			// each number refers to.
			button.setId(i);
			button.setTypeface(bodyTypeface);
			button.setSingleLine(true);
			button.setEllipsize(TextUtils.TruncateAt.END);

			// Set the event for each button (i.e., Mahabharata button tied
			// to the Mahabharata Chapter)
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Sends the info (the ID: which category/book was
					// selected) to the next activity
					extras.putInt("CategoryNumber", v.getId());
					kahaniListIntent.putExtras(extras);

					startActivity(kahaniListIntent);
				}
			});

			// Assign the button a custom layout (i.e., newly created layout in
			// LinearLayout buttonContainer)
			ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins and setPadding take raw pixels, not dp.
			params.setMargins(0, 2, 0, 0);
			button.setPadding(10, 8, 5, 8);
			button.setLayoutParams(params);

			// The button is added to the category container layout
			buttonContainer.addView(button);
		}

		// Assign shortcut support
		shareButton = findViewById(R.id.shortcut_share);
		menuButton = findViewById(R.id.shortcut_menu);
		aboutButton = findViewById(R.id.shortcut_about);

		shareButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);

	}

	// Applies the background selected by user from shared preferences.
	private void applyBackgroundMode() {

		// Obtain the shared Preferences object
		preferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());

		// Obtain the current setting, and display setting
		nightMode = preferences.getString("nightmodetogglelist", "Normal Mode");

		// Values must match the preference entries exactly. Any other value keeps the current
		// background.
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

	/**
	 * Root height is the screen height minus the status bar. For example, 1920 − 63 gives 1857 px.
	 */
	public void adjustLayoutHeight() {
		//the display metrices
		DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    
	    //screen height
	    int screenHeight = dm.heightPixels;
	    
	    int statusbarHeight = 0;
	    //height of the status bar
	    int resourceId =  getResources().getIdentifier("status_bar_height", "dimen", "android");
	    // getIdentifier returns 0 when the dimen is missing, and then the full height is used.
	    if (resourceId > 0) {
	        statusbarHeight = getResources().getDimensionPixelSize(resourceId);
	    }
	    else {
	    	statusbarHeight = 0;
	    }
	    
	    //linear layout parent
	    LinearLayout mainContainer = findViewById(R.id.MainContainerLayout);
	    
	    //common layout parameter
		ViewGroup.LayoutParams common_params = mainContainer.getLayoutParams();
		//adjusting the height
	    common_params.height = screenHeight - statusbarHeight;
	    
	    //updating the linear layout with new parameter
		mainContainer.setLayoutParams(common_params);
	}

	
	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.shortcut_share:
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
		case R.id.shortcut_menu:
			// Forces onCreateOptionsMenu to run again before the menu opens.
			invalidateOptionsMenu();
			openOptionsMenu();
			// The menu shortcut starts no activity.
			return;
		case R.id.shortcut_about:
			intent = new Intent("com.nornedor.HinduVedas.ABOUT");
			break;
		default:
			return;
		}
		// Reached only by the share and about cases, each with intent set.
		startActivity(intent);
	    
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Order matters here. rootLayout is looked up before applyBackgroundMode uses it, and
		// adjustLayoutHeight runs after the buttons are built.
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, where the no-title feature is requested.
		setContentView(R.layout.main2);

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
		
		// Loading and adding the background.
		rootLayout = findViewById(R.id.MainContainerLayout);

		// Apply the background settings
		applyBackgroundMode();

		// Fills the list of items.
		populateCategoryButtons();
		
		// adjusting the layout height
		adjustLayoutHeight();

	}

	// Ad lifecycle management
	@Override
	public void onDestroy() {
		if (adView != null) {
			// Destroys the banner ad
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			// Pauses the banner ad
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// Reapplies the background so a preference change shows on return. The book buttons are
		// not rebuilt here.
		super.onResume();
		if (adView != null) {
			// Resumes the banner ad
			adView.resume();
		}

		// Apply the background settings
		applyBackgroundMode();
	}

}

/*
 * Robolectric tests that drive the screens through clicks and menu items, then check the intents
 * started, the fonts, the backgrounds and the effects of settings. The open helper resolves an
 * intent through the package manager, so action-based screens are found from the manifest. menu
 * clicks an item and returns whatever intent it started. Settings tests write a ListPreference
 * value, then pause and resume the affected screen so its onResume applies the new value.
 * ShadowAdView takes the place of the ad SDK's calls and records the last call, so the ad
 * lifecycle can be checked without real ads.
 */
package com.nornedor.HinduVedas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/** Home, books, reading, about, settings, share, rate, exit, menu and ads. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	// Starts the activity that the app's own intent names, as the system would resolve it.
	static <T extends Activity> T open(Intent intent) throws Exception {
		// resolveActivity returns null when no activity matches, so the next line throws instead
		// of opening the wrong screen.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0);
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) Class.forName(info.activityInfo.name);
		// setup runs the activity through create, start and resume, so onResume work such as text
		// size or background is already applied.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent menu(Activity activity, int item) {
		shadowOf(activity).clickMenuItem(item);
		// Returns null when the menu item started nothing. The rate test relies on this.
		return shadowOf(activity).getNextStartedActivity();
	}

	static int background(View view) {
		// Backgrounds are compared by the drawable resource they were created from, not by pixels.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static ActivityController<MainActivity> home() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void homeShowsTitleAndAlternatingBookButtons() {
		MainActivity home = home().get();
		TextView title = home.findViewById(R.id.TitleViewMain);
		assertEquals(Typeface.createFromAsset(home.getAssets(), "headings.TTF"), title.getTypeface());
		// Shows the two fonts load as different typefaces, so the equality check above could not
		// pass with the wrong font.
		assertNotEquals(Typeface.createFromAsset(home.getAssets(), "MANGAL.TTF"), title.getTypeface());
		String[] books = home.getResources().getStringArray(R.array.kahanis);
		ViewGroup buttons = home.findViewById(R.id.buttonLayout);
		assertEquals(books.length, buttons.getChildCount());
		for (int i = 0; i < books.length; i++) {
			TextView button = (TextView) buttons.getChildAt(i);
			// Labels are trimmed because list buttons can carry leading spaces.
			assertEquals(books[i], button.getText().toString().trim());
			assertEquals(i % 2 == 0 ? R.drawable.main_list_even_background
					: R.drawable.main_list_odd_background, background(button));
		}
		ViewGroup ads = home.findViewById(R.id.ad_container_vedsmain);
		assertTrue(ads.getChildAt(0) instanceof AdView);
	}

	@Test
	public void bookOpensItsItemsAndItemShowsItsText() throws Exception {
		MainActivity home = home().get();
		((ViewGroup) home.findViewById(R.id.buttonLayout)).getChildAt(1).performClick();
		Intent list = shadowOf(home).getNextStartedActivity();
		assertEquals(ShowKahaniList.class.getName(), list.getComponent().getClassName());
		assertEquals(1, list.getIntExtra("CategoryNumber", -1));

		ShowKahaniList books = Robolectric.buildActivity(ShowKahaniList.class, list).setup().get();
		String[] items = books.getResources().getStringArray(R.array.yajurveda);
		ViewGroup buttons = books.findViewById(R.id.buttonLayout);
		assertEquals(items.length, buttons.getChildCount());
		assertEquals(items[2], ((TextView) buttons.getChildAt(2)).getText().toString().trim());

		// Clicking the third item must send KahaniNumber 2, and the reader must show entry 2 of
		// both the names and the texts.
		buttons.getChildAt(2).performClick();
		Intent read = shadowOf(books).getNextStartedActivity();
		assertEquals(2, read.getIntExtra("KahaniNumber", -1));
		ReadKahani reader = Robolectric.buildActivity(ReadKahani.class, read).setup().get();
		assertEquals(items[2], ((TextView) reader.findViewById(R.id.ReadKahaniReadKahaniShloka)).getText());
		assertEquals(reader.getResources().getStringArray(R.array.yajurveda_texts)[2],
				((TextView) reader.findViewById(R.id.ReadKahaniReadKahaniText)).getText());
	}

	@Test
	public void aboutOpensFromShortcutAndMenuWithHeadingFont() throws Exception {
		MainActivity home = home().get();
		home.findViewById(R.id.shortcut_about).performClick();
		Intent shortcut = shadowOf(home).getNextStartedActivity();
		// The same About screen is reached from JumpToBookmark's menu. The test compares only the
		// actions of the two intents.
		Intent fromMenu = menu(Robolectric.buildActivity(JumpToBookmark.class).setup().get(),
				R.id.section_about);
		assertEquals(shortcut.getAction(), fromMenu.getAction());

		AboutUs about = open(shortcut);
		TextView text = about.findViewById(R.id.about);
		assertTrue(text.getText().length() > 0);
		assertEquals(Typeface.createFromAsset(about.getAssets(), "headings.TTF"), text.getTypeface());
		assertNotEquals(Typeface.createFromAsset(about.getAssets(), "MANGAL.TTF"), text.getTypeface());
	}

	@Test
	public void nightModeChangesHomeAndBookmarkBackgrounds() throws Exception {
		ActivityController<MainActivity> home = home();
		ActivityController<JumpToBookmark> bookmarks = Robolectric.buildActivity(JumpToBookmark.class).setup();
		View homeRoot = home.get().findViewById(R.id.MainContainerLayout);
		View bookmarkRoot = bookmarks.get().findViewById(R.id.MainContainerLayout);
		// With no setting stored, the home root uses the normal-mode drawable.
		assertEquals(R.drawable.asset0, background(homeRoot));

		PreferenceActivity settings = open(menu(home.get(), R.id.section_nightmode));
		ListPreference list = (ListPreference) settings.findPreference("nightmodetogglelist");
		assertEquals("Normal Mode", list.getValue());
		assertEquals(Arrays.asList("Normal Mode", "Night Mode", "No Background"),
				Arrays.asList(list.getEntryValues()));
		// setValue writes to the default shared preferences, which both screens read when they
		// resume.
		list.setValue("Night Mode");

		// Pausing and resuming makes each screen re-read the night-mode setting. Without this, the
		// backgrounds would keep their values from creation.
		home.pause().resume();
		bookmarks.pause().resume();
		assertEquals(R.drawable.nightmode, background(homeRoot));
		assertEquals(R.drawable.nightmode, background(bookmarkRoot));
	}

	@Test
	public void textSizeSettingAppliesToReadingText() throws Exception {
		Intent read = new Intent(RuntimeEnvironment.getApplication(), ReadKahani.class)
				.putExtra("CategoryNumber", 0).putExtra("KahaniNumber", 1);
		ActivityController<ReadKahani> reader = Robolectric.buildActivity(ReadKahani.class, read).setup();

		PreferenceActivity settings = open(menu(reader.get(), R.id.section_textsize));
		ListPreference list = (ListPreference) settings.findPreference("textsize");
		list.setValue("24");

		reader.pause().resume();
		TextView text = reader.get().findViewById(R.id.ReadKahaniReadKahaniText);
		// ReadKahani parses "24" to 24 and sets it in sp. getTextSize reports pixels, so the
		// expected value converts 24 sp through the display metrics.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
				text.getResources().getDisplayMetrics()), text.getTextSize(), 0.01);
	}

	@Test
	public void shareOffersTheAppTextFromShortcutAndMenu() {
		MainActivity home = home().get();
		home.findViewById(R.id.shortcut_share).performClick();
		// Checks the chooser from the home shortcut and the chooser from JumpToBookmark's menu
		// against the same SEND intent.
		for (Intent chooser : new Intent[] { shadowOf(home).getNextStartedActivity(),
				menu(Robolectric.buildActivity(JumpToBookmark.class).setup().get(), R.id.section_shareapp) }) {
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("text/plain", send.getType());
			assertEquals("Download Hindu Vedas in Hindi App Free!!!", send.getStringExtra(Intent.EXTRA_SUBJECT));
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.nornedor.HinduVedas"));
		}
	}

	@Test
	public void rateTriesMarketThenWebThenToast() {
		// With activity checking on, starting an intent that nothing resolves is not recorded as
		// started. The first rate attempt therefore starts nothing and shows the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		MainActivity home = home().get();
		assertNull(menu(home, R.id.section_rateapp));
		assertEquals("Could not open Android market, please install the market app.",
				ShadowToast.getTextOfLatestToast());

		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = shadowOf(home.getPackageManager())
				.addActivityIfNotPresent(new ComponentName("web", "Browser"));
		Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.nornedor.HinduVedas");
		// Once only the web address resolves, rate falls back to it.
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		assertEquals(web, menu(home, R.id.section_rateapp).getData());

		Uri market = Uri.parse("market://details?id=com.nornedor.HinduVedas");
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), browser);
		// Once the market address also resolves, it is chosen over the web address.
		assertEquals(market, menu(home, R.id.section_rateapp).getData());
	}

	@Test
	public void exitFinishesHome() {
		MainActivity home = home().get();
		shadowOf(home).clickMenuItem(R.id.section_exit);
		assertTrue(home.isFinishing());
	}

	@Test
	public void menuShortcutOpensTheMenu() {
		for (Activity activity : new Activity[] { home().get(),
				Robolectric.buildActivity(JumpToBookmark.class).setup().get() }) {
			// No options menu exists before the shortcut is pressed. A non-null menu afterwards
			// shows the shortcut opened it.
			assertNull(shadowOf(activity).getOptionsMenu());
			activity.findViewById(R.id.shortcut_menu).performClick();
			assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.section_bookmarklist));
		}
	}

	// Keeps the last call that the screen made to its ad view, in place of the SDK's own work.
	@Implements(className = "com.google.android.gms.ads.BaseAdView")
	public static class ShadowAdView extends ShadowViewGroup {
		/**
		 * Holds only the most recent call, so each assertion checks the last lifecycle step the
		 * screen passed to its ad.
		 */
		String state = "created";

		@Implementation
		protected void loadAd(AdRequest request) {
			state = "loaded";
		}

		@Implementation
		protected void pause() {
			state = "paused";
		}

		@Implementation
		protected void resume() {
			state = "resumed";
		}

		@Implementation
		protected void destroy() {
			state = "destroyed";
		}
	}

	@Test
	@Config(shadows = ShadowAdView.class)
	public void adFollowsTheScreenLifecycle() {
		for (ActivityController<? extends Activity> screen : Arrays.asList(home(),
				Robolectric.buildActivity(JumpToBookmark.class).setup())) {
			ViewGroup ads = screen.get().findViewById(R.id.ad_container_vedsmain);
			ShadowAdView ad = Shadow.extract(ads.getChildAt(0));
			// setup ends with resume, so after a load the last recorded call is resume.
			assertEquals("resumed", ad.state);
			screen.pause();
			assertEquals("paused", ad.state);
			screen.resume();
			assertEquals("resumed", ad.state);
			// Only after destroy has been forwarded does the state read "destroyed".
			screen.pause().stop().destroy();
			assertEquals("destroyed", ad.state);
		}
	}
}

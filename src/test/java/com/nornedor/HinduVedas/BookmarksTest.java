/*
 * Tests of saving, listing, opening and removing bookmarks. Robolectric gives each test empty app
 * storage, so every test starts with no bookmarks. The star helper opens ReadKahani and presses
 * its star, which inserts a row and writes the bookmark files. Some tests insert rows directly
 * through openBookmarkDatabase to control their order, then build a fresh list screen so it
 * queries again.
 */
package com.nornedor.HinduVedas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Save, list, open and remove bookmarks, from a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

	/**
	 * The application context shares files and databases with the activities under test, so rows
	 * and files written by them can be read here.
	 */
	final Context context = RuntimeEnvironment.getApplication();

	// Opens an item and presses its star.
	void star(int book, int item) {
		Intent read = new Intent(context, ReadKahani.class).putExtra("CategoryNumber", book)
				.putExtra("KahaniNumber", item);
		Robolectric.buildActivity(ReadKahani.class, read).setup().get()
				.findViewById(R.id.ReadKahaniBookmarkStar).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static ViewGroup buttons(Activity activity) {
		return activity.findViewById(R.id.buttonLayout);
	}

	@Test
	public void starSavesRowAndFiles() throws Exception {
		star(1, 2);
		assertEquals("Bookmark saved.", ShadowToast.getTextOfLatestToast());

		// The expected book number, book name, item number and item name, in the same order as the
		// table columns and the four file names below.
		String[] saved = { "1", "यजुर्वेद", "2", "अध्याय 40" };
		Cursor c = JumpToBookmark.openBookmarkDatabase(context)
				.rawQuery("SELECT chapnum, chapname, shlokanum, shlokaname FROM bookmarks", null);
		// Moving to the first row before reading. getCount also shows a single star stored exactly
		// one row.
		c.moveToFirst();
		assertEquals(1, c.getCount());
		assertArrayEquals(saved, new String[] { c.getString(0), c.getString(1), c.getString(2), c.getString(3) });
		String[] files = { "chapternumber", "chaptertitle", "shlokanum", "shlokaname" };
		for (int i = 0; i < files.length; i++) {
			FileInputStream in = context.openFileInput(files[i]);
			// File i must hold saved[i]; for example chapternumber holds "1" and shlokanum holds
			// "2".
			assertEquals(saved[i], new String(in.readAllBytes()));
			in.close();
		}
	}

	@Test
	public void listIsEmptyOnFreshInstallThenSortedByNumbers() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent open = AppTest.menu(home, R.id.section_bookmarklist);
		JumpToBookmark list = Robolectric.buildActivity(JumpToBookmark.class, open).setup().get();
		// JumpToBookmark shows its empty message in the ReadKahaniReadKahaniShloka view.
		assertEquals("You have not bookmarked yet.", text(list, R.id.ReadKahaniReadKahaniShloka));
		assertEquals(0, buttons(list).getChildCount());

		SQLiteDatabase database = JumpToBookmark.openBookmarkDatabase(context);
		// Rows are inserted out of order, with item "10" before item "9". The expected order is
		// book 2 item 1, then book 3 item 9, then book 3 item 10, which is numeric order. Text
		// order would put "10" before "9".
		for (String[] row : new String[][] { { "3", "अथर्ववेद", "10", "दस" }, { "3", "अथर्ववेद", "9", "नौ" },
				{ "2", "सामवेद", "1", "उत्तरार्चिक" } }) {
			database.execSQL("INSERT INTO bookmarks VALUES (?, ?, ?, ?)", row);
		}
		// A fresh activity is needed because the list is built once, when the screen is created.
		list = Robolectric.buildActivity(JumpToBookmark.class).setup().get();
		ViewGroup buttons = buttons(list);
		assertEquals(3, buttons.getChildCount());
		assertEquals("सामवेद - उत्तरार्चिक", ((TextView) buttons.getChildAt(0)).getText());
		assertEquals("अथर्ववेद - नौ", ((TextView) buttons.getChildAt(1)).getText());
		assertEquals("अथर्ववेद - दस", ((TextView) buttons.getChildAt(2)).getText());

		buttons.getChildAt(2).performClick();
		Intent read = shadowOf(list).getNextStartedActivity();
		assertEquals(ReadKahani.class.getName(), read.getComponent().getClassName());
		// The third button must start ReadKahani with the numbers as ints: book 3 and item 10.
		assertEquals(3, read.getIntExtra("CategoryNumber", -1));
		assertEquals(10, read.getIntExtra("KahaniNumber", -1));
	}

	@Test
	public void openButtonNeedsASavedBookmark() {
		JumpToBookmark list = Robolectric.buildActivity(JumpToBookmark.class).setup().get();
		// With nothing saved, the open button shows this toast and starts no screen.
		list.findViewById(R.id.bookmarkOpenButton).performClick();
		assertEquals("Bookmark not found. \nPlease save bookmark by pressing star icon on the Detail Page.",
				ShadowToast.getTextOfLatestToast());

		star(2, 1);
		// After star(2, 1), a fresh list screen's open button must start ReadKahani at book 2,
		// item 1.
		list = Robolectric.buildActivity(JumpToBookmark.class).setup().get();
		list.findViewById(R.id.bookmarkOpenButton).performClick();
		Intent read = shadowOf(list).getNextStartedActivity();
		assertEquals(ReadKahani.class.getName(), read.getComponent().getClassName());
		assertEquals(2, read.getIntExtra("CategoryNumber", -1));
		assertEquals(1, read.getIntExtra("KahaniNumber", -1));
	}

	@Test
	public void removeDeletesTheTappedRow() {
		Intent showList = new Intent(context, ShowKahaniList.class).putExtra("CategoryNumber", 0);
		ShowKahaniList books = Robolectric.buildActivity(ShowKahaniList.class, showList).setup().get();
		// The remove screen is reached from the book list's menu and reuses the intent that menu
		// started.
		Intent open = AppTest.menu(books, R.id.section_removebookmark);
		RemoveBookmark remove = Robolectric.buildActivity(RemoveBookmark.class, open).setup().get();
		assertEquals("You have not bookmarked yet.", text(remove, R.id.TitleViewMain));

		star(3, 1);
		// Book 1 sorts before book 3, so the first button is the book 1 bookmark. Tapping it
		// leaves only the book 3 bookmark, whose label is checked below.
		star(1, 0);
		remove = Robolectric.buildActivity(RemoveBookmark.class, open).setup().get();
		assertEquals(2, buttons(remove).getChildCount());
		buttons(remove).getChildAt(0).performClick();
		assertEquals(1, buttons(remove).getChildCount());
		assertEquals("अथर्ववेद - काण्ड 12", ((TextView) buttons(remove).getChildAt(0)).getText());

		buttons(remove).getChildAt(0).performClick();
		// Deleting the last row switches the title back to the empty message.
		assertEquals("You have not bookmarked yet.", text(remove, R.id.TitleViewMain));
	}
}

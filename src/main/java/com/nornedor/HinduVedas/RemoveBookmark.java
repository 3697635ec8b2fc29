/*
 * Shows each saved bookmark as a button labelled with the book name and item name, and deletes the
 * tapped bookmark's rows before rebuilding the list. One database handle opened in onCreate is
 * used by loading and by every click listener. It is closed in onDestroy, so it stays open while
 * the screen exists.
 */
package com.nornedor.HinduVedas;

import app.activity.BaseMenuActivity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lists the bookmarks of the BGEBookmarks database. Tapping one deletes it.
 */
public class RemoveBookmark extends BaseMenuActivity {

	/**
	 * Click listeners use this handle after onCreate returns, so it must not be closed before
	 * onDestroy.
	 */
	SQLiteDatabase database;
	LinearLayout buttonContainer;
	TextView titleView;
	Typeface headingTypeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kahani_list);

		titleView = findViewById(R.id.TitleViewMain);
		buttonContainer = findViewById(R.id.buttonLayout);
		headingTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
		titleView.setTypeface(headingTypeface);

		database = JumpToBookmark.openBookmarkDatabase(this);
		loadBookmarks();
	}

	// Rebuilds one button per row, in JumpToBookmark's order.
	private void loadBookmarks() {
		// Clearing first means a reload after a delete shows only the rows still stored, without
		// duplicating the earlier buttons.
		buttonContainer.removeAllViews();
		Cursor c = database.rawQuery(JumpToBookmark.SELECT_BOOKMARKS, null);
		// With zero rows the title becomes the empty-list message, and the loop below adds no
		// buttons.
		titleView.setText(c.getCount() == 0 ? "You have not bookmarked yet."
				: "Remove Bookmark");

		while (c.moveToNext()) {
			// Columns 0 and 2 hold the book and item numbers as stored. They are copied now
			// because the cursor is closed before any tap. The delete matches both numbers, so one
			// tap removes every row saved for that item.
			final String[] row = { c.getString(0), c.getString(2) };
			Button button = ShowKahaniList.addListButton(this, buttonContainer,
					c.getString(1) + " - " + c.getString(3),
					R.drawable.main_list_even_background, R.drawable.tulsivani, headingTypeface);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					database.delete("bookmarks", "chapnum = ? AND shlokanum = ?", row);
					// Re-querying after the delete updates the list. When the last row goes, the
					// title switches back to the empty message.
					loadBookmarks();
				}
			});
		}
		c.close();
	}

	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}
}

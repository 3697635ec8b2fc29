package com.nornedor.HinduVedas;

import app.activity.BaseMenuActivity;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows item KahaniNumber of book CategoryNumber. Its star saves the item as a bookmark.
 */
public class ReadKahani extends BaseMenuActivity implements View.OnClickListener {

	int categoryNumber;
	int kahaniNumber;
	String categoryName;
	String kahaniName;
	TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.read_kahani);

		categoryNumber = getIntent().getIntExtra("CategoryNumber", 0);
		kahaniNumber = getIntent().getIntExtra("KahaniNumber", 0);
		categoryName = getResources().getStringArray(R.array.kahanis)[categoryNumber];
		kahaniName = itemsOf(getResources(), R.array.lists, categoryNumber)[kahaniNumber];

		TextView titleView = findViewById(R.id.ReadKahaniReadKahaniShloka);
		titleView.setTypeface(Typeface.createFromAsset(getAssets(), "headings.TTF"));
		titleView.setText(kahaniName);

		textView = findViewById(R.id.ReadKahaniReadKahaniText);
		textView.setTypeface(Typeface.createFromAsset(getAssets(), "MANGAL.TTF"));
		textView.setText(itemsOf(getResources(), R.array.texts, categoryNumber)[kahaniNumber]);

		findViewById(R.id.ReadKahaniBookmarkStar).setOnClickListener(this);
	}

	// Entry i of the given array names the array of book i; this returns that array for the book.
	static String[] itemsOf(Resources resources, int arrayOfBooks, int categoryNumber) {
		TypedArray a = resources.obtainTypedArray(arrayOfBooks);
		String[] items = resources.getStringArray(a.getResourceId(categoryNumber, 0));
		a.recycle();
		return items;
	}

	// Applies the text size setting, also when coming back from the settings screen.
	@Override
	protected void onResume() {
		super.onResume();
		textView.setTextSize(Float.parseFloat(PreferenceManager
				.getDefaultSharedPreferences(this).getString("textsize", "18")));
	}

	// The star: saves this item in the bookmarks table and in the files JumpToBookmark reads.
	@Override
	public void onClick(View v) {
		SQLiteDatabase database = JumpToBookmark.openBookmarkDatabase(this);
		database.execSQL("INSERT INTO bookmarks VALUES (?, ?, ?, ?)", new Object[] {
				String.valueOf(categoryNumber), categoryName,
				String.valueOf(kahaniNumber), kahaniName });
		database.close();

		writeBookmarkFile("chapternumber", String.valueOf(categoryNumber));
		writeBookmarkFile("chaptertitle", categoryName);
		writeBookmarkFile("shlokanum", String.valueOf(kahaniNumber));
		writeBookmarkFile("shlokaname", kahaniName);

		Toast.makeText(this, "Bookmark saved.", Toast.LENGTH_SHORT).show();
	}

	private void writeBookmarkFile(String name, String value) {
		try {
			FileOutputStream stream = openFileOutput(name, Context.MODE_PRIVATE);
			stream.write(value.getBytes());
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

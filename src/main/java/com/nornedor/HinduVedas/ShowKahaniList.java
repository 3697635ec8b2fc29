/*
 * Builds one button per item of a book and starts ReadKahani with the book number and the tapped
 * item's index. Item names come from ReadKahani.itemsOf, so this list and the reading screen index
 * the same arrays. addListButton creates and attaches a styled button, and RemoveBookmark uses it
 * as well.
 */
package com.nornedor.HinduVedas;

import app.activity.BaseMenuActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lists the items of the book given as CategoryNumber. Each button opens ReadKahani on that item.
 */
public class ShowKahaniList extends BaseMenuActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kahani_list);

		// Without the extra, book 0 is listed.
		final int categoryNumber = getIntent().getIntExtra("CategoryNumber", 0);

		Resources resources = getResources();
		// Button i shows entry i of this array, which keeps button positions and item indexes
		// equal.
		String[] itemNames = ReadKahani.itemsOf(resources, R.array.lists, categoryNumber);

		TextView titleView = findViewById(R.id.TitleViewMain);
		titleView.setTypeface(Typeface.createFromAsset(getAssets(), "headings.TTF"));
		titleView.setText(resources.getStringArray(R.array.kahanis)[categoryNumber]);

		Typeface bodyTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
		LinearLayout buttonContainer = findViewById(R.id.buttonLayout);

		// The backgrounds alternate by index: item 0 uses the even drawable, item 1 the odd one,
		// item 2 the even one again.
		for (int i = 0; i < itemNames.length; i++) {
			Button button = addListButton(this, buttonContainer, "  " + itemNames[i],
					i % 2 == 0 ? R.drawable.main_list_even_background
							: R.drawable.main_list_odd_background, R.drawable.icon, bodyTypeface);
			// The index i becomes KahaniNumber.
			button.setId(i);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ShowKahaniList.this, ReadKahani.class);
					intent.putExtra("CategoryNumber", categoryNumber);
					// Reads back the index stored with setId. Tapping the third button sends
					// KahaniNumber 2.
					intent.putExtra("KahaniNumber", v.getId());
					startActivity(intent);
				}
			});
		}
	}

	/** Adds a list button in the home screen's style to the container. */
	static Button addListButton(Activity activity, LinearLayout container, String text,
			int background, int icon, Typeface typeface) {
		Button button = new Button(activity);
		button.setText(text);
		button.setGravity(Gravity.CENTER_VERTICAL);
		// Only a left icon is set. Passing 0 for the other three sides leaves them without a
		// drawable.
		button.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		button.setBackgroundResource(background);
		// The typeface is set after the style, so the font passed in is what the button shows.
		button.setTextAppearance(activity, R.style.MainCategoryNameButtonStyle);
		button.setTypeface(typeface);
		// A single line with an end ellipsis keeps long names to one row, so every button has the
		// same height.
		button.setSingleLine(true);
		button.setEllipsize(TextUtils.TruncateAt.END);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// setMargins and setPadding take pixels, so these gaps do not scale with screen density.
		params.setMargins(0, 2, 0, 0);
		button.setPadding(10, 8, 5, 8);
		button.setLayoutParams(params);
		container.addView(button);
		return button;
	}
}

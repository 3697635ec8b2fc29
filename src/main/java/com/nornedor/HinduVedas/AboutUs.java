/*
 * Shows the about screen and sets its heading's font from a bundled asset.
 */
package com.nornedor.HinduVedas;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class AboutUs extends Activity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        // Typeface.createFromAsset throws if the named asset file is absent.
        Typeface headingTypeface = Typeface.createFromAsset(getAssets(), "headings.TTF");
        TextView heading = findViewById(R.id.about);
        heading.setTypeface(headingTypeface);
    }
}

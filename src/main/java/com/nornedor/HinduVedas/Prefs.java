package com.nornedor.HinduVedas;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The text-size setting, opened by the com.nornedor.HinduVedas.PREFS action.
 */
public class Prefs extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}

package com.nornedor.HinduVedas;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The night-mode setting, opened by the com.nornedor.HinduVedas.PREFSNIGHTMODE action.
 */
public class PrefsNightMode extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs_nightmode);
	}
}

/*
 * Static setters that each store one dependency of the search layout: its activity, its search
 * manager and its theme repository.
 */
package com.selterex.app.ui.global;

import android.app.Activity;
import android.app.SearchManager;

import com.selterex.app.provider.ThemeRepository;

public final class SportsSearchLayoutInjectors {

	public static void injectActivity(
		SportsSearchLayout instance, Activity activity) {
		instance.activity = activity;
	}

	/**
	 * Each setter assigns one field only, so a caller has to run all three to set every field, and
	 * none of them rejects null.
	 */
	public static void injectSearchManager(
		SportsSearchLayout instance, SearchManager searchManager) {
		instance.searchManager = searchManager;
	}

	public static void injectProvider(
		SportsSearchLayout instance, ThemeRepository theme) {
		instance.theme = theme;
	}
}

/*
 * Hilt_StatDetailActivity.inject() casts its component to this; otherwise ClassCastException.
 */
package com.selterex.app.ui.activities;

public interface StatDetailActivityInjector {
  void injectStatDetailActivity(StatDetailActivity activity);
}

package com.selterex.app.ui.views;

/**
 * The object returned by d() must implement this, or the cast in inject() throws.
 */
public interface TeamRowViewEntryPoint {
  void inject(TeamRowView teamRowView);
}

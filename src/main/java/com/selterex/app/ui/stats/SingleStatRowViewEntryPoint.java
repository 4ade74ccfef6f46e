package com.selterex.app.ui.stats;

/**
 * The object returned by d() must implement this, or the cast in inject() throws.
 */
public interface SingleStatRowViewEntryPoint {
  void inject(SingleStatRowView singleStatRowView);
}

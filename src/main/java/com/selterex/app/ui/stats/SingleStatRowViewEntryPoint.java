package com.selterex.app.ui.stats;

/**
 * The object returned by generatedComponent() must implement this, or the cast in inject() throws.
 */
public interface SingleStatRowViewEntryPoint {
  void injectSingleStatRowView(SingleStatRowView singleStatRowView);
}

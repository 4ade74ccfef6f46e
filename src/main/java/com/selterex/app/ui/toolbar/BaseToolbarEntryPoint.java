package com.selterex.app.ui.toolbar;

/**
 * The object returned by generatedComponent() must implement this, or the cast in inject() throws.
 */
public interface BaseToolbarEntryPoint {
  void injectBaseToolbar(BaseToolbar baseToolbar);
}

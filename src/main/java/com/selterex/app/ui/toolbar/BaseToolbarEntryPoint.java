package com.selterex.app.ui.toolbar;

/**
 * The object returned by d() must implement this, or the cast in inject() throws.
 */
public interface BaseToolbarEntryPoint {
  void inject(BaseToolbar baseToolbar);
}

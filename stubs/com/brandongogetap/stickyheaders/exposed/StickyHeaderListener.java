// Stand-in for StickyHeaders (com.brandongogetap:stickyheaders), not served: sticky header callbacks.
package com.brandongogetap.stickyheaders.exposed;

import android.view.View;

/** Told when a header view is pinned at the top and when it is taken away. */
public interface StickyHeaderListener {
  void headerAttached(View headerView, int adapterPosition);

  void headerDetached(View headerView, int adapterPosition);
}

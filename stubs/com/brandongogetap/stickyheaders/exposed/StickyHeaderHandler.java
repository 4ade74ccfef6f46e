// Stand-in for StickyHeaders (com.brandongogetap:stickyheaders), not served: the source of the adapter data.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

/** Gives the layout manager the adapter's items, so it can tell which are StickyHeaders. */
public interface StickyHeaderHandler {
  List<?> getAdapterData();
}

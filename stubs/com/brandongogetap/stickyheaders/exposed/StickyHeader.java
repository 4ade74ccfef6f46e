// Stand-in for StickyHeaders (com.brandongogetap:stickyheaders), not served: the marker of header items.
package com.brandongogetap.stickyheaders.exposed;

/** Items of the adapter data that implement this are pinned at the top while their section scrolls. */
public interface StickyHeader {
}

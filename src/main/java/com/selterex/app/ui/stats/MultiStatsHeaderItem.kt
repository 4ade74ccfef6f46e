/*
 * A header row that the sticky-headers library can pin, holding optional category names.
 */
package com.selterex.app.ui.stats

import com.brandongogetap.stickyheaders.exposed.StickyHeader

class MultiStatsHeaderItem(val categories: List<String>? = null) : StickyHeader

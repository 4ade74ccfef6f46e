/*
 * A row item that wraps an optional StatItem, which is null by default.
 */
package com.selterex.app.ui.stats

import com.selterex.library.base.model.stats.StatItem

class MultiStatsRowItem(val statItem: StatItem? = null)

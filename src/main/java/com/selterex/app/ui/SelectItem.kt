/*
 * Pairs a display label with any value and a mutable selected flag.
 */
package com.selterex.app.ui

/**
 * Because selected is a constructor var, changing it changes equals and hashCode results.
 */
data class SelectItem(
    val label: String,
    val value: Any,
    var selected: Boolean,
)

/*
 * Marker for row views that the separator decoration treats as section headers.
 */
package com.selterex.app.ui.rows

interface SectionHeader

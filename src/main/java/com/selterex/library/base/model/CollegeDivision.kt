package com.selterex.library.base.model

/**
 * College football divisions; key is the conference's "cd". Game filters store the ordinal.
 */
enum class CollegeDivision(val key: String, private val label: String) {
    FBS("fbs", "FBS"),
    FCS("fcs", "FCS");

    fun getLabel() = label
}

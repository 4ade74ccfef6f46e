package com.selterex.library.base.model

/** The ranking polls; key names the poll in the standings response's "pl". */
enum class Poll(val key: String, val label: String) {
    CFP("cfp", "CFP Rankings"),
    AP("ap", "AP Top 25")
}

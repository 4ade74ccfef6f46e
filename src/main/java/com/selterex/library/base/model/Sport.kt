package com.selterex.library.base.model

/** A league's sport ("sp"). */
enum class Sport {
    football,
    basketball,
    hockey,
    baseball
}

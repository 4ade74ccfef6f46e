/*
 * Exposes the companion's down-and-distance label as an extension property on each play.
 */
package com.selterex.library.base.model.football

inline val FootballPlay.downAndDistance
    get() = FootballPlay.downAndDistance(down, yardsToGo)

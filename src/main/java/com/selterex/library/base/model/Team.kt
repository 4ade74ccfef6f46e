/*
 * Models a sports team read by Moshi from short JSON keys, with helpers for display names,
 * per-game records, colors and logos. Equality and hashing use only the id, so two teams with the
 * same id but different fields count as the same. colorInt and logoResource compute their values
 * on first use and store them in transient fields that Moshi skips. logo and logoSized go through
 * logoResource, which builds a drawable name from the team's names and asks the app's resources
 * for it, falling back to a trophy drawable.
 */
package com.selterex.library.base.model

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import com.sports.schedules.football.nfl.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import timber.log.Timber

import java.util.Locale

@JsonClass(generateAdapter = true)
data class Team(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "lid") val leagueId: Int = 0,
    @Json(name = "cid") val conferenceId: Int = 0,
    @Json(name = "did") val divisionId: Int = 0,
    @Json(name = "sn") val shortName: String = "",
    @Json(name = "un") val uniqueName: String = "",
    @Json(name = "n") val name: String = "",
    @Json(name = "nn") val nickname: String = "",
    @Json(name = "l") val location: String = "",
    @Json(name = "c") val color: String = "aaaaaa",
    @Json(name = "t") val temporary: Int = 0,
    @Json(name = "tu") val ticketUrl: String? = null,
    @Json(name = "rec") var record: String = "", // Note we mutate this
    @Json(name = "srec") var seriesRecords: Map<String, String>? = null // Note we mutate this
) : Alarmable {

    // Transient vars
    @Transient
    var _colorInt = 0

    /**
     * Null means the lookup has not run yet. It stays null when the name it needs is empty, so the
     * lookup runs again on every call; a drawable that is not found is cached as 0.
     */
    @Transient
    var _logoRes: Int? = null

    /**
     * Team id 34 with a blank location gets a fixed name; any other team joins location and name
     * with a space or a line break.
     */
    val fullName: String
        get() = if (id == 34 && location.isBlank()) "Washington Football Team" else "$location $name"

    val fullNameBreak: String
        get() = if (id == 34 && location.isBlank()) "Washington\nFootball Team" else "$location\n$name"

    // General use

    val nameModified: String
        get() = when {
            // College names longer than 15 characters become the first 14 plus an ellipsis, so a
            // 20-character name shows as 15 characters.
            League.isCollege(leagueId) -> {
                if (name.length > 15)
                    name.substring(0, 14) + "…"
                else
                    name
            }
            else -> when (name) {
                "Golden Knights" -> "Knights"
                "Buccaneers" -> "Bucs"
                "Diamondbacks" -> "D-Backs"
                else -> name
            }
        }

    val shortNameMax5: String
        get() = if (shortName.length > 5) {
            val spacePos = shortName.indexOf(" ")
            // A space at index 1 to 3 keeps only the first word, so "ABC DEFG" gives "ABC".
            // Otherwise the name is cut to five characters and trimmed.
            if (spacePos in 1..3) {
                shortName.substring(0, spacePos).trim()
            } else {
                shortName.substring(0, 5).trim()
            }
        } else shortName

    val isTemporary
        get() = temporary == 1

    fun getRecordForGame(game: Game?, home: Boolean): String {
        val gameRecord = when (home) {
            true -> game?.homeRecord
            else -> game?.awayRecord
        }
        // The series path runs only when the game has no record for this side and names a
        // non-empty series. It returns that series' record, or "0-0" if none is stored. Otherwise
        // the game's record is used, then the season record.
        if (gameRecord == null) if (game != null) {
            val gameSeries = game.gameSeries
            if (gameSeries != null && gameSeries.isNotEmpty()) return seriesRecords?.get(gameSeries) ?: "0-0"
        }
        return gameRecord ?: record;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails this check, since null?.javaClass is null.
        if (other?.javaClass != javaClass) {
            return false
        }
        // fields comparison
        return id == (other as Team).id
    }

    // Colors

    override fun hashCode(): Int = id.toString().hashCode()

    val colorInt: Int
        get() {
            // Zero marks "not parsed yet". A color without "#" gets one added, and an empty color
            // uses gray.
            if (_colorInt == 0) {
                _colorInt = Color.parseColor(
                    if (color.isEmpty()) "#aaaaaa" else if (color.startsWith("#")) color else "#$color"
                )
            }
            return _colorInt
        }

    // Logos

    fun logo(ctx: Context, clone: Boolean = false): Drawable? {
        val res = logoResource(ctx)
        if (res > 0) {
            try {
                // Mutating gives this drawable its own state, so the bounds that logoSized sets do
                // not change other users of the same resource. Any failure is logged and falls
                // through to the trophy.
                return AppCompatResources.getDrawable(ctx, res)?.let { if (clone) it.mutate() else it }
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }

        return AppCompatResources.getDrawable(ctx, R.drawable.ic_trophy)
    }

    fun logoResource(ctx: Context): Int {
        if (_logoRes == null) {
            val prop = if (League.isCollege(leagueId)) uniqueName else shortName
            if (prop.isNotEmpty()) {
                val packageName = ctx.packageName
                // For example, the pro short name "NYG" looks up "logo_nyg".
                val resPrefix = if (League.isCollege(leagueId)) {
                    // unique name is needed for college
                    uniqueName.replace("-", "_")
                } else {
                    // short name is sufficient for pro
                    shortName.lowercase(Locale.US)
                }
                _logoRes = ctx.resources.getIdentifier("logo_$resPrefix", "drawable", packageName)
            }
        }
        return _logoRes ?: 0
    }

    fun logoSized(ctx: Context, size: Int): Drawable? {
        val logo = logo(ctx, clone = true)
        // Square bounds at the given size, set on the mutated copy.
        logo?.setBounds(0, 0, size, size)
        return logo
    }

    // Alarmable

    override val alarmId: String
        get() = Alarmable.compoundIdFor(this)
}

/*
 * Converts AppUpdateResponse objects to and from JSON objects whose keys are mostly short codes,
 * passing each property to a Moshi adapter that the constructor builds once. fromJson reads keys
 * in any order and matches each one to an index through options, which also picks the bit to clear
 * in a presence mask. It then builds the result in one of two ways. If every key was seen, it
 * calls the primary constructor directly. Otherwise it calls the Kotlin defaults constructor
 * through reflection and caches that constructor in constructorRef. toJson writes every property
 * back in a fixed order under the same keys.
 */
package com.selterex.library.base.network.responses

import com.selterex.library.base.model.AdKey
import com.selterex.library.base.model.AlertInfo
import com.selterex.library.base.model.Conference
import com.selterex.library.base.model.Division
import com.selterex.library.base.model.Game
import com.selterex.library.base.model.League
import com.selterex.library.base.model.Rank
import com.selterex.library.base.model.Standings
import com.selterex.library.base.model.Team
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AppUpdateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AppUpdateResponse>() {
    /**
     * Each name's position in this list is the index that selectName returns, and fromJson maps
     * index i to one property and to mask bit 1 shl i. Reordering, inserting or removing names
     * must be matched in the when branches, the bit values and the toJson key names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "dt", "rs", "sr",
            "h", "p", "s", "t", "leagues", "cf", "dv", "teams", "games", "wf", "rg", "st", "pl",
            "su", "ns", "ak", "al", "hl", "glr", "is", "mi")

    /**
     * One adapter serves every property of this type: status, serverTime and season all share the
     * String adapter. The trailing name is therefore only the first property's, and Moshi uses it
     * in error reporting. This adapter is non-null, so a JSON null for any of those keys is turned
     * into an unexpectedNull failure in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    /**
     * Map keys come from JSON object names and are converted to Int by the key adapter, so a name
     * such as "12" becomes 12, while a non-numeric name makes parsing fail.
     */
    private val nullableMapOfIntStringAdapter: JsonAdapter<Map<Int, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
            String::class.java), emptySet(), "records")

    private val nullableMapOfIntMapOfStringStringAdapter:
            JsonAdapter<Map<Int, Map<String, String>>?> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
                    Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java)), emptySet(), "seriesRecords")

    /**
     * Shared by all six Boolean properties: h, p, su, ns, is and mi. None of them accepts a JSON
     * null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "showHiddenFeatures")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "defaultTab")

    private val nullableListOfLeagueAdapter: JsonAdapter<List<League>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, League::class.java),
            emptySet(), "leagues")

    private val nullableListOfConferenceAdapter: JsonAdapter<List<Conference>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Conference::class.java),
            emptySet(), "conferences")

    private val nullableListOfDivisionAdapter: JsonAdapter<List<Division>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Division::class.java),
            emptySet(), "divisions")

    private val nullableListOfTeamAdapter: JsonAdapter<List<Team>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Team::class.java), emptySet(), "teams")

    private val nullableListOfGameAdapter: JsonAdapter<List<Game>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Game::class.java),
            emptySet(), "games")

    /**
     * Unlike the other collection adapters this one is non-null, so "wf": null throws in fromJson.
     * An absent "wf" key does not throw; it leaves bit 13 set so the constructor default is used.
     */
    private val mapOfIntListOfStringAdapter: JsonAdapter<Map<Int, List<String>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
            Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
            "waterfalls")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "gameIdsToRemove")

    private val nullableListOfStandingsAdapter: JsonAdapter<List<Standings>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Standings::class.java),
            emptySet(), "standings")

    private val nullableMapOfStringListOfRankAdapter: JsonAdapter<Map<String, List<Rank>>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, Rank::class.java)), emptySet(), "polls")

    private val nullableMapOfStringAdKeyAdapter: JsonAdapter<Map<String, AdKey>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, AdKey::class.java),
            emptySet(), "adKeys")

    private val nullableAlertInfoAdapter: JsonAdapter<AlertInfo?> =
            moshi.adapter(AlertInfo::class.java, emptySet(), "alertInfo")

    /**
     * Shared by hideLogs ("hl") and gameListRectanglePosition ("glr").
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "hideLogs")

    /**
     * Caches the reflective defaults constructor after its first lookup. Two threads that both
     * find it null will each look it up and store an equal constructor, so the race only repeats
     * work.
     */
    @Volatile
    private var constructorRef: Constructor<AppUpdateResponse>? = null

    /**
     * The capacity 39 is the exact length of "GeneratedJsonAdapter(AppUpdateResponse)": 21
     * characters plus 17 plus 1.
     */
    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("AppUpdateResponse").append(')')
        }
    }

    /**
     * Fills one local per property and tracks which keys appeared in mask0. After the object ends,
     * the result is built by the direct or the reflective path.
     */
    override fun fromJson(reader: JsonReader): AppUpdateResponse {
        // The Boolean locals start as false rather than null because the defaults constructor
        // takes primitive booleans and reflection cannot unbox null. Whenever a key is absent, its
        // bit stays set and the constructor ignores this placeholder in favour of the declared
        // default.
        var showHiddenFeatures: Boolean? = false
        var showPlayerPics: Boolean? = false
        var showUpgrade: Boolean? = false
        var newSeasonAvailable: Boolean? = false
        var showInterstitial: Boolean? = false
        var moPubInterstitial: Boolean? = false
        // All 32 bits start set; a set bit means the key is absent. Only bits 0 to 24 are ever
        // cleared, one per options entry, so bits 25 to 31 stay set in every case.
        var mask0 = -1
        reader.beginObject()
        var status: String? = null
        var serverTime: String? = null
        var records: Map<Int, String>? = null
        var seriesRecords: Map<Int, Map<String, String>>? = null
        var season: String? = null
        var defaultTab: String? = null
        var leagues: List<League>? = null
        var conferences: List<Conference>? = null
        var divisions: List<Division>? = null
        var teams: List<Team>? = null
        var games: List<Game>? = null
        var waterfalls: Map<Int, List<String>>? = null
        var gameIdsToRemove: List<Int>? = null
        var standings: List<Standings>? = null
        var polls: Map<String, List<Rank>>? = null
        var adKeys: Map<String, AdKey>? = null
        var alertInfo: AlertInfo? = null
        var hideLogs: Int? = null
        var gameListRectanglePosition: Int? = null
        // A repeated key simply overwrites the earlier value; its bit is already clear, so the
        // mask is unaffected.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are dropped together with their whole value, nested
                    // objects included, so extra server fields never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is reported with both the Kotlin name and the JSON key
                    // ("status"). The mask bit is cleared only after a non-null value was read.
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    serverTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "serverTime", "dt", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A JSON null here is stored as null and still clears bit 2. An explicit "rs":
                    // null therefore replaces the constructor's default, while a missing "rs" key
                    // keeps the default.
                    records = nullableMapOfIntStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    seriesRecords = nullableMapOfIntMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // A non-Boolean value makes the adapter fail; a JSON null is turned into an
                    // unexpectedNull failure naming "h".
                    showHiddenFeatures = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "showHiddenFeatures", "h", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    showPlayerPics = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "showPlayerPics", "p", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    season = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("season",
                            "s", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    defaultTab = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    // The element type adapters parse each League in turn, and a failure inside
                    // any element aborts the whole response.
                    leagues = nullableListOfLeagueAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    conferences = nullableListOfConferenceAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    divisions = nullableListOfDivisionAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    teams = nullableListOfTeamAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    games = nullableListOfGameAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    // A missing "wf" key is allowed, but an explicit null fails here.
                    waterfalls = mapOfIntListOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("waterfalls", "wf", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    // Element nulls inside the list depend on the Int list adapter. A null list
                    // leaves gameIdsToRemove null with bit 14 cleared.
                    gameIdsToRemove = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    standings = nullableListOfStandingsAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    polls = nullableMapOfStringListOfRankAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    showUpgrade = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "showUpgrade", "su", reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    newSeasonAvailable = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("newSeasonAvailable", "ns", reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    adKeys = nullableMapOfStringAdKeyAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    alertInfo = nullableAlertInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    // Both nullable Int keys accept null, and a null still counts as provided.
                    hideLogs = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    gameListRectanglePosition = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    showInterstitial = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("showInterstitial", "is", reader)
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    // Bit 24 is the highest bit cleared; it maps to "mi", the last options entry.
                    moPubInterstitial = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("moPubInterstitial", "mi", reader)
                    mask0 = mask0 and 16777216.inv()
                }
            }
        }
        reader.endObject()
        // 0xfe000000 is the mask with only bits 25 to 31 set, which means all 25 keys were read.
        // For example, a body lacking "mi" ends with mask0 = 0xff000000, fails this test and goes
        // down the reflective path.
        if (mask0 == 0xfe000000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return AppUpdateResponse(
                status = status as String,
                serverTime = serverTime as String,
                records = records,
                seriesRecords = seriesRecords,
                showHiddenFeatures = showHiddenFeatures!!,
                showPlayerPics = showPlayerPics!!,
                season = season as String,
                defaultTab = defaultTab,
                leagues = leagues,
                conferences = conferences,
                divisions = divisions,
                teams = teams,
                games = games,
                waterfalls = waterfalls as Map<Int, List<String>>,
                gameIdsToRemove = gameIdsToRemove,
                standings = standings,
                polls = polls,
                showUpgrade = showUpgrade!!,
                newSeasonAvailable = newSeasonAvailable!!,
                adKeys = adKeys,
                alertInfo = alertInfo,
                hideLogs = hideLogs,
                gameListRectanglePosition = gameListRectanglePosition,
                showInterstitial = showInterstitial!!,
                moPubInterstitial = moPubInterstitial!!
            )
        }
        // Reached when at least one key was absent. The parameter list mirrors the primary
        // constructor, with Boolean properties as primitives and nullable Ints as boxed types. It
        // ends with the Int bit mask and the marker type that Kotlin appends to its defaults
        // constructor; that lookup happens only on the first call.
        @Suppress("UNCHECKED_CAST")
        val localConstructorRef = this.constructorRef ?: AppUpdateResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Map::class.java, Map::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                String::class.java, String::class.java, List::class.java, List::class.java,
                List::class.java, List::class.java, List::class.java, Map::class.java,
                List::class.java, List::class.java, Map::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Map::class.java, AlertInfo::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Passes every local, placeholders included, then mask0 so that each set bit makes the
        // constructor compute that parameter's default. The final null fills the marker slot.
        return localConstructorRef.newInstance(
            status,
            serverTime,
            records,
            seriesRecords,
            showHiddenFeatures,
            showPlayerPics,
            season,
            defaultTab,
            leagues,
            conferences,
            divisions,
            teams,
            games,
            waterfalls,
            gameIdsToRemove,
            standings,
            polls,
            showUpgrade,
            newSeasonAvailable,
            adKeys,
            alertInfo,
            hideLogs,
            gameListRectanglePosition,
            showInterstitial,
            moPubInterstitial,
            mask0,
            null
        )
    }

    /**
     * Writes all 25 keys in a fixed order using the same names as options, so output read back by
     * fromJson takes the direct constructor path. Whether a key with a null value appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AppUpdateResponse?) {
        // This adapter rejects a null top-level value instead of writing JSON null; nullSafe()
        // wraps it when nulls must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key strings here are written independently of options and must stay identical to
        // them, or a round trip will drop or misroute fields.
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("dt")
        stringAdapter.toJson(writer, value_.serverTime)
        writer.name("rs")
        nullableMapOfIntStringAdapter.toJson(writer, value_.records)
        writer.name("sr")
        nullableMapOfIntMapOfStringStringAdapter.toJson(writer, value_.seriesRecords)
        writer.name("h")
        booleanAdapter.toJson(writer, value_.showHiddenFeatures)
        writer.name("p")
        booleanAdapter.toJson(writer, value_.showPlayerPics)
        writer.name("s")
        stringAdapter.toJson(writer, value_.season)
        writer.name("t")
        nullableStringAdapter.toJson(writer, value_.defaultTab)
        writer.name("leagues")
        nullableListOfLeagueAdapter.toJson(writer, value_.leagues)
        writer.name("cf")
        nullableListOfConferenceAdapter.toJson(writer, value_.conferences)
        writer.name("dv")
        nullableListOfDivisionAdapter.toJson(writer, value_.divisions)
        writer.name("teams")
        nullableListOfTeamAdapter.toJson(writer, value_.teams)
        writer.name("games")
        nullableListOfGameAdapter.toJson(writer, value_.games)
        writer.name("wf")
        // waterfalls is written with the non-null adapter, matching fromJson's refusal of a null
        // "wf".
        mapOfIntListOfStringAdapter.toJson(writer, value_.waterfalls)
        writer.name("rg")
        nullableListOfIntAdapter.toJson(writer, value_.gameIdsToRemove)
        writer.name("st")
        nullableListOfStandingsAdapter.toJson(writer, value_.standings)
        writer.name("pl")
        nullableMapOfStringListOfRankAdapter.toJson(writer, value_.polls)
        writer.name("su")
        booleanAdapter.toJson(writer, value_.showUpgrade)
        writer.name("ns")
        booleanAdapter.toJson(writer, value_.newSeasonAvailable)
        writer.name("ak")
        nullableMapOfStringAdKeyAdapter.toJson(writer, value_.adKeys)
        writer.name("al")
        nullableAlertInfoAdapter.toJson(writer, value_.alertInfo)
        writer.name("hl")
        nullableIntAdapter.toJson(writer, value_.hideLogs)
        writer.name("glr")
        nullableIntAdapter.toJson(writer, value_.gameListRectanglePosition)
        writer.name("is")
        booleanAdapter.toJson(writer, value_.showInterstitial)
        writer.name("mi")
        booleanAdapter.toJson(writer, value_.moPubInterstitial)
        // Closes the object begun above; beginObject and endObject must stay paired for the writer
        // to accept further output.
        writer.endObject()
    }
}

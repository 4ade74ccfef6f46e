/*
 * Converts a Game to and from a JSON object whose keys are short codes such as "lid" or "fblv",
 * and hands each property's value to an adapter taken from the Moshi instance passed in. Reading
 * matches each key against a fixed name table and records which properties appeared by clearing
 * bits in two integer masks. It then calls Game's constructor directly when every key was present,
 * or reflectively calls the defaults-aware constructor so that absent properties take Game's
 * declared defaults. Writing emits all 34 keys in table order. The name table, the when branches,
 * the mask bits and the reflective parameter list must stay in the same order.
 */
package com.selterex.library.base.model

import com.selterex.library.base.model.baseball.BaseballLiveStatus
import com.selterex.library.base.model.football.FootballLiveStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.NullPointerException
import java.lang.reflect.Constructor
import org.joda.time.DateTime

/**
 * Every child adapter is fetched once here, so one instance serves many reads and writes. Moshi
 * throws during construction if it has no adapter for one of these types, such as Joda's DateTime,
 * which has no built-in adapter.
 */
class GameJsonAdapter(moshi: Moshi) : JsonAdapter<Game>() {
  /**
   * Holds the reflective defaults constructor after fromJson first looks it up. It is volatile so
   * that a reference stored by one thread is seen by others. A race only makes two threads each
   * look it up and store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Game>? = null

  /**
   * selectName returns the matched key's position in this list, and fromJson's when branches and
   * mask bits are keyed by those positions. A new key must therefore be appended here and given
   * the next branch and the next bit.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "dt", "lid", "hid", "aid", "gst", "st", "stk", "cga", "hs", "as",
          "gt", "gs", "sd", "bw", "tv", "rd", "rh", "ra", "cp", "wk", "o", "ad", "lp", "lv", "lc",
          "fblv", "bblv", "bx", "pre", "pl", "tu", "ud", "gn")

  /**
   * The last argument is only the property name Moshi reports if lookup fails. This one non-null
   * Int adapter serves id, leagueId, homeId, awayId, homeScore and awayScore.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by every nullable String property even though it is labelled "dt".
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "dt")

  private val dateTimeAdapter: JsonAdapter<DateTime> =
      moshi.adapter(DateTime::class.java, emptySet(), "start")

  private val gameStatusAdapter: JsonAdapter<GameStatus> =
      moshi.adapter(GameStatus::class.java, emptySet(), "status")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "closeGameNotified")

  private val gameTypeAdapter: JsonAdapter<GameType> =
      moshi.adapter(GameType::class.java, emptySet(), "gameType")

  /**
   * javaObjectType asks for the boxed Integer adapter, which reads JSON null as null, whereas
   * intAdapter is the primitive int adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "currentPeriod")

  private val nullableOddsAdapter: JsonAdapter<Odds?> =
      moshi.adapter(Odds::class.java, emptySet(), "odds")

  /**
   * Built from a parameterized List<String> type so that the element type is known when the array
   * is read.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "availableData")

  private val nullableListPreviewAdapter: JsonAdapter<ListPreview?> =
      moshi.adapter(ListPreview::class.java, emptySet(), "listPreview")

  private val nullableLiveStatusAdapter: JsonAdapter<LiveStatus?> =
      moshi.adapter(LiveStatus::class.java, emptySet(), "live")

  private val nullableListCompleteAdapter: JsonAdapter<ListComplete?> =
      moshi.adapter(ListComplete::class.java, emptySet(), "listComplete")

  private val nullableFootballLiveStatusAdapter: JsonAdapter<FootballLiveStatus?> =
      moshi.adapter(FootballLiveStatus::class.java, emptySet(), "footballLive")

  private val nullableBaseballLiveStatusAdapter: JsonAdapter<BaseballLiveStatus?> =
      moshi.adapter(BaseballLiveStatus::class.java, emptySet(), "baseballLive")

  private val nullableBoxscoreAdapter: JsonAdapter<Boxscore?> =
      moshi.adapter(Boxscore::class.java, emptySet(), "boxscore")

  private val nullablePreviewAdapter: JsonAdapter<Preview?> =
      moshi.adapter(Preview::class.java, emptySet(), "preview")

  private val nullableGamePlaysAdapter: JsonAdapter<GamePlays?> =
      moshi.adapter(GamePlays::class.java, emptySet(), "plays")

  override fun toString(): String = "GeneratedJsonAdapter(Game)"

  /**
   * Reads one JSON object and builds a Game. A null result for a required property throws through
   * Util.unexpectedNull, naming both the property and its JSON key.
   */
  override fun fromJson(reader: JsonReader): Game {
    // Non-null properties start at placeholder values (0, false or null) that matter only when the
    // key is absent. In that case their mask bit stays set, and the defaults constructor uses
    // Game's own default instead of the placeholder.
    var id: Int? = 0
    var dt: String? = null
    var leagueId: Int? = 0
    var homeId: Int? = 0
    var awayId: Int? = 0
    var start: DateTime? = null
    var status: GameStatus? = null
    var statusKey: String? = null
    var closeGameNotified: Boolean? = false
    var homeScore: Int? = 0
    var awayScore: Int? = 0
    var gameType: GameType? = null
    var gameSeries: String? = null
    var stadium: String? = null
    var bowl: String? = null
    var tv: String? = null
    var radio: String? = null
    var homeRecord: String? = null
    var awayRecord: String? = null
    var currentPeriod: Int? = null
    var week: String? = null
    var odds: Odds? = null
    var availableData: List<String>? = null
    var listPreview: ListPreview? = null
    var live: LiveStatus? = null
    var listComplete: ListComplete? = null
    var footballLive: FootballLiveStatus? = null
    var baseballLive: BaseballLiveStatus? = null
    var boxscore: Boxscore? = null
    var preview: Preview? = null
    var plays: GamePlays? = null
    var ticketUrl: String? = null
    var updated: String? = null
    var gameNumber: Int? = null
    // Every bit starts set and is cleared when its key is read. Bit n of mask0 stands for table
    // index n (0 to 31), and bit n-32 of mask1 stands for indices 32 and 33. For example, reading
    // "id" turns mask0 from -1 (all bits set) into -2, clearing bit 0.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    // Keys may arrive in any order; each one is dispatched by its index in options.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A nullable property accepts JSON null and still clears its bit, so an explicit null is
          // kept as null rather than replaced by a default.
          dt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          leagueId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leagueId", "lid",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          homeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homeId", "hid",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          awayId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("awayId", "aid",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          start = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "gst",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          status = gameStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "st",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          statusKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          closeGameNotified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "closeGameNotified", "cga", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          homeScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homeScore", "hs",
              reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          awayScore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("awayScore", "as",
              reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          gameType = gameTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameType", "gt",
              reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          gameSeries = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          stadium = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          bowl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          tv = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          radio = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          homeRecord = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          awayRecord = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          currentPeriod = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          week = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          odds = nullableOddsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          availableData = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          listPreview = nullableListPreviewAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          live = nullableLiveStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          listComplete = nullableListCompleteAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          footballLive = nullableFootballLiveStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          baseballLive = nullableBaseballLiveStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          boxscore = nullableBoxscoreAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          preview = nullablePreviewAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          plays = nullableGamePlaysAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          ticketUrl = nullableStringAdapter.fromJson(reader)
          // Bit 31 is the sign bit, so once all 32 keys covered by mask0 have been read, mask0 is
          // exactly 0.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        32 -> {
          updated = nullableStringAdapter.fromJson(reader)
          // Keys past index 31 spill into mask1, starting again at bit 0.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          gameNumber = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
      }
    }
    // Duplicate keys are not rejected: a later value overwrites the earlier one and clears the
    // same bit again.
    reader.endObject()
    // mask0 == 0 means indices 0 to 31 were all read, and mask1 == -4 (bits 0 and 1 clear, the
    // rest set) means "ud" and "gn" were read too. Only then is every !! below certain to succeed,
    // because each required value was either assigned non-null or its read threw. If "gn" alone is
    // missing, mask1 ends as -2 and the reflective path is taken.
    return if (mask0 == 0 && mask1 == -4) {
      Game(
          id = id!!,
          dt = dt,
          leagueId = leagueId!!,
          homeId = homeId!!,
          awayId = awayId!!,
          start = start!!,
          status = status!!,
          statusKey = statusKey,
          closeGameNotified = closeGameNotified!!,
          homeScore = homeScore!!,
          awayScore = awayScore!!,
          gameType = gameType!!,
          gameSeries = gameSeries,
          stadium = stadium,
          bowl = bowl,
          tv = tv,
          radio = radio,
          homeRecord = homeRecord,
          awayRecord = awayRecord,
          currentPeriod = currentPeriod,
          week = week,
          odds = odds,
          availableData = availableData,
          listPreview = listPreview,
          live = live,
          listComplete = listComplete,
          footballLive = footballLive,
          baseballLive = baseballLive,
          boxscore = boxscore,
          preview = preview,
          plays = plays,
          ticketUrl = ticketUrl,
          updated = updated,
          gameNumber = gameNumber
      )
    } else {
      // The defaults constructor takes the 34 property types in declaration order, then the two
      // masks as ints, then the marker. Non-null Int and Boolean use primitive classes and
      // nullable Int uses the boxed Integer. Any mismatch with Game's declared parameters makes
      // getDeclaredConstructor throw NoSuchMethodException.
      val localConstructor: Constructor<Game> = this.constructorRef ?:
          Game::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              DateTime::class.java, GameStatus::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              GameType::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaObjectType, String::class.java, Odds::class.java, List::class.java,
              ListPreview::class.java, LiveStatus::class.java, ListComplete::class.java,
              FootballLiveStatus::class.java, BaseballLiveStatus::class.java, Boxscore::class.java,
              Preview::class.java, GamePlays::class.java, String::class.java, String::class.java,
              Int::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Cached so that the reflective lookup happens once per adapter instead of on every
            // read.
            this.constructorRef = it
          }
      // mask0 and mask1 tell the constructor which arguments to ignore in favour of Game's
      // defaults; a set bit means the key was absent. The trailing null fills the marker
      // parameter.
      localConstructor.newInstance(
          id,
          dt,
          leagueId,
          homeId,
          awayId,
          start,
          status,
          statusKey,
          closeGameNotified,
          homeScore,
          awayScore,
          gameType,
          gameSeries,
          stadium,
          bowl,
          tv,
          radio,
          homeRecord,
          awayRecord,
          currentPeriod,
          week,
          odds,
          availableData,
          listPreview,
          live,
          listComplete,
          footballLive,
          baseballLive,
          boxscore,
          preview,
          plays,
          ticketUrl,
          updated,
          gameNumber,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * Writes every property under its short key in the same order as the name table. A null Game
   * cannot be written by this adapter directly.
   */
  override fun toJson(writer: JsonWriter, value_: Game?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("dt")
    // Nullable properties go through their nullable adapters, so a null is written as JSON null.
    // If the writer's serializeNulls setting is off, the name and value are left out instead.
    nullableStringAdapter.toJson(writer, value_.dt)
    writer.name("lid")
    intAdapter.toJson(writer, value_.leagueId)
    writer.name("hid")
    intAdapter.toJson(writer, value_.homeId)
    writer.name("aid")
    intAdapter.toJson(writer, value_.awayId)
    writer.name("gst")
    dateTimeAdapter.toJson(writer, value_.start)
    writer.name("st")
    gameStatusAdapter.toJson(writer, value_.status)
    writer.name("stk")
    nullableStringAdapter.toJson(writer, value_.statusKey)
    writer.name("cga")
    booleanAdapter.toJson(writer, value_.closeGameNotified)
    writer.name("hs")
    intAdapter.toJson(writer, value_.homeScore)
    writer.name("as")
    intAdapter.toJson(writer, value_.awayScore)
    writer.name("gt")
    gameTypeAdapter.toJson(writer, value_.gameType)
    writer.name("gs")
    nullableStringAdapter.toJson(writer, value_.gameSeries)
    writer.name("sd")
    nullableStringAdapter.toJson(writer, value_.stadium)
    writer.name("bw")
    nullableStringAdapter.toJson(writer, value_.bowl)
    writer.name("tv")
    nullableStringAdapter.toJson(writer, value_.tv)
    writer.name("rd")
    nullableStringAdapter.toJson(writer, value_.radio)
    writer.name("rh")
    nullableStringAdapter.toJson(writer, value_.homeRecord)
    writer.name("ra")
    nullableStringAdapter.toJson(writer, value_.awayRecord)
    writer.name("cp")
    nullableIntAdapter.toJson(writer, value_.currentPeriod)
    writer.name("wk")
    nullableStringAdapter.toJson(writer, value_.week)
    writer.name("o")
    nullableOddsAdapter.toJson(writer, value_.odds)
    writer.name("ad")
    nullableListOfStringAdapter.toJson(writer, value_.availableData)
    writer.name("lp")
    nullableListPreviewAdapter.toJson(writer, value_.listPreview)
    writer.name("lv")
    nullableLiveStatusAdapter.toJson(writer, value_.live)
    writer.name("lc")
    nullableListCompleteAdapter.toJson(writer, value_.listComplete)
    writer.name("fblv")
    nullableFootballLiveStatusAdapter.toJson(writer, value_.footballLive)
    writer.name("bblv")
    nullableBaseballLiveStatusAdapter.toJson(writer, value_.baseballLive)
    writer.name("bx")
    nullableBoxscoreAdapter.toJson(writer, value_.boxscore)
    writer.name("pre")
    nullablePreviewAdapter.toJson(writer, value_.preview)
    writer.name("pl")
    nullableGamePlaysAdapter.toJson(writer, value_.plays)
    writer.name("tu")
    nullableStringAdapter.toJson(writer, value_.ticketUrl)
    writer.name("ud")
    nullableStringAdapter.toJson(writer, value_.updated)
    writer.name("gn")
    nullableIntAdapter.toJson(writer, value_.gameNumber)
    // Because all 34 keys are always written, reading this output back clears every mask bit and
    // takes fromJson's direct-constructor path, unless nulls were dropped by the writer.
    writer.endObject()
  }
}

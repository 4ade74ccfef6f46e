package com.selterex.library.base.serialization

import com.selterex.library.base.serialization.adapter.DateTimeAdapter
import com.selterex.library.base.serialization.adapter.FloatAdapter
import com.selterex.library.base.serialization.adapter.HomeAwayAdapter
import com.selterex.library.base.serialization.adapter.HomeAwayIntsAdapter
import com.selterex.library.base.serialization.adapter.HomeAwayPercentsAdapter
import com.selterex.library.base.serialization.adapter.IntegerAdapter
import com.selterex.library.base.serialization.adapter.LocalDateAdapter
import com.selterex.library.base.serialization.adapter.LongAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okio.BufferedSource
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber
import java.lang.reflect.Type

/**
 * Reads and writes the app's model as JSON with Moshi. Model classes use their generated
 * `XJsonAdapter`s; the adapters of serialization/adapter come first, so nullable whole and float
 * numbers are read leniently (numbers or numeric text), dates as ISO text, and the home/away pairs
 * as `[away, home]` arrays. Reads that fail are logged and give null.
 */
class JsonSerializer {
    /**
     * BooleanAdapter and DoubleAdapter stay out: they read through Moshi's Object adapter, which
     * reads JSON booleans and numbers back through the Boolean and Double adapters, so they would
     * call themselves without end.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(IntegerAdapter())
        .add(LongAdapter())
        .add(FloatAdapter())
        .add(DateTimeAdapter())
        .add(LocalDateAdapter())
        .add(HomeAwayAdapter())
        .add(HomeAwayIntsAdapter())
        .add(HomeAwayPercentsAdapter())
        .build()

    /** Retrofit's converter for the server's responses. */
    val converterFactory: Converter.Factory get() = MoshiConverterFactory.create(moshi)

    fun <T> fromJson(json: String, cls: Class<T>): T? = read { adapter<T>(cls).fromJson(json) }

    fun <T> fromJson(source: BufferedSource, cls: Class<T>): T? = read { adapter<T>(cls).fromJson(source) }

    fun <T> toJson(o: T, cls: Class<T>): String? = adapter<T>(cls).toJson(o)

    fun <T> deserialize(json: String, cls: Class<T>): T? = fromJson(json, cls)

    fun <T> serialize(o: T, cls: Class<T>): String? = toJson(o, cls)

    fun <E> fromJsonList(json: String, cls: Class<E>): List<E>? =
        read { adapter<List<E>>(Types.newParameterizedType(List::class.java, boxed(cls))).fromJson(json) }

    fun <E> toJsonList(list: List<E>?, cls: Class<E>): String? =
        adapter<List<E>>(Types.newParameterizedType(List::class.java, boxed(cls))).toJson(list)

    fun <E> decode(json: String, cls: Class<E>): List<E>? = fromJsonList(json, cls)

    fun <E> encode(list: List<E>?, cls: Class<E>): String? = toJsonList(list, cls)

    fun <K, V> mapFromJson(json: String, keyCls: Class<K>, valueCls: Class<V>): Map<K, V>? =
        read { adapter<Map<K, V>>(mapType(keyCls, valueCls)).fromJson(json) }

    fun <K, V> mapToJson(map: Map<K, V>?, keyCls: Class<K>, valueCls: Class<V>): String? =
        adapter<Map<K, V>>(mapType(keyCls, valueCls)).toJson(map)

    private fun <T> adapter(type: Type): JsonAdapter<T> = moshi.adapter<T>(type).nullSafe()

    private fun mapType(keyCls: Class<*>, valueCls: Class<*>): Type =
        Types.newParameterizedType(Map::class.java, boxed(keyCls), boxed(valueCls))

    /** Type arguments must be boxed: `Int::class.java` is the primitive int. */
    private fun boxed(cls: Class<*>): Class<*> = cls.kotlin.javaObjectType

    private fun <T> read(block: () -> T?): T? = try {
        block()
    } catch (e: Exception) {
        Timber.w(e, "JSON read failed")
        null
    }
}

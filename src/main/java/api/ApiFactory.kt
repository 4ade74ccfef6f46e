/*
 * Builds a ScoresRepository on a Retrofit client whose OkHttp stack logs, signs and watches every
 * request. create() builds the HTTP client, then Retrofit with the serializer's converter and base
 * URL, then the service that backs the repository. Each call builds a new client and reads the
 * time zone offset once, so a client keeps the offset from when it was made. Interceptors run in
 * the order added, so logging sees the request before the signing headers are added.
 */
package api

import com.selterex.library.base.network.RequestConfig
import com.selterex.library.base.network.ScoresRepository
import com.selterex.library.base.network.ScoresService
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import retrofit2.Retrofit
import com.selterex.library.base.serialization.JsonSerializer

object ApiFactory {

    @JvmStatic
    fun create(serializer: JsonSerializer, apiDelegate: RequestConfig): ScoresRepository {
        val retrofit = createRetrofit(serializer, apiDelegate)
        val scoresService = retrofit.create(ScoresService::class.java)

        return ScoresRepository(scoresService)
    }

    private fun createLoggingInterceptor(loggingEnabled: Boolean): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level = if (loggingEnabled) {
                HttpLoggingInterceptor.Level.HEADERS
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        }
    }

    private fun createHttpClient(apiDelegate: RequestConfig): OkHttpClient {
        // The offset is read at this instant, so it includes any daylight saving in force now; a
        // zone at UTC+2 gives 7,200,000 ms, sent as 7200.
        val now = DateTime.now()
        // Offset of the default time zone, in seconds
        val timeZoneOffset = DateTimeZone.getDefault().getOffset(now) / 1000

        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(createLoggingInterceptor(apiDelegate.requiresAuth()))
            .addInterceptor(SignatureInterceptor(apiDelegate, timeZoneOffset))
            .addInterceptor(FailureReportingInterceptor(apiDelegate))
            .build()
    }

    private fun createRetrofit(serializer: JsonSerializer, apiDelegate: RequestConfig): Retrofit {
        val httpClient = createHttpClient(apiDelegate)
        return Retrofit.Builder()
            .addConverterFactory(serializer.converterFactory)
            // The system property scores.server.url, when set, points the app at another server
            .baseUrl(System.getProperty("scores.server.url") ?: apiDelegate.baseUrl)
            .client(httpClient)
            .build()
    }

    /**
     * Adds the date, token and time zone offset headers and the delegate's query parameters.
     */
    class SignatureInterceptor(
        private val apiDelegate: RequestConfig,
        private val timeZoneOffset: Int,
    ) : Interceptor {

        /**
         * The date is read per request in UTC, while the offset stays as it was when the client
         * was built.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // The builder adds rather than sets, so a request that already has s-d, s-l or s-tzo
            // ends up with two values for that name.
            val headers = request.headers.newBuilder()

                .add("s-d", DateTime.now(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss'Z"))
                .add("s-l", apiDelegate.getToken())
                .add("s-tzo", timeZoneOffset.toString())
                .build()

            val urlBuilder = request.url.newBuilder()

            // These entries go into the URL as query parameters, not HTTP headers, and are
            // appended next to any parameter of the same name.
            apiDelegate.headers.forEach { header ->
                urlBuilder.addQueryParameter(header.key, header.value)
            }

            val newRequest = request.newBuilder()
                .headers(headers)
                .url(urlBuilder.build())
                .build()
            return chain.proceed(newRequest)
        }
    }

    /**
     * Any response outside 200–299 is passed to onFailedResponse and then still returned, so a
     * failure is reported, not thrown.
     */
    class FailureReportingInterceptor(private val apiDelegate: RequestConfig) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response = chain.proceed(request)

            if (response.isSuccessful.not()) {
                apiDelegate.onFailedResponse(response)
            }

            return response
        }
    }
}

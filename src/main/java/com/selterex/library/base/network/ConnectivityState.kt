/*
 * Exposes internet connectivity as a SharedFlow of changes, plus synchronous checks. Construction
 * seeds a cached flag from a direct query, then starts collecting a callback-backed flow tied to
 * the process lifecycle on a Default-dispatcher scope. Only values that differ from the cached
 * flag are emitted. The callback flow registers a ChannelNetworkCallback for internet-capable
 * networks and unregisters it when collection stops. The direct check uses NetworkInfo below API
 * 23 and the active network's capabilities otherwise.
 */
package com.selterex.library.base.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ConnectivityState(private val connectivityManager: ConnectivityManager) {

    /**
     * initial value based on current connectivity possibilities at time of instantiation of this class
     */
    private var connected: Boolean = isInternetAvailable()

    /**
     * With no replay, an emit made while nothing collects is dropped, so subscribers see only
     * changes that happen after they subscribe.
     */
    private val connectivityEvents = MutableSharedFlow<Boolean>()
    val connectivityState: SharedFlow<Boolean> = connectivityEvents.asSharedFlow()

    init {
        // The callbackFlow body reads networkRequest, which is initialized after this block in
        // declaration order, so that body must stay cold and not run during this call.
        // flowWithLifecycle cancels the upstream, and so unregisters the callback, when the
        // process lifecycle drops below STARTED, and re-registers it when the lifecycle returns to
        // STARTED.
        observeConnectivity().flowWithLifecycle(ProcessLifecycleOwner.get().lifecycle).onEach { connection ->
            if (connection != connected) {
                connected = connection
                connectivityEvents.emit(connection)
            }
        }.launchIn(CoroutineScope(Dispatchers.Default + CoroutineName("connectivity")))
    }

    private val activeCapabilities: NetworkCapabilities?
        get() = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

    private val networkRequest: NetworkRequest = NetworkRequest.Builder().apply {
        addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }.build()

    /**
     * Registers network callback to receive connectivity update events.
     */
    private fun observeConnectivity(): Flow<Boolean> = callbackFlow {

        val callback = ChannelNetworkCallback(channel)
        connectivityManager.registerNetworkCallback(networkRequest, callback)
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback) // stop notifications on flow cancellation
        }
    }

    @Suppress("DEPRECATION")
    private fun isNetworkInfoConnected() = connectivityManager.activeNetworkInfo?.isConnected ?: false

    /**
     * @return `true` if we have NO internet capabilities registered with Android;
     * `false` otherwise.
     */
    val isOffline: Boolean
        get() = !isInternetAvailable()

    /**
     * @return `true` if we have internet capabilities registered with Android;
     * `false` otherwise.
     */
    fun isInternetAvailable(): Boolean = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> isNetworkInfoConnected()
        else -> activeCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }
}

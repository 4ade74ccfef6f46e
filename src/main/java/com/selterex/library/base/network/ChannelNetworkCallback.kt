/*
 * Turns connectivity callbacks into Boolean channel sends: true for each network that becomes
 * available, false only once the last tracked network is lost.
 */
package com.selterex.library.base.network

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.SendChannel
import timber.log.Timber

class ChannelNetworkCallback(private val channel: SendChannel<Boolean>) : ConnectivityManager.NetworkCallback() {

    private val networks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        Timber.e("fetch conn onAvailable")
        networks.add(network)
        channel.trySend(true)
    }

    override fun onLost(network: Network) {
        networks.remove(network)
        // For example, with two networks up, losing one sends nothing.
        if (networks.isEmpty()) channel.trySend(false)
    }
}

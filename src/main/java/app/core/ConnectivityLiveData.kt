/*
 * Exposes whether the device has a usable network as an observable Boolean. When the first
 * observer becomes active, it seeds the value from the active network's capabilities and then
 * registers a callback that posts later changes. The callback is unregistered once no observer is
 * active, so each registration in onActive pairs with one removal in onInactive.
 */
package app.core

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

class ConnectivityLiveData private constructor(
    private val connectivityManager: ConnectivityManager
) : LiveData<Boolean>() {

    /**
     * Resolves the ConnectivityManager from the Application, so callers pass only the Application.
     */
    constructor(application: Application) : this(application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    override fun onActive() {
        super.onActive()
        // With no active network this yields null, and the else branch reports false.
        val capabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        if (capabilities != null) {
            // Both flags are required, so a network with internet capability that has not passed
            // validation counts as offline.
            val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                         && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            updateConnectivity(hasInternet)
        } else {
            updateConnectivity(false)
        }

        // The value is seeded synchronously before registering, so observers get a value at once
        // instead of waiting for a callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val builder = NetworkRequest.Builder()
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
        }
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Reports true on availability without the validation check used in onActive. These run
        // on the connectivity thread, so the value is posted to the main thread.
        override fun onAvailable(network: Network) {
            postValue(true)
        }

        override fun onLost(network: Network) {
            postValue(false)
        }
    }

    /**
     * Uses setValue, which must run on the main thread; it is called only from onActive, which
     * LiveData runs on the main thread.
     */
    private fun updateConnectivity(status: Boolean) {
        this.value = status
    }
}

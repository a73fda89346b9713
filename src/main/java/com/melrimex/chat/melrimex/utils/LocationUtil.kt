/*
 * Returns a cached location fix and starts one live update to refresh it. getLocation picks an
 * enabled provider, reads its last known fix, stores it in the companion's location field and
 * registers the shared listener. The listener stores the first new fix and then unregisters
 * itself. The manager, provider and stored fix live in the companion, so every caller shares them.
 */
package com.melrimex.chat.melrimex.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

class LocationUtil{
    companion object {
        private var locationManager: LocationManager? = null
        private var locationProvider: String? = null
        private var location: Location? = null

        /**
         * The lint check is suppressed, so callers must already hold location permission, which
         * the LocationManager calls below require.
         */
        @SuppressLint("MissingPermission")
        fun getLocation(mContext: Context): Location? {
            locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val providers = locationManager?.getProviders(true)
            // Prefers network, then GPS, then passive. If none is enabled, or the service is
            // missing and providers is null, it returns null before any listener is registered.
            locationProvider = if (providers?.contains(LocationManager.NETWORK_PROVIDER) == true) {
                LocationManager.NETWORK_PROVIDER
            } else if (providers?.contains(LocationManager.GPS_PROVIDER) == true) {
                LocationManager.GPS_PROVIDER
            } else if (providers?.contains(LocationManager.PASSIVE_PROVIDER) == true) {
                LocationManager.PASSIVE_PROVIDER
            } else {
                return null
            }
            // This local shadows the companion field, which only setLocation writes.
            var location: Location? = null
            location = locationManager?.getLastKnownLocation(locationProvider)
            if (location != null) {
                setLocation(location)
            }

            // Asks for updates with zero minimum time and distance until the first fix arrives. The
            // returned value is the last known fix, which may be null; a later fix only replaces
            // the stored field.
            locationManager?.requestLocationUpdates(locationProvider, 0, 0f, locationListener)
            return location
        }

        /**
         * Because it is registered with zero time and distance limits, the first update removes
         * it. A later getLocation call registers it again.
         */
        private var locationListener: LocationListener = object : LocationListener {
            override fun onProviderDisabled(provider: String) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onStatusChanged(provider: String, status: Int, arg2: Bundle) {}
            override fun onLocationChanged(location: Location) {
                val accuracy = location.accuracy
                setLocation(location)
                locationManager?.removeUpdates(this)
            }
        }


        private fun setLocation(location: Location) {
            this.location = location
        }
    }

}

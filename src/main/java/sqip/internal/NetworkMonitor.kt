/*
 * Reports whether the active network is connected. With no active network, the null-safe
 * comparison gives false instead of throwing.
 */
package sqip.internal

import android.content.Context
import android.net.ConnectivityManager
import javax.inject.Inject

internal class NetworkMonitor @Inject constructor(private val context: Context) {
  @Suppress("DEPRECATION")
  fun isConnected(): Boolean {
    val connectivityManager =
      context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.activeNetworkInfo?.isConnected == true
  }
}

/*
 * Builds a user-agent string from the Android release, manufacturer and model, read afresh on each
 * access.
 */
package sqip.internal

import android.os.Build
import javax.inject.Inject

internal class DeviceInfo @Inject constructor() {
  /** Names the device and its Android version for the verification server. */
  val userAgent: String
    get() = "BuyerVerification (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
}

/*
 * The host app's part, with Robolectric as the Android host: it starts the stand-in server from
 * stubs/, points the server setting at it, starts a buyer verification for a charge from a plain
 * Activity, lets the screen run, reads the result back through BuyerVerification and prints it.
 * Run: mvn -B test -Dtest=HostAppExample
 */
package sqip.example

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sqip.BuyerAction
import sqip.BuyerVerification
import sqip.BuyerVerificationResult
import sqip.Contact
import sqip.Country
import sqip.Currency
import sqip.Identifier
import sqip.Money
import sqip.VerificationParameters
import sqip.stubs.VerificationServer

/**
 * Robolectric supplies the Android framework on the JVM, so the host and the library screen both
 * run inside this one test.
 */
@RunWith(RobolectricTestRunner::class)
class HostAppExample {
  /**
   * Stands in for the app's own screen. result stays null until onActivityResult decodes a
   * matching reply.
   */
  class HostActivity : Activity() {
    var result: BuyerVerificationResult? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      // A reply with another request code or with no data Intent is ignored, which leaves result
      // null and prints "No result".
      if (requestCode == BuyerVerification.REQUEST_CODE_VERIFY_BUYER && data != null) {
        result = BuyerVerification.handleActivityResult(data)
      }
    }
  }

  /**
   * Kotlin's use closes the server when the test ends, even if it throws. The property must be set
   * before the screen is created, because the library's Retrofit binding reads it as its base URL.
   */
  @Test fun verifyBuyer() = VerificationServer().use { server ->
    System.setProperty("sqip.server_url", server.url)
    val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    // Under Robolectric this only records the start request on the host's shadow; nothing runs
    // until the screen is built below.
    BuyerVerification.verify(
        host,
        VerificationParameters(
            Identifier.Token("cnon:card-nonce-ok"),
            BuyerAction.Charge(Money(25000, Currency.USD)),
            Contact("Ann", "Lee", "ann@example.com", postalCode = "62701", countryCode = Country.US)
        )
    )

    // The Android system's part: run the screen that the host started and hand its result back.
    val started = shadowOf(host).nextStartedActivityForResult
    @Suppress("UNCHECKED_CAST")
    val screenClass = Class.forName(started.intent.component!!.className) as Class<Activity>
    // Passing the recorded Intent gives the screen its parameters extra, and setup runs onCreate,
    // which starts the flow.
    val screen = Robolectric.buildActivity(screenClass, started.intent).setup().get()
    // Each pass sleeps so background requests can progress, then runs queued main-looper tasks
    // such as their callbacks. The loop ends only once the screen calls finish.
    while (!screen.isFinishing) {
      Thread.sleep(5)
      shadowOf(Looper.getMainLooper()).idle()
    }
    // Hands the screen's result code and Intent to the host's onActivityResult, under the request
    // code recorded for that Intent.
    shadowOf(host).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)

    when (val result = host.result) {
      is BuyerVerificationResult.Success ->
        println("Verified: token=${result.verificationToken}, challenged=${result.challenged}")
      is BuyerVerificationResult.Error ->
        println("Not verified: code=${result.code}, message=${result.message}, debugCode=${result.debugCode}")
      null -> println("No result")
    }
  }
}

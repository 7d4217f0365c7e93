/*
 * Runs the whole buyer verification flow under Robolectric against the local VerificationServer.
 * Each test calls BuyerVerification.verify on a host activity and builds BuyerVerificationActivity
 * from the intent it started. It then drives the main looper until that screen finishes and reads
 * the result back through handleActivityResult. The request itself picks the outcome: the charge
 * size decides whether a challenge runs, and missing contact fields pick failures. Event lines
 * read from ShadowLog check what the flow reported. Before each test the server URL is set as a
 * system property and the component provider is cleared, and after it the server is closed.
 */
package sqip

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import sqip.BuyerVerificationResult.Error.Code
import sqip.internal.ActivityComponentProvider
import sqip.internal.analytics.EventLogger
import sqip.internal.verification.BuyerVerificationActivity
import sqip.internal.verification.BuyerVerificationModule
import sqip.internal.verification.VerificationState
import sqip.stubs.VerificationServer

@RunWith(RobolectricTestRunner::class)
class BuyerVerificationTest {
  /**
   * JUnit builds one test instance per test method, so each test gets a fresh server and fresh
   * in-memory verifications.
   */
  private val server = VerificationServer()
  /**
   * A started activity, from which verify can start the screen for a result.
   */
  private val host = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val contact = Contact(
      "Ann", "Lee", "ann@example.com", "5550100", listOf("1 Main St"), "Springfield", "IL",
      "62701", Country.US
  )
  /**
   * 1000 stays below the server's challenge amount of 10000, so the create answer is already
   * COMPLETED.
   */
  private val smallCharge = BuyerAction.Charge(Money(1000, Currency.USD))
  /**
   * 25000 reaches the challenge amount, so the server answers PENDING with one NUDATA_THREEDS
   * challenge.
   */
  private val challengedCharge = BuyerAction.Charge(Money(25000, Currency.USD))

  @Before fun pointAtServer() {
    System.setProperty(BuyerVerificationModule.SERVER_URL_PROPERTY, server.url)
    ActivityComponentProvider.clear()
  }

  @After fun stopServer() = server.close()

  /**
   * nextStartedActivityForResult takes the started intent off the host's record, so each screen
   * needs its own verify call; the screen is built here but not yet created.
   */
  private fun screen(action: BuyerAction, contact: Contact = this.contact): ActivityController<BuyerVerificationActivity> {
    BuyerVerification.verify(host, VerificationParameters(Identifier.Token("cnon:card"), action, contact))
    return Robolectric.buildActivity(
        BuyerVerificationActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent
    )
  }

  private fun start(action: BuyerAction, contact: Contact = this.contact) = screen(action, contact).setup()

  /**
   * Runs main-looper tasks one at a time until done holds or ten seconds pass. When the looper is
   * idle it sleeps 5 ms, so background coroutines and server calls have time to post their
   * callbacks. On timeout it returns without error, and the assertions that follow then fail.
   */
  private fun runMainLooperUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    val mainLooper = shadowOf(Looper.getMainLooper())
    while (!done() && System.currentTimeMillis() < deadline) {
      if (mainLooper.isIdle) Thread.sleep(5) else mainLooper.runOneTask()
    }
  }

  /**
   * Waits until the screen is finishing, which is when it has set its result intent, and then
   * decodes that intent.
   */
  private fun result(screen: Activity): BuyerVerificationResult {
    runMainLooperUntil { screen.isFinishing }
    return BuyerVerification.handleActivityResult(shadowOf(screen).resultIntent)
  }

  private fun verify(action: BuyerAction, contact: Contact = this.contact) = result(start(action, contact).get())

  /**
   * Keeps each EventLogger line from its first space on, so a line "X Started(...)" gives
   * "Started(...)".
   */
  private fun events() = ShadowLog.getLogsForTag(EventLogger.TAG).map { it.msg.substringAfter(' ') }

  private fun string(id: Int, vararg args: Any) = host.getString(id, *args)

  /**
   * The result expected when the server completes with a FAILED status. An error answer instead
   * keeps the server's own code, as serverErrorCarriesItsCode shows.
   */
  private val failed = BuyerVerificationResult.Error(
      Code.FAILED, string(R.string.sqip_verify_buyer_failure_message), "buyer_verification_failed",
      string(R.string.sqip_verify_buyer_debug_failure_message)
  )

  /**
   * A small charge completes on create, so the token comes straight from the server, whose tokens
   * start with verf-, and no challenge ran.
   */
  @Test fun chargeIsVerified() {
    val result = verify(smallCharge) as BuyerVerificationResult.Success
    assertTrue(result.verificationToken.startsWith("verf-"))
    assertEquals(false, result.challenged)
  }

  /**
   * Store carries no money, so amount is logged as -1 with a null currency. A contact with only a
   * given name and an email lists every other field as missing, by its JSON key.
   */
  @Test fun logsStartedThenSucceeded() {
    verify(BuyerAction.Store, Contact("Ann", email = "ann@example.com"))
    assertEquals(
        listOf(
            "ChangedThemeAttributes(names=)",
            "Started(actionName=STORE, amount=-1, currencyCode=null, cardToken=cnon:card, " +
                "missingContactFields=family_name, phone, address_lines, city, region, postal_code, country_code)"
        ),
        events().take(2)
    )
    // Elapsed time differs from run to run, so only the prefix is compared.
    assertTrue(events().last().startsWith("Succeeded(challenged=false, elapsedTime="))
  }

  @Test fun challengedChargeSucceeds() {
    val result = verify(challengedCharge) as BuyerVerificationResult.Success
    assertEquals(true, result.challenged)
    assertTrue(events().contains("Challenged(challengeTypes=NUDATA_THREEDS, challengeCount=1)"))
  }

  /**
   * The server's issuer refuses a challenge for a contact without a postal code, so the challenged
   * charge ends in the generic failure.
   */
  @Test fun refusedChallengeFails() {
    assertEquals(failed, verify(challengedCharge, contact.copy(postalCode = null)))
  }

  /**
   * With neither email nor phone, the server creates the verification already FAILED, and the last
   * event reports that failure.
   */
  @Test fun serverFailsVerification() {
    assertEquals(failed, verify(smallCharge, contact.copy(email = null, phone = null)))
    assertTrue(events().last().startsWith("Failed(errorCode=FAILED, debugCode=buyer_verification_failed,"))
  }

  /**
   * A blank given name passes the client unchanged and gets the server's 400. The error's code and
   * detail come back as debugCode and debugMessage.
   */
  @Test fun serverErrorCarriesItsCode() {
    val result = verify(smallCharge, contact.copy(givenName = " ")) as BuyerVerificationResult.Error
    assertEquals(Code.FAILED, result.code)
    assertEquals("MISSING_GIVEN_NAME", result.debugCode)
    assertEquals("The contact needs a given name", result.debugMessage)
  }

  /**
   * Clearing the active network makes the client's connectivity check fail before any request. The
   * server therefore records none, and the result carries no_network with the network text in both
   * message fields.
   */
  @Test fun noNetworkSendsNothing() {
    val connectivity = host.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(connectivity).setActiveNetworkInfo(null)
    val message = string(R.string.sqip_network_error_message)
    assertEquals(BuyerVerificationResult.Error(Code.FAILED, message, "no_network", message), verify(smallCharge))
    assertEquals(0, server.requestCount)
  }

  /**
   * Back pressed right after setup ends the flow as CANCELED with its own messages and codes, not
   * as a failure.
   */
  @Test fun backCancels() {
    val screen = start(smallCharge).get()
    @Suppress("DEPRECATION") screen.onBackPressed()
    assertEquals(
        BuyerVerificationResult.Error(
            Code.CANCELED, string(R.string.sqip_error_message_user_canceled), "buyer_verification_canceled",
            string(R.string.sqip_debug_error_message_user_canceled)
        ),
        result(screen)
    )
  }

  /**
   * recreate() tears the screen down and builds it again as a configuration change does; the
   * challenged flow must still finish and log that change.
   */
  @Test fun configurationChangeKeepsTheFlow() {
    val screen = start(challengedCharge).recreate().get()
    assertTrue((result(screen) as BuyerVerificationResult.Success).challenged)
    assertTrue(events().contains("ActivityEvent(type=CONFIGURATION_CHANGE)"))
  }

  /**
   * Waits until the challenge has started, saves the state and destroys the screen, then builds a
   * new one from the same intent and bundle, as after process death. The new screen must still
   * reach a challenged success.
   */
  @Test fun recreatedProcessRestartsTheChallenge() {
    val first = start(challengedCharge)
    runMainLooperUntil { events().any { it.startsWith("Challenged") } }
    val savedState = Bundle()
    first.saveInstanceState(savedState).pause().stop().destroy()
    val screen = Robolectric.buildActivity(BuyerVerificationActivity::class.java, first.intent)
        .setup(savedState).get()
    assertTrue((result(screen) as BuyerVerificationResult.Success).challenged)
  }

  /**
   * A saved state that claims create has finished, with nothing else saved, must give a
   * USAGE_ERROR. Its texts are built from "buyer_verification_" plus the code.
   */
  @Test fun savedStateWithoutChallengeIsReported() {
    val savedState = Bundle()
    savedState.putSerializable("VERIFICATION_STATE_KEY", VerificationState.FINISHED_CREATE_VERIFICATION)
    val screen = screen(smallCharge).setup(savedState).get()
    val code = "unexpected_buyer_verification_failure"
    assertEquals(
        BuyerVerificationResult.Error(
            Code.USAGE_ERROR, string(R.string.sqip_developer_error_message, "buyer_verification_$code"), code,
            string(R.string.sqip_debug_message_unexpected, "buyer_verification_$code")
        ),
        result(screen)
    )
  }

  /**
   * The first screen logs an empty list of changed names under the default theme. The second gets
   * a dark overlay before setup, so its event names the attributes that the overlay changed.
   */
  @Test fun themeChangesAreReported() {
    start(smallCharge)
    val screen = screen(smallCharge)
    screen.get().theme.applyStyle(android.R.style.ThemeOverlay_Material_Dark, true)
    screen.setup()
    assertEquals(
        listOf("ChangedThemeAttributes(names=)", "ChangedThemeAttributes(names=colorBackgroundCacheHint, textColorHint, windowBackground)"),
        events().filter { it.startsWith("ChangedThemeAttributes") }
    )
  }
}

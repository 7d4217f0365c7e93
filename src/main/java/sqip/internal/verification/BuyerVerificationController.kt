/*
 * Runs one verification as a small state machine kept in a ViewModel. attach restores the saved
 * fields and logs the start. resumeFlow then picks the next step from state: a create request, a
 * 3DS challenge through VerificationService, or an update request that reports a challenge
 * outcome. Request callbacks set a FINISHED state and pass the response to
 * handleVerificationResult, which challenges, finishes, or sends a FAILED update. The publish
 * methods log an event and finish the attached activity, and saveState must write every field
 * attach reads back.
 */
package sqip.internal.verification

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import androidx.lifecycle.ViewModel
import sqip.BuyerAction
import sqip.BuyerVerificationResult
import sqip.Contact
import sqip.Identifier
import sqip.R
import sqip.internal.Result
import sqip.internal.ThemeAttrs
import sqip.internal.analytics.EventLogger
import sqip.internal.analytics.events.ActivityEvent
import sqip.internal.analytics.events.BuyerVerificationEvent
import sqip.internal.verification.models.NuDataVerificationStatus
import sqip.internal.verification.models.ThreeDsVerification
import sqip.internal.verification.models.VerificationChallenge.ChallengeType
import sqip.internal.verification.models.ChallengeUpdate
import sqip.internal.verification.models.VerificationStatus
import sqip.internal.verification.service.VerificationService
import java.util.Locale
import javax.inject.Inject

/**
 * Drives one buyer verification across activity recreations. The state, token and challenge URL
 * are written in saveState and read back in attach, so resumeFlow can continue from the last
 * recorded step.
 */
internal class BuyerVerificationController @Inject constructor(
  private val buyerVerificationRequestHandler: BuyerVerificationRequestHandler,
  private val verificationService: VerificationService,
  private val eventLogger: EventLogger,
  private val resources: Resources
) : ViewModel() {

  /**
   * Set by attach and cleared by detach. It is the only route from request callbacks back to the
   * screen.
   */
  private var activity: BuyerVerificationActivity? = null
  /**
   * Read again from the launching Intent on every attach.
   */
  private var buyerParams: VerifyBuyerParams? = null
  /**
   * Wall-clock milliseconds; every logged elapsed time is measured from this value.
   */
  private var verificationStartTime: Long = 0
  private var challengedUser: Boolean = false
  /**
   * The field resumeFlow branches on; it is stored in the Bundle as a Serializable.
   */
  private var state = VerificationState.INITIAL_STATE
  /**
   * The token from the latest PENDING response, sent with every update request.
   */
  private var verificationToken: String = ""
  /**
   * The URL of the 3DS check. resumeFlow's COMPLETED_NUDATA branch and the fallback FAILED update
   * also send it as the ThreeDsVerification's second value.
   */
  private var challengeUrl: String = ""

  /**
   * Logs Canceled and finishes with a CANCELED error. The state is left as it was, and with no
   * activity attached only the event is logged.
   */
  fun cancel() {
    // For example, a flow started at 1000 ms and canceled at 4500 ms logs 3500.
    val elapsedTime = System.currentTimeMillis() - verificationStartTime
    eventLogger.log(BuyerVerificationEvent.Canceled(elapsedTime))
    activity?.finishWithFailure(
        VerificationFailure(
            BuyerVerificationResult.Error.Code.CANCELED,
            resources.getString(R.string.sqip_error_message_user_canceled),
            "buyer_verification_canceled",
            resources.getString(R.string.sqip_debug_error_message_user_canceled)
        )
    )
  }

  /**
   * Restores each field from savedInstanceState, falling back to defaults when it is null. It then
   * logs Started on first creation or restores the logger on recreation, and only then stores the
   * activity.
   */
  fun attach(
    buyerVerificationActivity: BuyerVerificationActivity,
    savedInstanceState: Bundle?
  ) {
    // This runs on every attach, recreations included, so the theme report is logged each time.
    val changedThemeAttributeNames = getChangedThemeAttributeNames(buyerVerificationActivity)
    eventLogger.logChangedThemeAttributes(changedThemeAttributeNames)

    buyerParams = buyerVerificationActivity.intent?.getParcelableExtra("VERIFY_BUYER_PARAMS_KEY")

    val currentTime = System.currentTimeMillis()
    // Keeps the first start time when the activity is recreated, so elapsed times in the logged
    // events cover the whole flow.
    verificationStartTime = savedInstanceState?.getLong("VERIFICATION_START_KEY", currentTime)
        ?: currentTime
    // A missing key gives null, which falls back to INITIAL_STATE, so a recreation saved before
    // any step starts over with a create request.
    state = (savedInstanceState?.getSerializable("VERIFICATION_STATE_KEY") as VerificationState?)
        ?: VerificationState.INITIAL_STATE
    verificationToken = savedInstanceState?.getString("VERIFICATION_TOKEN_KEY", "") ?: ""
    challengeUrl = savedInstanceState?.getString("CHALLENGE_URL_KEY", "") ?: ""
    // Defaults to false when the flag is missing.
    challengedUser = savedInstanceState?.getBoolean("CHALLENGED_USER_KEY") ?: false

    // The Started event is logged only on first creation. On recreation the logger restores its
    // own saved state instead, so the event is not logged a second time.
    if (savedInstanceState == null) {
      val parameters = buyerParams?.verificationParameters
      // With no parameters in the Intent, no Started event is logged. For BuyerAction.Store the
      // event gets actionName "STORE", amount -1 and a null currency code.
      if (parameters != null) {
        // For example, BuyerAction.Charge gives "CHARGE".
        val actionName = parameters.action.javaClass.simpleName.uppercase(Locale.US)
        // The value -1 marks any action that is not a charge.
        val amount = (parameters.action as? BuyerAction.Charge)?.money?.amount ?: -1
        val currencyCode = (parameters.action as? BuyerAction.Charge)?.money?.currencyCode?.code
        // Null for any identifier kind other than Token.
        val identifierValue = (parameters.identifier as? Identifier.Token)?.value
        val missingRequiredBuyerFields =
          describeMissingFields(parameters.contact)
        eventLogger.log(
            BuyerVerificationEvent.Started(
                actionName,
                amount,
                currencyCode,
                identifierValue,
                missingRequiredBuyerFields
            )
        )
      }
    } else {
      // Puts back the flow id saved with the state, so later lines carry the id from the first
      // creation.
      eventLogger.restoreState(savedInstanceState)
    }

    // Stored after the state is restored, so resumeFlow, which onCreate calls next, sees both.
    activity = buyerVerificationActivity
  }

  /**
   * Only the listed states act. Any other state, such as either STARTED_ state, returns without
   * starting anything. A listed state whose token or challenge URL is blank falls through to the
   * unexpected-error report at the bottom.
   */
  fun resumeFlow() {
    when (state) {
      VerificationState.INITIAL_STATE -> {
        startCreateVerification()
        return
      }
      // A recorded challenge URL means the challenge was presented but its outcome never came
      // back, so the challenge is opened again at the same URL.
      VerificationState.FINISHED_CREATE_VERIFICATION -> {
        if (challengeUrl.isNotBlank())
        {
          fetchVerificationStatus(challengeUrl)
          return
        }
      }
      // Handled like the create case: a saved challenge URL reopens the challenge.
      VerificationState.FINISHED_UPDATE_VERIFICATION -> {
        if (challengeUrl.isNotBlank())
        {
          fetchVerificationStatus(challengeUrl)
          return
        }
      }
      // Resends the COMPLETED update, using the saved token and URL.
      VerificationState.COMPLETED_NUDATA -> {
        if (verificationToken.isNotBlank() && challengeUrl.isNotBlank())
        {
          startUpdateVerification(verificationToken, NuDataVerificationStatus.COMPLETED, challengeUrl)
          return
        }
      }
      // Both failure states end the flow with a FAILED error instead of retrying anything.
      VerificationState.FAILED_NUDATA, VerificationState.FAILED_FLOW -> {
        reportFailure()
        return
      }
      else -> return
    }
    // The saved state lacks the data needed to resume
    reportUnexpectedError(UNEXPECTED_FAILURE_KEY)
  }

  fun detach(buyerVerificationActivity: BuyerVerificationActivity) {
    // Logged only when the screen is going away for a configuration change.
    if (buyerVerificationActivity.isChangingConfigurations) {
      eventLogger.log(ActivityEvent.Type.CONFIGURATION_CHANGE)
    }

    // Clears the reference only if it is the activity currently attached, so a detach from a
    // different instance leaves the current one in place.
    if (activity == buyerVerificationActivity) {
      activity = null
    }
  }

  /**
   * Writes the logger's flow id and each field that attach reads back, under the same keys. A key
   * added here must also be read in attach.
   */
  fun saveState(outState: Bundle) {
    eventLogger.saveState(outState)
    outState.putLong("VERIFICATION_START_KEY", verificationStartTime)
    outState.putSerializable("VERIFICATION_STATE_KEY", state)
    outState.putString("VERIFICATION_TOKEN_KEY", verificationToken)
    outState.putString("CHALLENGE_URL_KEY", challengeUrl)
    outState.putBoolean("CHALLENGED_USER_KEY", challengedUser)
  }

  /**
   * The generic FAILED outcome with a fixed debug code, used for CANCELED or FAILED statuses and
   * for the failure states in resumeFlow.
   */
  private fun reportFailure() {
    publishFailure(
        VerificationFailure(
          BuyerVerificationResult.Error.Code.FAILED,
          resources.getString(R.string.sqip_verify_buyer_failure_message),
          "buyer_verification_failed",
          resources.getString(R.string.sqip_verify_buyer_debug_failure_message)
        )
    )
  }

  /**
   * Builds a USAGE_ERROR. With UNEXPECTED_FAILURE_KEY, fullErrorCode becomes
   * "buyer_verification_unexpected_buyer_verification_failure", which fills both message
   * templates.
   */
  private fun reportUnexpectedError(errorCode: String) {
    // For example, errorCode "x" appears as "buyer_verification_x" in the messages, while the raw
    // code is kept as the debug code.
    val fullErrorCode = "buyer_verification_$errorCode"
    publishFailure(
        VerificationFailure(
            BuyerVerificationResult.Error.Code.USAGE_ERROR,
            resources.getString(R.string.sqip_developer_error_message, fullErrorCode),
            errorCode,
            String.format(
                Locale.US,
                resources.getString(R.string.sqip_debug_message_unexpected),
                fullErrorCode
            )
        )
    )
  }

  /**
   * Sends the create request with the host's parameters; the reply comes back through
   * onCreateVerificationSuccess.
   */
  private fun startCreateVerification() {
    // The state is set before the request goes out, so a recreation while the request is pending
    // lands in a STARTED state, which resumeFlow leaves alone.
    state = VerificationState.STARTED_CREATE_VERIFICATION
    // Throws if the intent carried no VERIFY_BUYER_PARAMS_KEY extra.
    buyerVerificationRequestHandler.createVerification(
        buyerParams!!.verificationParameters,
        ::onCreateVerificationSuccess
    )
  }

  /**
   * Reports a challenge outcome for the given token as a single NUDATA_THREEDS update; the reply
   * comes back through onUpdateVerificationSuccess.
   */
  private fun startUpdateVerification(
    verificationToken: String,
    challengeOutcome: NuDataVerificationStatus,
    authenticationToken: String
  ) {
    // As with create, a recreation while this request is pending lands in a STARTED state, which
    // resumeFlow leaves alone.
    state = VerificationState.STARTED_UPDATE_VERIFICATION
    buyerVerificationRequestHandler.updateVerification(
        verificationToken,
        listOf(
            ChallengeUpdate(
                ChallengeType.NUDATA_THREEDS,
                ThreeDsVerification(
                    challengeOutcome,
                    authenticationToken
                )
            )
        ),
        ::onUpdateVerificationSuccess
    )
  }

  /**
   * The Result holds either a response or a VerificationFailure, and both are passed on to
   * handleVerificationResult.
   */
  private fun onCreateVerificationSuccess(result: Result<VerificationResponse, VerificationFailure>) {
    state = VerificationState.FINISHED_CREATE_VERIFICATION
    handleVerificationResult(result)
  }

  /**
   * The same as for create, except that the state records a finished update.
   */
  private fun onUpdateVerificationSuccess(result: Result<VerificationResponse, VerificationFailure>) {
    state = VerificationState.FINISHED_UPDATE_VERIFICATION
    handleVerificationResult(result)
  }

  /**
   * Maps the response status to the next step: a PENDING response with a 3DS check starts the
   * challenge, COMPLETED publishes success, and CANCELED or FAILED report failure.
   */
  private fun handleVerificationResult(result: Result<VerificationResponse, VerificationFailure>) {
    if (result.isSuccess) {
      val verificationResponse = result.successValue
      when (verificationResponse.status) {
        VerificationStatus.PENDING -> { // Incomplete verification, present challenge
          // Saved even when no 3DS check follows, because the fallback FAILED update below sends
          // it.
          verificationToken = verificationResponse.token
          // Only a 3DS check starts a challenge, while the Challenged event counts every request
          // in the response.
          if (VerificationResultHelper.hasThreeDsCheck(verificationResponse.requests)) {
            eventLogger.log(
                BuyerVerificationEvent.Challenged(
                    VerificationResultHelper.challengeTypes(verificationResponse.requests),
                    verificationResponse.requests.size
                )
            )

            val threeDsCheckRequest =
              VerificationResultHelper.threeDsCheck(
                  verificationResponse.requests
              )
            // Saved across recreation and passed into VerificationSuccess and the Succeeded event.
            challengedUser = true
            // Saved before the challenge opens, so a recreation can reopen it from resumeFlow.
            challengeUrl = threeDsCheckRequest.details.url
            fetchVerificationStatus(threeDsCheckRequest.details.url)
            return
          }
        }
        VerificationStatus.COMPLETED // If verification was completed successfully, we're done
        -> {
          // The token given to the host is the one in this response, not the saved field.
          publishSuccess(
              VerificationSuccess(
                  challengedUser,
                  verificationResponse.token
              )
          )
          return
        }
        // Both negative statuses end the flow without any further request.
        VerificationStatus.CANCELED, VerificationStatus.FAILED -> { // A negative outcome, fail the verification
          reportFailure()
          return
        }
        VerificationStatus.UNKNOWN_VERIFICATION_STATUS -> { } // The verification is in an unexpected state - fail verification via below
        else -> return
      }
      // Reached for UNKNOWN_VERIFICATION_STATUS and for PENDING without a 3DS check. The flow
      // reports a FAILED outcome through an update request instead of finishing here.
      startUpdateVerification(verificationToken, NuDataVerificationStatus.FAILED, challengeUrl)
    } else {
      // A request error is published as it came, after the callback has already set its FINISHED
      // state.
      publishFailure(result.errorValue)
    }
  }

  /**
   * Opens the challenge at the URL through VerificationService, which later calls
   * handleVerificationServiceResponse with an authentication token and an outcome.
   */
  private fun fetchVerificationStatus(challengeUrl: String) {
    // Requires an attached activity when the challenge starts.
    verificationService.verify(
      activity!!, challengeUrl, eventLogger, ::handleVerificationServiceResponse
    )
  }

  /**
   * Records the challenge outcome, then reports it in an update request for the saved verification
   * token, together with the returned authentication token.
   */
  private fun handleVerificationServiceResponse(
    authenticationToken: String,
    outcome: NuDataVerificationStatus
  ) {
    // Any outcome other than COMPLETED is recorded as a failure.
    state = if (outcome == NuDataVerificationStatus.COMPLETED) {
      // This state lasts only until startUpdateVerification below replaces it with
      // STARTED_UPDATE_VERIFICATION.
      VerificationState.COMPLETED_NUDATA
    } else {
      VerificationState.FAILED_NUDATA
    }
    startUpdateVerification(verificationToken, outcome, authenticationToken)
  }

  /**
   * Logs Succeeded with the elapsed time, then finishes the screen; a flow started at 10000 ms and
   * published at 12500 ms logs 2500.
   */
  private fun publishSuccess(verificationSuccess: VerificationSuccess) {
    eventLogger.log(
        BuyerVerificationEvent.Succeeded(
            verificationSuccess.challenged, System.currentTimeMillis() - verificationStartTime
        )
    )
    // The event is logged even with no activity attached, but the result is then not delivered.
    activity?.finishWithSuccess(verificationSuccess)
  }

  /**
   * Every failure path ends here. The Failed event records errorCode as the enum's name, such as
   * "FAILED".
   */
  private fun publishFailure(verificationFailure: VerificationFailure) {
    eventLogger.log(
        BuyerVerificationEvent.Failed(
            verificationFailure.errorCode
                .toString(),
            verificationFailure.debugCode,
            System.currentTimeMillis() - verificationStartTime
        )
    )
    activity?.finishWithFailure(verificationFailure)
  }

  /**
   * Lists null contact fields, comma-separated, in a fixed order. For example, a missing email and
   * city give "email, city". Address lines count as missing when null or empty. The result is an
   * empty string when nothing is missing.
   */
  private fun describeMissingFields(contact: Contact): String {
    // For the example host's contact, which has a family name, email, postal code and country,
    // this builds "phone, address_lines, city, region".
    val missingRequiredMessage = StringBuilder()
    missingRequiredMessage.append(if (contact.familyName == null) "family_name, " else "")
    missingRequiredMessage.append(if (contact.email == null) "email, " else "")
    missingRequiredMessage.append(if (contact.phone == null) "phone, " else "")
    missingRequiredMessage.append(
        if (contact.addressLines.isNullOrEmpty()) "address_lines, " else ""
    )
    missingRequiredMessage.append(if (contact.city == null) "city, " else "")
    missingRequiredMessage.append(if (contact.region == null) "region, " else "")
    missingRequiredMessage.append(if (contact.postalCode == null) "postal_code, " else "")
    missingRequiredMessage.append(if (contact.countryCode == null) "country_code, " else "")
    // The builder is empty only when every field is present. The check keeps setLength from being
    // given a negative length.
    if (missingRequiredMessage.isNotEmpty()) {
      // Drops the trailing ", " left by the last appended name.
      missingRequiredMessage.setLength(missingRequiredMessage.length - 2)
    }
    return missingRequiredMessage.toString()
  }

  /**
   * Compares each attribute in the activity's theme against a theme with only the base style
   * applied. It returns the entry names of the attributes that differ, joined with ", ". For
   * example, it might return "colorAccent, windowBackground".
   */
  private fun getChangedThemeAttributeNames(activity: Activity): String {
    // Theme with only the base buyer verification style applied
    val baseBuyerVerificationTheme = activity.resources.newTheme()
    // The new theme starts empty, and force set to true lets this style's values win over any
    // already applied.
    baseBuyerVerificationTheme.applyStyle(R.style.sqip_Theme_BaseBuyerVerification, true)
    // Mixes ids from the library's merged R with platform android.R ids. Both themes are queried
    // with this same array.
    val attrIds = intArrayOf(
        R.attr.buttonStyle,
        R.attr.editTextStyle,
        android.R.attr.windowAnimationStyle,
        android.R.attr.actionBarStyle,
        android.R.attr.alertDialogStyle,
        android.R.attr.alertDialogTheme,
        ThemeAttrs.sqipActivityTitle,
        R.attr.colorAccent,
        R.attr.colorPrimary,
        R.attr.colorPrimaryDark,
        ThemeAttrs.sqipCustomParentTheme,
        R.attr.homeAsUpIndicator,
        android.R.attr.colorBackgroundCacheHint,
        android.R.attr.textColorHint,
        android.R.attr.windowActionBar,
        android.R.attr.windowIsTranslucent,
        android.R.attr.windowNoTitle,
        android.R.attr.windowBackground
    )
    val baseBuyerVerificationStyledAttributes =
      baseBuyerVerificationTheme.obtainStyledAttributes(attrIds)
    // The screen's current theme, as it resolved for this activity, queried with the same ids.
    val currentThemeStyledAttributes = activity.theme.obtainStyledAttributes(attrIds)
    // Reused on every pass, because getValue overwrites them each time.
    val outBase = TypedValue()
    val outCurr = TypedValue()
    val changedKeys: MutableList<Int> = ArrayList()
    for (i in attrIds.indices) {
      // Both arrays use the attrIds order, so i maps back to attrIds[i].
      baseBuyerVerificationStyledAttributes.getValue(i, outBase)
      currentThemeStyledAttributes.getValue(i, outCurr)
      if (isThemeValueChanged(
              outBase,
              outCurr
          )
      ) {
        // Keeps the index rather than the id; names are looked up after the loop.
        changedKeys.add(i)
      }
    }
    val changedAttrNames = changedKeys.joinToString {
      // Uses the injected Resources. getResourceEntryName gives the bare name, such as colorAccent
      // for R.attr.colorAccent, without package or type.
      resources.getResourceEntryName(
          attrIds[it]
      )
    }
    // Both arrays are recycled only after the names have been built.
    baseBuyerVerificationStyledAttributes.recycle()
    currentThemeStyledAttributes.recycle()
    return changedAttrNames
  }

  fun isThemeValueChanged(
    baseTypedValue: TypedValue,
    themeTypedValue: TypedValue
  ): Boolean {
    // A difference in any field counts as a change, including a different resource id that
    // resolves to the same value.
    return baseTypedValue.type != themeTypedValue.type
        || baseTypedValue.string != themeTypedValue.string
        || baseTypedValue.data != themeTypedValue.data
        || baseTypedValue.assetCookie != themeTypedValue.assetCookie
        || baseTypedValue.resourceId != themeTypedValue.resourceId
        || baseTypedValue.density != themeTypedValue.density
  }

  companion object {
    /**
     * Passed to reportUnexpectedError when the saved state lacks what resumeFlow needs.
     */
    private const val UNEXPECTED_FAILURE_KEY = "unexpected_buyer_verification_failure"
  }
}

/*
 * Public entry point for the host app. verify wraps the parameters in VerifyBuyerParams and starts
 * BuyerVerificationActivity for a result. handleActivityResult turns the Intent that comes back
 * into a BuyerVerificationResult.
 */
package sqip

import android.app.Activity
import android.content.Intent
import sqip.internal.verification.BuyerVerificationActivity
import sqip.internal.verification.VerifyBuyerParams

/**
 * Starts a buyer verification and reads its result back.
 */
object BuyerVerification {
  /**
   * The host checks for this code in onActivityResult, so it must differ from every other request
   * code that activity uses.
   */
  const val REQUEST_CODE_VERIFY_BUYER = 0x5B5

  /**
   * Starts the verification screen for a result; the app receives it in onActivityResult with
   * [REQUEST_CODE_VERIFY_BUYER] and hands the Intent to [handleActivityResult].
   */
  fun verify(activity: Activity, verificationParameters: VerificationParameters) {
    // The extra key must match the key BuyerVerificationController.attach reads with
    // getParcelableExtra.
    activity.startActivityForResult(
        Intent(activity, BuyerVerificationActivity::class.java)
            .putExtra("VERIFY_BUYER_PARAMS_KEY", VerifyBuyerParams(verificationParameters)),
        REQUEST_CODE_VERIFY_BUYER
    )
  }

  fun handleActivityResult(data: Intent): BuyerVerificationResult =
    BuyerVerificationActivity.readResult(data)
}

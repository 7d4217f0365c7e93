/*
 * Sends VerificationParameters through a Parcel by Java serialization of the whole object, so
 * everything it holds must be Serializable.
 */
package sqip.internal.verification

import android.os.Parcel
import android.os.Parcelable
import sqip.VerificationParameters

/**
 * Carries the app's parameters to the screen in the intent extra "VERIFY_BUYER_PARAMS_KEY".
 */
class VerifyBuyerParams(val verificationParameters: VerificationParameters) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(verificationParameters)

  /**
   * Named CREATOR so that Kotlin emits the static CREATOR field that Parcel looks up.
   */
  companion object CREATOR : Parcelable.Creator<VerifyBuyerParams> {
    @Suppress("DEPRECATION")
    override fun createFromParcel(source: Parcel) =
      VerifyBuyerParams(source.readSerializable() as VerificationParameters)

    override fun newArray(size: Int) = arrayOfNulls<VerifyBuyerParams>(size)
  }
}

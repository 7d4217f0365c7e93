/*
 * Statuses of a verification, and outcomes of a 3-D Secure challenge, read by name.
 */
package sqip.internal.verification.models

enum class VerificationStatus { PENDING, COMPLETED, CANCELED, FAILED, UNKNOWN_VERIFICATION_STATUS }

enum class NuDataVerificationStatus { COMPLETED, FAILED }

package buyer.verification

import sqip.internal.verification.models.ChallengeUpdate

typealias VerificationRequestWrapper = ChallengeUpdate

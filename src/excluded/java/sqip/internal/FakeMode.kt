package sqip.internal

/**
 * No-op stand-in for faking card entry results.
 */
object FakeMode {
  fun sendResult(callback: (Result<CardEntryResult.CardAndNonceResult, String>) -> Unit) {
    // TODO should do something useful
  }

  fun setResultsProvider(callback: () -> Result<CardEntryResult.CardAndNonceResult, String>) {
    // TODO should do something useful
  }
}

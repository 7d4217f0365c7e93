/*
 * Turns events into Android log lines prefixed with the current flow id. The controller logs
 * through it at each step. It also passes the logger its Bundle in saveState and, on recreation,
 * in attach, so the id survives a recreated screen.
 */
package sqip.internal.analytics

import android.os.Bundle
import android.util.Log
import sqip.internal.analytics.events.ActivityEvent
import sqip.internal.analytics.events.BuyerVerificationEvent
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Writes each event to the Android log under [TAG]. Every line carries the id of the flow that
 * the last Started event began, which saveState and restoreState carry across a recreation.
 */
@Singleton
internal class EventLogger @Inject constructor() {
  /**
   * Keeps its initial value until a Started event or restoreState replaces it.
   */
  private var flowId = ""

  fun log(event: BuyerVerificationEvent) {
    if (event is BuyerVerificationEvent.Started) {
      flowId = UUID.randomUUID().toString()
    }
    write(event.toString())
  }

  fun log(type: ActivityEvent.Type) = write("ActivityEvent(type=$type)")

  fun logChangedThemeAttributes(names: String) = write("ChangedThemeAttributes(names=$names)")

  fun saveState(outState: Bundle) = outState.putString(FLOW_ID_KEY, flowId)

  /**
   * getString with a default keeps the current id when the Bundle has no entry under the key.
   */
  fun restoreState(savedInstanceState: Bundle) {
    flowId = savedInstanceState.getString(FLOW_ID_KEY, flowId)
  }

  private fun write(text: String) {
    // Every line shares one tag, so filtering the log by TAG shows a whole flow.
    Log.i(TAG, "flow=$flowId $text")
  }

  companion object {
    const val TAG = "BuyerVerification"
    private const val FLOW_ID_KEY = "EVENT_FLOW_ID_KEY"
  }
}

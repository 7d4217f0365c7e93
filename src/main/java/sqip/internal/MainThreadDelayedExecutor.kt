/*
 * Posts each action to the injected Handler after at minus now(), clamped to zero so past times
 * run at once.
 */
package sqip.internal

import android.os.Handler
import javax.inject.Inject

class MainThreadDelayedExecutor @Inject constructor(
  private val handler: Handler,
  private val now: () -> Long) : DelayedExecutor {
  override fun execute(at: Long, action: () -> Unit) {
    val delay = Math.max(at - now(), 0L)
    handler.postDelayed(action, delay)
  }
}

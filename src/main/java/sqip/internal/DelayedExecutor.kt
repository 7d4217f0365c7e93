/*
 * Schedules an action to run at a given absolute time value.
 */
package sqip.internal

interface DelayedExecutor {
  fun execute(at: Long, action: () -> Unit)
}

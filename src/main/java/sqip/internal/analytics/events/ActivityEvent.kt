/*
 * Holds the activity event types; the controller's detach logs CONFIGURATION_CHANGE.
 */
package sqip.internal.analytics.events

internal object ActivityEvent {
  enum class Type { CONFIGURATION_CHANGE }
}

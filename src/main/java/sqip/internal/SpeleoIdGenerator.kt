/*
 * Makes one random UUID per generator instance, shared by every injection from the same component.
 */
package sqip.internal

import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Gives the id that tags this process's requests to the verification server.
 */
@Singleton
class SpeleoIdGenerator @Inject constructor() {
  val speleoId: String = UUID.randomUUID().toString()
}

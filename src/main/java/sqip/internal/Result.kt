/*
 * A two-armed result type. Read successValue or errorValue only after checking isSuccess, because
 * the unchecked cast to the wrong arm throws ClassCastException.
 */
package sqip.internal

/**
 * Either a success value or an error value.
 */
sealed class Result<out S, out E> {
  class Success<out S>(val value: S) : Result<S, Nothing>()

  class Error<out E>(val value: E) : Result<Nothing, E>()

  val isSuccess: Boolean get() = this is Success

  val successValue: S get() = (this as Success).value

  val errorValue: E get() = (this as Error).value
}

/*
 * Suppressing the visibility checks lets this file reference the library-internal
 * FallbackThreadLocalRandom. addSuppressed is found by reflection once, when ThrowableMethods is
 * first used.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package platform

import java.lang.reflect.Method

internal open class SuppressionHelper {
  open fun suppress(cause: Throwable, exception: Throwable) {
    // If no matching method exists, the safe call skips the invoke and the exception is not
    // recorded.
    ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
  }

  open fun createRandom(): kotlin.random.Random = kotlin.random.FallbackThreadLocalRandom()

  private object ThrowableMethods {
    @JvmField
    val getSuppressedMethod: Method?
    @JvmField
    val addSuppressedMethod: Method?
    init {
      val methods = Throwable::class.java.methods

      addSuppressedMethod = methods.firstOrNull {
        it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
      }

      getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
    }
  }
}

package platform

import platformimpl.SuppressionHelperImpl
import xg.g

internal abstract class PlatformUtils {
  companion object {
    val platformImpl: SuppressionHelper = SuppressionHelperImpl()

    fun isVersionInRange(version: Int, minVersion: Int, maxVersion: Int): Boolean {
      return g.g.c(version, minVersion, maxVersion)
    }

    /**
     * Casts [instance] to [T].
     * @throws ClassNotFoundException if the instance's class was loaded from a different
     *   classloader than [T]
     * @throws ClassCastException if the instance is not a [T] and shares the classloader of [T]
     */
    private inline fun <reified T : Any> castToBaseType(instance: Any): T {
      try {
        return instance as T
      } catch (e: ClassCastException) {
        val instanceClassLoader = instance.javaClass.classLoader
        val baseTypeClassLoader = T::class.java.classLoader
        // The same class loaded by two classloaders fails the cast, so that case is reported as
        // ClassNotFoundException naming both loaders.
        if (instanceClassLoader != baseTypeClassLoader) {
          throw ClassNotFoundException(
            "Instance class was loaded from a different classloader: ${instanceClassLoader}," +
              " base type classloader: ${baseTypeClassLoader}", e
          )
        }
        // Same classloader means the instance really is not a T.
        throw e
      }
    }
  }
}

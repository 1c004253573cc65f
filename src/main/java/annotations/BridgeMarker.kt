package annotations

/**
 * Marks a declaration that code outside the SDK reaches by name (a host bridge). It has no effect
 * at run time.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class BridgeMarker

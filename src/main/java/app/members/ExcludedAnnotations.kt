package app.members

import kotlin.reflect.jvm.internal.impl.name.FqName

/** The annotation that marks a function as platform dependent, left out by FunctionFilter.ExcludeAnnotated. */
object ExcludedAnnotations {
    val fqName = FqName("kotlin.internal.PlatformDependent")
}

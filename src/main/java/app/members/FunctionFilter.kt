/*
 * Decides whether a class's function passes a filter, given both descriptors. ExcludeAnnotated
 * rejects any function carrying the annotation named by ExcludedAnnotations.fqName, while
 * AcceptAll keeps every function and ignores both arguments.
 */
package app.members

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

interface FunctionFilter {
    /**
     * Rejects a function whose annotations hold ExcludedAnnotations.fqName.
     */
    object ExcludeAnnotated : FunctionFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean {
            return !functionDescriptor.annotations.hasAnnotation(ExcludedAnnotations.fqName)
        }
    }

    object AcceptAll : FunctionFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean = true
    }

    /**
     * Returns true to keep the function and false to drop it.
     */
    fun accept(classDescriptor: ClassDescriptor, functionDescriptor: SimpleFunctionDescriptor): Boolean
}

package app.members

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.e1_2

interface FunctionFilter {
    /**
     * Rejects a function when V(ExcludedAnnotations.fqName) on its annotations returns true.
     */
    object ExcludeAnnotated : FunctionFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: e1_2): Boolean {
            return !functionDescriptor.annotations.V(ExcludedAnnotations.fqName)
        }
    }

    /**
     * Accepts every function, whatever its class or annotations.
     */
    object AcceptAll : FunctionFilter {
        override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: e1_2): Boolean = true
    }

    fun accept(classDescriptor: ClassDescriptor, functionDescriptor: e1_2): Boolean
}

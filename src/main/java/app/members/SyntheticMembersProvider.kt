/*
 * Describes a source of synthetic functions, properties and constructors for a class descriptor,
 * plus the names of its functions. Only the function lookup is narrowed by a name, while the other
 * queries cover the whole class.
 */
package app.members

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

interface SyntheticMembersProvider {

    /**
     * The element type is left open, so callers must cast what they receive.
     */
    fun getSyntheticFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<*>

    fun getSyntheticProperties(classDescriptor: ClassDescriptor): Collection<*>

    fun getSyntheticConstructors(classDescriptor: ClassDescriptor): Collection<*>

    fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * A do-nothing default whose every query returns a new empty list.
     */
    object NoSyntheticMembers : SyntheticMembersProvider {
        override fun getSyntheticFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()
        override fun getSyntheticProperties(classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()
        override fun getSyntheticConstructors(classDescriptor: ClassDescriptor): Collection<*> = emptyList<Any>()
        override fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList<Name>()
    }

}

/*
 * Declares a function type whose invoke accepts any number of arguments.
 */
package callbacks

import kotlin.jvm.internal.FunctionBase

public interface VarargInvoker : Function<Any?>, FunctionBase<Any?> {
    fun invoke(vararg args: Any?): Any?
}

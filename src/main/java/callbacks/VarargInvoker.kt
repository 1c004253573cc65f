package callbacks

import kotlin.jvm.internal.o_2
import xg.VarargFunctionBase

public interface VarargInvoker : VarargFunctionBase, o_2 {
    /**
     * Callers pass any number of arguments of any type; the result may be null.
     */
    fun invoke(vararg args: Any?): Any?
}

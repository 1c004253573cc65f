/*
 * A one-argument Kotlin function that casts its input to a List and returns
 * SearchViewModel2.countResults for it.
 */
package app.timing;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return SearchViewModel2.countResults((List) obj);
    }
}

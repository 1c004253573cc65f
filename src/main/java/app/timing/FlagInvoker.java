/*
 * A no-argument Kotlin function that calls CategoryListViewModel.onListUpdated with a view model
 * and a boolean fixed at construction.
 */
package app.timing;

import kotlin.jvm.functions.Function0;

public final class FlagInvoker implements Function0 {
    public final CategoryListViewModel viewModel;
    public final boolean flag;

    public FlagInvoker(CategoryListViewModel categoryListViewModel, boolean flag) {
        this.viewModel = categoryListViewModel;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call repeats with the same captured pair and returns whatever the call produces.
        return CategoryListViewModel.onListUpdated(this.viewModel, this.flag);
    }
}

package androidx.databinding;

/**
 * The per-app interface the data binding build generates for the binding classes. The app declares
 * no binding adapters of its own, so it has no members.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The per-app component that the Android build generates for data binding. The app declares no
 * binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}

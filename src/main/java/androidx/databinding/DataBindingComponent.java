package androidx.databinding;

/**
 * The per-app interface that the data-binding compiler generates (obfuscated in the tree as c_2).
 * The app's layouts use no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}

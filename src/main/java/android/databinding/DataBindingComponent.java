package android.databinding;

/**
 * Holder of instance binding adapters. No binding adapter here is an instance method, so it
 * declares nothing. (Generated into the app by data binding 1.x; written by hand here.)
 */
public interface DataBindingComponent {
}

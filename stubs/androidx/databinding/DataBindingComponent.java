/* Stand-in for the data binding runtime's DataBindingComponent (androidx.databinding
 * databinding-runtime is not served by Maven Central): the component handed to bindings. The
 * project has no binding adapters, so it declares nothing. */
package androidx.databinding;

public interface DataBindingComponent {
}

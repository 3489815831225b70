/*
 * Stand-in for androidx data binding's DataBindingComponent: the holder of instance binding adapters. Every adapter
 * this app's generated code calls is static, so it declares nothing and is always passed as null.
 */
package androidx.databinding;

public interface DataBindingComponent {
}

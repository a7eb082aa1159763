/*
 * Stand-in for the data-binding runtime's DataBindingComponent (the library is not served).
 * The generated code only passes it around; no instance adapters are used, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}

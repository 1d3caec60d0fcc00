// Project-owned replacement of the data-binding runtime (androidx.databinding): the served 9.0.0 runtime
// does not match the member names the binding classes call. This interface provides: the binding-component
// type under the name b_2, which some binding constructors take; DataBindingComponent extends it.
package androidx.databinding;

public interface b_2 {
}

// Project-owned replacement of the data-binding runtime (androidx.databinding): the served 9.0.0 runtime
// does not match the member names the binding classes call, and this interface is normally generated per app.
// It provides: the binding-component type passed to the bindings (the app declares no binding adapters that
// need instances, so it has no members).
package androidx.databinding;

public interface DataBindingComponent {
}

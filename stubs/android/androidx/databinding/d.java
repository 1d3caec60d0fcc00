// Project-owned replacement of the data-binding runtime (androidx.databinding): the served 9.0.0 runtime
// does not match the member names the binding classes call. This interface provides: InverseBindingListener
// (from the served databinding-common) under the name d with the method a() (= onChange); an implementation
// overrides one of the two, the other delegates to it.
package androidx.databinding;

public interface d extends InverseBindingListener {
    default void a() {
        onChange();
    }

    @Override
    default void onChange() {
        a();
    }
}

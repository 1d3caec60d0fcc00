// Project-owned replacement of the data-binding runtime (androidx.databinding): the served 9.0.0 runtime
// does not match the member names the binding classes call. This class provides: the static field a, the
// app's mapper (the same object as DataBindingUtil.sMapper), read by binding classes under this name.
package androidx.databinding;

public class c_2 {
    public static final DataBinderMapperImpl a = DataBindingUtil.sMapper;
}

// Project-owned replacement of the data-binding runtime (androidx.databinding): the served 9.0.0 runtime
// does not match the member names the binding classes call. This class provides: getDataBinder (one view, or
// several root views), collectDependencies, getLayoutId and convertBrIdToString, with the runtime's signatures
// so that mappers compiled against the runtime (signature-pad) extend it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag such as "layout/name_0", or 0 when this mapper does not know it. */
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The name of a BR field id, or null when this mapper does not know it. */
    public String convertBrIdToString(int id) {
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

package o1;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    /**
     * Each instance owns one DataSetObservable, created with it and never replaced because the
     * field is final.
     */
    public final DataSetObservable a = new DataSetObservable();

    public abstract void a(ViewGroup container, Object object);

    public abstract int b();

    public abstract Object c(ViewGroup container, int position);

    public abstract boolean d(View view, Object object);

    public final void e() {
        // only takes the adapter's lock, nothing else is done here
        synchronized (this) {
        }
    }
}

/*
 * Abstract page-source contract: a page count, creating a page object for a position in a
 * container, telling whether a view belongs to an object and destroying a page, plus an observable
 * for data-set observers.
 */
package o1;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public final DataSetObservable mObservable = new DataSetObservable();

    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    public final void e() {
        // only takes the adapter's lock, nothing else is done here
        synchronized (this) {
        }
    }
}

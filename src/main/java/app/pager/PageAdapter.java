/*
 * Subclasses must give the count, build a page object per position and match views to objects; the
 * update and destroy hooks do nothing by default, and saveState yields null unless overridden.
 */
package app.pager;

import android.os.Parcelable;
import android.view.View;

/** Supplies the pages of a BasePager: it adds each page to the pager and says which view a page is. */
public abstract class PageAdapter {
    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(View container, int position);

    public void destroyItem(View container, int position, Object object) {
    }

    public void startUpdate(View container) {
    }

    public void finishUpdate(View container) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}

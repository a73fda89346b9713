package android.viewbinding;

import android.view.View;

/** The one-method interface of com.android.databinding:viewbinding (not served) that ViewDataBinding implements. */
public interface ViewBinding {
    View getRoot();
}

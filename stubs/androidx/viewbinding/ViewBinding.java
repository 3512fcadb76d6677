/*
 * Stand-in for androidx.viewbinding's ViewBinding, which no registry here serves: the one member
 * that the app's bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

/**
 * A binding of a layout's views.
 */
public interface ViewBinding {

    /** The binding's outermost view. */
    View getRoot();
}

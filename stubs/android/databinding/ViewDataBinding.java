// Stand-in for the data binding library's ViewDataBinding: holds the root view of a bound layout.
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    View root;

    public View getRoot() {
        return root;
    }
}

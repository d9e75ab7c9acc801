// Stand-in for androidx.viewbinding.ViewBinding (databinding's viewbinding), which no reachable
// registry serves: the one member the bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}

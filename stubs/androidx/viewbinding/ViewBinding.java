// Stand-in for the AndroidX view-binding runtime, an AAR that no reachable registry serves:
// just the member that the project's bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout's views, reachable from its root. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}

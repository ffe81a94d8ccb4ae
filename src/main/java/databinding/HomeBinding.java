/*
 * Binds the home layout, whose root is itself the RecyclerView, so root and recyclerView are one
 * object.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** View binding for layout/home.xml, in the shape the ViewBinding generator writes. */
public final class HomeBinding {
  @NonNull
  public final RecyclerView root;

  @NonNull
  public final RecyclerView recyclerView;

  private HomeBinding(@NonNull RecyclerView root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of id lookups, since the only view is the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new HomeBinding((RecyclerView) rootView, recyclerView);
  }
}

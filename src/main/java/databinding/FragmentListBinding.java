/*
 * Binds the list layout's RecyclerView and its text_fav TextView under a FrameLayout root. Throws
 * NullPointerException with the resource name of whichever of the two is missing first.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import app.R;

/** View binding for layout/fragment_list.xml, in the shape the ViewBinding generator writes. */
public final class FragmentListBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textFav;

  private FragmentListBinding(@NonNull FrameLayout root, @NonNull RecyclerView recyclerView, @NonNull TextView textFav) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.textFav = textFav;
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports recycler_view when it is absent, even
    // if text_fav is absent too.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_fav;
      TextView textFav = rootView.findViewById(id);
      if (textFav == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new FragmentListBinding((FrameLayout) rootView, recyclerView, textFav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

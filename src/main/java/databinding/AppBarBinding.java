/*
 * Binds the app bar layout. It requires the toolbar and casts the root to AppBarLayout, throwing
 * NullPointerException with the resource name when the toolbar is absent.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import app.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding for layout/app_bar.xml, in the shape the ViewBinding generator writes. */
public final class AppBarBinding {
  @NonNull
  public final AppBarLayout root;

  @NonNull
  public final Toolbar toolbar;

  private AppBarBinding(@NonNull AppBarLayout root, @NonNull Toolbar toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The toolbar has already been found, so a root that is not an AppBarLayout fails this cast
      // with ClassCastException.
      return new AppBarBinding((AppBarLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

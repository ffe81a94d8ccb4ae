/*
 * Looks up the main activity layout's views once and keeps them as fields: the root DrawerLayout,
 * the app bar's nested binding and the navigation view. bind checks the required ids in order and
 * throws NullPointerException naming the first one missing. inflate builds the layout without a
 * parent and then binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import app.R;
import com.google.android.material.navigation.NavigationView;

/** View binding for layout/activity_main.xml, in the shape the ViewBinding generator writes. */
public final class ActivityMainBinding {
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityMainBinding(@NonNull DrawerLayout root, @NonNull AppBarBinding appBar, @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.root = root;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the returned root is not attached to any view.
    View root = inflater.inflate(R.layout.activity_main, null, false);
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each search, so a break leaves it pointing at the view that was missing.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // AppBarBinding binds the app bar's own views and throws for a missing toolbar before
      // nav_view is checked.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      // The root itself serves as drawerLayout, so root and drawerLayout are the same object. A
      // root that is not a DrawerLayout fails this cast.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, binding_appBar, drawerLayout, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

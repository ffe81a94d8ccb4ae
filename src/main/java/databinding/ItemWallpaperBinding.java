/*
 * Holds one wallpaper item's image, favourite icon and lock icon under a FrameLayout root. inflate
 * builds the item against the parent and adds it to the parent only when asked. bind finds the
 * three ids in order and throws NullPointerException naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;

/** View binding for layout/item_wallpaper.xml, in the shape the ViewBinding generator writes. */
public final class ItemWallpaperBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView imageWallpaper;

  @NonNull
  public final ImageView imageFav;

  @NonNull
  public final ImageView imageLock;

  private ItemWallpaperBinding(@NonNull FrameLayout root, @NonNull ImageView imageWallpaper, @NonNull ImageView imageFav, @NonNull ImageView imageLock) {
    this.root = root;
    this.imageWallpaper = imageWallpaper;
    this.imageFav = imageFav;
    this.imageLock = imageLock;
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params even though attach is false here. The root is added only
    // by the addView below.
    View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a break reports that view's resource name.
    missingId: {
      id = R.id.image_wallpaper;
      ImageView imageWallpaper = rootView.findViewById(id);
      if (imageWallpaper == null) {
        break missingId;
      }

      id = R.id.image_fav;
      ImageView imageFav = rootView.findViewById(id);
      if (imageFav == null) {
        break missingId;
      }

      id = R.id.image_lock;
      ImageView imageLock = rootView.findViewById(id);
      if (imageLock == null) {
        break missingId;
      }

      return new ItemWallpaperBinding((FrameLayout) rootView, imageWallpaper, imageFav, imageLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

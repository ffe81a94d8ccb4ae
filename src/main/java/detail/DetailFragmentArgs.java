/*
 * Reads the detail screen's selected wallpaper, full wallpaper set and position from a navigation
 * Bundle and exposes them through getters. fromBundle is the only way to build an instance. It
 * throws IllegalArgumentException for a missing key or a null parcelable, so each getter returns
 * an already checked value.
 */
package detail;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import com.main.model.WallpaperListModel;
import com.main.model.WallpaperModel;

/** Arguments of the detail destination, read as Safe Args' generated fromBundle reads them. */
public final class DetailFragmentArgs implements NavArgs {
  private final WallpaperModel selected;
  private final WallpaperListModel wallpaperSet;
  private final int position;

  private DetailFragmentArgs(WallpaperModel selected, WallpaperListModel wallpaperSet, int position) {
    this.selected = selected;
    this.wallpaperSet = wallpaperSet;
    this.position = position;
  }

  @NonNull
  public static DetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // The class loader is set before getParcelable so the bundle can unparcel the app's own model
    // classes.
    bundle.setClassLoader(DetailFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("position")) {
      throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
    }
    // position is a primitive, so only the key's presence is checked, with no null test.
    int position = bundle.getInt("position");
    if (!bundle.containsKey("model")) {
      throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
    }
    // A key that is present but maps to null passes the containsKey check, hence the separate null
    // test.
    WallpaperModel selected = bundle.getParcelable("model");
    if (selected == null) {
      throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
    }
    if (!bundle.containsKey("list")) {
      throw new IllegalArgumentException("Required argument \"list\" is missing and does not have an android:defaultValue");
    }
    WallpaperListModel wallpaperSet = bundle.getParcelable("list");
    if (wallpaperSet == null) {
      throw new IllegalArgumentException("Argument \"list\" is marked as non-null but was passed a null value.");
    }
    return new DetailFragmentArgs(selected, wallpaperSet, position);
  }

  @NonNull
  public WallpaperModel getSelected() {
    return selected;
  }

  @NonNull
  public WallpaperListModel getWallpaperSet() {
    return wallpaperSet;
  }

  public int getPosition() {
    return position;
  }
}

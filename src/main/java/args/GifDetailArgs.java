/*
 * Reads the GIF detail screen's title and image URL from a navigation Bundle, throwing
 * IllegalArgumentException when either key is absent or holds null, so both getters can return
 * non-null values. The image is stored under the Bundle key "url", while the property is named
 * imageUrl.
 */
package args;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** Arguments of the GIF detail destination, read as Safe Args' generated fromBundle reads them. */
public final class GifDetailArgs implements NavArgs {
  private final String title;
  private final String imageUrl;

  private GifDetailArgs(String title, String imageUrl) {
    this.title = title;
    this.imageUrl = imageUrl;
  }

  @NonNull
  public static GifDetailArgs fromBundle(@NonNull Bundle bundle) {
    // The class loader is set on the Bundle before any value is read from it.
    bundle.setClassLoader(GifDetailArgs.class.getClassLoader());
    if (!bundle.containsKey("title")) {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    String title = bundle.getString("title");
    // A key stored with a null value still passes containsKey, so null is rejected by this
    // separate check.
    if (title == null) {
      throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
    }
    if (!bundle.containsKey("url")) {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    String imageUrl = bundle.getString("url");
    if (imageUrl == null) {
      throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
    }
    return new GifDetailArgs(title, imageUrl);
  }

  @NonNull
  public String getTitle() {
    return title;
  }

  @NonNull
  public String getImageUrl() {
    return imageUrl;
  }
}

/*
 * Holds the GIF detail layout's title text, image, download and share buttons, and ad container
 * under a LinearLayout root. bind looks up the five ids in that order and returns a binding only
 * when all of them are present. Otherwise it throws NullPointerException naming the first missing
 * view by its resource name.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import app.R;

/** View binding for layout/gif_detail_fragment.xml, in the shape the ViewBinding generator writes. */
public final class GifDetailBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final LinearLayout adContainer;

  private GifDetailBinding(@NonNull LinearLayout root, @NonNull TextView titleView, @NonNull ImageView imageView, @NonNull Button downloadButton, @NonNull Button shareButton, @NonNull LinearLayout adContainer) {
    this.root = root;
    this.titleView = titleView;
    this.imageView = imageView;
    this.downloadButton = downloadButton;
    this.shareButton = shareButton;
    this.adContainer = adContainer;
  }

  @NonNull
  public static GifDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written to the shared variable before its lookup, so the throw reports the lookup
    // that failed. When image_view and ad_container are both missing, image_view is the one
    // reported.
    missingId: {
      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.download_button;
      Button downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      LinearLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. Any other root type fails
      // with ClassCastException.
      return new GifDetailBinding((LinearLayout) rootView, titleView, imageView, downloadButton, shareButton, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

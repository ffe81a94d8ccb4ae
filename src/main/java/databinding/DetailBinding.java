/*
 * Holds the detail layout's pager, its set, download and share buttons and its ad container, all
 * found once under a LinearLayout root. bind looks up the five ids in that order and stops at the
 * first one missing, throwing NullPointerException with that view's resource name. A later missing
 * view is therefore not reported until the earlier ones exist.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import app.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/** View binding for layout/detail.xml, in the shape the ViewBinding generator writes. */
public final class DetailBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DiscreteScrollView wallpaperPager;

  @NonNull
  public final Button setButton;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final LinearLayout adContainer;

  private DetailBinding(@NonNull LinearLayout root, @NonNull DiscreteScrollView wallpaperPager, @NonNull Button setButton, @NonNull Button downloadButton, @NonNull Button shareButton, @NonNull LinearLayout adContainer) {
    this.root = root;
    this.wallpaperPager = wallpaperPager;
    this.setButton = setButton;
    this.downloadButton = downloadButton;
    this.shareButton = shareButton;
    this.adContainer = adContainer;
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was not found.
    // For example, a missing share_button leaves id at R.id.share_button.
    missingId: {
      id = R.id.wallpaper_pager;
      DiscreteScrollView wallpaperPager = rootView.findViewById(id);
      if (wallpaperPager == null) {
        break missingId;
      }

      id = R.id.set_button;
      Button setButton = rootView.findViewById(id);
      if (setButton == null) {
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

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new DetailBinding((LinearLayout) rootView, wallpaperPager, setButton, downloadButton, shareButton, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

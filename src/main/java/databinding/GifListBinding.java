/*
 * Holds the GIF list layout's gif and sticker tab texts, its RecyclerView and its ProgressBar
 * under a LinearLayout root. bind finds the four ids in that order and throws NullPointerException
 * with the resource name of the first one missing.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import app.R;

/** View binding for layout/gif_list_fragment.xml, in the shape the ViewBinding generator writes. */
public final class GifListBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView gifTab;

  @NonNull
  public final TextView stickerTab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private GifListBinding(@NonNull LinearLayout root, @NonNull TextView gifTab, @NonNull TextView stickerTab, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.gifTab = gifTab;
    this.stickerTab = stickerTab;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static GifListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the view that failed. For example, a missing progress_bar after three
    // found views reports progress_bar.
    missingId: {
      id = R.id.gif_tab;
      TextView gifTab = rootView.findViewById(id);
      if (gifTab == null) {
        break missingId;
      }

      id = R.id.sticker_tab;
      TextView stickerTab = rootView.findViewById(id);
      if (stickerTab == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The root must be a LinearLayout, or the
      // cast throws.
      return new GifListBinding((LinearLayout) rootView, gifTab, stickerTab, recyclerView, progressBar);
    }
    // The message is built from the resource name rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

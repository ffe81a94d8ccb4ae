/*
 * Holds the start layout's image, its description, next and please-wait texts, and its ad
 * container under a LinearLayout root. bind checks the five ids in that order. The first one not
 * found ends the block and leaves id set to it, and the NullPointerException message is built from
 * that id's resource name.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import app.R;

/** View binding for layout/fragment_start.xml, in the shape the ViewBinding generator writes. */
public final class FragmentStartBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView imageStart;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textNext;

  @NonNull
  public final TextView textPleaseWait;

  @NonNull
  public final LinearLayout adContainer;

  private FragmentStartBinding(@NonNull LinearLayout root, @NonNull ImageView imageStart, @NonNull TextView textDescription, @NonNull TextView textNext, @NonNull TextView textPleaseWait, @NonNull LinearLayout adContainer) {
    this.root = root;
    this.imageStart = imageStart;
    this.textDescription = textDescription;
    this.textNext = textNext;
    this.textPleaseWait = textPleaseWait;
    this.adContainer = adContainer;
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this labeled block either by returning a complete binding or through a break.
    // Only the break reaches the throw below.
    missingId: {
      id = R.id.image_start;
      ImageView imageStart = rootView.findViewById(id);
      if (imageStart == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = rootView.findViewById(id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_next;
      TextView textNext = rootView.findViewById(id);
      if (textNext == null) {
        break missingId;
      }

      id = R.id.text_please_wait;
      TextView textPleaseWait = rootView.findViewById(id);
      if (textPleaseWait == null) {
        break missingId;
      }

      id = R.id.ad_container;
      LinearLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      // All five views were found, so every field is non-null as annotated. The cast of the root
      // is the last check.
      return new FragmentStartBinding((LinearLayout) rootView, imageStart, textDescription, textNext, textPleaseWait, adContainer);
    }
    // getResourceName gives the package-qualified name, in the form package:id/text_next for a
    // missing text_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

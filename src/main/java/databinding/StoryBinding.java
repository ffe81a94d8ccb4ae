/*
 * Wraps an inflated story layout: bind finds the required text view under the given root, casts
 * the root to ScrollView and keeps both in final fields.
 */
package databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import app.R;

/** View binding for layout/fragment_story.xml, in the shape the ViewBinding generator writes. */
public final class StoryBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView storyText;

  private StoryBinding(@NonNull ScrollView root, @NonNull TextView storyText) {
    this.root = root;
    this.storyText = storyText;
  }

  @NonNull
  public static StoryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the return to the throw, which reports the
    // missing view by its resource name.
    missingId: {
      id = R.id.story_text;
      TextView storyText = rootView.findViewById(id);
      if (storyText == null) {
        break missingId;
      }

      return new StoryBinding((ScrollView) rootView, storyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the team selection layout's team_list RecyclerView and its next_button Button under a
 * LinearLayout root. Checks them in that order and throws NullPointerException with the resource
 * name of the first one missing.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import app.R;

/** View binding for layout/fragment_select_team.xml, in the shape the ViewBinding generator writes. */
public final class SelectTeamBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView teamList;

  @NonNull
  public final Button nextButton;

  private SelectTeamBinding(@NonNull LinearLayout root, @NonNull RecyclerView teamList, @NonNull Button nextButton) {
    this.root = root;
    this.teamList = teamList;
    this.nextButton = nextButton;
  }

  @NonNull
  public static SelectTeamBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup, so a missing team_list is reported even if
    // next_button is missing too.
    missingId: {
      id = R.id.team_list;
      RecyclerView teamList = rootView.findViewById(id);
      if (teamList == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException.
      return new SelectTeamBinding((LinearLayout) rootView, teamList, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds the navigation request that opens the detail screen from the history screen, carrying a
 * position, a wallpaper and the list it belongs to. The static factory hands its three values to a
 * private constructor, which rejects a null model or list and stores all three in a private map
 * keyed by argument name. When navigation runs, getActionId supplies the action and getArguments
 * copies the map into a Bundle. For each model it chooses Parcelable or Serializable storage, and
 * it adds a showToolbar flag that defaults to true. The getters, equals, hashCode and toString all
 * read from that same map.
 */
package com.main.ui.history;

import res.R;

import android.os.Bundle;
import android.os.Parcelable;

import com.main.model.WallpaperListModel;
import com.main.model.WallpaperModel;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class HistoryFragmentDirections {
  @NonNull
  public static ActionHistoryFragmentToDetailFragment actionHistoryFragmentToDetailFragment(int position,
      @NonNull WallpaperModel model, @NonNull WallpaperListModel list) {
    // This is the only way to build the action from outside, since the constructor is private.
    return new ActionHistoryFragmentToDetailFragment(position, model, list);
  }

  public static class ActionHistoryFragmentToDetailFragment implements NavDirections {
    /**
     * Maps each argument name to its value, using the same key strings the Bundle later uses; a
     * missing key means the argument was never set.
     */
    private final HashMap arguments = new HashMap();

    private ActionHistoryFragmentToDetailFragment(int position, @NonNull WallpaperModel model,
        @NonNull WallpaperListModel list) {
      // The int position is boxed into the map and needs no null check; getPosition unboxes it
      // again.
      this.arguments.put("position", position);
      // The non-null annotations are not enforced at runtime, so these checks fail fast instead of
      // letting a null reach the detail screen.
      if (model == null) {
        throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("model", model);
      if (list == null) {
        throw new IllegalArgumentException("Argument \"list\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("list", list);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changing the returned Bundle never touches this
      // action's map.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("position")) {
        int position = (int) arguments.get("position");
        __outBundle.putInt("position", position);
      }
      if (arguments.containsKey("model")) {
        WallpaperModel model = (WallpaperModel) arguments.get("model");
        // The branch is chosen by the declared class, not the instance. A Parcelable model type is
        // stored as a parcelable, a Serializable one as serializable, and any other type throws. A
        // null value takes the first branch, where casting null succeeds.
        if (Parcelable.class.isAssignableFrom(WallpaperModel.class) || model == null) {
          __outBundle.putParcelable("model", Parcelable.class.cast(model));
        } else if (Serializable.class.isAssignableFrom(WallpaperModel.class)) {
          __outBundle.putSerializable("model", Serializable.class.cast(model));
        } else {
          throw new UnsupportedOperationException(WallpaperModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("list")) {
        WallpaperListModel list = (WallpaperListModel) arguments.get("list");
        if (Parcelable.class.isAssignableFrom(WallpaperListModel.class) || list == null) {
          __outBundle.putParcelable("list", Parcelable.class.cast(list));
        } else if (Serializable.class.isAssignableFrom(WallpaperListModel.class)) {
          __outBundle.putSerializable("list", Serializable.class.cast(list));
        } else {
          throw new UnsupportedOperationException(WallpaperListModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Nothing in this class puts showToolbar into the map, so as written the else branch runs
      // and the Bundle carries true.
      if (arguments.containsKey("showToolbar")) {
        boolean showToolbar = (boolean) arguments.get("showToolbar");
        __outBundle.putBoolean("showToolbar", showToolbar);
      } else {
        __outBundle.putBoolean("showToolbar", true);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action that the controller follows to reach the detail
      // destination.
      return R.id.action_history_to_detail;
    }

    @SuppressWarnings("unchecked")
    public int getPosition() {
      return (int) arguments.get("position");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WallpaperModel getModel() {
      return (WallpaperModel) arguments.get("model");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WallpaperListModel getList() {
      return (WallpaperListModel) arguments.get("list");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowToolbar() {
      // An absent key reads as true, which matches the default that getArguments writes.
      return !arguments.containsKey("showToolbar") || (boolean) arguments.get("showToolbar");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryFragmentToDetailFragment that = (ActionHistoryFragmentToDetailFragment) object;
      // Each argument is compared in two steps: first whether both actions set it, then its value,
      // so an unset argument never equals one set explicitly.
      if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
        return false;
      }
      if (getPosition() != that.getPosition()) {
        return false;
      }
      if (arguments.containsKey("model") != that.arguments.containsKey("model")) {
        return false;
      }
      // The model and the list are compared with their own equals, and two nulls count as equal.
      if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
        return false;
      }
      if (arguments.containsKey("list") != that.arguments.containsKey("list")) {
        return false;
      }
      if (getList() != null ? !getList().equals(that.getList()) : that.getList() != null) {
        return false;
      }
      if (arguments.containsKey("showToolbar") != that.arguments.containsKey("showToolbar")) {
        return false;
      }
      if (getShowToolbar() != that.getShowToolbar()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // This folds the fields that equals compares, multiplying by 31 at each step. For example,
      // position 2 gives 31*1+2 = 33 before the model's hash is mixed in.
      result = 31 * result + getPosition();
      result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
      result = 31 * result + (getList() != null ? getList().hashCode() : 0);
      result = 31 * result + (getShowToolbar() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The text is read through the getters, so showToolbar prints its effective value, which is
      // true when unset.
      return "ActionHistoryFragmentToDetailFragment(actionId=" + getActionId() + "){"
          + "position=" + getPosition()
          + ", model=" + getModel()
          + ", list=" + getList()
          + ", showToolbar=" + getShowToolbar()
          + "}";
    }
  }
}

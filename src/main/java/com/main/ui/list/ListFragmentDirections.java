/*
 * Builds the navigation request that opens the detail screen from the list screen, passing the
 * tapped position, its wallpaper and the whole wallpaper list. The factory forwards to a private
 * constructor that null-checks the model and list and stores every value in a private name-keyed
 * map. At navigation time getArguments turns that map into a Bundle, picking parcelable or
 * serializable storage by model type and adding showToolbar, which defaults to true. getActionId
 * names the action, and the getters, equality and hashing read the same map.
 */
package com.main.ui.list;

import res.R;

import android.os.Bundle;
import android.os.Parcelable;

import com.main.model.WallpaperListModel;
import com.main.model.WallpaperModel;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ListFragmentDirections {
  @NonNull
  public static ActionListFragmentToDetailFragment actionListFragmentToDetailFragment(int position,
      @NonNull WallpaperModel model, @NonNull WallpaperListModel list) {
    // The constructor is private, so every instance comes from here.
    return new ActionListFragmentToDetailFragment(position, model, list);
  }

  public static class ActionListFragmentToDetailFragment implements NavDirections {
    /**
     * Argument name to value; a key is present only once its argument has been stored.
     */
    private final HashMap arguments = new HashMap();

    private ActionListFragmentToDetailFragment(int position, @NonNull WallpaperModel model,
        @NonNull WallpaperListModel list) {
      // The primitive is autoboxed into the map and unboxed again by getPosition.
      this.arguments.put("position", position);
      // The annotations alone do not stop a null, so the constructor throws
      // IllegalArgumentException before storing it.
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
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("position")) {
        int position = (int) arguments.get("position");
        __outBundle.putInt("position", position);
      }
      if (arguments.containsKey("model")) {
        WallpaperModel model = (WallpaperModel) arguments.get("model");
        // The decision rests on WallpaperModel's declared type. If it implements Parcelable the
        // value is stored that way, otherwise as Serializable, otherwise the call throws. A null
        // value goes down the parcelable path.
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
      // No method here stores showToolbar, so as written the Bundle receives the default of true.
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
      // Id of the action from the list screen to the detail screen in the navigation resources.
      return R.id.action_list_to_detail;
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
      // This returns true whenever the key is missing, which keeps it consistent with the Bundle
      // default.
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
      ActionListFragmentToDetailFragment that = (ActionListFragmentToDetailFragment) object;
      // Presence is checked before value, so an action with an argument unset never equals one
      // where it is set.
      if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
        return false;
      }
      if (getPosition() != that.getPosition()) {
        return false;
      }
      if (arguments.containsKey("model") != that.arguments.containsKey("model")) {
        return false;
      }
      // Two null values count as equal; otherwise the model's own equals decides.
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
      // Hashing combines the same fields as equals with factor 31. For example, position 0 yields
      // 31 here, which is then multiplied by 31 before the model's hash is added.
      result = 31 * result + getPosition();
      result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
      result = 31 * result + (getList() != null ? getList().hashCode() : 0);
      result = 31 * result + (getShowToolbar() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Printed values come from the getters, so an unset showToolbar appears as true.
      return "ActionListFragmentToDetailFragment(actionId=" + getActionId() + "){"
          + "position=" + getPosition()
          + ", model=" + getModel()
          + ", list=" + getList()
          + ", showToolbar=" + getShowToolbar()
          + "}";
    }
  }
}

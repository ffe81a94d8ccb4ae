/*
 * Navigation arguments for the action R.id.action_favFragment_to_detailFragment. The factory
 * method checks that model and list are non-null and stores them, with the position, in a
 * string-keyed map. getArguments turns that map into a Bundle, choosing Parcelable or Serializable
 * storage for the two model objects, and adds showToolbar as true when it was never set. equals,
 * hashCode and toString all read through the same getters, so the toolbar default is applied the
 * same way everywhere.
 */
package com.main.ui.fav;

import res.R;

import android.os.Bundle;
import android.os.Parcelable;

import com.main.model.WallpaperListModel;
import com.main.model.WallpaperModel;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class FavFragmentDirections {


    public static class ActionFavFragmentToDetailFragment implements NavDirections {
        /**
         * Keys are position, model, list and optionally showToolbar; values are stored boxed as
         * Objects, so the getters cast them back.
         */
        private final HashMap arguments;

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("position")) {
                // position is always put by the constructor, so this unboxing never meets a
                // missing value.
                __outBundle.putInt("position", ((Integer) this.arguments.get("position")).intValue());
            }
            if (this.arguments.containsKey("model")) {
                WallpaperModel wallpaperModel = (WallpaperModel) this.arguments.get("model");
                // The type check is on the declared class, not the value. If WallpaperModel
                // implements Parcelable it is stored with putParcelable; otherwise Serializable is
                // tried; otherwise the call throws. A null value also takes the Parcelable branch.
                if (Parcelable.class.isAssignableFrom(WallpaperModel.class) || wallpaperModel == null) {
                    __outBundle.putParcelable("model", (Parcelable) Parcelable.class.cast(wallpaperModel));
                } else if (Serializable.class.isAssignableFrom(WallpaperModel.class)) {
                    __outBundle.putSerializable("model", (Serializable) Serializable.class.cast(wallpaperModel));
                } else {
                    throw new UnsupportedOperationException(WallpaperModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("list")) {
                WallpaperListModel wallpaperListModel = (WallpaperListModel) this.arguments.get("list");
                if (Parcelable.class.isAssignableFrom(WallpaperListModel.class) || wallpaperListModel == null) {
                    __outBundle.putParcelable("list", (Parcelable) Parcelable.class.cast(wallpaperListModel));
                } else if (Serializable.class.isAssignableFrom(WallpaperListModel.class)) {
                    __outBundle.putSerializable("list", (Serializable) Serializable.class.cast(wallpaperListModel));
                } else {
                    throw new UnsupportedOperationException(WallpaperListModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("showToolbar")) {
                // showToolbar defaults to true, so the bundle always carries the key.
                __outBundle.putBoolean("showToolbar", (boolean) this.arguments.get("showToolbar"));
            } else {
                __outBundle.putBoolean("showToolbar", true);
            }
            return __outBundle;
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            // The id the navigation controller uses to find this action in the navigation graph.
            return R.id.action_favFragment_to_detailFragment;
        }

        /**
         * Rejects a null model or list with IllegalArgumentException, so no instance exists with
         * either missing.
         */
        private ActionFavFragmentToDetailFragment(int position, WallpaperModel model, WallpaperListModel list) {
            this.arguments = new HashMap();
            this.arguments.put("position", Integer.valueOf(position));
            if (model == null) {
                throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("model", model);
            if (list == null) {
                throw new IllegalArgumentException("Argument \"list\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("list", list);
        }

        public int getPosition() {
            return ((Integer) this.arguments.get("position")).intValue();
        }

        public WallpaperModel getModel() {
            return (WallpaperModel) this.arguments.get("model");
        }

        public WallpaperListModel getList() {
            return (WallpaperListModel) this.arguments.get("list");
        }

        public boolean getShowToolbar() {
            // An absent key reads as true, matching the bundle default.
            return !this.arguments.containsKey("showToolbar") || (boolean) this.arguments.get("showToolbar");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionFavFragmentToDetailFragment that = (ActionFavFragmentToDetailFragment) object;
            // Equality requires each key to be present on both sides or on neither, then equal
            // values, and finally the same action id.
            if (this.arguments.containsKey("position") != that.arguments.containsKey("position") || getPosition() != that.getPosition() || this.arguments.containsKey("model") != that.arguments.containsKey("model")) {
                return false;
            }
            if (getModel() != null) {
                if (!getModel().equals(that.getModel())) {
                    return false;
                }
            } else if (that.getModel() != null) {
                return false;
            }
            if (this.arguments.containsKey("list") != that.arguments.containsKey("list")) {
                return false;
            }
            if (getList() != null) {
                if (!getList().equals(that.getList())) {
                    return false;
                }
            } else if (that.getList() != null) {
                return false;
            }
            if (this.arguments.containsKey("showToolbar") != that.arguments.containsKey("showToolbar") || getShowToolbar() != that.getShowToolbar() || getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier fold over position, model, list, toolbar flag and action id. For
            // position 1, the first step gives (1 + 31) * 31 = 992 before the model hash is added;
            // a true toolbar flag adds 1.
            int result = ((((((getPosition() + 31) * 31) + (getModel() != null ? getModel().hashCode() : 0)) * 31) + (getList() != null ? getList().hashCode() : 0)) * 31) + (getShowToolbar() ? 1 : 0);
            return (result * 31) + getActionId();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Output looks like ActionFavFragmentToDetailFragment(actionId=N){position=...,
            // model=..., list=..., showToolbar=true}.
            sb.append("ActionFavFragmentToDetailFragment(actionId=").append(getActionId()).append("){");
            sb.append("position=").append(getPosition());
            sb.append(", model=").append(getModel());
            sb.append(", list=").append(getList());
            sb.append(", showToolbar=").append(getShowToolbar());
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * The only way to create the action from outside, since the constructor is private.
     */
    public static ActionFavFragmentToDetailFragment actionFavFragmentToDetailFragment(int position, WallpaperModel model, WallpaperListModel list) {
        return new ActionFavFragmentToDetailFragment(position, model, list);
    }
}

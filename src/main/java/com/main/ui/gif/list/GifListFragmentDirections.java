/*
 * Navigation arguments for the action R.id.action_gifListFragment_to_gifDetailFragment. The
 * factory requires a non-null title and url and stores them in a string-keyed map. getArguments
 * copies them into a Bundle as strings and adds showToolbar, defaulting to true when it was never
 * set. equals, hashCode and toString go through the same getters, so two actions with equal title
 * and url compare equal.
 */
package com.main.ui.gif.list;

import res.R;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class GifListFragmentDirections {


    public static class ActionGifListFragmentToGifDetailFragment implements NavDirections {
        /**
         * Holds title, url and optionally showToolbar as Objects; the getters cast them back.
         */
        private final HashMap arguments;

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.action_gifListFragment_to_gifDetailFragment;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("title")) {
                // Both string keys are always put by the constructor, so the bundle always carries
                // title and url.
                __outBundle.putString("title", (String) this.arguments.get("title"));
            }
            if (this.arguments.containsKey("url")) {
                __outBundle.putString("url", (String) this.arguments.get("url"));
            }
            if (this.arguments.containsKey("showToolbar")) {
                // An absent showToolbar is written as true, so the destination always finds the
                // key.
                __outBundle.putBoolean("showToolbar", (boolean) this.arguments.get("showToolbar"));
            } else {
                __outBundle.putBoolean("showToolbar", true);
            }
            return __outBundle;
        }


        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGifListFragmentToGifDetailFragment that = (ActionGifListFragmentToGifDetailFragment) object;
            // Each key must be present on both sides or on neither before values are compared; a
            // null only equals a null.
            if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null) {
                if (!getTitle().equals(that.getTitle())) {
                    return false;
                }
            } else if (that.getTitle() != null) {
                return false;
            }
            if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
                return false;
            }
            if (getUrl() != null) {
                if (!getUrl().equals(that.getUrl())) {
                    return false;
                }
            } else if (that.getUrl() != null) {
                return false;
            }
            if (this.arguments.containsKey("showToolbar") != that.arguments.containsKey("showToolbar") || getShowToolbar() != that.getShowToolbar() || getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For title hash t and url hash u with the default toolbar flag, result = ((t + 31) *
            // 31 + u) * 31 + 1. The returned value is result * 31 plus the action id, and int
            // overflow wraps silently.
            int result = (((((getTitle() != null ? getTitle().hashCode() : 0) + 31) * 31) + (getUrl() != null ? getUrl().hashCode() : 0)) * 31) + (getShowToolbar() ? 1 : 0);
            return (result * 31) + getActionId();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Produces ActionGifListFragmentToGifDetailFragment(actionId=N){title=..., url=...,
            // showToolbar=...}.
            sb.append("ActionGifListFragmentToGifDetailFragment(actionId=").append(getActionId()).append("){");
            sb.append("title=").append(getTitle());
            sb.append(", url=").append(getUrl());
            sb.append(", showToolbar=").append(getShowToolbar());
            sb.append("}");
            return sb.toString();
        }

        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        public String getUrl() {
            return (String) this.arguments.get("url");
        }

        public boolean getShowToolbar() {
            // An absent key reads as true, matching the bundle default.
            return !this.arguments.containsKey("showToolbar") || (boolean) this.arguments.get("showToolbar");
        }

        /**
         * Private; callers go through actionGifListFragmentToGifDetailFragment. A null title
         * throws before url is checked, so the message names the first null argument.
         */
        private ActionGifListFragmentToGifDetailFragment(String title, String url) {
            this.arguments = new HashMap();
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("url", url);
        }
    }

    public static ActionGifListFragmentToGifDetailFragment actionGifListFragmentToGifDetailFragment(String title, String url) {
        return new ActionGifListFragmentToGifDetailFragment(title, url);
    }
}

/*
 * Builds the navigation action from the start screen to home, carrying one optional showToolbar
 * flag. The arguments map starts empty and nothing in this class writes to it, so the flag falls
 * back to true in both getArguments and getShowToolbar. equals, hashCode and toString compare and
 * print the flag together with the action id.
 */
package com.main.ui.start;

import res.R;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public abstract class StartFragmentDirections {
    public static ActionStartFragmentToHomeFragment actionStartFragmentToHomeFragment() {
        return new ActionStartFragmentToHomeFragment();
    }

    public static class ActionStartFragmentToHomeFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // A missing key means the default of true, so the bundle always contains showToolbar.
            if (this.arguments.containsKey("showToolbar")) {
                result.putBoolean("showToolbar", (boolean) this.arguments.get("showToolbar"));
            } else {
                result.putBoolean("showToolbar", true);
            }

            return result;
        }

        @Override
        public int getActionId() {
            return R.id.action_startFragment_to_homeFragment;
        }

        public boolean getShowToolbar() {
            return !this.arguments.containsKey("showToolbar") || (boolean) this.arguments.get("showToolbar");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionStartFragmentToHomeFragment that = (ActionStartFragmentToHomeFragment)object;
                // Presence of the key is compared as well as its value, so an explicit true would
                // differ from the default true.
                if (this.arguments.containsKey("showToolbar") != that.arguments.containsKey("showToolbar")) {
                    return false;
                } else if (this.getShowToolbar() != that.getShowToolbar()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Example: with the default flag and action id A, this gives 31*(31*1+1)+A = 992+A.
            int result = 1;
            result = 31 * result + (this.getShowToolbar() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionStartFragmentToHomeFragment(actionId=" + this.getActionId() + "){showToolbar=" + this.getShowToolbar() + "}";
        }

        private ActionStartFragmentToHomeFragment() {}
    }
}

/*
 * Fixed set of home menu entries, each pairing a label string resource with an icon drawable
 * resource; callers read both ids through the getters.
 */
package com.main.ui.home;

import res.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomeMenu {

    WALLPAPER(R.string.wallpaper, R.drawable.ic_wallpaper),
    STICKER(R.string.sticker, R.drawable.ic_sticker),
    HISTORY(R.string.history, R.drawable.ic_history),
    CHANNEL(R.string.channel, R.drawable.ic_channel);

    private static final EnumEntries<HomeMenu> entries = EnumEntriesKt.enumEntries(values());

    /**
     * These are resource ids, not text or images, so they must be resolved through a Context.
     */
    private final int labelRes;
    private final int iconRes;

    private HomeMenu(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }
}

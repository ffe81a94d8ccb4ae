package com.main.ui.home;

import res.Drawables;
import res.Strings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Home menu entries, each pairing a label string resource with an icon drawable resource.
 */
public enum HomeMenu {

    WALLPAPER(Strings.wallpaper, Drawables.ic_wallpaper),
    STICKER(Strings.sticker, Drawables.ic_sticker),
    HISTORY(Strings.history, Drawables.ic_history),
    CHANNEL(Strings.channel, Drawables.ic_channel);

    /**
     * Entries keep declaration order, so reordering the constants reorders this list.
     */
    private static final EnumEntries<HomeMenu> entries = EnumEntriesKt.enumEntries(values());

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

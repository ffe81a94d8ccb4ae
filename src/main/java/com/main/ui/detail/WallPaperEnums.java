/*
 * Names the three wallpaper targets: home screen, lock screen, or both.
 */
package com.main.ui.detail;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WallPaperEnums {
    HOME_SCREEN,
    LOCK_SCREEN,
    BOTH;

    private static final EnumEntries<WallPaperEnums> entries = EnumEntriesKt.enumEntries(values());
}

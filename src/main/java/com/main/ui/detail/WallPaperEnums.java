package com.main.ui.detail;

import enums.EnumEntries;
import kotlin.enums.a_2;

public enum WallPaperEnums {
    HOME_SCREEN,
    LOCK_SCREEN,
    BOTH;

    /**
     * Built once from values(), so it follows declaration order; reordering the constants changes
     * their ordinals.
     */
    private static final EnumEntries $ENTRIES = a_2.a(values());
}

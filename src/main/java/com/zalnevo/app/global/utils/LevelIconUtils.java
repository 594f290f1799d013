/*
 * Maps a level to one of five member-level drawables by its position in an array.
 */
package com.zalnevo.app.global.utils;

import com.zalnevo.c.R;

/**
 * The badge of a member level (0 to 4).
 */
public class LevelIconUtils {

    private static final int[] LEVEL_ICONS = {
            R.drawable.ic_member_level_0,
            R.drawable.ic_member_level_1,
            R.drawable.ic_member_level_2,
            R.drawable.ic_member_level_3,
            R.drawable.ic_member_level_4};

    /**
     * Levels outside 0..4 get the level-0 badge.
     */
    public static int getLevelIcon(int level) {
        // Level 3 gives its own badge, while -1 or 7 fall back to the level-0 badge.
        return level >= 0 && level < LEVEL_ICONS.length ? LEVEL_ICONS[level] : LEVEL_ICONS[0];
    }
}

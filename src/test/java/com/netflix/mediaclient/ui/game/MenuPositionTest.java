/*
 * Checks the Location that Location.Companion.create gives for a position code with a margin of
 * 16: the gravity and the x and y offsets.
 */
package com.netflix.mediaclient.ui.game;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;

import org.junit.Test;

/** Where the games menu sits for the position the game asks for. */
public class MenuPositionTest {
    private static GamesMenuPopupWindow.Location at(int position) {
        return GamesMenuPopupWindow.Location.Companion.create(position, 16);
    }

    @Test
    public void cornersRightCentreAndTheTopRightFallback() {
        assertEquals(new GamesMenuPopupWindow.Location(Gravity.TOP | Gravity.LEFT, 16, 16), at(1));
        assertEquals(new GamesMenuPopupWindow.Location(Gravity.BOTTOM | Gravity.RIGHT, 16, 16), at(4));
        // Centre-right keeps the 16 x offset but sets the y offset to 0.
        assertEquals(new GamesMenuPopupWindow.Location(Gravity.CENTER_VERTICAL | Gravity.RIGHT, 16, 0), at(5));
        // A raw Gravity value that is not one of the position codes gives top-right.
        assertEquals(new GamesMenuPopupWindow.Location(Gravity.TOP | Gravity.RIGHT, 16, 16), at(Gravity.TOP | Gravity.END));
    }
}

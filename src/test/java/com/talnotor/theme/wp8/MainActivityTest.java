/*
 * Checks MainActivity under Robolectric's application context: its theme names, the first pixel of
 * each type's image, the sizes and pixel configs of full and small images, and how a position
 * picks a theme.
 */
package com.talnotor.theme.wp8;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MainActivity theme = new MainActivity();

    @Test
    public void themeNamesComeFromTheResources() {
        theme.setContext(context);
        assertArrayEquals(new String[] {"Cobalt", "Lime"}, theme.getThemeNames(context));
    }

    @Test
    public void eachTypeGivesItsOwnSection() {
        for (int type = 0; type <= 3; type++) {
            // The expected green channel steps by 30 per type, so type 0 gives (0, 0, 200) and
            // type 3 gives (0, 90, 200).
            assertEquals(Color.rgb(0, 30 * type, 200), theme.getThemeBitmap(context, type, false).getPixel(0, 0));
        }
    }

    @Test
    public void smallIsAQuarterOfTheSizeInArgb4444() {
        Bitmap full = theme.getThemeBitmap(context, 1, false);
        Bitmap small = theme.getThemeBitmap(context, 1, true);
        assertEquals(48, full.getWidth());
        assertEquals(80, full.getHeight());
        assertEquals(Bitmap.Config.ARGB_8888, full.getConfig());
        // Each side of the small image is a quarter of the full one: 48 / 4 = 12 and 80 / 4 = 20.
        assertEquals(12, small.getWidth());
        assertEquals(20, small.getHeight());
        assertEquals(Bitmap.Config.ARGB_4444, small.getConfig());
    }

    @Test
    public void posPicksTheThemeFile() {
        assertEquals(Color.rgb(160, 200, 60), theme.getThemeBitmap(context, 2, false, 1).getPixel(0, 0));
        // Only two names exist, at positions 0 and 1, so position 2 must give null.
        assertNull(theme.getThemeBitmap(context, 0, false, 2));
    }
}

/*
 * Checks ThemeHelper.getSaveBitmap against theme files built in memory, each a header with a
 * section count followed by length-prefixed PNG sections. One test expects null for each malformed
 * request; the other expects type 1 of a one-section file to decode that section.
 */
package com.talnotor.theme.wp8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ThemeHelperTest {
    private final ThemeHelper helper = new ThemeHelper();

    /** A theme file of the given section count, holding the given sections. */
    private static DataInputStream themeFile(int count, byte[]... sections) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The layout is eight zero bytes, the count as a big-endian int, four zero bytes, then for
        // each section a big-endian int length and its bytes. The count is written as given, so it
        // can differ from the number of sections.
        out.write(new byte[8]);
        out.writeInt(count);
        out.write(new byte[4]);
        for (byte[] section : sections) {
            out.writeInt(section.length);
            out.write(section);
        }
        return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    /** A solid red 8x8 PNG. */
    private static byte[] redPng() {
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so a decoded pixel compares exactly with Color.RED.
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @Test
    public void unreadableRequestsGiveNull() throws IOException {
        byte[] png = redPng();
        assertNull(helper.getSaveBitmap(null, 0, false));
        // The count says 7 but only one section follows.
        assertNull(helper.getSaveBitmap(themeFile(7, png), 4, false));
        assertNull(helper.getSaveBitmap(themeFile(6, png, png, png, png, png, png), 2, false));
        assertNull(helper.getSaveBitmap(themeFile(6, png, png, png, png, png, png), 3, false));
        // The first section is empty even though a second follows.
        assertNull(helper.getSaveBitmap(themeFile(7, new byte[0], png), 0, false));
    }

    @Test
    public void typeOneOfAOneSectionFileGivesThatSection() throws IOException {
        assertEquals(Color.RED, helper.getSaveBitmap(themeFile(1, redPng()), 1, false).getPixel(0, 0));
    }
}

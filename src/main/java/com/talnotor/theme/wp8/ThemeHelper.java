/*
 * Decodes one image from a theme data stream made of length-prefixed sections. The stream starts
 * with 8 skipped bytes, a 4-byte big-endian section count and 4 more skipped bytes, then each
 * section as a 4-byte length followed by that many bytes. getSaveBitmap walks past the sections
 * before the requested one and reads the chosen one into memory. It decodes that section with
 * BitmapFactory, closes the stream on every exit path and returns null on any failure.
 */
package com.talnotor.theme.wp8;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;

public class ThemeHelper {

    /**
     * Suffix that MainActivity.getDataStream uses to pick theme assets from the asset root.
     */
    public static final String THEME_FILE_EXTENSION = ".anall";
    static final String TAG = ThemeHelper.class.getSimpleName();

    /**
     * type chooses the section: 0 the first, 1 the second, 2 the third and 3 the fourth; any other
     * value returns null. sectionLength always holds the length of the section the stream is
     * positioned at.
     */
    public Bitmap getSaveBitmap(DataInputStream src,int type,boolean small) {
        Bitmap bitmap = null;
        if (src != null) {
            try {
                src.skipBytes(8);
                int sectionCount = src.readInt();
                src.skipBytes(4);
                int sectionLength = src.readInt();
                // skip the sections stored before the requested one
                switch (type) {
                // Decodes the first section unless the count is exactly 1, in which case null is
                // returned.
                case 0:
                    if (sectionCount != 1) {
                        break;
                    }
                    return bitmap;
                case 1:
                    // With one section or fewer, type 1 falls back to decoding the first section.
                    if (sectionCount > 1) {
                        src.skipBytes(sectionLength);
                        sectionLength  = src.readInt();
                    }
                    break;
                case 2:
                    // Types 2 and 3 need at least 7 sections and return null otherwise. Example
                    // for type 2 with 7 sections: skip section 0, read length 1, skip section 1,
                    // read length 2, then decode section 2.
                    if (sectionCount >= 7) {
                        if (sectionCount > 1) {
                            src.skipBytes(sectionLength);
                            sectionLength  = src.readInt();
                        }
                        src.skipBytes(sectionLength);
                        sectionLength  = src.readInt();
                        break;
                    } else {
                        return bitmap;
                    }
                case 3:
                    if (sectionCount >= 7) {
                        if (sectionCount > 1) {
                            src.skipBytes(sectionLength);
                            sectionLength  = src.readInt();
                        }
                        src.skipBytes(sectionLength);
                        sectionLength  = src.readInt();
                        src.skipBytes(sectionLength);
                        sectionLength  = src.readInt();
                        break;
                    } else {
                        return bitmap;
                    }
                default:
                    return bitmap;
                }
                // A zero or negative length decodes nothing and yields null.
                if (sectionLength > 0) {
                    byte[] buffer = new byte[sectionLength];
                    src.readFully(buffer);
                    src.close();
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    // When small, the 4444 config plus sample size 4 decode at a quarter of the
                    // width and height, about 1/16 of the pixels, with half the bytes per pixel.
                    opt.inPreferredConfig = small ? Bitmap.Config.ARGB_4444 : Bitmap.Config.ARGB_8888;
                    if (small)
                        opt.inSampleSize = 4;
                    opt.inDither = true;
                    // An out-of-memory error during decoding is logged and the method returns null
                    // instead of failing.
                    try {
                        bitmap = BitmapFactory.decodeByteArray(buffer,0, sectionLength, opt);
                    } catch (OutOfMemoryError e) {
                        Log.e(TAG, "ThemeHelper getBitmap OutOfMemoryError,it's type is " + type);
                    }
                }
            } catch (IOException e) {
                // A truncated stream ends up here through EOFException from readInt or readFully,
                // giving null.
                Log.e(TAG, "ThemeHelper getScaleScreenshoot error", e);
            } finally {
                // Runs on every exit, including the early returns inside the switch, so callers
                // never need to close src themselves.
                if (src != null) {
                    try {
                        src.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return bitmap;
    }

}

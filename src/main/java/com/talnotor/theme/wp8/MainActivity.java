/*
 * Finds theme data files packaged as app assets and turns them into bitmaps. getDataStream picks
 * the pos-th root asset whose name ends in ThemeHelper.THEME_FILE_EXTENSION and opens it.
 * getThemeBitmap hands that stream to a lazily created ThemeHelper, which decodes one image
 * section and closes the stream. Theme display names come separately, from the names string-array
 * resource.
 */
package com.talnotor.theme.wp8;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talnotor.wp8.theme.t20130622020716.R;

import java.io.DataInputStream;
import java.io.IOException;

public class MainActivity extends Activity {
    private ThemeHelper mThemeHelper;
    private Context mContext;

    public void setContext(Context ctx) {
        mContext = ctx;
    }

    /**
     * Created on first use; getThemeBitmap calls this before every decode, so mThemeHelper is
     * never null when it is used.
     */
    private void ensureHelper() {
        if (mThemeHelper == null) {
            mThemeHelper = new ThemeHelper();
        }
    }

    public String[] getThemeNames(Context ctx) {
        return ctx.getResources().getStringArray(R.array.names);
    }

    public Bitmap getThemeBitmap(Context context,Integer type,Boolean small) {
        // Defaults to the first matching asset, position 0.
        return getThemeBitmap(context,type,small,0);
    }

    public Bitmap getThemeBitmap(Context context, Integer type, Boolean small,Integer pos) {
        ensureHelper();
        // A null pos throws NullPointerException here. A position with no matching asset yields a
        // null stream, which getSaveBitmap turns into a null bitmap.
        DataInputStream src = getDataStream(context, pos.intValue());
        return mThemeHelper.getSaveBitmap(src,type, small);
    }

    public DataInputStream getDataStream(Context context, Integer pos) {
        String themeAsset = "";
        DataInputStream localStream = null;
        int i = 0;
        AssetManager am  = context.getAssets();
        try {
            String[] assets = am.list("");
            for (String asset : assets) {
                if (!TextUtils.isEmpty(asset) && asset.endsWith(ThemeHelper.THEME_FILE_EXTENSION)) {
                    // pos counts only matching assets, in the order am.list returns them. With
                    // assets a.anall, b.txt and c.anall, pos 1 selects c.anall.
                    if (i == pos) {
                        themeAsset = asset;
                        break;
                    } else
                        i++;
                }
            }
        } catch (IOException e) {
        }
        // Stays empty when listing fails or when fewer than pos+1 matching assets exist, so null
        // is returned.
        if (!TextUtils.isEmpty(themeAsset)) {
            try {
                localStream = new DataInputStream(am.open(themeAsset));
            } catch (IOException e) {
            }
        }
         return localStream;
    }

}

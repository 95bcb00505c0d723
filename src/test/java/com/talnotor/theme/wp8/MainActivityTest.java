package com.talnotor.theme.wp8;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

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
}

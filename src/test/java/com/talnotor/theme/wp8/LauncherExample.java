package com.talnotor.theme.wp8;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * Stand-in for the launcher that loads this theme package; the launcher itself is not rebuilt.
 * Like a launcher, it loads MainActivity by name, hands it the package's context and asks for
 * the theme names and images. Run it with: mvn -q test -Dtest=LauncherExample
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {

    @Test
    public void run() throws Exception {
        Context themeContext = RuntimeEnvironment.getApplication();
        // Loaded by name through the theme context's class loader, the way a launcher reaches the
        // package, not through a compile-time reference.
        Class<?> cls = themeContext.getClassLoader().loadClass("com.talnotor.theme.wp8.MainActivity");
        Object theme = cls.getDeclaredConstructor().newInstance();
        cls.getMethod("setContext", Context.class).invoke(theme, themeContext);
        String[] names = (String[]) cls.getMethod("getThemeNames", Context.class).invoke(theme, themeContext);
        System.out.println("theme names: " + String.join(", ", names));
        // getMethod must name the exact declared parameter types, so these boxed classes must
        // match the overload; the int and boolean arguments below are autoboxed by invoke.
        Method getThemeBitmap = cls.getMethod("getThemeBitmap", Context.class, Integer.class, Boolean.class, Integer.class);
        for (int pos = 0; pos < names.length; pos++) {
            for (int type = 0; type <= 3; type++) {
                for (boolean small : new boolean[] {false, true}) {
                    Bitmap bitmap = (Bitmap) getThemeBitmap.invoke(theme, themeContext, type, small, pos);
                    // A null image is printed rather than failing, so every combination is listed.
                    System.out.println(names[pos] + " type " + type + (small ? " small: " : " full: ")
                            + (bitmap == null ? "null"
                                    : bitmap.getWidth() + "x" + bitmap.getHeight() + " " + bitmap.getConfig()));
                }
            }
        }
    }
}

package cn.renlario.aonicardv.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * App 工具
 */
public class AppUtils {

    /**
     * Sets the locale of the context's resources (and the default locale).
     */
    @SuppressWarnings("deprecation")
    public static void updateAppLanguage(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}

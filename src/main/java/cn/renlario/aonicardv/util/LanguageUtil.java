package cn.renlario.aonicardv.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 多语言: gives a screen a base context in the saved app language.
 */
public class LanguageUtil {

    public static Context attachBaseContext(Context context, String language) {
        Locale locale = new Locale(language == null ? "en" : language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}

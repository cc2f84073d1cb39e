package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Manager to sets locale persistently and updates the app language.
 */
public class LocaleManager {

  /**
   * Preferences are stored in a file named after this class's package.
   */
  public static final String prefsName = LocaleManager.class.getPackage().getName();

  /**
   * Saves locale and applies them to passed context.
   *
   * @param context  context to set locale on.
   * @param language new language.
   * @param country  new country code.
   */
  public static Context saveAndApplyLocale(Context context, String language, String country) {
    putPref(context, "Locale.Manager.Selected.Language", language);
    putPref(context, "Locale.Manager.Selected.Country", country);
    // Persists both values before applying, so a later applySavedLocale restores this choice.
    return updateLocale(context, language, country);
  }

  /**
   * @return country code of locale that user selected.
   */
  public static String getCountry(Context context) {
    // With nothing saved, this falls back to the JVM default locale. updateLocale changes that
    // default, so the value reflects the last locale applied.
    return getPref(context, "Locale.Manager.Selected.Country",
        Locale.getDefault().getCountry());
  }

  /**
   * @return language code of locale that user selected.
   */
  public static String getLanguage(Context context) {
    return getPref(context, "Locale.Manager.Selected.Language",
        Locale.getDefault().getLanguage());
  }

  /**
   * Applies saved language.
   */
  public static Context applySavedLocale(Context context) {
    // Writes the values it just read back to storage, so the first call stores the current
    // defaults.
    return saveAndApplyLocale(context, getLanguage(context), getCountry(context));
  }

  /**
   * Updates context with selected locale.
   */
  public static Context updateLocale(Context context, String language, String country) {
    Locale locale = new Locale(language, country);
    // Changes the process-wide default locale, not just this context.
    Locale.setDefault(locale);
    Resources resources = context.getResources();
    // Copies the configuration so the existing Resources configuration is not modified on the API
    // 17+ path.
    Configuration configuration = new Configuration(resources.getConfiguration());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      configuration.setLocale(locale);
      context = context.createConfigurationContext(configuration);
    } else {
      configuration.locale = locale;
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
    return context;
  }

  public static String getPref(Context context, String key, String defaultValue) {
    return context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS)
        .getString(key, defaultValue);
  }

  public static void putPref(Context context, String key, String value) {
    SharedPreferences.Editor prefEditor = context.getSharedPreferences(prefsName,
        Context.MODE_MULTI_PROCESS).edit();
    prefEditor.putString(key, value);
    // apply() writes to disk asynchronously; the in-memory value is visible at once.
    prefEditor.apply();
  }
}

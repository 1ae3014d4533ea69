/*
 * Each getter opens its file on every call and returns a fixed default when the key is absent.
 * Each setter writes through an editor and apply, so reads see the new value at once while the
 * disk write finishes in the background. A getter and its setter must use the same file and key
 * strings.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static accessors over two preference files: "languageprefs" for language and translation, and
 * "SETTINGS_PREF" for notifications.
 */
public class PreferenceHelper {

  public static boolean getTranslateStatus(Context c){
    SharedPreferences preferences = c.getSharedPreferences("languageprefs", Context.MODE_PRIVATE);
    // Translation stays off until setTranslateStatus stores true.
    return preferences.getBoolean("translatestatus", false);
  }

  public static boolean getLanguageStatus(Context c){
    SharedPreferences preference = c.getSharedPreferences("languageprefs", Context.MODE_PRIVATE);
    // Reads the flag saveLanguage stores as languageChanged; it is false if nothing has been saved
    // yet.
    return preference.getBoolean("languagestatus", false);
  }

  public static boolean getNotificationEnabled(Context c) {
    SharedPreferences preferences = c.getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE);
    // Notifications count as enabled until setNotificationEnabled(c, false) is called.
    return preferences.getBoolean("NOTIFICATION", true);
  }

  public static String getLanguageName(Context c){
    SharedPreferences preferences = c.getSharedPreferences("languageprefs", Context.MODE_PRIVATE);
    // Until saveLanguage runs, the name reads Default and getLanguageCode returns auto.
    return preferences.getString("language", "Default");
  }

  public static String getLanguageCode(Context c){
    SharedPreferences preferences = c.getSharedPreferences("languageprefs", Context.MODE_PRIVATE);
    return preferences.getString("languagecode", "auto");
  }

  public static void setNotificationEnabled(Context c, boolean isEnabled){
    SharedPreferences.Editor editor = c.getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE).edit();
    editor.putBoolean("NOTIFICATION", isEnabled);
    editor.apply(); // async without freezing your app
  }

  public static void saveLanguage(Context c,
                                  String langname,
                                  String langcode,
                                  boolean languageChanged){
    SharedPreferences.Editor editor = c.getSharedPreferences("languageprefs", Context.MODE_PRIVATE).edit();
    editor.putString("language", langname);
    editor.putString("languagecode", langcode);
    // All three values go into one editor, so a single apply stores the language name, code and
    // changed flag together.
    editor.putBoolean("languagestatus", languageChanged);
    editor.apply(); // async without freezing your app
  }

  public static void setTranslateStatus(Context c, boolean enabled) {
    SharedPreferences.Editor editor = c.getSharedPreferences("languageprefs", Context.MODE_PRIVATE).edit();
    editor.putBoolean("translatestatus", enabled);
    editor.apply(); // asynchronously without freezing your app
  }

}

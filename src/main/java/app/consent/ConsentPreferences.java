package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Utility class for user consent status
 */
public class ConsentPreferences {

  /**
   * Get if the user has given you consent to show personalized ads
   * @param c Context
   * @return if the user consent status is PERSONALIZED_ADS, NON_PERSONALIZED_ADS or UNKNOWN.
   */
  public static String getPersonalizedAdsStatus(Context c) {
    // Consent status lives in "myGdprInfo", apart from the EEA flag in "myconsentvalue"; readers
    // and writers must use the same file and key names.
    SharedPreferences preference = c.getSharedPreferences("myGdprInfo", Context.MODE_PRIVATE);
    return preference.getString("showPersonalizedAds", "UNKNOWN");
  }

  /**
   *
   * @return whether user is from EEA (geography that requires consent for ads)
   */
  public static boolean isUserFromEu(Context c) {
    SharedPreferences prefs = c.getSharedPreferences("myconsentvalue", Context.MODE_PRIVATE);
    // Defaults to false, so a user counts as outside the EEA until setUserFromEu stores true.
    return prefs.getBoolean("isUserFromEu", false);
  }

  public static void setUserFromEu(Context c, boolean value) {
    SharedPreferences.Editor editor = c.getSharedPreferences("myconsentvalue", Context.MODE_PRIVATE).edit();
    editor.putBoolean("isUserFromEu", value);
    editor.apply(); // async without freezing your app
  }

  public static void setPersonalizedAdsStatus(String value, Context context) {
    // Any other string, including one in a different case, is ignored; a null value throws
    // NullPointerException.
    if (value.equals("PERSONALIZED_ADS") || value.equals("NON_PERSONALIZED_ADS")
            || value.equals("UNKNOWN")) {
      SharedPreferences.Editor editor = context.getSharedPreferences("myGdprInfo", Context.MODE_PRIVATE).edit();
      editor.putString("showPersonalizedAds", value);
      editor.apply(); // async without freezing your app
    }
  }

}

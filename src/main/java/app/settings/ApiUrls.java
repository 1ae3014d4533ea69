/*
 * Holds the news feed URL and source id as static, non-final strings.
 */
package app.settings;

public class ApiUrls {
  public static String newsUrl = "https://feed.example/main.php?country=albania";
  public static String sourceId = "101";
}

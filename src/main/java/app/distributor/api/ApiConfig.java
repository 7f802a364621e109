/*
 * Keeps the server address in mutable static fields, and each alias takes its value from baseUrl
 * once.
 */
package app.distributor.api;

/* Addresses of the app's server API. Every request is built as one of these bases + "<name>?" + query. */
public class ApiConfig {
    public static String baseUrl = "http://api.example/";
    /**
     * The aliases copy the value when the class loads, so a later change to baseUrl does not reach
     * them.
     */
    public static String BASE_URL = baseUrl;
    public static String API_BASE_URL = baseUrl;
    public static String domain_aeps = baseUrl;
    public static String url = baseUrl;
    public static String apkUrl = baseUrl + "app_update.apk";
}

package com.prinovan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prinovan";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "10.8";
  public static final String APP_RESOURCES_S3_ROOT = "https://app-resources.example/";
  public static final String BASE_URL = backend("https://prod.chat-app.example/");
  public static final String BASE_URL_SERVERLESS = "https://serverless-api.example/prod/";
  public static final String RAZORPAY_API_KEY = "YOUR_RAZORPAY_API_KEY";
  public static final String SOCKET_PATH = "wss://socket-api.example/prod";

  /**
   * The backend's address: the setting (system property) backend.origin, e.g. http://127.0.0.1:8080,
   * replaces the scheme and host of a backend URL; unset, the URL stays as given.
   */
  public static String backend(String url) {
    String origin = System.getProperty("backend.origin");
    if (origin == null) return url;
    return url.replaceFirst("^\\w+://[^/]+", origin.replaceFirst("^http", url.startsWith("ws") ? "ws" : "http"));
  }
}

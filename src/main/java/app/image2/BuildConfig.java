package app.image2;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.example.image";
  public static final String buildType = "release";
}

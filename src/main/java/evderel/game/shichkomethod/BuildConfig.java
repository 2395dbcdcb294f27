package evderel.game.shichkomethod;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "evderel.game.shichkomethod";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.1.2";
    public static final int VERSION_CODE = 42;
}

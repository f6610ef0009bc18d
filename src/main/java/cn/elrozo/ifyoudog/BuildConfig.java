package cn.elrozo.ifyoudog;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}

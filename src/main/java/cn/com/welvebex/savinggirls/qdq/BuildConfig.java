package cn.com.welvebex.savinggirls.qdq;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

// Stand-in for Glide's BuildConfig, which the served glide 4.12.0 AAR does not contain.
package com.bumptech.glide;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}

package com.zaldelix.smashworld;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}

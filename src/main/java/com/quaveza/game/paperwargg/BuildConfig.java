package com.quaveza.game.paperwargg;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

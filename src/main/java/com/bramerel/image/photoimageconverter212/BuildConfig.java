package com.bramerel.image.photoimageconverter212;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "imageconverter.jpgtopng.jpgpng.converter.jpgtopngconvertor";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10105;
  public static final String VERSION_NAME = "1.1.5";
  public static final boolean russia = false;
}

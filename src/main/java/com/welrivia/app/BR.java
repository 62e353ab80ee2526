package com.welrivia.app;

/**
 * Binding variable ids of the app, numbered as DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int vm = 2;
}

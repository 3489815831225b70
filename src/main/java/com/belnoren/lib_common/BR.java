/*
 * Fixed int keys, one per name, numbered 0 to 9 in alphabetical order of name with _all taking 0,
 * so each name maps to a distinct value.
 */
package com.belnoren.lib_common;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int categoryAdapter = 2;

  public static final int click = 3;

  public static final int layoutManager = 4;

  public static final int success = 5;

  public static final int viewModel = 6;

  public static final int viewState = 7;

  public static final int vm = 8;

  public static final int vo = 9;
}

package com.alvinor.killersudoku.util;

/**
 * This class store some major constant value that establish across the application
 */
public class AppConstant {

  /**
   * Single shared value; changing it here affects every place that reads this constant.
   */
  public static final String REWARED_AD_ID = "ca-app-pub-0000000000000000/0000000000";

}

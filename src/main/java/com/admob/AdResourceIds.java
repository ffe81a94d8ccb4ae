/*
 * Holds four view resource ids from the generated R class in assignable static fields.
 */
package com.admob;

public abstract class AdResourceIds {
  public static int resIdOne = R.id.litelabel1_text;
  public static int resIdTwo = R.id.litelabel2_1_text;
  public static int resIdThree = R.id.litelabel3_text;
  public static int resIdFour = R.id.litelabel4_1_text;
}

package cn.garnetro.login;

/**
 * Variable ids for data binding; InnerBrLookup maps 0 to 2 and 4 back to names.
 */
public class BR {
  public static final int all = 0;

  public static final int number = 1;

  public static final int viewModel = 2;

  public static final int thirdBrId = 3;

  /**
   * The String variable of the two keypad/digit item layouts.
   */
  public static final int item = 4;
}

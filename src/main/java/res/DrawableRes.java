package res;

public final class DrawableRes {
  public static final int startImageOne = R.drawable.start_image_one;
  public static final int startImageTwo = R.drawable.start_image_two;
}

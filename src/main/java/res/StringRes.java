package res;

public final class StringRes {
  public static final int startTextOne = R.string.start_text_one;
  public static final int startTextTwo = R.string.start_text_two;
  public static final int link = R.string.link;
  public static final int permissionDenied = R.string.permission_denied;
  public static final int permissionNegative = R.string.permission_negative;
  public static final int permissionPositive = R.string.permission_positive;
  public static final int permissionReason = R.string.permission_reason;
  public static final int iconFavorite = R.drawable.ic_favorite;
  public static final int iconNotFavorite = R.drawable.ic_not_favorite;
}

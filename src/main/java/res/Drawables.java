package res;

public final class Drawables {
  public static final int ic_wallpaper = R.drawable.ic_wallpaper;
  public static final int ic_sticker = R.drawable.ic_sticker;
  public static final int ic_history = R.drawable.ic_history;
  public static final int ic_channel = R.drawable.ic_channel;
}

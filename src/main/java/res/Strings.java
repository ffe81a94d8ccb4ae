package res;

public final class Strings {
  public static final int wallpaper = R.string.wallpaper;
  public static final int sticker = R.string.sticker;
  public static final int history = R.string.history;
  public static final int channel = R.string.channel;
}

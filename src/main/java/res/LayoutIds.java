package res;

public final class LayoutIds {
  public static final int fragmentStart = R.layout.fragment_start;
  public static final int fragment_select_team = R.layout.fragment_select_team;
  public static final int fragment_story = R.layout.fragment_story;
  public static final int item_gif = R.layout.item_gif;
  public static final int wallpaperList = R.layout.fragment_list;
}

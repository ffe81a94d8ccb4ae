package res;

public final class StyleRes {
  public static final int toolbarText = R.style.ToolbarText;
}

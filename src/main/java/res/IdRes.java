package res;

public final class IdRes {
  public static final int navHostFragment = R.id.navHostFragment;
  public static final int startDestination = R.id.homeFragment;
  public static final int home = R.id.home;
  public static final int settings = R.id.settings;
  public static final int menuHome = R.id.menuHome;
  public static final int menuSettings = R.id.menuSettings;
  public static final int menuPrompt = R.id.menuPrompt;
  public static final int menuLink = R.id.menuLink;
  public static final int imageProfile = R.id.imageProfile;
  public static final int gif_image = R.id.gif_image;
  public static final int gif_title = R.id.gif_title;
  public static final int action_favFragment_to_detailFragment = R.id.action_favFragment_to_detailFragment;
  public static final int action_gifListFragment_to_gifDetailFragment = R.id.action_gifListFragment_to_gifDetailFragment;
  public static final int startFragment = R.id.startFragment;
  public static final int actionStartFragmentToHomeFragment = R.id.action_startFragment_to_homeFragment;
}

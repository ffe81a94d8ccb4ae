package res;

public final class Ids {
  public static final int action_history_to_detail = R.id.action_history_to_detail;
  public static final int action_list_to_detail = R.id.action_list_to_detail;
  public static final int action_select_team_to_next = R.id.action_select_team_to_next;
  public static final int select_team_fragment = R.id.select_team_fragment;
}

package com.branodex.android.feature.rewards;

public final class R {
  private R() {
  }

  public static final class id {
    public static int date = 2131362176;

    public static int emptyIcon = 2131362245;

    public static int emptyText = 2131362246;

    public static int emptyView = 2131362247;

    public static int navigationButton = 2131362607;

    public static int preparation = 2131362712;

    public static int progress = 2131362716;

    public static int recyclerView = 2131362746;

    public static int rewardTitle = 2131362837;

    public static int toolbar = 2131363038;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_quiz_reward_list = 2131558456;

    public static int listrow_reward = 2131558674;

    private layout() {
    }
  }

  public static final class string {
    public static int rewards_date_title_fmt = 2131886717;

    public static int title_activity_quiz_reward = 2131886820;

    private string() {
    }
  }
}

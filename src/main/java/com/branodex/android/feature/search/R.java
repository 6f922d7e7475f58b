package com.branodex.android.feature.search;

public final class R {
  private R() {
  }

  public static final class id {
    public static int clearBtn = 2131362109;

    public static int container = 2131362149;

    public static int notFound = 2131362630;

    public static int notFoundIcon = 2131362631;

    public static int notFoundText = 2131362632;

    public static int queryEdit = 2131362729;

    public static int searchResultView = 2131362865;

    public static int suggestionView = 2131362959;

    public static int swipeRefreshLayout = 2131362967;

    public static int toolbar = 2131363038;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_search_contents = 2131558458;

    private layout() {
    }
  }
}

/*
 * Builds the comic related screen: an action bar with back and grid buttons, two tab menus, and a
 * child container. newInstance stores the title, UIDs, grid flag and optional starting page in the
 * arguments. onViewCreated wires up the views and then calls showSeriesPage or showRecommendPage
 * once to fill the container. Both show methods check the pageType field first, so tapping the
 * current tab does not rebuild the child. The grid button reloads a shown ComicRecommendFragment
 * in place. The host must implement ActivityBridge, because every switch and toggle reports to it.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;

/**
 * Tab container that swaps a series page or a recommend page into brilatro___inner_container. Page
 * and grid changes are reported to the host through ActivityBridge so they survive recreation.
 */
public class ComicRelatedFragment extends Fragment {

  /**
   * Enums are Serializable, so these values can travel in Bundles and Intents.
   */
  public enum PageType {
    SERIES,
    RECOMMEND
  }

  /**
   * Stays null until the first show call, so that first call always gets past the guard.
   */
  private PageType pageType;

  private View seriesMenuBorder;
  private View recommendMenuBorder;

  private ActivityBridge activityBridge;

  private BrilatroActionBar actionBar;

  private ImageButton gridButton;

  /**
   * Parameters come in the order companyUid, imageUid, ContentUid, which differs from the
   * activity's newInstance where imageUid comes first.
   */
  public static ComicRelatedFragment newInstance(@NonNull String title,
                                                 @NonNull String companyUid, @NonNull String imageUid, @NonNull String ContentUid,
                                                 @Nullable PageType pageType, boolean gridMode
  ) {
    Bundle bundle = new Bundle();
    // These literal keys must keep matching ComicRelatedActivity's constants.
    bundle.putString("key_title",       title);
    bundle.putString("key_company_uid", companyUid);
    bundle.putString("key_content_uid", ContentUid);
    bundle.putString("key_image_uid",   imageUid);
    bundle.putBoolean("key_is_grid", gridMode);

    if (pageType != null) {
      bundle.putSerializable("key_init_page_type", pageType);
    }

    ComicRelatedFragment fragment = new ComicRelatedFragment();
    fragment.setArguments(bundle);
    return fragment;
  }


  void showRecommendPage() {
    // Does nothing when the recommend page is already shown.
    if (pageType == PageType.RECOMMEND) return;
    pageType = PageType.RECOMMEND;

    activityBridge.pageTypeChanged(pageType);

    // The grid button is visible only on the recommend page; showSeriesPage hides it again.
    gridButton.setVisibility(View.VISIBLE);

    seriesMenuBorder.setVisibility(View.GONE);
    recommendMenuBorder.setVisibility(View.VISIBLE);

    String imageUid   = getArguments().getString("key_image_uid");
    String companyUid = getArguments().getString("key_company_uid");

    // Only companyUid is checked here. A null imageUid still reaches ComicRecommendFragment, whose
    // loadRecommend then skips loading.
    if (companyUid != null) {
      // The child's starting grid mode comes from the grid button's selected state.
      ComicRecommendFragment fragment =
        ComicRecommendFragment.newInstance(imageUid, companyUid, gridButton.isSelected());

      // The tag is the class name so that the grid button's click handler can find this child
      // later.
      getChildFragmentManager()
        .beginTransaction()
        .replace(R.id.brilatro___inner_container, fragment, ComicRecommendFragment.class.getName())
        .commit();
    }
  }

  void showSeriesPage() {
    if (pageType == PageType.SERIES) return;
    pageType = PageType.SERIES;

    activityBridge.pageTypeChanged(pageType);

    gridButton.setVisibility(View.GONE);

    seriesMenuBorder.setVisibility(View.VISIBLE);
    recommendMenuBorder.setVisibility(View.GONE);

    String imageUid   = getArguments().getString("key_image_uid");
    String contentUid = getArguments().getString("key_content_uid");

    // The series page needs both imageUid and contentUid; if either is missing, the container
    // keeps its old content.
    if (imageUid != null && contentUid != null) {
      ComicSeriesFragment fragment = ComicSeriesFragment.newInstance(imageUid, contentUid);
      getChildFragmentManager()
        .beginTransaction()
        .replace(R.id.brilatro___inner_container, fragment, ComicSeriesFragment.class.getName())
        .commit();
    }
  }


  // Fragment ------------------------------------------------------------------------------------

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement ActivityBridge, or this cast throws ClassCastException.
    activityBridge = (ActivityBridge) context;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.brilatro___fragment_comic_related, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // ActionBar
    actionBar = (BrilatroActionBar) view.findViewById(jp.brilatro.fsolutionandroid.viewkit.R.id.brilatro___action_bar);
    actionBar.setBackButtonListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The back button closes the whole host activity, not just this fragment.
        getActivity().finish();
      }
    });

    actionBar.setTitle(getArguments().getString("key_title"));

    gridButton = (ImageButton) view.findViewById(jp.brilatro.fsolutionandroid.viewkit.R.id.brilatro___layout_button);
    // The button's selected state is the grid flag. Its starting value comes from the arguments,
    // which the activity fills from saved state.
    gridButton.setSelected(getArguments().getBoolean("key_is_grid", false));
    gridButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Flips the flag, reports it to the host so it can be saved, and then reloads the
        // recommend child if one is attached. On the series page the tag lookup returns null,
        // because replace removed the recommend child.
        gridButton.setSelected(!gridButton.isSelected());
        activityBridge.gridModeChanged(gridButton.isSelected());

        if(getChildFragmentManager() != null) {
          ComicRecommendFragment recommendFragment =
            (ComicRecommendFragment) getChildFragmentManager().findFragmentByTag(ComicRecommendFragment.class.getName());
          if (recommendFragment != null) {
            recommendFragment.loadRecommend(gridButton.isSelected());
          }
        }
      }
    });


    seriesMenuBorder    = view.findViewById(jp.brilatro.fsolutionandroid.viewkit.R.id.brilatro___left_menu_border);
    recommendMenuBorder = view.findViewById(jp.brilatro.fsolutionandroid.viewkit.R.id.brilatro___right_menu_border);

    view.findViewById(jp.brilatro.fsolutionandroid.viewkit.R.id.brilatro___left_menu).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showSeriesPage();
      }
    });
    view.findViewById(jp.brilatro.fsolutionandroid.viewkit.R.id.brilatro___right_menu).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showRecommendPage();
      }
    });

    // This local shadows the field, which stays null until the show call below sets it. A missing
    // key means SERIES.
    PageType pageType = PageType.SERIES;
    if (getArguments().containsKey("key_init_page_type")) {
      pageType = (PageType) getArguments().getSerializable("key_init_page_type");
    }

    switch (pageType) {
      case SERIES:
        showSeriesPage();
        break;
      case RECOMMEND:
        showRecommendPage();
        break;
      default:
        break;
    }
  }

  /**
   * The host implements this to record page and grid changes so it can save them across
   * recreation.
   */
  public interface ActivityBridge {
    void pageTypeChanged(PageType pageType);
    void gridModeChanged(boolean gridMode);
  }
}

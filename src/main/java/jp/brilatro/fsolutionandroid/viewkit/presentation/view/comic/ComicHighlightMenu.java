/*
 * Builds a popup menu for text highlight markers by inflating a layout into this RelativeLayout.
 * The layout holds an arrow image, a menu group, four colour buttons, and copy and edit buttons.
 * The colour buttons are tinted with the Pink, Yellow, Green and Blue TextHighlightColor values in
 * that order. setDirection rearranges the RelativeLayout rules so the arrow is above the menu and
 * points up (Top), or sits at the bottom below the menu and points down (Bottom).
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;

/**
 * マーカー選択メニュー
 *
 */
public class ComicHighlightMenu extends RelativeLayout {

    /**
     * Top places the arrow first with the menu below it; Bottom pins the arrow to the parent's
     * bottom with the menu above it.
     */
    enum Direction {
        Top,
        Bottom
    }

    private Direction orientation = Direction.Top;
    /**
     * Assigned in initViews, which every constructor calls, so setDirection can rely on them being
     * set once construction finishes.
     */
    private ImageView arrowView;
    private ViewGroup menuView;
    private ImageButton colorButton1;
    private ImageButton colorButton2;
    private ImageButton colorButton3;
    private ImageButton colorButton4;

    public ComicHighlightMenu(Context context) {
        this(context, null);
}

    public ComicHighlightMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicHighlightMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ComicHighlightMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * 設定
     *
     * @param context
     */
    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this view, so the findViewById calls below search this menu's own children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.brilatro___view_text_highlight_menu, this);
        arrowView = (ImageView) rootView.findViewById(R.id.brilatro___arrow_view);
        menuView = (ViewGroup) rootView.findViewById(R.id.brilatro___menu_view);
        colorButton1 = (ImageButton) rootView.findViewById(R.id.brilatro___color_button_1);
        colorButton2 = (ImageButton) rootView.findViewById(R.id.brilatro___color_button_2);
        colorButton3 = (ImageButton) rootView.findViewById(R.id.brilatro___color_button_3);
        colorButton4 = (ImageButton) rootView.findViewById(R.id.brilatro___color_button_4);

        // The copy and edit buttons are only looked up here and are not kept in fields.
        ImageButton copyButton = (ImageButton) rootView.findViewById(R.id.brilatro___copy_button);
        ImageButton editButton = (ImageButton) rootView.findViewById(R.id.brilatro___edit_button);

        // Each button's background is handed to fillColorInDrawable together with one highlight
        // colour, so button order maps to colour: 1 Pink, 2 Yellow, 3 Green, 4 Blue.
        ContextCompat.fillColorInDrawable(
                colorButton1.getBackground(), context, null, ComicWebView.TextHighlightColor.Pink.getColor());
        ContextCompat.fillColorInDrawable(
                colorButton2.getBackground(), context, null, ComicWebView.TextHighlightColor.Yellow.getColor());
        ContextCompat.fillColorInDrawable(
                colorButton3.getBackground(), context, null, ComicWebView.TextHighlightColor.Green.getColor());
        ContextCompat.fillColorInDrawable(
                colorButton4.getBackground(), context, null, ComicWebView.TextHighlightColor.Blue.getColor());
    }

    /**
     * A null direction makes the switch throw a NullPointerException. For any other value, the
     * rules from the opposite case are cleared before new ones are set.
     */
    public void setDirection(Direction direction) {
        LayoutParams arrowLayoutParams = (LayoutParams) arrowView.getLayoutParams();
        LayoutParams menuLayoutParams = (LayoutParams) menuView.getLayoutParams();
        switch(direction) {
            case Top :
                arrowView.setImageDrawable(
                        ContextCompat.getDrawable(getContext(), R.drawable.brilatro___ic_menu_arrow_up_white));
                // addRule(verb, 0) removes that rule. Clearing ALIGN_PARENT_BOTTOM and ABOVE left
                // over from an earlier Bottom call keeps ABOVE and BELOW from both pointing at the
                // arrow.
                arrowLayoutParams.addRule(ALIGN_PARENT_BOTTOM, 0);
                menuLayoutParams.addRule(ABOVE, 0);
                menuLayoutParams.addRule(BELOW, R.id.brilatro___arrow_view);
                break;
            case Bottom :
                arrowView.setImageDrawable(
                        ContextCompat.getDrawable(getContext(), R.drawable.brilatro___ic_menu_arrow_down_white));
                // The one-argument addRule switches the rule on; BELOW is then cleared so an
                // earlier Top call cannot leave the menu both above and below the arrow.
                arrowLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
                menuLayoutParams.addRule(ABOVE, R.id.brilatro___arrow_view);
                menuLayoutParams.addRule(BELOW, 0);
                break;
        }
        // The edited params are set back on both views so RelativeLayout lays them out with the
        // new rules.
        arrowView.setLayoutParams(arrowLayoutParams);
        menuView.setLayoutParams(menuLayoutParams);
    }
}

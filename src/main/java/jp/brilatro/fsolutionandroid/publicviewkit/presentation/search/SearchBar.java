/*
 * Provides a search input row that inflates its own layout and passes every text change to a
 * registered EventListener. It also manages the soft keyboard and a clear button as focus changes.
 * initView runs in each constructor before any other method can be called, because the edit text,
 * wrapper and clear button fields are only assigned there. While the field has focus, the wrapper
 * gets the active bottom-line background and the clear button is shown; losing focus reverses
 * both.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class SearchBar extends RelativeLayout {
    /**
     * Optional: every callback site checks it for null, so events raised before setEventListener
     * are dropped.
     */
    private EventListener eventListener;
    private EditText editText;
    private ViewGroup searchWrapper;
    private ImageButton clearButton;

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views to this RelativeLayout, so
        // root is the SearchBar itself. The click listener below therefore makes a tap anywhere on
        // the bar focus the text field.
        View root = inflater.inflate(R.layout.brilatro___view_search_bar, this);
        editText = root.findViewById(R.id.brilatro___searchbar_edit_text);
        clearButton = root.findViewById(R.id.brilatro____searchbar_clear_button);
        searchWrapper = root.findViewById(R.id.brilatro___search_wrapper);
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                focus();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for every edit, including those made by setSearchKey, the clear button and
                // focusOut. s.toString() passes the full current text, not only the changed range.
                if (eventListener != null) {
                    eventListener.searchKeywordChanged(SearchBar.this, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int drawableId = hasFocus ? R.drawable.brilatro___bg_search_bottom_line_active : R.drawable.brilatro___bg_search_bottom_line;
                Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
                searchWrapper.setBackground(drawable);
                clearButton.setVisibility(hasFocus ? VISIBLE : GONE);
            }
        });

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setText(String text) {

    }

    /**
     * After replacing the text, moves the cursor to the end: for key "abc" the selection lands at
     * index 3. The text watcher reports the new key to the listener as well.
     */
    public void setSearchKey(String key) {
        editText.setText(key);
        editText.setSelection(editText.getText().length());
    }

    public void setSearchHint(String hint) {
        editText.setHint(hint);
    }

    public void focus() {
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void clearFocus() {
        editText.clearFocus();
        clearButton.setVisibility(GONE);
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);     //ソフトキーボードを閉じる
    }

    public void show() {
        if (eventListener != null) {
            eventListener.searchBarShow(this);
        }
    }

    /**
     * Setting null leaves the field empty, which the text watcher reports as an empty keyword.
     * Focus and the keyboard are then dropped through clearFocus.
     */
    public void focusOut() {
        editText.setText(null);
        clearFocus();
    }

    public interface EventListener {
        void searchBarShow(SearchBar instance);
        void searchKeywordChanged(SearchBar instance, String keyword);
    }
}

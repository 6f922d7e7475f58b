/*
 * Subclass of the Facebook SDK LoginButton whose three constructors mirror the superclass
 * constructors and each call init, which returns at once in the layout editor's edit mode and does
 * nothing more otherwise.
 */
package com.branodex.android.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.login.widget.LoginButton;

public class CustomFacebookLoginButton extends LoginButton {

    public CustomFacebookLoginButton(Context context) {
        super(context);
        init();
    }

    public CustomFacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomFacebookLoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        if (isInEditMode()) {
            return;
        }
    }

}

/*
 * Inflates the sound effects fragment layout and binds its body and title text views under a
 * ConstraintLayout root. Both inflate overloads end in bind, which checks the body first, then the
 * title, and throws on the first one missing.
 */
package com.branodex.android.feature.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.licenses.R;

public final class FragmentSoundEffectsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView soundEffectBody;

    @NonNull
    public final TextView soundEffectTitle;

    @NonNull
    public static FragmentSoundEffectsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSoundEffectsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates detached; with z true the view is then added to viewGroup, which must be
        // non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.fragment_sound_effects, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentSoundEffectsBinding bind(@NonNull View view) {
        // i always holds the ID just looked up, so the exception names the first missing view: a
        // missing body is reported even if the title is also absent.
        int i = R.id.sound_effect_body;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.sound_effect_title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                // Arguments follow lookup order, body then title, matching the constructor's
                // parameters; the root must be a ConstraintLayout for the cast to succeed.
                return new FragmentSoundEffectsBinding((ConstraintLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    private FragmentSoundEffectsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.soundEffectBody = textView;
        this.soundEffectTitle = textView2;
    }
}

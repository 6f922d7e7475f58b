/*
 * Describes an owner's visual template: bases for the logo, background and book-logo images, a
 * text value, plain and highlight RGB components, and a sound policy, all set by Gson. The three
 * Uri helpers share one rule: they round the display density, clamp it to 2 or 3, then append "@",
 * that scale and "x.png" to the stored base. Each helper returns null when its base is null.
 * getSoundPolicy falls back to AllowMute when the field is missing.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.EnumType;

public class OwnerTemplateInfo {
    @SerializedName("logo")
    private String logo;
    @SerializedName("text")
    private String text;
    /**
     * The colour components arrive as separate ints under short keys. Absent keys read as 0, and
     * no range is enforced here.
     */
    @SerializedName("r")
    private int red;
    @SerializedName("g")
    private int green;
    @SerializedName("b")
    private int blue;
    @SerializedName("hr")
    private int highlightRed;
    @SerializedName("hg")
    private int highlightGreen;
    @SerializedName("hb")
    private int highlightBlue;
    @SerializedName("bg")
    private String bg;
    @SerializedName("bookLogoAndroid")
    private String bookLogo;
    @SerializedName("soundPolicy")
    private SoundPolicy soundPolicy;

    public String getLogo() {
        return logo;
    }

    @Nullable
    public Uri logoUri(@NonNull Context context) {
        if (logo != null) {
            // Example: density 1.5 rounds to 2, giving scale 2; density 2.75 rounds to 3; density
            // 1.0 is raised to 2; density 4.0 is capped at 3. The result is always 2 or 3.
            int density = Math.round(context.getResources().getDisplayMetrics().density);
            int scale = Math.min(3, Math.max(density, 2));
            return Uri.parse(logo + "@" + scale + "x.png");
        } else {
            return null;
        }
    }

    public String getText() {
        return text;
    }

    public int getR() {
        return red;
    }

    public int getG() {
        return green;
    }

    public int getB() {
        return blue;
    }

    public int getHr() {
        return highlightRed;
    }

    public int getHg() {
        return highlightGreen;
    }

    public int getHb() {
        return highlightBlue;
    }

    public String getBg() {
        return bg;
    }

    public String getBookLogo() {
        return bookLogo;
    }

    @Nullable
    public Uri bgUri(@NonNull Context context) {
        // Follows the same density clamp and suffix rule as logoUri, applied to the background
        // base.
        if (bg != null) {
            int density = Math.round(context.getResources().getDisplayMetrics().density);
            int scale = Math.min(3, Math.max(density, 2));

            return Uri.parse(bg + "@" + scale + "x.png");
        } else {
            return null;
        }
    }

    @Nullable
    public Uri bookLogoUri(@NonNull Context context) {
        // Follows the same density clamp and suffix rule, applied to the book logo base read from
        // the bookLogoAndroid key.
        if (bookLogo != null) {
            int density = Math.round(context.getResources().getDisplayMetrics().density);
            int scale = Math.min(3, Math.max(density, 2));

            return Uri.parse(bookLogo + "@" + scale + "x.png");
        } else {
            return null;
        }
    }

    @NonNull
    public SoundPolicy getSoundPolicy() {
        // A missing soundPolicy leaves the field null, so callers get AllowMute instead of null.
        if (soundPolicy == null) {
            return SoundPolicy.AllowMute;
        }

        return soundPolicy;
    }

    /**
     * Each constant carries a fixed integer code, 1 or 2, which getValue exposes and fromValue
     * maps back to the constant.
     */
    public enum SoundPolicy implements EnumType {
        AllowMute(1), ForceSound(2);

        private final int value;

        SoundPolicy(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /**
         * Searches the constants in declaration order and unboxes value for the comparison. A null
         * argument, or an unmatched code such as 3, returns null.
         */
        public static SoundPolicy fromValue(Integer value) {
            if (null == value) {
                return null;
            }

            SoundPolicy[] policies = values();
            for (SoundPolicy policy : policies) {
                if (policy.getValue() == value) {
                    return policy;
                }
            }

            return null;
        }
    }
}

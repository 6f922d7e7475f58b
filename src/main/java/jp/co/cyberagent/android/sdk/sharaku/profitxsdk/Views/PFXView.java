/*
 * LinearLayout base shared by the ad views: it stores the tag id and turns XML attributes into a
 * HashMapEX that subclasses read for profitx_tagid.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.HashMapEX;

/**
 * バナー広告用基底クラス
 */
public class PFXView extends LinearLayout {

	static final String SCHEMAS_ANDROID_COM = "http://schemas.android.com/apk/res/android";
	/**
	 * Attribute name looked up in the map, so the layout writes it as profitx_tagid; the map key
	 * is the attribute name without any namespace prefix.
	 */
	static final String PROFITX_TAGID = "profitx_tagid";

	String mTagId;

	public PFXView(Context context) {
		super(context);
	}

	public PFXView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static HashMapEX createMapFromAttributeSet(AttributeSet attributeSet) {
		if (attributeSet == null) {
			// Callers that build views in code get null here and must check mAttrs before use.
			return null;
		}

		HashMapEX map = new HashMapEX();
		for (int i = 0; i < attributeSet.getAttributeCount(); i++) {
			// ignore attributes in the "http://schemas.android.com/apk/res/android" XML namespace
			if (attributeSet.getAttributeValue(SCHEMAS_ANDROID_COM, attributeSet.getAttributeName(i)) == null) {
				// Attributes are read by index, so for profitx_tagid="123" the map gets key
				// profitx_tagid and value "123"; a name that also has an android: attribute is
				// skipped.
				map.put(attributeSet.getAttributeName(i), attributeSet.getAttributeValue(i));
			}
		}
		return map;
	}

}

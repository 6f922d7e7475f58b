/*
 * Copies a third-party app advertisement from the API into the domain ContentThirdAppAd field by
 * field. It copies the content UID, the link, scheme-check and install URLs, the direct-open flag
 * and the text, with no filtering, so it always returns a result.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import androidx.annotation.NonNull;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentThirdAppAd;

public final class ContentThirdAppAdTranslator {

    @NonNull
    public ContentThirdAppAd translate(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentThirdAppAd thirdAppAd) {
        ContentThirdAppAd result = new ContentThirdAppAd();
        result.setContentUID(thirdAppAd.getContentUID());
        result.setLinkUrl(thirdAppAd.getLinkUrl());
        result.setSchemeCheckUrl(thirdAppAd.getSchemeCheckUrl());
        result.setInstallUrl(thirdAppAd.getInstallUrl());
        result.setIsDirectOpen(thirdAppAd.isDirectOpen());
        result.setText(thirdAppAd.getText());
        return result;
    }

}

/*
 * Builds a domain TutorialVideo from an API tutorial video by copying duration, sizes, URL, uid
 * and dates, mapping the raw type through TutorialType.fromValue, and then deriving a local unique
 * key from the uid and the mapped type.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TutorialVideo;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.TutorialType;

public final class TutorialVideoTranslater {
    public TutorialVideo translate(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.TutorialVideo apiData) {
        TutorialVideo tutorialVideo = new TutorialVideo();
        tutorialVideo.setDuration(apiData.getDuration());
        tutorialVideo.setHeight(apiData.getHeight());
        tutorialVideo.setVideoUrl(apiData.getVideoUrl());
        tutorialVideo.setUid(apiData.getUid());
        tutorialVideo.setWidth(apiData.getWidth());
        tutorialVideo.setType(TutorialType.fromValue(apiData.getType()));
        tutorialVideo.setRegisterDate(apiData.getRegisterDate());
        tutorialVideo.setModifyDate(apiData.getModifyDate());

        // ローカルユニークキー
        String uniqueKey = apiData.getUid()
                + "_"
                + (tutorialVideo.getType() != null ? String.valueOf(tutorialVideo.getType().getValue()): null);

        // The key reads the type back from tutorialVideo, so it must be built after setType. It is
        // the uid, an underscore, then the type's value: uid "v1" with type value 2 gives "v1_2".
        // A null type gives "v1_null", because Java string concatenation writes null as that text.
        tutorialVideo.setUniqueKey(uniqueKey);
        return tutorialVideo;
    }
}

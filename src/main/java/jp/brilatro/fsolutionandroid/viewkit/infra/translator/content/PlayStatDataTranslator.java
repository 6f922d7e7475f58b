/*
 * Copies only the play id and buffer id from an API playback statistic into a new domain
 * PlayStatData; the parameter is fully qualified because its simple name clashes with the imported
 * domain class.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.content;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PlayStatData;

public final class PlayStatDataTranslator {
    public PlayStatData translate(jp.brilatro.fsolutionandroid.viewkit.infra.api.response.stat.PlayStatData apiData) {
        PlayStatData playStatData = new PlayStatData();
        playStatData.setPlayId(apiData.getPlayId());
        playStatData.setBufferId(apiData.getBufferId());
        return playStatData;
    }
}

package jp.brilatro.fsolutionandroid.viewkit.infra.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TutorialVideo;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.TutorialVideoDao;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.TutorialVideoRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.service.ContentsService;
import jp.brilatro.fsolutionandroid.viewkit.exception.InternalServerErrorException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.NoTutorialVideoException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.request.contents.TutorialVideoRequest;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.Response;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.TutorialVideoResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.TutorialVideoTranslater;

/**
 * Tutorial videos of an image, or the general ones when the UID is null. A video keeps the path
 * it was downloaded to when it is saved again.
 */
class TutorialVideoRepositoryImpl implements TutorialVideoRepository {
    private final Context context;
    private final DaoSession daoSession;
    private final TutorialVideoTranslater translator;
    private final ContentsService service;
    private final Gson gson;

    TutorialVideoRepositoryImpl(Context context, DaoSession daoSession, TutorialVideoTranslater translator, ContentsService service, Gson gson) {
        this.context = context;
        this.daoSession = daoSession;
        this.translator = translator;
        this.service = service;
        this.gson = gson;
    }

    private static String key(TutorialVideo video) {
        return video.getUid() + "/" + (video.getType() != null ? video.getType().getValue() : 0);
    }

    @Nullable
    @Override
    public List<TutorialVideo> findByUID(@Nullable String uid) {
        if (uid == null) {
            return daoSession.getTutorialVideoDao().loadAll();
        }
        return daoSession.getTutorialVideoDao().queryBuilder().where(TutorialVideoDao.Properties.Uid.eq(uid)).list();
    }

    @Override
    public void upsert(@NonNull TutorialVideo video) {
        if (video.getUniqueKey() == null) {
            video.setUniqueKey(key(video));
        }
        daoSession.getTutorialVideoDao().insertOrReplace(video);
    }

    @NonNull
    @Override
    public List<TutorialVideo> fetch(@Nullable String uid) throws Exception {
        String body = service.tutorialVideo(new TutorialVideoRequest(uid, null));
        Response response = gson.fromJson(body, Response.class);
        if (response.isEmpty()) {
            throw new NoTutorialVideoException(context);
        }
        if (!response.isSuccess()) {
            throw new InternalServerErrorException(context);
        }
        TutorialVideoResponse videos = gson.fromJson(body, TutorialVideoResponse.class);
        if (videos.returnData == null) {
            return new ArrayList<>();
        }
        return save(videos.returnData);
    }

    @NonNull
    @Override
    public List<TutorialVideo> save(@NonNull jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.TutorialVideo[] videos) throws Exception {
        List<TutorialVideo> list = new ArrayList<>();
        for (jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.TutorialVideo apiVideo : videos) {
            TutorialVideo video = translator.translate(apiVideo);
            video.setUniqueKey(key(video));
            TutorialVideo old = daoSession.getTutorialVideoDao().load(video.getUniqueKey());
            if (old != null && old.getDownloadedVideoUrl() != null && old.getVideoUrl() != null && old.getVideoUrl().equals(video.getVideoUrl())) {
                video.setDownloadedVideoUrl(old.getDownloadedVideoUrl());
            }
            daoSession.getTutorialVideoDao().insertOrReplace(video);
            list.add(video);
        }
        return list;
    }

    @Override
    public void delete(@NonNull TutorialVideo model) throws Exception {
        daoSession.getTutorialVideoDao().delete(model);
    }
}

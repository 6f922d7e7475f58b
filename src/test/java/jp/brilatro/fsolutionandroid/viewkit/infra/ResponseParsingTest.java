package jp.brilatro.fsolutionandroid.viewkit.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import jp.brilatro.fsolutionandroid.viewkit.common.Completed;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoMaster;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.DaoSession;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.UploadFileData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.MessageResponse;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentMosaicData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentPPLData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.UploadFileOutputData;
import jp.brilatro.fsolutionandroid.viewkit.infra.deserializer.CompletedDeserializer;
import jp.brilatro.fsolutionandroid.viewkit.infra.deserializer.DateDeserializer;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.DaoOpenHelper;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentMosaicDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentPPLDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ImageDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileDataTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadFileOutputTranslator;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.UploadImageDataTranslator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The status and dates of a /Brilatro/*.plt response, read the way the viewer's Gson reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseParsingTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Completed.class, new CompletedDeserializer())
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .create();

    @Test
    public void statusIsReadByNameOrByCode() {
        MessageResponse ok = gson.fromJson("{\"Completed\":\"OK\",\"ReturnData\":\"done\"}", MessageResponse.class);
        assertTrue(ok.isSuccess());
        assertEquals("done", ok.returnData);

        MessageResponse noData = gson.fromJson("{\"Completed\":" + Completed.NoData.getValue() + "}", MessageResponse.class);
        assertTrue(noData.isEmpty());
        assertFalse(noData.isSuccess());

        MessageResponse login = gson.fromJson("{\"Completed\":\"NeedLogin\"}", MessageResponse.class);
        assertEquals(Completed.NeedLogin, login.getCompleted());
    }

    @Test
    public void unknownStatusAndMissingStatusAreNeitherSuccessNorEmpty() {
        MessageResponse unknown = gson.fromJson("{\"Completed\":\"Maybe\"}", MessageResponse.class);
        assertNull(unknown.getCompleted());
        MessageResponse missing = gson.fromJson("{}", MessageResponse.class);
        assertFalse(missing.isSuccess());
        assertFalse(missing.isEmpty());
    }

    @Test
    public void datesAreReadAsUtc() {
        Holder holder = gson.fromJson("{\"date\":\"2020-01-02 03:04:05\"}", Holder.class);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(holder.date);
        assertEquals(2020, c.get(Calendar.YEAR));
        assertEquals(3, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, c.get(Calendar.SECOND));

        assertNull(gson.fromJson("{\"date\":\"not a date\"}", Holder.class).date);
    }

    @Test
    public void trialUriSkipsAnOutputOfUnknownType() {
        UploadFileOutputTranslator translator = new UploadFileOutputTranslator();
        UploadFileData data = new UploadFileData();
        data.setEmptyOutputs();
        data.getOutputs().add(translator.translate(data, gson.fromJson(
                "{\"status\":1,\"type\":14,\"imageURL\":\"https://cdn.example/other\"}", UploadFileOutputData.class)));
        data.getOutputs().add(translator.translate(data, gson.fromJson(
                "{\"status\":1,\"type\":" + FileOutputType.TrialEPUB.getValue() + ",\"imageURL\":\"https://cdn.example/trial.epub\"}",
                UploadFileOutputData.class)));
        assertEquals(Uri.parse("https://cdn.example/trial.epub"), data.getTrialUri());
    }

    @Test
    public void mosaicKeepsTheUidOfItsContent() {
        assertEquals("content0001", new ContentMosaicDataTranslator().translate(gson.fromJson(
                "{\"uid\":\"mosaic0001\",\"contentUID\":\"content0001\",\"status\":1}",
                ContentMosaicData.class)).getContentUID());
    }

    @Test
    public void pplKeepsTheUidOfItsContent() {
        assertEquals("content0001", new ContentPPLDataTranslator(new UploadFileDataTranslator()).translate(gson.fromJson(
                "{\"uid\":\"ppl0001\",\"contentUID\":\"content0001\",\"status\":1}",
                ContentPPLData.class)).getContentUID());
    }

    @Test
    public void storedImageNamesItsEncodedImage() {
        // Stored the way the image repository keeps an image from getEncodedImageViewer.
        jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageData apiData = gson.fromJson(
                "{\"uid\":\"comic0001\",\"title\":\"Sample comic\",\"imageType\":1,\"width\":720,\"height\":1280,"
                        + "\"status\":1,\"contentCount\":1,\"contentPageRow\":20,\"deviceCountExceed\":false,\"encodedImage\":{\"uid\":\"img0001e\","
                        + "\"imageURL\":\"https://cdn.example/viewer/comic0001/cover.png\",\"width\":720,\"height\":1280,\"status\":1}}",
                jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageData.class);
        DaoSession session = new DaoMaster(new DaoOpenHelper(RuntimeEnvironment.getApplication(), "pltEntityDataStore").getWritableDb()).newSession();
        session.getUploadImageDataDao().insertOrReplace(new UploadImageDataTranslator().translate(apiData.getEncodedImageData()));
        session.getImageDataDao().insertOrReplace(new ImageDataTranslator().translate(apiData));

        // Read back later, with no content asked for: the image names its own encoded image.
        session.clear();
        ImageData stored = session.getImageDataDao().load("comic0001");
        assertEquals(Uri.parse("https://cdn.example/viewer/comic0001/cover.png"), stored.getRemoteAssetUri(null).second);
    }

    static class Holder {
        Date date;
    }
}

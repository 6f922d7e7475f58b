/*
 * Gson deserializer for Date fields that tries two parsers in turn and does not fail the parse on
 * a bad date string. The shared ConcurrentDateFormatAccess format is tried first, then the
 * platform's default date format, and the result is null if both reject the text.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.common.ConcurrentDateFormatAccess;

public class DateDeserializer implements JsonDeserializer<Date> {

    /**
     * There is one holder per deserializer instance, so every call on the same registered instance
     * reuses it.
     */
    private final ConcurrentDateFormatAccess dateFormatAccess = new ConcurrentDateFormatAccess();

    @Override
    public Date deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // This read sits outside the try, so a value that is not a JSON primitive raises from here
        // instead of producing null.
        final String dateStr = element.getAsString();
        try {
            return dateFormatAccess.convertStringToDate(dateStr);
        } catch (Exception e) {
            try {
                // マルチスレッドアクセス用のフォーマットでダメだった場合は
                // デフォルトフォーマットで再度実行
                // それでもダメであればログを出力して null を返す
                return SimpleDateFormat.getDateInstance().parse(dateStr);
            } catch (Exception e2) {
                Logger.getInstance().error(String.format("Fail to parse date : %s", dateStr), e);
                return null;
            }
        }
    }
}

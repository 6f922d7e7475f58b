/*
 * Implements greenDAO's property converter so that a ContentType column holds the enum's integer
 * value and is turned back through ContentType.fromValue on reading, with null passed through
 * unchanged both ways.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentType;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class ContentTypeConverter implements PropertyConverter<ContentType, Integer> {
    @Override
    public Integer convertToDatabaseValue(ContentType entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }

    @Override
    public ContentType convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : ContentType.fromValue(databaseValue);
    }
}

/*
 * Implements greenDAO's property converter so that an UploadAdditionalType is persisted as its
 * integer value and restored through UploadAdditionalType.fromValue on reading, with a null on
 * either side returned as null without calling the enum.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.UploadAdditionalType;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class UploadAdditionalTypeConverter implements PropertyConverter<UploadAdditionalType, Integer> {
    @Override
    public Integer convertToDatabaseValue(UploadAdditionalType entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }

    @Override
    public UploadAdditionalType convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : UploadAdditionalType.fromValue(databaseValue);
    }
}

/*
 * Implements greenDAO's property converter so that a ContentSettlementType is written as its
 * integer value and restored through ContentSettlementType.fromValue on reading, with a null on
 * either side mapped to null without calling the enum.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class ContentSettlementTypeConverter implements PropertyConverter<ContentSettlementType, Integer> {
    @Override
    public Integer convertToDatabaseValue(ContentSettlementType entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }

    @Override
    public ContentSettlementType convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : ContentSettlementType.fromValue(databaseValue);
    }
}

/*
 * Implements greenDAO's property converter so that an AdvertiseType column is stored as the enum's
 * integer value and rebuilt through AdvertiseType.fromValue on reading, with null passed through
 * unchanged in both directions.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.AdvertiseType;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class AdvertiseTypeConverter implements PropertyConverter<AdvertiseType, Integer> {
    @Override
    public Integer convertToDatabaseValue(AdvertiseType entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }

    @Override
    public AdvertiseType convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : AdvertiseType.fromValue(databaseValue);
    }
}

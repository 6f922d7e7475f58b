/*
 * Implements greenDAO's property converter so that a FreeType is stored as its integer value and
 * read back through FreeType.fromValue, with null passed through unchanged in both directions.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FreeType;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class FreeTypeConverter implements PropertyConverter<FreeType, Integer> {
    @Override
    public Integer convertToDatabaseValue(FreeType entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }

    @Override
    public FreeType convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : FreeType.fromValue(databaseValue);
    }
}

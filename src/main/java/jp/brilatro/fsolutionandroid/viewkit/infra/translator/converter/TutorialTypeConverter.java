/*
 * Implements greenDAO's property converter so that a TutorialType column holds the enum's integer
 * value and is recovered through TutorialType.fromValue when read, with null mapped to null in
 * both directions.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.TutorialType;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class TutorialTypeConverter implements PropertyConverter<TutorialType, Integer> {
    @Override
    public Integer convertToDatabaseValue(TutorialType entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }

    @Override
    public TutorialType convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : TutorialType.fromValue(databaseValue);
    }
}

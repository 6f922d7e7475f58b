/*
 * Implements greenDAO's property converter so that a RentalOption is written as its integer value
 * and rebuilt through RentalOption.fromValue when loaded, with a null on either side returned as
 * null without calling the enum.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.RentalOption;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class RentalOptionConverter implements PropertyConverter<RentalOption, Integer> {
    @Override
    public Integer convertToDatabaseValue(RentalOption entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }

    @Override
    public RentalOption convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : RentalOption.fromValue(databaseValue);
    }
}

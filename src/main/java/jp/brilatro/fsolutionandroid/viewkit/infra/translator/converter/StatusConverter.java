/*
 * Implements greenDAO's property converter so that a Status is stored as its integer value and
 * turned back through Status.fromValue on reading, with null passed through unchanged both ways.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.Status;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class StatusConverter implements PropertyConverter<Status, Integer> {
    @Override
    public Integer convertToDatabaseValue(Status entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }

    @Override
    public Status convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : Status.fromValue(databaseValue);
    }
}

/*
 * Implements greenDAO's property converter so that a FileOutputType is stored as its integer value
 * and recovered through FileOutputType.fromValue on reading, with null kept as null in both
 * directions.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileOutputType;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class FileOutputTypeConverter implements PropertyConverter<FileOutputType, Integer> {
    @Override
    public Integer convertToDatabaseValue(FileOutputType entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }

    @Override
    public FileOutputType convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : FileOutputType.fromValue(databaseValue);
    }
}

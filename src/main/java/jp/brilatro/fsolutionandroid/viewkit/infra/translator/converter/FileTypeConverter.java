/*
 * Implements greenDAO's property converter so that a FileType is persisted as its integer value
 * and rebuilt through FileType.fromValue when read, with null mapped to null both ways.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.FileType;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class FileTypeConverter implements PropertyConverter<FileType, Integer> {
    @Override
    public Integer convertToDatabaseValue(FileType entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }

    @Override
    public FileType convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : FileType.fromValue(databaseValue);
    }
}

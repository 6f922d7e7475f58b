/*
 * Implements greenDAO's property converter so that an ImageType column holds the enum's integer
 * value and is restored through ImageType.fromValue on reading, with null kept as null both ways.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter;

import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class ImageTypeConverter implements PropertyConverter<ImageType, Integer> {
    @Override
    public Integer convertToDatabaseValue(ImageType entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }

    @Override
    public ImageType convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : ImageType.fromValue(databaseValue);
    }
}

/*
 * Implements greenDAO's property converter so that a BigInteger is stored as its decimal string
 * and parsed back with the BigInteger constructor on reading.
 */
package jp.brilatro.fsolutionandroid.viewkit.infra.translator.converter;

import java.math.BigInteger;

import org.greenrobot.greendao.converter.PropertyConverter;

public final class BigIntegerConverter implements PropertyConverter<BigInteger, String> {
    @Override
    public String convertToDatabaseValue(BigInteger entityProperty) {
        return entityProperty == null ? null : entityProperty.toString();
    }

    @Override
    public BigInteger convertToEntityProperty(String databaseValue) {
        // A null column is read as zero, so null does not round-trip, and non-numeric text throws
        // NumberFormatException.
        if (databaseValue == null) {
            databaseValue = "0";
        }
        return new BigInteger(databaseValue);
    }
}

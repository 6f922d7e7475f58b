package jp.co.cyberagent.adtech;

/**
 * String size helpers.
 */
public class StringUtilSizeSupport extends StringUtilToStringSupport {
}

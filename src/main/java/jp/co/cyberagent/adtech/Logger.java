package jp.co.cyberagent.adtech;

/**
 * The SDK's logger: the LoggerBase levels plus the vardump helpers.
 */
public class Logger extends LoggerDumpSupport {
}

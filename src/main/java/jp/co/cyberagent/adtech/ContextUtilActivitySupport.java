package jp.co.cyberagent.adtech;

/**
 * Context helpers; the system service lookups come from the base.
 */
public class ContextUtilActivitySupport extends ContextUtilSystemServiceSupport {
}

package jp.co.cyberagent.adtech;

/**
 * Intents of the SDK: requests (pickers, browser, call, services) and extras.
 */
public class IntentUtil extends IntentUtilExtrasSupport
{
}

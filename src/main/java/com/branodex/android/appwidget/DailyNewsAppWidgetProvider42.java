/*
 * Reuses the daily news widget provider but routes its refresh and click broadcasts to its own
 * class.
 */
package com.branodex.android.appwidget;

/**
 * 自身をプロバイダクラスとして返す {@link DailyNewsAppWidgetProvider} のサブクラス。
 */
public class DailyNewsAppWidgetProvider42 extends DailyNewsAppWidgetProvider {

    @Override
    protected Class getProviderClass() {
        return DailyNewsAppWidgetProvider42.class;
    }
}

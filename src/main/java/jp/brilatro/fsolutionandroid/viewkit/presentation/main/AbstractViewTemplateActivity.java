package jp.brilatro.fsolutionandroid.viewkit.presentation.main;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.DayNightActivity;

/**
 * Base of the viewer's template screen. Subclasses extend onVisible and onHidden and call super.
 */
public abstract class AbstractViewTemplateActivity extends DayNightActivity {
    @Inject
    protected DeviceUseCase deviceUseCase;

    @Override
    protected void onVisible() {
        // Nothing to resume at this level.
    }

    @Override
    protected void onHidden() {
        // Nothing to pause at this level.
    }
}

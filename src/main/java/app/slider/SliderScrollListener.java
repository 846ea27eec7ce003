/*
 * Calls the slider's x() on every scroll change of the view tree that the listener is registered
 * on.
 */
package app.slider;

import android.view.ViewTreeObserver;

public final class SliderScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final Slider slider;

    public SliderScrollListener(Slider slider) {
        this.slider = slider;
    }

    @Override
    public final void onScrollChanged() {
        slider.x();
    }
}

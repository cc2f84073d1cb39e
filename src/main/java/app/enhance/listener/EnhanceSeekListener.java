/*
 * Forwards seek-bar movements on the enhance dialog to the view model. Each change first shows the
 * value as text, then reads the shared control id to decide which adjustment gets it: brightness,
 * contrast or saturation. An id that matches none of the three buttons only updates the text. The
 * AtomicInteger is supplied by the creator, so whoever handles the button taps changes which value
 * the bar edits.
 */
package app.enhance.listener;

import com.torsazo.coverdesign.R;
import com.torsazo.coverdesign.View.fragment.BottomBaseFragment;
import com.torsazo.coverdesign.View.widget.TwoLineSeekBar;

import java.util.concurrent.atomic.AtomicInteger;

public class EnhanceSeekListener implements TwoLineSeekBar.OnSeekChangeListener {
    public final BottomBaseFragment fragment;
    public final AtomicInteger controlId;
    public EnhanceSeekListener(BottomBaseFragment fragment, AtomicInteger controlId) {
        this.fragment = fragment;
        this.controlId = controlId;
    }

    @Override
    public void onProgressChanged(float value, float left) {
        BottomBaseFragment.getBinding(fragment).enhanceTabDialog.valueText.setText(String.valueOf(value));
        // Read on every change rather than cached, so switching buttons redirects the next
        // movement at once.
        int id = controlId.get();
        if (id == R.id.enhanceBrightBtn) {
            BottomBaseFragment.getViewModel(fragment).getBrightness().setValue(value);
        } else if (id == R.id.enhanceContrastBtn) {
            BottomBaseFragment.getViewModel(fragment).getContrast().setValue(value);
        } else if (id == R.id.enhanceSaturationBtn){
            BottomBaseFragment.getViewModel(fragment).getSaturation().setValue(value);
        }
    }

    @Override
    public void onStartTrackingTouch(float left, float right) {

    }
}

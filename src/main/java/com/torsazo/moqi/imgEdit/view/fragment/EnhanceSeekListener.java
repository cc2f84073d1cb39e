/*
 * Slider listener for the enhance dialog. On every move it shows the value in the dialog's label,
 * then passes it to the view model's brightness, contrast or saturation, depending on the id held
 * in the shared AtomicInteger. Stopping the drag does nothing.
 */
package com.torsazo.moqi.imgEdit.view.fragment;

import com.torsazo.moqi.R;
import com.torsazo.moqi.imgEdit.view.widget.TwoLineSeekBar;

import java.util.concurrent.atomic.AtomicInteger;

class EnhanceSeekListener implements TwoLineSeekBar.OnSeekChangeListener {
    BottomBaseFragment baseFragment;
    AtomicInteger enhanceType;

    public EnhanceSeekListener(BottomBaseFragment fm, AtomicInteger enhanceType) {
        baseFragment = fm;
        this.enhanceType = enhanceType;
    }

    @Override
    public void onSeekStopped(float slu, float pro) {
    }

    @Override
    public void onSeekChanged(float slu, float pro) {
        BottomBaseFragment.getBinding(baseFragment).enhanceDialog.valueText.setText(String.valueOf(slu));
        // Read on every call, so a type change made after this listener was built still takes
        // effect. An id matching none of the three only updates the label.
        int type = enhanceType.get();
        if (type == R.id.enhanceBrightBtn) {
            BottomBaseFragment.getViewModel(baseFragment).getBrightness().r(slu);
        } else if (type == R.id.enhanceContrastBtn) {
            BottomBaseFragment.getViewModel(baseFragment).getContrast().r(slu);
        } else if (type == R.id.enhanceSaturationBtn) {
            BottomBaseFragment.getViewModel(baseFragment).getSaturation().r(slu);
        }
    }
}

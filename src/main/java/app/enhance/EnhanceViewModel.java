/*
 * Holds the state of an image-enhance screen as LiveData values that observers can watch: layout
 * mode, step, filter, selection, level, three intensities, the brightness, saturation and contrast
 * adjustments, and two enable flags. Each getter creates its LiveData on the first call and seeds
 * a default of 0, 0f or false. The public fields stay null until their getter has run once, so
 * code should go through the getters. The mode value drives getModeLabel, getGridSpan and hasMode.
 * The fragments map is kept only by reference: it is set from outside and handed back unchanged.
 */
package app.enhance;

import com.torsazo.coverdesign.R;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cover.sticker.text.StickerData;

import java.util.LinkedHashMap;

/**
 * Scoped as an androidx ViewModel, so the values outlive configuration changes of the owner that
 * created it.
 */
public class EnhanceViewModel extends ViewModel {
    //布局模式
    public MutableLiveData<Integer> mode;
    public MutableLiveData<Integer> stepIndex;
    //所有片段
    public LinkedHashMap<Integer, StickerData> fragments;

    public MutableLiveData<Integer> filterIndex;

    public MutableLiveData<Integer> selection;

    public MutableLiveData<Integer> lastSelection;

    public MutableLiveData<Integer> levelIndex;

    public MutableLiveData<Integer> levelCount;

    public MutableLiveData<Integer> intensityA;
    public MutableLiveData<Integer>  intensityB;
    public MutableLiveData<Integer>  intensityC;

    // 底部栏基础高度
    public MutableLiveData<Integer> bottomBaseHeight;


    //以下是调节的值
    public MutableLiveData<Float> brightness;
    public MutableLiveData<Float> saturation;
    public MutableLiveData<Float> contrast;
    public MutableLiveData<Boolean> resetEnabled;
    public MutableLiveData<Boolean> seekEnabled;


    /**
     * Stores the caller's map itself, not a copy, so later edits to that map show through
     * getFragments.
     */
    public void setFragments(LinkedHashMap<Integer, StickerData> fragments) {
        this.fragments = fragments;
    }

    public MutableLiveData<Integer> getBottomBaseHeight() {
        if (bottomBaseHeight == null) {
            bottomBaseHeight = new MutableLiveData<>();
            // Seeds the resource id of the dimension, not a pixel size; observers must resolve it
            // through Resources before use.
            bottomBaseHeight.setValue(R.dimen.bottom_base_height);
        }
        return bottomBaseHeight;
    }

    public MutableLiveData<Integer> getIntensityB() {
        if (intensityB == null) {
            intensityB = new MutableLiveData<>();
            intensityB.setValue(0);
        }
        return intensityB;
    }

    public MutableLiveData<Integer> getIntensityC() {
        if (intensityC == null) {
            intensityC = new MutableLiveData<>();
            intensityC.setValue(0);
        }
        return intensityC;
    }

    public MutableLiveData<Integer> getIntensityA() {
        if (intensityA == null) {
            intensityA = new MutableLiveData<>();
            intensityA.setValue(0);
        }
        return intensityA;
    }

    /**
     * Codes 1 to 4 map to the four layout labels. Any other code, including the default 0, leaves
     * the label null. getMode() is used so the LiveData exists before its value is read.
     */
    public String getModeLabel() {
        String label = null;
        // The Integer value is unboxed for the switch, so it must be non-null; the getter's seeded
        // 0 satisfies that.
        switch (getMode().getValue()) {
            case 1:
                label = "竖3联";
                break;
            case 2:
                label = "横3联";
                break;
            case 3:
                label = "6联";
                break;
            case 4:
                label = "9联";
                break;
        }
        return label;
    }

    public MutableLiveData<Float> getBrightness() {
        if (brightness == null) {
            brightness = new MutableLiveData<>();
            brightness.setValue(0f);
        }
        return brightness;
    }

    public MutableLiveData<Float> getContrast() {
        if (contrast == null) {
            contrast = new MutableLiveData<>();
            contrast.setValue(0f);
        }
        return contrast;
    }

    public MutableLiveData<Integer> getLevelCount() {
        if (levelCount == null) {
            levelCount = new MutableLiveData<>();
            levelCount.setValue(0);
        }
        return levelCount;
    }

    public MutableLiveData<Boolean> getResetEnabled() {
        if (resetEnabled == null) {
            resetEnabled = new MutableLiveData<>();
            resetEnabled.setValue(false);
        }
        return resetEnabled;
    }

    public MutableLiveData<Boolean> getSeekEnabled() {
        if (seekEnabled == null) {
            seekEnabled = new MutableLiveData<>();
            seekEnabled.setValue(false);
        }
        return seekEnabled;
    }

    public MutableLiveData<Integer> getSelection() {
        if (selection == null) {
            selection = new MutableLiveData<>();
            selection.setValue(0);
        }
        return selection;
    }

    public MutableLiveData<Integer> getLastSelection() {
        if (lastSelection == null) {
            lastSelection = new MutableLiveData<>();
            lastSelection.setValue(0);
        }
        return lastSelection;
    }

    public MutableLiveData<Integer> getLevelIndex() {
        if (levelIndex == null) {
            levelIndex = new MutableLiveData<>();
            levelIndex.setValue(0);
        }
        return levelIndex;
    }

    public MutableLiveData<Float> getSaturation() {
        if (saturation == null) {
            saturation = new MutableLiveData<>();
            saturation.setValue(0f);
        }
        return saturation;
    }

    /**
     * Returns a pair of span counts for the current mode, starting from {1, 1} for codes outside 1
     * to 4. For example, mode 3 gives {2, 3} and mode 2 gives {1, 3}, so the first and second
     * entries hold the swapped counts of mode 1.
     */
    public int[] getGridSpan() {
        int mode = getMode().getValue();
        int[] result = {1, 1};
        switch (mode) {
            case 1:
                result[0] = 3;
                result[1] = 1;
                break;
            case 2:
                result[0] = 1;
                result[1] = 3;
                break;
            case 3:
                result[0] = 2;
                result[1] = 3;
                break;
            case 4:
                result[0] = 3;
                result[1] = 3;
                break;
        }

        return result;
    }

    public MutableLiveData<Integer> getMode() {
        if (mode == null) {
            mode = new MutableLiveData<>();
            mode.setValue(0);
        }
        return mode;
    }

    public MutableLiveData<Integer> getStepIndex() {
        if (stepIndex == null) {
            stepIndex = new MutableLiveData<>();
            stepIndex.setValue(0);
        }
        return stepIndex;
    }


    /**
     * Null until setFragments has been called; there is no lazy default here, unlike the LiveData
     * getters.
     */
    public LinkedHashMap<Integer, StickerData> getFragments() {
        return fragments;
    }


    public MutableLiveData<Integer> getFilterIndex() {
        if (filterIndex == null) {
            filterIndex = new MutableLiveData<>();
            filterIndex.setValue(0);
        }
        return filterIndex;
    }


    /**
     * False while the mode is still the seeded 0, so it reports whether any layout has been
     * chosen.
     */
    public boolean hasMode() {
        return getMode().getValue() != 0;
    }

}

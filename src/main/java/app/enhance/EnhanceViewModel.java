package app.enhance;

import com.torsazo.coverdesign.R;

import d.p.o_2;
import d.p.u_2;

import cover.sticker.text.StickerData;

import java.util.LinkedHashMap;

/**
 * Each getter creates its holder on first call with a default value, so fields stay null until
 * read through a getter. Use the getters rather than the fields directly.
 */
public class EnhanceViewModel extends u_2 {
    //布局模式
    public o_2<Integer> mode;
    public o_2<Integer> stepIndex;
    //所有片段
    public LinkedHashMap<Integer, StickerData> fragments;

    public o_2<Integer> filterIndex;

    public o_2<Integer> selection;

    public o_2<Integer> lastSelection;

    public o_2<Integer> levelIndex;

    public o_2<Integer> levelCount;

    public o_2<Integer> intensityA;
    public o_2<Integer>  intensityB;
    public o_2<Integer>  intensityC;

    // 底部栏基础高度
    public o_2<Integer> bottomBaseHeight;


    //以下是调节的值
    public o_2<Float> brightness;
    public o_2<Float> saturation;
    public o_2<Float> contrast;
    public o_2<Boolean> resetEnabled;
    public o_2<Boolean> seekEnabled;


    /**
     * Not created lazily, so it is null until this is called. LinkedHashMap keeps fragments in
     * insertion order.
     */
    public void setFragments(LinkedHashMap<Integer, StickerData> fragments) {
        this.fragments = fragments;
    }



    public o_2<Integer> getBottomBaseHeight() {
        if (bottomBaseHeight == null) {
            bottomBaseHeight = new o_2<>();
            // Holds the dimension resource id, not a pixel size. Callers must resolve it.
            bottomBaseHeight.b(R.dimen.bottom_base_height);
        }
        return bottomBaseHeight;
    }

    public o_2<Integer> getIntensityB() {
        if (intensityB == null) {
            intensityB = new o_2<>();
            intensityB.b(0);
        }
        return intensityB;
    }

    public o_2<Integer> getIntensityC() {
        if (intensityC == null) {
            intensityC = new o_2<>();
            intensityC.b(0);
        }
        return intensityC;
    }

    public o_2<Integer> getIntensityA() {
        if (intensityA == null) {
            intensityA = new o_2<>();
            intensityA.b(0);
        }
        return intensityA;
    }

    /**
     * Returns null for mode 0, the unset default, and for any value outside 1 to 4.
     */
    public String getModeLabel() {
        String label = null;
        switch (getMode().a()) {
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

    public o_2<Float> getBrightness() {
        if (brightness == null) {
            brightness = new o_2<>();
            brightness.b(0f);
        }
        return brightness;
    }

    public o_2<Float> getContrast() {
        if (contrast == null) {
            contrast = new o_2<>();
            contrast.b(0f);
        }
        return contrast;
    }

    public o_2<Integer> getLevelCount() {
        if (levelCount == null) {
            levelCount = new o_2<>();
            levelCount.b(0);
        }
        return levelCount;
    }

    public o_2<Boolean> getResetEnabled() {
        if (resetEnabled == null) {
            resetEnabled = new o_2<>();
            resetEnabled.b(false);
        }
        return resetEnabled;
    }

    public o_2<Boolean> getSeekEnabled() {
        if (seekEnabled == null) {
            seekEnabled = new o_2<>();
            seekEnabled.b(false);
        }
        return seekEnabled;
    }

    public o_2<Integer> getSelection() {
        if (selection == null) {
            selection = new o_2<>();
            selection.b(0);
        }
        return selection;
    }

    public o_2<Integer> getLastSelection() {
        if (lastSelection == null) {
            lastSelection = new o_2<>();
            lastSelection.b(0);
        }
        return lastSelection;
    }

    public o_2<Integer> getLevelIndex() {
        if (levelIndex == null) {
            levelIndex = new o_2<>();
            levelIndex.b(0);
        }
        return levelIndex;
    }

    public o_2<Float> getSaturation() {
        if (saturation == null) {
            saturation = new o_2<>();
            saturation.b(0f);
        }
        return saturation;
    }

    /**
     * The product of the pair matches the count in getModeLabel: mode 1 gives 3×1=3, mode 2 gives
     * 1×3=3, mode 3 gives 2×3=6 and mode 4 gives 3×3=9. Mode 0 or any unknown mode gives {1, 1}.
     */
    public int[] getGridSpan() {
        int mode = getMode().a();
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

    public o_2<Integer> getMode() {
        if (mode == null) {
            mode = new o_2<>();
            mode.b(0);
        }
        return mode;
    }

    public o_2<Integer> getStepIndex() {
        if (stepIndex == null) {
            stepIndex = new o_2<>();
            stepIndex.b(0);
        }
        return stepIndex;
    }


    public LinkedHashMap<Integer, StickerData> getFragments() {
        return fragments;
    }


    public o_2<Integer> getFilterIndex() {
        if (filterIndex == null) {
            filterIndex = new o_2<>();
            filterIndex.b(0);
        }
        return filterIndex;
    }


    /**
     * 0 is the default that getMode sets on first access.
     */
    public boolean hasMode() {
        return getMode().a() != 0;
    }

}

/*
 * Builds the main bottom panel of the editor: a ViewFlipper whose child 0 holds the tool buttons
 * and whose children 1, 2 and 3 hold the enhance, filter and border dialogs. Opening a dialog
 * copies the current values from the activity-scoped EnhanceViewModel into fields, raises the
 * panel height and flips to that child. Controls inside a dialog write to the ViewModel at once;
 * cancel writes the copied values back, and confirm keeps the live ones. The split and text tools
 * navigate to their own fragments instead. Filter and color buttons are built in code and kept in
 * maps, so a dialog can check the button that matches the stored value.
 */
package com.torsazo.coverdesign.View.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.torsazo.coverdesign.R;
import com.torsazo.coverdesign.View.widget.TwoLineSeekBar;

import app.reporting.EventReporter;
import app.enhance.EnhanceViewModel;
import app.binding.FragmentBottomBaseBinding;
import app.enhance.listener.EnhanceSeekListener;
import app.util.DisplayUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BottomBaseFragment extends Fragment {
    /**
     * Border values copied from intensityB, intensityC and intensityA when the border dialog
     * opens; the border cancel button writes them back.
     */
    public int borderColor;
    public int borderRadius;
    public int borderWidth;
    public FragmentBottomBaseBinding binding;
    /**
     * Color strings from R.array.color_list, each passed to Color.parseColor, so every entry must
     * be in a form that method accepts or building the color buttons throws
     * IllegalArgumentException.
     */
    public String[] colorList;
    /**
     * contrast, saturation and brightness are copies taken when the enhance dialog opens, for the
     * enhance cancel button to restore.
     */
    public float contrast;
    /**
     * Filter buttons keyed by their index in R.array.filters; imageButtons below holds the border
     * color buttons keyed by parsed color int.
     */
    public HashMap<Integer, RadioButton> filterButtons;
    /**
     * Level count copied when the filter dialog opens; filter cancel writes it back.
     */
    public int filterIndex;
    public HashMap<Integer, RadioButton> imageButtons;
    public float saturation;
    /**
     * Children used here: 0 tool tab, 1 enhance dialog, 2 filter dialog, 3 border dialog.
     */
    public ViewFlipper viewFlipper;
    public EnhanceViewModel viewModel;
    public float brightness = 0.0f;

    /**
     * Static accessors for the binding and ViewModel; both return null until onCreateView has run.
     */
    public static FragmentBottomBaseBinding getBinding(BottomBaseFragment fragment) {
        return fragment.binding;
    }

    public static EnhanceViewModel getViewModel(BottomBaseFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Scoped to the activity, so BottomSplitFragment and BottomTextFragment get the same
        // instance and see the values written here.
        this.viewModel = (EnhanceViewModel) new ViewModelProvider(requireActivity()).get(EnhanceViewModel.class);
        this.binding = FragmentBottomBaseBinding.inflate(getLayoutInflater());
        this.filterButtons = new HashMap<>();
        this.imageButtons = new HashMap<>();
        // Remembers which enhance type (brightness, contrast, saturation) the seek bar edits
        final AtomicInteger atomicInteger = new AtomicInteger(R.id.enhanceBrightBtn);
        final TwoLineSeekBar twoLineSeekBar = this.binding.enhanceTabDialog.enhanceSeekBar;
        twoLineSeekBar.setRange(-100, 100, 0, 1.0f);
        // Loaded before addColorButtons runs at the end of this method, which iterates this array.
        this.colorList = getResources().getStringArray(R.array.color_list);
        ViewFlipper viewFlipper = this.binding.viewFlipper;
        this.viewFlipper = viewFlipper;
        viewFlipper.setInAnimation(requireActivity(), R.anim.in_bottom_to_top);
        this.binding.mainBaseTab.enhanceImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent("adjust_click");
                // Copies all three values, not only the selected one, so enhance cancel can
                // restore each of them. Example: brightness 20 is copied, the user drags it to 45,
                // and cancel writes 20 back.
                BottomBaseFragment.this.brightness = viewModel.getBrightness().getValue();
                BottomBaseFragment.this.saturation = viewModel.getSaturation().getValue();
                BottomBaseFragment.this.contrast = viewModel.getContrast().getValue();
                // Shows the value of the type last picked in the radio group, which persists
                // between openings through atomicInteger.
                int i = atomicInteger.get();
                if (i == R.id.enhanceBrightBtn) {
                    twoLineSeekBar.setValue(BottomBaseFragment.this.brightness);
                    binding.enhanceTabDialog.valueText.setText(String.valueOf(BottomBaseFragment.this.brightness));
                } else if (i == R.id.enhanceContrastBtn) {
                    twoLineSeekBar.setValue(BottomBaseFragment.this.contrast);
                    binding.enhanceTabDialog.valueText.setText(String.valueOf(BottomBaseFragment.this.contrast));
                } else if (i == R.id.enhanceSaturationBtn) {
                    twoLineSeekBar.setValue(BottomBaseFragment.this.saturation);
                    binding.enhanceTabDialog.valueText.setText(String.valueOf(BottomBaseFragment.this.saturation));
                }
                // The value set is the dimension resource id itself, not a pixel size.
                viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_enhance_dialog_height);
                BottomBaseFragment.this.viewFlipper.setDisplayedChild(1);
            }
        });
        this.binding.mainBaseTab.filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent("filter_click");
                viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_enhance_dialog_height);
                // Checks the filter button matching the stored level; a level with no button,
                // outside 0 to filter count minus 1, leaves the group's check as it was.
                BottomBaseFragment.this.filterIndex = viewModel.getLevelCount().getValue();
                if (BottomBaseFragment.this.filterButtons.containsKey(BottomBaseFragment.this.filterIndex)) {
                    BottomBaseFragment.this.filterButtons.get(BottomBaseFragment.this.filterIndex).setChecked(true);
                }
                BottomBaseFragment.this.viewFlipper.setDisplayedChild(2);
            }
        });
        this.binding.mainBaseTab.splitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Split has no dialog here and reports no event; it moves to BottomSplitFragment.
                Navigation.findNavController(view).navigate(R.id.action_bottomBaseFragment_to_bottomSplitFragment);
            }
        });
        this.binding.mainBaseTab.borderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent("border_settings_click");
                // Copies border values before the dialog opens so cancel can restore them; a color
                // button is checked only if the stored color equals the parsed int of some
                // color_list entry.
                BottomBaseFragment.this.borderColor = viewModel.getIntensityB().getValue();
                BottomBaseFragment.this.borderRadius = viewModel.getIntensityC().getValue();
                BottomBaseFragment.this.borderWidth = viewModel.getIntensityA().getValue();
                binding.borderDialog.borderRadiusBar.setCurAmount(BottomBaseFragment.this.borderRadius);
                binding.borderDialog.borderWidthBar.setCurAmount(BottomBaseFragment.this.borderWidth);
                if (BottomBaseFragment.this.imageButtons.containsKey(BottomBaseFragment.this.borderColor)) {
                    BottomBaseFragment.this.imageButtons.get(BottomBaseFragment.this.borderColor).setChecked(true);
                }
                viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_border_dialog_height);
                BottomBaseFragment.this.viewFlipper.setDisplayedChild(3);
            }
        });
        this.binding.mainBaseTab.textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent("text_settings_click");
                Navigation.findNavController(view).navigate(R.id.action_bottomBaseFragment_to_bottomTextFragment);
                viewModel.getSeekEnabled().setValue(true);
            }
        });
        // Mode 0 keeps the layout's split label; any other mode shows getModeLabel() instead. The
        // mode is read once per view creation.
        if (this.viewModel.getMode().getValue() != 0) {
            this.binding.mainBaseTab.splitBtnText.setText(this.viewModel.getModeLabel());
        }
        // Confirm leaves the values the bars and color buttons already wrote to the ViewModel and
        // only returns to the tool tab.
        this.binding.borderDialog.orderConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_base_height);
                BottomBaseFragment.this.viewFlipper.setDisplayedChild(0);
            }
        });
        // Restores the three border values copied when the dialog opened, undoing every live
        // change made by the bars and color buttons.
        this.binding.borderDialog.borderCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.getIntensityA().setValue(BottomBaseFragment.this.borderWidth);
                viewModel.getIntensityC().setValue(BottomBaseFragment.this.borderRadius);
                viewModel.getIntensityB().setValue(BottomBaseFragment.this.borderColor);
                viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_base_height);
                BottomBaseFragment.this.viewFlipper.setDisplayedChild(0);
            }
        });
        // Both bars run over 200 amounts and write each change straight to the ViewModel,
        // intensityA for width and intensityC for radius; cancel relies on the copies to undo
        // this.
        this.binding.borderDialog.borderWidthBar.setTotalAmount(200);
        this.binding.borderDialog.borderWidthBar.setOnAmountChangeListener((view, i) -> this.viewModel.getIntensityA().setValue(i));
        // Initial bar position comes from the ViewModel; it is refreshed again each time the
        // border dialog opens.
        this.binding.borderDialog.borderWidthBar.setCurAmount(this.viewModel.getIntensityA().getValue());
        this.binding.borderDialog.borderRadiusBar.setTotalAmount(200);
        this.binding.borderDialog.borderRadiusBar.setOnAmountChangeListener((view, i) -> this.viewModel.getIntensityC().setValue(i));
        this.binding.borderDialog.borderRadiusBar.setCurAmount(this.viewModel.getIntensityC().getValue());
        // Restores all three enhance values, because the copies were all taken at opening and
        // switching types lets any of them be changed.
        this.binding.enhanceTabDialog.enhanceCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomBaseFragment.this.viewModel.getBrightness().setValue(BottomBaseFragment.this.brightness);
                BottomBaseFragment.this.viewModel.getSaturation().setValue(BottomBaseFragment.this.saturation);
                BottomBaseFragment.this.viewModel.getContrast().setValue(BottomBaseFragment.this.contrast);
                BottomBaseFragment.this.viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_base_height);
                BottomBaseFragment.this.viewFlipper.setDisplayedChild(0);
            }
        });
        this.binding.enhanceTabDialog.enhanceConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_base_height);
                BottomBaseFragment.this.viewFlipper.setDisplayedChild(0);
            }
        });
        // Stores the chosen type in atomicInteger, loads that type's current value into the seek
        // bar and label, and installs a new EnhanceSeekListener sharing the same atomicInteger.
        // The seek listener is set only here, so the seek bar has none until the checked button
        // first changes.
        this.binding.enhanceTabDialog.enhanceRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                atomicInteger.set(i);
                if (i == R.id.enhanceBrightBtn) {
                    float floatValue = viewModel.getBrightness().getValue();
                    twoLineSeekBar.setValue(floatValue);
                    binding.enhanceTabDialog.valueText.setText(String.valueOf(floatValue));
                } else if (i == R.id.enhanceContrastBtn) {
                    float floatValue = viewModel.getContrast().getValue();
                    twoLineSeekBar.setValue(floatValue);
                    binding.enhanceTabDialog.valueText.setText(String.valueOf(floatValue));
                } else if (i == R.id.enhanceSaturationBtn) {
                    float floatValue = viewModel.getSaturation().getValue();
                    twoLineSeekBar.setValue(floatValue);
                    binding.enhanceTabDialog.valueText.setText(String.valueOf(floatValue));
                }
                twoLineSeekBar.setOnSeekChangeListener(new EnhanceSeekListener(BottomBaseFragment.this, atomicInteger));
            }
        });
        // Checking brightness here, after the group listener is registered, makes that listener
        // fire and install the seek listener.
        this.binding.enhanceTabDialog.enhanceBrightBtn.setChecked(true);
        this.binding.enhanceTabDialog.enhanceSeekBar.setValue(this.viewModel.getBrightness().getValue());
        this.binding.filterTabDialog.filterCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the level copied when the filter dialog opened, undoing choices made
                // with the filter buttons.
                viewModel.getLevelCount().setValue(BottomBaseFragment.this.filterIndex);
                viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_base_height);
                BottomBaseFragment.this.viewFlipper.setDisplayedChild(0);
            }
        });
        this.binding.filterTabDialog.filterConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_base_height);
                BottomBaseFragment.this.viewFlipper.setDisplayedChild(0);
            }
        });
        // Built last so that filterButtons and imageButtons are filled before any click handler
        // above can look them up.
        addColorButtons();
        addFilterButtons();
        return this.binding.getRootView();
    }

    /**
     * Creates one radio button per entry of R.array.filters, labelled with that entry, and maps
     * its index to the button. Clicking a button writes its index to getLevelCount(), so filter
     * level and button index are the same number; for example the third entry is level 2.
     */
    public void addFilterButtons() {
        String[] stringArray = getResources().getStringArray(R.array.filters);
        if (stringArray == null) {
            return;
        }
        int length = stringArray.length;
        // The 61 by 40 size is converted from dp, while the 15 margins are raw pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getActivity(), 61.0f), DisplayUtils.dpToPx(getActivity(), 40.0f));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = 15;
        layoutParams.rightMargin = 15;
        // Clears the group first so a repeated call does not add a second set of buttons.
        this.binding.filterTabDialog.filterRadioGroup.removeAllViews();
        for (int i = 0; i < length; i++) {
            final int i2 = i;
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setTextColor(-1);
            radioButton.setTextSize(12.0f);
            radioButton.setText(stringArray[i]);
            radioButton.setButtonDrawable(null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackground(getResources().getDrawable(R.drawable.radio_btn__bg_style_normal));
            // Tag and id both equal the index.
            radioButton.setTag(i);
            radioButton.setId(i);
            this.binding.filterTabDialog.filterRadioGroup.addView(radioButton, layoutParams);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BottomBaseFragment.this.viewModel.getLevelCount().setValue(i2);
                }
            });
            this.filterButtons.put(i, radioButton);
        }
    }

    /**
     * Creates one 30 by 30 dp color button per color_list entry in the border color group.
     * Clicking writes the parsed color int to getIntensityB(), and imageButtons maps that same int
     * back to the button so the border dialog can check it on opening.
     */
    public void addColorButtons() {
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(DisplayUtils.dpToPx(getActivity(), 30.0f), DisplayUtils.dpToPx(getActivity(), 30.0f));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = 5;
        layoutParams.rightMargin = 5;
        for (int i = 0; i < this.colorList.length; i++) {
            final int i2 = i;
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setButtonDrawable(null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackground(getResources().getDrawable(R.drawable.selector_color_choose__item_type));
            // DST_OVER paints the color behind the drawable's own pixels, so the selector artwork
            // stays on top and the color shows where it is transparent.
            radioButton.getBackground().setColorFilter(Color.parseColor(this.colorList[i2]), PorterDuff.Mode.DST_OVER);
            this.binding.borderDialog.borderColorGroup.addView(radioButton, layoutParams);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BottomBaseFragment.this.viewModel.getIntensityB().setValue(Color.parseColor(BottomBaseFragment.this.colorList[i2]));
                }
            });
            // Keyed by the parsed int so a stored color from the ViewModel can find its button; if
            // two entries parse to the same color, the later button replaces the earlier one in
            // the map.
            this.imageButtons.put(Color.parseColor(this.colorList[i]), radioButton);
        }
    }
}

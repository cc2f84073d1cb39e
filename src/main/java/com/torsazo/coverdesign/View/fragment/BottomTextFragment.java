/*
 * Builds the text tools panel: a ViewFlipper whose child 0 holds the text buttons, child 1 the
 * text form dialog for font color and amount, and child 2 the picture order dialog for style and
 * outline color. Each dialog copies its values from the activity-scoped EnhanceViewModel when it
 * opens, and its controls write to the ViewModel live. Cancel writes the copies back and confirm
 * keeps the changes; both set the panel height back to the base size and show child 0. The text
 * form opens when the shared selection value becomes 2, while the picture order dialog opens from
 * its button only once a split mode exists.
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
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.torsazo.coverdesign.R;

import app.reporting.EventReporter;
import app.enhance.EnhanceViewModel;
import app.binding.FragmentBottomTextBinding;
import app.util.DisplayUtils;

import java.util.HashMap;

public class BottomTextFragment extends Fragment {
    public FragmentBottomTextBinding binding;
    /**
     * Color strings from R.array.color_list, parsed with Color.parseColor to build both color rows
     * and their map keys.
     */
    public String[] colorList;
    /**
     * Maps parsed color ints to the outline color buttons of the picture order dialog;
     * fontColorButtons below does the same for the text form's color buttons.
     */
    public HashMap<Integer, RadioButton> colorButtons;
    public HashMap<Integer, RadioButton> fontColorButtons;
    /**
     * outlineColor and textStyle are copied from getLastSelection() and getLevelIndex() when the
     * picture order dialog opens; textAmount and textColor are copied from getFilterIndex() and
     * getStepIndex() when the text form opens. The cancel buttons write them back.
     */
    public int outlineColor;
    public int textAmount;
    public int textColor;
    public int textStyle;
    public ViewFlipper viewFlipper;
    public EnhanceViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.viewModel = (EnhanceViewModel) new ViewModelProvider(requireActivity()).get(EnhanceViewModel.class);
        this.binding = FragmentBottomTextBinding.inflate(getLayoutInflater());
        // Children used here: 0 text buttons, 1 text form dialog, 2 picture order dialog.
        this.viewFlipper = this.binding.textViewFlipper;
        this.colorButtons = new HashMap<>();
        this.fontColorButtons = new HashMap<>();
        this.viewFlipper.setInAnimation(requireActivity(), R.anim.in_bottom_to_top);
        this.colorList = getResources().getStringArray(R.array.color_list);
        this.binding.textBaseTab.addTextBackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.action_bottomTextFragment_to_bottomBaseFragment);
                // Counterpart of the text button in BottomBaseFragment, which passes true to
                // getSeekEnabled().setValue().
                BottomTextFragment.this.viewModel.getSeekEnabled().setValue(false);
            }
        });
        this.binding.textBaseTab.newTxtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent("text_add_click");
                // Only sets resetEnabled to true; this fragment neither reads nor clears it.
                BottomTextFragment.this.viewModel.getResetEnabled().setValue(true);
            }
        });
        this.binding.textBaseTab.txtFormBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent("text_style_click");
                // Writes 1, which the observer below ignores; it opens the form only on 2.
                BottomTextFragment.this.viewModel.getSelection().setValue(1);
            }
        });
        // Selection 2 opens the text form dialog with the current font color and amount
        this.viewModel.getSelection().observe(getViewLifecycleOwner(), num -> {
            if (num.intValue() == 2) {
                // Handled once: a later text tab must not reopen the form from the stored 2.
                this.viewModel.getSelection().setValue(0);
                this.viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_textForm_dialog_height);
                this.viewFlipper.setDisplayedChild(1);
                // Copies taken before any edit, so cancel can undo changes made by the amount bar
                // and the color buttons.
                this.textColor = this.viewModel.getStepIndex().getValue();
                this.textAmount = this.viewModel.getFilterIndex().getValue();
                this.binding.textFormDialog.textAmountBar.setCurAmount(this.textAmount);
                if (this.fontColorButtons.containsKey(this.textColor)) {
                    this.fontColorButtons.get(this.textColor).setChecked(true);
                } else {
                    this.binding.textFormDialog.textColorGroup.clearCheck();
                }
            }
        });
        this.binding.textFormDialog.textConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm keeps the values already written live and only closes the dialog.
                BottomTextFragment.this.viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_base_height);
                BottomTextFragment.this.viewFlipper.setDisplayedChild(0);
            }
        });
        this.binding.textFormDialog.textCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomTextFragment.this.viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_base_height);
                // Restores the font color and amount copied when the form opened.
                BottomTextFragment.this.viewModel.getStepIndex().setValue(BottomTextFragment.this.textColor);
                BottomTextFragment.this.viewModel.getFilterIndex().setValue(BottomTextFragment.this.textAmount);
                BottomTextFragment.this.viewFlipper.setDisplayedChild(0);
            }
        });
        this.binding.textBaseTab.picOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent("text_number_click");
                // Without a split mode the dialog does not open; only a short toast is shown.
                if (!BottomTextFragment.this.viewModel.hasMode()) {
                    Toast.makeText(BottomTextFragment.this.getActivity(), BottomTextFragment.this.getResources().getString(R.string.no_split), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Copies style and outline color before showing the dialog, for cancel to restore.
                BottomTextFragment.this.textStyle = BottomTextFragment.this.viewModel.getLevelIndex().getValue();
                BottomTextFragment.this.outlineColor = BottomTextFragment.this.viewModel.getLastSelection().getValue();
                // Same matching as the font colors: a stored color with no button clears the
                // group.
                if (BottomTextFragment.this.colorButtons.containsKey(BottomTextFragment.this.outlineColor)) {
                    BottomTextFragment.this.colorButtons.get(BottomTextFragment.this.outlineColor).setChecked(true);
                } else {
                    BottomTextFragment.this.binding.picOrderDialog.picOrderColorGroup.clearCheck();
                }
                // Maps style codes 1 to 6 to the six type buttons; for example style 4 checks
                // picOrderType4, while 0 or 7 clears typeGroup.
                int i = BottomTextFragment.this.textStyle;
                if (i == 1) {
                    BottomTextFragment.this.binding.picOrderDialog.picOrderType1.setChecked(true);
                } else if (i == 2) {
                    BottomTextFragment.this.binding.picOrderDialog.picOrderType2.setChecked(true);
                } else if (i == 3) {
                    BottomTextFragment.this.binding.picOrderDialog.picOrderType3.setChecked(true);
                } else if (i == 4) {
                    BottomTextFragment.this.binding.picOrderDialog.picOrderType4.setChecked(true);
                } else if (i == 5) {
                    BottomTextFragment.this.binding.picOrderDialog.picOrderType5.setChecked(true);
                } else if (i != 6) {
                    BottomTextFragment.this.binding.picOrderDialog.typeGroup.clearCheck();
                } else {
                    BottomTextFragment.this.binding.picOrderDialog.picOrderType6.setChecked(true);
                }
                BottomTextFragment.this.viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_picOrder_dialog_height);
                BottomTextFragment.this.viewFlipper.setDisplayedChild(2);
            }
        });
        this.binding.picOrderDialog.orderConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomTextFragment.this.viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_base_height);
                BottomTextFragment.this.viewFlipper.setDisplayedChild(0);
            }
        });
        this.binding.picOrderDialog.orderCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores style and outline color, undoing clicks on the type and color buttons.
                BottomTextFragment.this.viewModel.getLevelIndex().setValue(BottomTextFragment.this.textStyle);
                BottomTextFragment.this.viewModel.getLastSelection().setValue(BottomTextFragment.this.outlineColor);
                BottomTextFragment.this.viewModel.getBottomBaseHeight().setValue(R.dimen.bottom_base_height);
                BottomTextFragment.this.viewFlipper.setDisplayedChild(0);
            }
        });
        // The amount bar runs over 200 amounts and writes each change to getFilterIndex() at once;
        // its position is set only when the form opens.
        this.binding.textFormDialog.textAmountBar.setTotalAmount(200);
        this.binding.textFormDialog.textAmountBar.setOnAmountChangeListener((view, i) -> this.viewModel.getFilterIndex().setValue(i));
        // Each type button writes its own style code, 1 to 6, matching the checks made when the
        // dialog opens.
        this.binding.picOrderDialog.picOrderType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomTextFragment.this.viewModel.getLevelIndex().setValue(1);
            }
        });
        this.binding.picOrderDialog.picOrderType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomTextFragment.this.viewModel.getLevelIndex().setValue(2);
            }
        });
        this.binding.picOrderDialog.picOrderType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomTextFragment.this.viewModel.getLevelIndex().setValue(3);
            }
        });
        this.binding.picOrderDialog.picOrderType4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomTextFragment.this.viewModel.getLevelIndex().setValue(4);
            }
        });
        this.binding.picOrderDialog.picOrderType5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomTextFragment.this.viewModel.getLevelIndex().setValue(5);
            }
        });
        this.binding.picOrderDialog.picOrderType6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomTextFragment.this.viewModel.getLevelIndex().setValue(6);
            }
        });
        // Both rows are built before returning, so the maps are full before any handler above can
        // look them up.
        addFontColorButtons();
        addColorButtons();
        return this.binding.getRootView();
    }

    /**
     * Creates one color button per color_list entry in the picture order dialog; clicking writes
     * the parsed color int to getLastSelection(), and colorButtons maps that int back to the
     * button so the dialog can check it on opening.
     */
    public void addColorButtons() {
        // The 30 by 30 size is converted from dp; the 5 margins are raw pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getContext(), 30.0f), DisplayUtils.dpToPx(getContext(), 30.0f));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = 5;
        layoutParams.rightMargin = 5;
        for (int i = 0; i < this.colorList.length; i++) {
            final int i2 = i;
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setButtonDrawable(null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackground(getResources().getDrawable(R.drawable.selector_color_choose__item_type));
            // DST_OVER puts the color behind the selector drawable's pixels, so the color shows
            // through where the drawable is transparent.
            radioButton.getBackground().setColorFilter(Color.parseColor(this.colorList[i2]), PorterDuff.Mode.DST_OVER);
            this.binding.picOrderDialog.picOrderColorGroup.addView(radioButton, layoutParams);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BottomTextFragment.this.viewModel.getLastSelection().setValue(Color.parseColor(BottomTextFragment.this.colorList[i2]));
                }
            });
            // If two entries parse to the same color, the later button replaces the earlier one
            // here and only it can be checked by lookup.
            this.colorButtons.put(Color.parseColor(this.colorList[i]), radioButton);
        }
    }

    /**
     * Same construction as addColorButtons but for the text form: buttons go into textColorGroup,
     * clicks write the parsed color to getStepIndex(), and fontColorButtons maps the color to its
     * button.
     */
    public void addFontColorButtons() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(getContext(), 30.0f), DisplayUtils.dpToPx(getContext(), 30.0f));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = 5;
        layoutParams.rightMargin = 5;
        for (int i = 0; i < this.colorList.length; i++) {
            final int i2 = i;
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setButtonDrawable(null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackground(getResources().getDrawable(R.drawable.selector_color_choose__item_type));
            radioButton.getBackground().setColorFilter(Color.parseColor(this.colorList[i2]), PorterDuff.Mode.DST_OVER);
            this.binding.textFormDialog.textColorGroup.addView(radioButton, layoutParams);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BottomTextFragment.this.viewModel.getStepIndex().setValue(Color.parseColor(BottomTextFragment.this.colorList[i2]));
                }
            });
            // Keyed by parsed int to match the value the selection observer reads from
            // getStepIndex().
            this.fontColorButtons.put(Color.parseColor(this.colorList[i]), radioButton);
        }
    }
}

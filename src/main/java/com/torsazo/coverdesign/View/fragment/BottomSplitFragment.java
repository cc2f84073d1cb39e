/*
 * Shows four split-layout choices, each of which logs an event and writes its mode code to the
 * shared EnhanceViewModel at once, with no confirm or cancel step. When the view is created it
 * checks the choice that matches the current mode. The back button returns to BottomBaseFragment,
 * which shows the mode label.
 */
package com.torsazo.coverdesign.View.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.torsazo.coverdesign.R;

import app.reporting.EventReporter;
import app.enhance.EnhanceViewModel;
import app.binding.FragmentBottomSplitBinding;

/**
 * Picks the split layout and passes its code to getMode().setValue(): vertical three is 1, horizontal
 * three 2, six parts 3, nine parts 4. BottomBaseFragment shows modeLabel for any nonzero mode.
 */
public class BottomSplitFragment extends Fragment {
    public FragmentBottomSplitBinding binding;
    public EnhanceViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Activity-scoped, so the mode written here is what BottomBaseFragment and
        // BottomTextFragment read.
        this.viewModel = (EnhanceViewModel) new ViewModelProvider(requireActivity()).get(EnhanceViewModel.class);
        this.binding = FragmentBottomSplitBinding.inflate(getLayoutInflater());
        this.binding.splitBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving through back keeps whatever mode was last clicked; nothing here restores
                // an earlier one.
                Navigation.findNavController(view).navigate(R.id.action_bottomSplitFragment_to_bottomBaseFragment);
            }
        });
        // Each click writes immediately, so the mode changes even if the user then goes back.
        this.binding.splitHorizenThreeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent("split_screen_click_h3");
                BottomSplitFragment.this.viewModel.getMode().setValue(2);
            }
        });
        this.binding.splitVerticalThreeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent("split_screen_click_s3");
                BottomSplitFragment.this.viewModel.getMode().setValue(1);
            }
        });
        this.binding.splitSixPartRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent("split_screen_click_h6");
                BottomSplitFragment.this.viewModel.getMode().setValue(3);
            }
        });
        this.binding.splitNinePartRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.reportEvent("split_screen_click_9");
                BottomSplitFragment.this.viewModel.getMode().setValue(4);
            }
        });
        // Checks the radio for the stored mode; for example mode 3 checks the six-part choice.
        // Mode 0 or any value outside 1 to 4 checks nothing, leaving the layout's default state.
        int intValue = this.viewModel.getMode().getValue();
        if (intValue != 1) {
            if (intValue != 2) {
                if (intValue != 3) {
                    if (intValue == 4) {
                        this.binding.splitNinePartRadio.setChecked(true);
                    }
                } else {
                    this.binding.splitSixPartRadio.setChecked(true);
                }
            } else {
                this.binding.splitHorizenThreeRadio.setChecked(true);
            }
        } else {
            this.binding.splitVerticalThreeRadio.setChecked(true);
        }
        return this.binding.getRootView();
    }
}

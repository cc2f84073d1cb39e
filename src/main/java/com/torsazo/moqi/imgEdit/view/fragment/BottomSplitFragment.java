/*
 * The second-level split menu. Each of the four buttons passes a fixed split type from 1 to 4 to
 * the shared view model. When the view is created, the button matching the current type is
 * pre-checked. The back button navigates to the base menu, where a non-zero type makes the split
 * name label appear.
 */
package com.torsazo.moqi.imgEdit.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.torsazo.moqi.R;

import xd.SplitBinding;

import yd.ImageEditViewModel;

public class BottomSplitFragment extends Fragment {
    public SplitBinding binding;
    public ImageEditViewModel viewModel;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(ImageEditViewModel.class);
        binding = SplitBinding.inflate(getLayoutInflater());
        // navigateToBase is static so it can serve directly as the click-listener reference, using
        // only the clicked view.
        binding.backBtn.setOnClickListener(BottomSplitFragment::navigateToBase);
        binding.split2Btn.setOnClickListener(this::selectSplit2);
        binding.split1Btn.setOnClickListener(this::selectSplit1);
        binding.split3Btn.setOnClickListener(this::selectSplit3);
        binding.split4Btn.setOnClickListener(this::selectSplit4);

        // Any value outside 1–4, such as 0, leaves all four buttons unchecked.
        int curStatus = (int) viewModel.getSplitType().f();

        switch (curStatus){
            case 1:
                binding.split1Btn.setChecked(true);
                break;
            case 2:
                binding.split2Btn.setChecked(true);
                break;
            case 3:
                binding.split3Btn.setChecked(true);
                break;
            case 4:
                binding.split4Btn.setChecked(true);
                break;
        }
        return binding.getRoot();
    }

    private void selectSplit1(View view) {
        viewModel.getSplitType().r(1);
    }

    private void selectSplit2(View view) {
        viewModel.getSplitType().r(2);
    }

    private void selectSplit3(View view) {
        viewModel.getSplitType().r(3);
    }

    private void selectSplit4(View view) {
        viewModel.getSplitType().r(4);
    }

    /**
     * Always returns true and has no other effect.
     */
    public boolean onBackPressed(){
        return true;
    }

    public static void navigateToBase(View view) {
        Navigation.findNavController(view).s(R.id.action_bottomSplitFragment_to_bottomBaseFragment);
    }
}

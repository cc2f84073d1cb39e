/*
 * Drives the editor's first-level bottom menu. A ViewFlipper shows either the base buttons (child
 * 0) or one of three dialogs: enhance (1), filter (2) or border (3). Opening a dialog snapshots
 * the current view-model values into fields, and the dialog's controls pass live edits to the
 * shared ImageEditViewModel. Each cancel handler passes the snapshot back, while each confirm
 * handler only returns to child 0. Every switch of the flipper child also sets the view model's
 * bottom height to a dimension resource, so child and height always change together. Split and
 * text open other fragments through navigation actions.
 */
package com.torsazo.moqi.imgEdit.view.fragment;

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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.torsazo.moqi.R;
import com.torsazo.moqi.imgEdit.view.widget.TwoLineSeekBar;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import vd.DensityUtils;

import xd.BaseBinding;

import yd.ImageEditViewModel;

//底部一级菜单
public class BottomBaseFragment extends Fragment {
    /**
     * Obtained with requireActivity() as the owner, so this fragment, BottomSplitFragment and
     * BottomTextFragment all share one ImageEditViewModel instance.
     */
    public ImageEditViewModel viewModel;
    public BaseBinding binding;
    public ViewFlipper flipper;               //view容器 用于切换dialog
    public String[] colors;           //存放 颜色数组
    public int selectedColor;         //选择的颜色类型
    public int selectedFilter;        //选择的的滤镜
    public int opacityAmount;         //透明度的值
    public int blurAmount;            //模糊度的值
    public float savedBrightness;     //保存设置前的亮度值
    public float savedContrast;       //保存设置前的对比度值
    public float savedSaturation;     //保存设置前的饱和度值
    /**
     * Maps a filter index to its button, so that showFilterDialog can re-check the button for the
     * current filter.
     */
    public HashMap<Integer, RadioButton> filterButtons;
    /**
     * Keyed by the parsed color int, not by position, so a view-model border color can look up its
     * swatch directly. If a color appears twice in color_list, only the later button is kept.
     */
    public HashMap<Integer, RadioButton> colorButtons;
    /**
     * These are child indexes of the ViewFlipper and must match the order of its children in the
     * layout. modeText (2) is the child that showFilterDialog displays.
     */
    public final int modeBase = 0;
    public final int modeEnhance = 1;
    public final int modeText = 2;
    public final int modeBorder =3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(ImageEditViewModel.class);
        binding = BaseBinding.inflate(getLayoutInflater());
        filterButtons = new HashMap<>();                             //滤镜按钮
        colorButtons = new HashMap<>();                               //颜色按钮
        // Serves as a mutable box that is captured by the lambdas below and handed to
        // EnhanceSeekListener. It tells the listener which property a slider move edits, and it
        // starts as the brightness button id.
        AtomicInteger enhanceType = new AtomicInteger(R.id.enhanceBrightBtn);// 增强模式 默认为 亮度模式
        TwoLineSeekBar enhanceMenu = binding.enhanceDialog.seekBar;   //增强seekbar条
        enhanceMenu.setRange(-100, 100, 0, 1.0F);
        colors = getResources().getStringArray(R.array.color_list);  //颜色组
        flipper = binding.viewFlipper;
        flipper.setInAnimation(requireActivity(), R.anim.in_bottom_to_top);
        //底部基本菜单
        binding.baseMenu.enhanceBtn.setOnClickListener(v -> showEnhanceDialog(enhanceType, enhanceMenu, v));
        binding.baseMenu.filterBtn.setOnClickListener(this::showFilterDialog);
        binding.baseMenu.splitBtn.setOnClickListener(BottomBaseFragment::navigateToSplit);
        binding.baseMenu.borderBtn.setOnClickListener(this::showBorderDialog);
        binding.baseMenu.textBtn.setOnClickListener(this::navigateToText);
        // The split name label is overwritten only when the split type is non-zero. With 0, the
        // layout's own text stays.
        if ((int) viewModel.getSplitType().f() != 0)binding.baseMenu.splitNameText.setText(viewModel.getSplitName());
        //图像边框dialog
        binding.borderDialog.confirmBtn.setOnClickListener(this::hideColorDialog);
        binding.borderDialog.cancelBtn.setOnClickListener(this::cancelBorder);
        // Both border amount views get a total of 200. Their starting amounts come from the view
        // model's current opacity and blur.
        binding.borderDialog.opacityAmountView.setTotalAmount(200);
        binding.borderDialog.opacityAmountView.setOnAmountChangeListener(this::onOpacityChanged);
        binding.borderDialog.opacityAmountView.setCurAmount((Integer) viewModel.getBorderOpacity().f());
        binding.borderDialog.blurAmountView.setTotalAmount(200);
        binding.borderDialog.blurAmountView.setOnAmountChangeListener(this::onBlurChanged);
        binding.borderDialog.blurAmountView.setCurAmount((Integer) viewModel.getBorderBlur().f());
        //图像增强dialog
        binding.enhanceDialog.cancelBtn.setOnClickListener(this::cancelEnhance);
        binding.enhanceDialog.confirmBtn.setOnClickListener(this::hideBaseDialog);
        binding.enhanceDialog.typeGroup.setOnCheckedChangeListener(
                (menuRadioGroup, checkedId) -> onEnhanceTypeChanged(enhanceType, enhanceMenu, menuRadioGroup, checkedId)
        );
        // Brightness is checked first and the slider is primed with the view-model brightness, in
        // line with enhanceType's starting value R.id.enhanceBrightBtn.
        binding.enhanceDialog.brightBtn.setChecked(true);
        binding.enhanceDialog.seekBar.setValue((Float) viewModel.getBrightness().f());
        //图像滤镜dialog
        binding.filterDialog.cancelBtn.setOnClickListener(this::cancelFilter);
        binding.filterDialog.confirmBtn.setOnClickListener(this::hideFilterDialog);
        // Both pickers are built here, after colors has been loaded, because populateColorButtons
        // iterates that array.
        populateColorButtons();
        populateFilterButtons();
        return binding.getRoot();
    }


    /**
     * Closes any open dialog, restoring the base height and child 0, and returns false. It returns
     * true only when the base menu was already showing.
     */
    public boolean handleBack() {
        if (flipper.getDisplayedChild() != modeBase) {
            viewModel.getBottomHeight().r(R.dimen.bottom_base_height);
            flipper.setDisplayedChild(modeBase);
           return false;
        }
        return true;
    }

    //点击编辑-分割
    public static void navigateToSplit(View view) {
        // Static so it can serve directly as a click-listener method reference. It needs only the
        // clicked view to find the NavController.
        androidx.navigation.Navigation.findNavController(view).s(R.id.action_bottomBaseFragment_to_bottomSplitFragment);
    }

    //显示边框dialog
    private void showBorderDialog(View view) {
        // These three fields are the snapshot that cancelBorder restores. They are read before the
        // dialog is shown, so no slider or swatch has changed the view model yet.
        selectedColor = (int) viewModel.getBorderColor().f();    //修改选择的颜色和
        blurAmount=(int) viewModel.getBorderBlur().f();   //透明度之前 保存原始的颜色值
        opacityAmount=(int) viewModel.getBorderOpacity().f();
        binding.borderDialog.blurAmountView.setCurAmount(blurAmount);
        binding.borderDialog.opacityAmountView.setCurAmount(opacityAmount);
        // The swatch is checked only when the exact color int exists in the palette. Otherwise the
        // group keeps whatever was checked before.
        if (colorButtons.containsKey(selectedColor)) colorButtons.get(selectedColor).setChecked(true);
        viewModel.getBottomHeight().r(R.dimen.bottom_border_dialog_height);
        flipper.setDisplayedChild(modeBorder);
    }

    //点击编辑-文字
    private void navigateToText(View view) {
        androidx.navigation.Navigation.findNavController(view).s(R.id.action_bottomBaseFragment_to_bottomTextFragment);
        // After navigating, text mode is flagged TRUE. BottomTextFragment.navigateToBase passes
        // FALSE when the user leaves.
        viewModel.getTextMode().r(Boolean.TRUE);
    }
    //点击编辑-增强 界面dialog
    private void showEnhanceDialog(AtomicInteger enhanceType, TwoLineSeekBar enhanceMenu, View view) {
        // All three values are snapshotted, not just the visible one, because cancelEnhance
        // restores all three even if the user switched type while the dialog was open.
        savedBrightness = (float) viewModel.getBrightness().f();
        savedSaturation = (float) viewModel.getSaturation().f();
        savedContrast = (float) viewModel.getContrast().f();
        // The slider and label show the last checked type. For example, if contrast was picked
        // before the dialog was closed, reopening shows the contrast value.
        int type = enhanceType.get();
        if (type == R.id.enhanceBrightBtn) {
            enhanceMenu.setValue(savedBrightness);
            binding.enhanceDialog.valueText.setText(String.valueOf(savedBrightness));
        } else if (type == R.id.enhanceContrastBtn) {
            enhanceMenu.setValue(savedContrast);
            binding.enhanceDialog.valueText.setText(String.valueOf(savedContrast));
        } else if (type == R.id.enhanceSaturationBtn) {
            enhanceMenu.setValue(savedSaturation);
            binding.enhanceDialog.valueText.setText(String.valueOf(savedSaturation));
        }

        viewModel.getBottomHeight().r(R.dimen.bottom_enhance_dialog_height);
        flipper.setDisplayedChild(modeEnhance);
    }

    //点击编辑-滤镜 界面dialog
    private void showFilterDialog(View view) {
        // Reuses the enhance dialog's height for the filter dialog.
        viewModel.getBottomHeight().r(R.dimen.bottom_enhance_dialog_height);
        // Snapshot that cancelFilter passes back.
        selectedFilter = (int) viewModel.getFilter().f();
        if (filterButtons.containsKey(selectedFilter)) filterButtons.get(selectedFilter).setChecked(true);
        flipper.setDisplayedChild(modeText);
    }


    private void onEnhanceTypeChanged(AtomicInteger enhanceType, TwoLineSeekBar enhanceMenu, RadioGroup menuRadioGroup, int checkedId) {
        // Stored first, so that the listener attached below and any later reopening of the dialog
        // act on the new type.
        enhanceType.set(checkedId);
        if (checkedId == R.id.enhanceBrightBtn) {
            float curBrightness = (float) viewModel.getBrightness().f();
            enhanceMenu.setValue(curBrightness);
            binding.enhanceDialog.valueText.setText(String.valueOf(curBrightness));
        } else if (checkedId == R.id.enhanceContrastBtn) {
            float curContrast = (float) viewModel.getContrast().f();
            enhanceMenu.setValue(curContrast);
            binding.enhanceDialog.valueText.setText(String.valueOf(curContrast));
        } else if (checkedId == R.id.enhanceSaturationBtn) {
            float curSaturation = (float) viewModel.getSaturation().f();
            enhanceMenu.setValue(curSaturation);
            binding.enhanceDialog.valueText.setText(String.valueOf(curSaturation));
        }
        // A new listener is attached on every type change and shares the same enhanceType box. The
        // slider gets a listener from this class only once this method has run.
        enhanceMenu.setOnSeekChangeListener(new EnhanceSeekListener(this, enhanceType));
    }

    private void onBlurChanged(View v, int progress) {
        // Live update while the slider moves. cancelBorder restores blurAmount afterwards.
        viewModel.getBorderBlur().r(progress);
    }

    private void onOpacityChanged(View v, int progress) {
        viewModel.getBorderOpacity().r(progress);
    }

    private void hideBaseDialog(View view) {
        // Confirm keeps the edited values and only returns to the base menu.
        viewModel.getBottomHeight().r(R.dimen.bottom_base_height);
        flipper.setDisplayedChild(modeBase);
    }

    private void cancelEnhance(View v) {
        // Restores all three values snapshotted in showEnhanceDialog, whichever type was edited.
        viewModel.getBrightness().r(savedBrightness);
        viewModel.getSaturation().r(savedSaturation);
        viewModel.getContrast().r(savedContrast);
        viewModel.getBottomHeight().r(R.dimen.bottom_base_height);   //dialog下底部基础button的动画
        flipper.setDisplayedChild(modeBase);    //切换到底部主界面
    }

    private void hideColorDialog(View view) {
        viewModel.getBottomHeight().r(R.dimen.bottom_base_height);   //dialog下底部基础button的动画
        flipper.setDisplayedChild(modeBase);    //切换到底部主界面
    }

    private void cancelBorder(View v) {
        // Restores opacity, blur and color as they were when showBorderDialog opened.
        viewModel.getBorderOpacity().r(opacityAmount);
        viewModel.getBorderBlur().r(blurAmount);
        viewModel.getBorderColor().r(selectedColor);
        viewModel.getBottomHeight().r(R.dimen.bottom_base_height);   //dialog下底部基础button的动画
        flipper.setDisplayedChild(modeBase);    //切换到底部主界面
    }


    private void hideFilterDialog(View view) {
        viewModel.getBottomHeight().r(R.dimen.bottom_base_height);   //dialog下底部基础button的动画
        flipper.setDisplayedChild(modeBase);    //切换到底部主界面
    }

    private void cancelFilter(View v) {
        viewModel.getFilter().r(selectedFilter);        //还原为之前选择的滤镜
        viewModel.getBottomHeight().r(R.dimen.bottom_base_height);        //设置底部的 基本模面板
        flipper.setDisplayedChild(modeBase);    //切换到底部主界面
    }

    public void populateColorButtons() {
        // Each swatch is 30 dp square, converted to pixels by DensityUtils. The 5 side margins are
        // raw pixels, not dp.
        RadioGroup.LayoutParams theParams = new RadioGroup.LayoutParams(DensityUtils.dip2px(getActivity(), 30), DensityUtils.dip2px(getActivity(), 30));
        theParams.gravity = Gravity.CENTER_VERTICAL;
        theParams.leftMargin = 5;
        theParams.rightMargin = 5;
        for (int i = 0; i < colors.length; i++) {
            final RadioButton button = new RadioButton(getActivity());
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            // mutate() gives this button its own drawable state, so the color filter below tints
            // only this swatch and not others that share the drawable's constant state.
            button.setBackground(getResources().getDrawable(R.drawable.selector_color_choose__item_type).mutate());
            // DST_OVER draws the palette color behind the selector drawable's own pixels.
            button.getBackground().setColorFilter(Color.parseColor(colors[i]), PorterDuff.Mode.DST_OVER);
            binding.borderDialog.colorGroup.addView(button, theParams);
            // The loop index is copied because a lambda can capture only effectively final locals.
            int finalI = i;
            button.setOnClickListener(v -> onColorPicked(finalI,v));//选择颜色
            // Color.parseColor throws IllegalArgumentException on a malformed string, so every
            // entry in color_list must parse.
            int color = Color.parseColor(colors[i]);
            colorButtons.put(color, button);//保存颜色按钮
        }
    }

    /**
     * Populate the filter radio buttons with the filter names in resources
     */
    public void populateFilterButtons() {
        String[] filters = getResources().getStringArray(R.array.filters);
        if (filters == null) return;

        LinearLayout.LayoutParams theParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 61), DensityUtils.dip2px(getActivity(), 40));
        theParams.gravity = Gravity.CENTER;
        theParams.leftMargin = 15;
        theParams.rightMargin = 15;

        // Clears earlier buttons so a repeated call does not add a second row. filterButtons is
        // not cleared, but entries with the same index are replaced.
        binding.filterDialog.filterGroup.removeAllViews();

        for (int i = 0; i < filters.length; i++) {
            final RadioButton button = new RadioButton(getActivity());
            button.setTextColor(Color.WHITE);
            button.setTextSize(12);
            button.setText(filters[i]);
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setBackground(getResources().getDrawable(R.drawable.radio_btn__bg_style_normal));
            // tag和id均为滤镜序号
            button.setTag(i);
            button.setId(i);

            binding.filterDialog.filterGroup.addView(button, theParams);
            int finalI = i;
            button.setOnClickListener(v -> onFilterPicked(finalI,v));
            // Keyed by index i, the same int that onFilterPicked passes to getFilter, so
            // showFilterDialog can find the button for the current filter.
            filterButtons.put(i, button);//保存滤镜按钮
        }
    }

    private void onColorPicked(int i,View v) {
        // Passes the same parsed int that keys colorButtons, which keeps the lookup in
        // showBorderDialog consistent.
        viewModel.getBorderColor().r(Color.parseColor(colors[i]));
    }

    private void onFilterPicked(int i,View v) {
        viewModel.getFilter().r(i);
    }
    //供增强滑动条监听器访问
   public  static BaseBinding getBinding(BottomBaseFragment anObj){
        return anObj.binding;
    }
    public   static ImageEditViewModel getViewModel(BottomBaseFragment anObj){
        return anObj.viewModel;
    }
}

/*
 * The second-level text menu. A ViewFlipper switches between the menu (0), a form dialog for text
 * color and spacing (1) and an order dialog for order value and order color (2), and each switch
 * also sets the bottom height resource. The form dialog is opened from the getTextFormMode
 * callback registered in onCreateView, not by a direct click. The order dialog opens only when the
 * view model reports a split. Opening a dialog snapshots the current values into the saved fields,
 * cancelling passes them back, and leaving through the back button clears the text-mode flag.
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
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.torsazo.moqi.R;

import java.util.HashMap;

import vd.DensityUtils;

import xd.TextBinding;

import yd.ImageEditViewModel;

//底部二级菜单-文字
public class BottomTextFragment extends Fragment {
    public ImageEditViewModel viewModel;
    public TextBinding binding;
    public ViewFlipper flipper;
    /**
     * Keyed by parsed color int, so the current order color finds its swatch directly. If a color
     * appears twice, only the last button is kept.
     */
    public HashMap<Integer, RadioButton> orderColorButtons;//调色板色值和按钮的对应关系
    public HashMap<Integer, RadioButton> textColorButtons;
    public String[] colors;                //存放 颜色数组
    public int savedTextColor;             //保存设置前的字颜色值 方便取消
    public int savedOrder;                 //保存前的文字叠加值
    public int savedOrderColor;
    public int savedSpacing;               //保存前的字行距值
    /**
     * These are flipper child indexes and must match the order of the flipper's children in the
     * layout.
     */
    public final int modeNone = 0;
    public final int modeEdit = 1;
    public final int modeMenu=2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(ImageEditViewModel.class);
        binding = TextBinding.inflate(getLayoutInflater());
        flipper = binding.viewFlipper;
        orderColorButtons = new HashMap<>();                    //叠加调色板
        textColorButtons = new HashMap<>();
        flipper.setInAnimation(requireActivity(), R.anim.in_bottom_to_top);
        colors = getResources().getStringArray(R.array.color_list);
        binding.textMenu.backBtn.setOnClickListener(this::navigateToBase);
        binding.textMenu.editBtn.setOnClickListener(this::startEditing);
        binding.textMenu.formBtn.setOnClickListener(this::selectFontStyle);
        // This callback, passed along with the view's lifecycle owner, is the only place the form
        // dialog is opened; see onSpacingModeChanged.
        viewModel.getTextFormMode().k(getViewLifecycleOwner(), fm -> onSpacingModeChanged(fm));
        binding.textFormDialog.confirmBtn.setOnClickListener(this::hidePanel);
        binding.textFormDialog.cancelBtn.setOnClickListener(this::cancelTextSpacing);
        binding.textMenu.orderBtn.setOnClickListener(this::showOrderDialog);
        binding.orderDialog.confirmBtn.setOnClickListener(this::hideOrderPanel);
        // The order dialog's cancel button runs confirmOrder, which restores the snapshot taken in
        // showOrderDialog.
        binding.orderDialog.cancelBtn.setOnClickListener(this::confirmOrder);
        // The spacing amount view gets a total of 200. Its current amount is set each time the
        // form dialog opens.
        binding.textFormDialog.spacingAmountView.setTotalAmount(200);
        binding.textFormDialog.spacingAmountView.setOnAmountChangeListener(this::onSpacingChanged);
        binding.orderDialog.order1Btn.setOnClickListener(this::selectOrder1);
        binding.orderDialog.order2Btn.setOnClickListener(this::selectOrder2);
        binding.orderDialog.order3Btn.setOnClickListener(this::selectOrder3);
        binding.orderDialog.order4Btn.setOnClickListener(this::selectOrder4);
        binding.orderDialog.order5Btn.setOnClickListener(this::selectOrder5);
        binding.orderDialog.order6Btn.setOnClickListener(this::selectOrder6);
        // Both palettes are built after colors is loaded, since both loops read it.
        populateTextColorButtons();
        populateOrderColorButtons();
        return binding.getRoot();
    }

    /**
     * The six order buttons pass fixed values 1 to 6. showOrderDialog maps the same values back to
     * buttons.
     */
    private void selectOrder1(View view) {
        viewModel.getTextOrder().r(1);
    }

    private void selectOrder2(View view) {
        viewModel.getTextOrder().r(2);
    }

    private void selectOrder3(View view) {
        viewModel.getTextOrder().r(3);
    }

    private void selectOrder4(View view) {
        viewModel.getTextOrder().r(4);
    }

    private void selectOrder5(View view) {
        viewModel.getTextOrder().r(5);
    }

    private void selectOrder6(View view) {
        viewModel.getTextOrder().r(6);
    }

    private void selectFontStyle(View view) {
        viewModel.getTextFormMode().r(1);
    }

    private void onSpacingModeChanged(Integer fm) {
        // Only the value 2 opens the form dialog. Any other value leaves the panel unchanged.
        if (fm == 2) {
            viewModel.getBottomHeight().r(R.dimen.bottom_textForm_dialog_height);
            flipper.setDisplayedChild(modeEdit);
            // The snapshot is taken before the user touches the controls, and cancelTextSpacing
            // passes it back.
            savedTextColor = (int) viewModel.getTextColor().f();//保存之前的文字颜色值
            savedSpacing = (int) viewModel.getTextSpacing().f();//保留现在的行距-如果取消
            binding.textFormDialog.spacingAmountView.setCurAmount(savedSpacing);
            // When the current text color is not in the palette, every swatch is unchecked, so no
            // wrong color looks selected.
            if (textColorButtons.containsKey(savedTextColor)) {
                textColorButtons.get(savedTextColor).setChecked(true);
            } else binding.textFormDialog.colorGroup.clearCheck();
        }
    }

    private void hidePanel(View view) {
        viewModel.getBottomHeight().r(R.dimen.bottom_base_height);//设置底部的 基本模面板
        flipper.setDisplayedChild(modeNone);//切换到底部主界面
    }

    private void cancelTextSpacing(View view) {
        viewModel.getBottomHeight().r(R.dimen.bottom_base_height);
        viewModel.getTextColor().r(savedTextColor);//设置文字状态为原始值
        viewModel.getTextSpacing().r(savedSpacing);
        flipper.setDisplayedChild(modeNone);
    }

    //点击编辑-文字叠加 界面dialog
    private void showOrderDialog(View view) {
        // Without a split, a short toast explains why, and the dialog neither opens nor changes
        // anything.
        if (!viewModel.hasSplit()) {
            String info = getResources().getString(R.string.no_split);
            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
            return;
        }
        savedOrder = (int) viewModel.getTextOrder().f();
        savedOrderColor = (int) viewModel.getOrderColor().f();
        // The order-color swatch is checked only on an exact color-int match; otherwise the group
        // is cleared.
        if (orderColorButtons.containsKey(savedOrderColor))
            orderColorButtons.get(savedOrderColor).setChecked(true);
        else binding.orderDialog.colorGroup.clearCheck();
        // Values 1 to 6 check the matching button. Anything else, for example 0, clears the whole
        // group.
        switch (savedOrder) {
            case 1:
                binding.orderDialog.order1Btn.setChecked(true);
                break;
            case 2:
                binding.orderDialog.order2Btn.setChecked(true);
                break;
            case 3:
                binding.orderDialog.order3Btn.setChecked(true);
                break;
            case 4:
                binding.orderDialog.order4Btn.setChecked(true);
                break;
            case 5:
                binding.orderDialog.order5Btn.setChecked(true);
                break;
            case 6:
                binding.orderDialog.order6Btn.setChecked(true);
                break;
            default:
                binding.orderDialog.orderGroup.clearCheck();
                break;
        }
        viewModel.getBottomHeight().r(R.dimen.bottom_picOrder_dialog_height);
        flipper.setDisplayedChild(modeMenu);
    }

    private void hideOrderPanel(View view) {
        viewModel.getBottomHeight().r(R.dimen.bottom_base_height);
        flipper.setDisplayedChild(modeNone);
    }

    private void confirmOrder(View view) {
        // Passes back the order and color saved by showOrderDialog before returning to the menu.
        viewModel.getTextOrder().r(savedOrder);
        viewModel.getOrderColor().r(savedOrderColor);
        viewModel.getBottomHeight().r(R.dimen.bottom_base_height);//设置底部的 基本模面板
        flipper.setDisplayedChild(modeNone);
    }

    private void onSpacingChanged(View view, int spacing) {
        // Live update while the spacing control changes. cancelTextSpacing later restores
        // savedSpacing.
        viewModel.getTextSpacing().r(spacing);
    }

    /**
     * Listener for the text color buttons
     */
    private void onTextColorPicked(int i, View v) {
        // The parsed int matches the textColorButtons keys, so a reopened dialog can re-check this
        // swatch.
        viewModel.getTextColor().r(Color.parseColor(colors[i]));
    }

    /**
     * Listener for the order color buttons
     */
    private void onOrderColorPicked(int i, View v) {
        viewModel.getOrderColor().r(Color.parseColor(colors[i]));
    }

    private void navigateToBase(View view) {
        Navigation.findNavController(view).s(R.id.action_bottomTextFragment_to_bottomBaseFragment);
        // Clears the text-mode flag that BottomBaseFragment.navigateToText set to TRUE.
        viewModel.getTextMode().r(Boolean.FALSE);
    }

    private void startEditing(View v) {
        viewModel.getEditingText().r(Boolean.TRUE);
    }

    /**
     * Follows the same rule as BottomBaseFragment.handleBack: it returns false after closing a
     * dialog and true when the menu was already showing.
     */
    public boolean handleBack() {
        if (flipper.getDisplayedChild()!= modeNone) {
            viewModel.getBottomHeight().r(R.dimen.bottom_base_height);
            flipper.setDisplayedChild(modeNone);
            return false;
        }
        return true;
    }

    /**
     * Populate the text color radio buttons with the colors in resources
     */
    public void populateTextColorButtons() {
        // Swatches are 30 dp square, converted by DensityUtils, with 5 px side margins.
        LinearLayout.LayoutParams theParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 30), DensityUtils.dip2px(getContext(), 30));
        theParams.gravity = Gravity.CENTER_VERTICAL;
        theParams.leftMargin = 5;
        theParams.rightMargin = 5;
        for (int i = 0; i < colors.length; i++) {
            final RadioButton button = new RadioButton(getActivity());
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setBackground(getResources().getDrawable(R.drawable.selector_color_choose__item_type));
            // DST_OVER places the palette color behind the selector drawable's pixels.
            button.getBackground().setColorFilter(Color.parseColor(colors[i]), PorterDuff.Mode.DST_OVER);
            binding.textFormDialog.colorGroup.addView(button, theParams);
            int finalI = i;
            button.setOnClickListener(v -> onTextColorPicked(finalI, v));
            int color = Color.parseColor(colors[i]);
            textColorButtons.put(color, button);
        }
    }

    /**
     * Mirrors populateTextColorButtons, but fills the order dialog's group and orderColorButtons,
     * and clicks pass the color to getOrderColor.
     */
    public void populateOrderColorButtons() {
        LinearLayout.LayoutParams theParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 30), DensityUtils.dip2px(getContext(), 30));
        theParams.gravity = Gravity.CENTER_VERTICAL;
        theParams.leftMargin = 5;
        theParams.rightMargin = 5;
        for (int i = 0; i < colors.length; i++) {
            final RadioButton button = new RadioButton(getActivity());
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setBackground(getResources().getDrawable(R.drawable.selector_color_choose__item_type));
            button.getBackground().setColorFilter(Color.parseColor(colors[i]), PorterDuff.Mode.DST_OVER);
            binding.orderDialog.colorGroup.addView(button, theParams);
            int finalI = i;
            button.setOnClickListener(v -> onOrderColorPicked(finalI, v));
            int color = Color.parseColor(colors[i]);
            orderColorButtons.put(color, button);//保存颜色按钮
        }
    }
}

/*
 * Implements a numeric stepper: an edit box between decrease and increase buttons, with the value
 * kept in curAmount and an upper bound in totalAmount. Button clicks step the value within
 * 1..totalAmount and notify the listener themselves. Typed changes reach afterTextChanged, which
 * clamps values above the bound by rewriting the text and notifies on each accepted change.
 * Because curAmount is updated before the text is set, the watcher sees no change after button
 * clicks or setCurAmount.
 */
package com.torsazo.moqi.imgEdit.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torsazo.moqi.R;

import res.WidgetR;

/**
 * 计数器
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public static final String TAG = "AmountView";
    public EditText amountEdit;
    public LongClickButton decreaseButton;
    public LongClickButton increaseButton;

    public int curAmount; //当前数量
    public int totalAmount = 200; //最大数量
    public OnAmountChangeListener listener;

    public AmountView(Context context) {
        this(context, null);
    }

    @SuppressLint("ResourceAsColor")
    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        amountEdit = (EditText) findViewById(R.id.etAmount);
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        decreaseButton = (LongClickButton) findViewById(R.id.btnDecrease);
        increaseButton = (LongClickButton) findViewById(R.id.btnIncrease);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(this);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, WidgetR.styleable.AmountView);
        int btnWidth = ta.getDimensionPixelSize(1, LayoutParams.WRAP_CONTENT);
        // Index 1 is the button width in pixels (default wrap content) and index 2 the starting
        // amount (default 1).
        curAmount = ta.getInt(2, 1);
        ta.recycle();

        LayoutParams btnParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(btnParams);
        increaseButton.setLayoutParams(btnParams);
        // This fires afterTextChanged, but the value equals curAmount, so nothing more happens.
        amountEdit.setText(String.valueOf(curAmount));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        //编辑输入过程中改变了编辑框的值，自动计数器计数
        if (!s.toString().isEmpty()) {
            int value;
            try {
                // Parsing fails mainly for numbers too large for an int, since the input type
                // admits only digits; the text is then replaced by the bound, which runs this
                // method again.
                value = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                amountEdit.setText(String.valueOf(totalAmount));
                return;
            }
            if (value != curAmount) {
                curAmount = value;
                // curAmount is set before the clamp so that the re-entered call sees a different
                // value. Typing 250 with a bound of 200 stores 250 and rewrites the text to 200;
                // the nested call stores 200 and notifies with 200, and the outer call returns
                // without notifying.
                if (curAmount > totalAmount) {
                    amountEdit.setText(String.valueOf(totalAmount));
                    return;
                }
                if (null != listener) {
                    listener.onAmountChanged(this, curAmount);
                }
            }
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        listener = onAmountChangeListener;
    }

    public void setCurAmount(int amount) {
        // Set before the text, so afterTextChanged sees no change and does not notify. Values
        // above totalAmount are not clamped here, but getCurAmount clamps them when read.
        curAmount = amount;
        amountEdit.setText(curAmount + "");
        invalidate();
    }

    public void setTotalAmount(int amount) {
        // Does not recheck the current value against the new bound.
        totalAmount = amount;
    }

    public int getCurAmount() {
        // Reads the edit text rather than curAmount: an empty box gives 0, and values above the
        // bound read as the bound.
        String str = amountEdit.getText().toString();
        if (str.isEmpty()) {
            return 0;
        }
        int amount = Integer.valueOf(str);
        return amount > totalAmount ? totalAmount : amount;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDecrease) {
            // Decrease stops at 1 and increase at totalAmount.
            if (curAmount > 1) {
                curAmount = curAmount - 1;
                amountEdit.setText(String.valueOf(curAmount));
            }
        } else if (id == R.id.btnIncrease) {
            if (curAmount < totalAmount) {
                curAmount = curAmount + 1;
                amountEdit.setText(String.valueOf(curAmount));
            }
        }
        amountEdit.clearFocus();
        // The listener is notified after every click, even when the value was already at its limit
        // and did not change.
        if (null != listener) {
            listener.onAmountChanged(this, curAmount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }
}

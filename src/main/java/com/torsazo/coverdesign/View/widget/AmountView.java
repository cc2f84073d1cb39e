/*
 * A quantity counter that inflates a number field between decrease and increase buttons, keeps the
 * amount field and the field's text in step, and reports changes to a listener. The buttons step
 * the amount by one within 1 to totalAmount. Typed text goes through afterTextChanged, which
 * parses it, caps it at totalAmount by rewriting the text, and notifies the listener. Because
 * setText re-enters afterTextChanged, the curAmount != amount check keeps button presses and
 * setCurAmount from notifying a second time.
 */
package com.torsazo.coverdesign.View.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.tracking.ItemClickTracker;

import com.torsazo.coverdesign.R;

/**
 * 封装数量+/-按钮view
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    public EditText amountEdit;
    public LongClickButton decreaseButton;
    public LongClickButton increaseButton;

    public int amount;
    /**
     * Upper limit, 200 by default; the lower limit of 1 applies only to the decrease button, so a
     * typed 0 is accepted and reported.
     */
    public int totalAmount = 200;

    public OnAmountChangeListener amountChangeListener;

    public AmountView(Context context) {
        this(context, null);
    }

    @SuppressLint("ResourceAsColor")
    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        amountEdit = (EditText) findViewById(R.id.etAmount);
        // The number input class limits the keyboard to digits, and suggestions are turned off.
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        decreaseButton = (LongClickButton) findViewById(R.id.btnDecrease);
        increaseButton = (LongClickButton) findViewById(R.id.btnIncrease);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        amountEdit.addTextChangedListener(this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // Falls back to WRAP_CONTENT when the attribute is missing, and the value is used as the
        // width of both buttons.
        int btnWidth = typedArray.getDimensionPixelSize(R.styleable.AmountView_btnWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starting amount from the originAmount attribute, 1 if absent.
        amount = typedArray.getInt(R.styleable.AmountView_originAmount, 1);
        typedArray.recycle();

        LayoutParams params = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);

        decreaseButton.setLayoutParams(params);
        increaseButton.setLayoutParams(params);

        // This setText re-enters afterTextChanged, but the parsed text equals amount, so no
        // listener call results.
        amountEdit.setText(String.valueOf(amount));
    }

    @Override
    public void onClick(View view) {
        ItemClickTracker.trackViewClick(view);
        if (view.getId() == R.id.btnDecrease) {
            // At either limit the text is left unchanged, but the listener below is still called
            // with the current amount.
            if (amount > 1) {
                amount--;
                amountEdit.setText(String.valueOf(amount));
            }
        } else if (view.getId() == R.id.btnIncrease) {
            if (amount < totalAmount) {
                amount++;
                amountEdit.setText(String.valueOf(amount));
            }
        }
        // Focus is cleared after each button press, even when the amount is at a limit.
        amountEdit.clearFocus();
        if (amountChangeListener != null) {
            amountChangeListener.onAmountChanged(this, amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cleared text is left as is, and amount keeps its previous value.
        if (!s.toString().isEmpty()) {
            int curAmount;
            try {
                // Fails when the digits exceed the int range, such as "99999999999"; the field is
                // then reset to totalAmount, which re-enters this method with a valid number.
                curAmount = Integer.valueOf(s.toString());
            } catch (NumberFormatException e) {
                amountEdit.setText(String.valueOf(totalAmount));
                return;
            }
            if (curAmount != amount) {
                // Amount is stored before the cap check: typing 250 with a limit of 200 sets
                // amount to 250, and then setText("200") re-enters, parses 200 != 250, stores 200
                // and notifies.
                amount = curAmount;
                if (amount > totalAmount) {
                    amountEdit.setText(String.valueOf(totalAmount));
                } else {
                    if (amountChangeListener != null) {
                        amountChangeListener.onAmountChanged(this, amount);
                    }
                }
            }

        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener amountChangeListener) {
        this.amountChangeListener = amountChangeListener;
    }

    /**
     * 数量改变监听
     */
    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }

    public int getCurAmount() {
        // Reads the field's text rather than the amount field; empty text gives 0, and a value
        // above totalAmount gives totalAmount.
        String strNum = amountEdit.getText().toString();
        if (strNum.isEmpty()) {
            return 0;
        }
        int curAmount = Integer.valueOf(strNum);
        if (curAmount > totalAmount) {
            return totalAmount;
        } else {
            return curAmount;
        }
    }

    public void setCurAmount(int amount) {
        // No range check here, and the listener is not called, because amount already matches the
        // text when afterTextChanged runs.
        this.amount = amount;
        amountEdit.setText("" + this.amount);
        invalidate();
    }

    public void setTotalAmount(int totalAmount) {
        // The current amount is left alone; a value above the new limit stays until the next edit
        // or button press.
        this.totalAmount = totalAmount;
    }
}

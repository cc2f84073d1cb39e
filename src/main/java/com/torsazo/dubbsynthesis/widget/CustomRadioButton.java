/*
 * Radio button that adds nothing to AppCompatRadioButton; both constructors pass the context and
 * any XML attributes straight through, so it can be built in code or inflated from layouts.
 */
package com.torsazo.dubbsynthesis.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A pause choice of the editor's pause panel.
 */
public class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

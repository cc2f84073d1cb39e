/*
 * Acts as a TextWatcher that enables the confirm button only while the input holds text, and hides
 * the hint when the input becomes empty; only onTextChanged does any work.
 */
package app.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.works.ui.MineFragment;

public class InputWatcher implements TextWatcher {

    public final EditText input;
    public final TextView hint;
    public final TextView confirm;

    /**
     * The MineFragment argument is not stored or used.
     */
    public InputWatcher(MineFragment mineFragment, EditText input, TextView hint, TextView confirm) {
        this.input = input;
        this.hint = hint;
        this.confirm = confirm;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads the EditText's current text rather than the callback's CharSequence. The hint is
        // only ever hidden here and never shown again by this class.
        if (input.getText().toString().equals("")) {
            hint.setVisibility(View.GONE);
            confirm.setEnabled(false);
        } else {
            confirm.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

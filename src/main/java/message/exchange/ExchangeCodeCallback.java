/*
 * Handles the result of an exchange-code request made from MineFragment with a dialog. A load
 * error only shows a toast. Once loading ends, a returned code goes to
 * MineFragment.dispatchExchangeCode and the dialog closes; without one, the response message is
 * shown in the dialog's error view and the dialog stays open.
 */
package message.exchange;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.entity.VIP.ExchangeCodeResponse;

import app.works.ui.MineFragment;

public class ExchangeCodeCallback implements CommonListener.LoadDataCallback3 {

    public final MineFragment presenter;

    public final Dialog dialog;

    public final TextView errorView;

    public ExchangeCodeCallback(MineFragment presenter, Dialog dialog, TextView errorView) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.errorView = errorView;
    }

    @Override
    public void onError(String msg) {
        presenter.showToast(msg);
    }

    @Override
    public void onLoadFinish() {
        ExchangeCodeResponse.ExchangeCode data = MineFragment.getViewModel(presenter).getExchangeCode().getData();
        if (data != null) {
            MineFragment.dispatchExchangeCode(presenter, data);
            dialog.dismiss();
        }else {
            String msg=  MineFragment.getViewModel(presenter).getExchangeCode().getMessage();
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(msg);
        }
    }
}

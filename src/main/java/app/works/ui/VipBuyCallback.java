/*
 * Receives the order check after payment: success shows the buySucc message and reloads VIP info
 * in the shared view model, while an error is shown as a toast.
 */
package app.works.ui;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.minemodule.R;

public class VipBuyCallback implements CommonListener.LoadDataCallback3 {
    public final MineFragment fragment;

    public VipBuyCallback(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onError(String errMsg) {
        fragment.showToast(errMsg);
    }

    @Override
    public void onLoadFinish() {
        fragment.showToast(fragment.getResources().getString(R.string.buySucc));
        MineFragment.getViewModel(fragment).loadVipInfo();
    }
}

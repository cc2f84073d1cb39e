/*
 * Receives the result of the updateVip request: success moves the purchase on to the payment step
 * in MineFragment, and an error is shown as a toast.
 */
package app.works.ui;

import com.torsazo.baselib.Util.CommonListener;

public class MinePayCallback implements CommonListener.LoadDataCallback3 {
    public final MineFragment mineFragment;

    public MinePayCallback(MineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onError(String errMsg) {
        mineFragment.showToast(errMsg);
    }

    @Override
    public void onLoadFinish() {
        MineFragment.startWechatPayFromCallback(mineFragment);

    }
}

/*
 * Callback that shows a fixed "copy succeeded" toast through the given MineFragment when its
 * onFinish is called.
 */
package app.works.ui;

import com.torsazo.baselib.Util.CommonListener;

public class CopySuccessListener implements CommonListener.OnFinishCallback {
    public final MineFragment fragment;
    public CopySuccessListener(MineFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFinish() {
        fragment.showToast("复制成功");
    }
}

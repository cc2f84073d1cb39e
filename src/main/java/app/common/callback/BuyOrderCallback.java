package app.common.callback;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.melvilin.R;
import com.torsazo.melvilin.SearchResultFragment;

/**
 * Order creation for the search results: shows the loading dialog, pays with the order data the
 * view model now holds, or closes the dialog and shows the message.
 */
public class BuyOrderCallback implements CommonListener.LoadDataCallback2 {
    public final SearchResultFragment fragment;

    public BuyOrderCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoading() {
        fragment.showProgress(fragment.getString(R.string.loading));
    }

    @Override
    public void onLoadFinish() {
        fragment.dismissProgress();
        fragment.payWithWechat();
    }

    @Override
    public void onError(String msg) {
        fragment.dismissProgress();
        fragment.showToast(msg);
    }
}

/*
 * Checks a shop item's purchase conditions once loading finishes, and shows load errors as toasts.
 * On finish, the user's VIP status must match the item's VIP requirement; if it doesn't, the VIP
 * purchase flow opens instead. Next, a price option must be present in the shared AtomicReference.
 * Only then is a buy event logged and the purchase started for that option.
 */
package app.melvilin;

import app.reporting.EventReporter;

import com.torsazo.baselib.Util.CommonListener;
import com.torsazo.baselib.entity.MelviLin.SearchSpeaker;
import com.torsazo.melvilin.R;
import com.torsazo.melvilin.ShopFragmentV2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PurchaseCallback implements CommonListener.LoadDataCallback3 {
    /**
     * Shared with the caller and read only in onLoadFinish, so it reflects whatever price option
     * is set at that moment, not at construction.
     */
    public final AtomicReference atomicReference;
    public final ShopFragmentV2 fragment;
    public final SearchSpeaker.ShopItem shopItem;

    public PurchaseCallback(ShopFragmentV2 fragment, SearchSpeaker.ShopItem shopItem, AtomicReference selectedPriceList) {
        this.fragment = fragment;
        this.shopItem = shopItem;
        this.atomicReference = selectedPriceList;
    }

    @Override
    public void onError(String errorString) {
        ShopFragmentV2.toastError(this.fragment, errorString);
    }

    @Override
    public void onLoadFinish() {
        if (!ShopFragmentV2.isVipMatch(this.fragment, this.shopItem.getVipAuth())) {
            ShopFragmentV2.openBuyVipStatic(this.fragment, this.shopItem);
            return;
        }
        // A null value means no price option is chosen; the user is asked to select one and
        // nothing is bought.
        SearchSpeaker.StorePriceVOList selectItem = (SearchSpeaker.StorePriceVOList) this.atomicReference.get();
        if (selectItem == null) {
            ShopFragmentV2 shopFragmentV2 = this.fragment;
            ShopFragmentV2.toastLinkError(shopFragmentV2, shopFragmentV2.getString(R.string.need_select_item));
            return;
        }
        Map<String, String> details = new HashMap<>();
        details.put("name", this.shopItem.getName());
        // Integer division by 100 drops the remainder, e.g. a price of 1999 is reported as "19".
        details.put("price", String.valueOf(selectItem.getPrice() / 100));
        EventReporter.reportEventWithMap("shop_voice_buy", details);
        ShopFragmentV2.purchaseStatic(this.fragment, selectItem);
    }
}

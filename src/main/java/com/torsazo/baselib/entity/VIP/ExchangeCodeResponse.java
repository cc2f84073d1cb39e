package com.torsazo.baselib.entity.VIP;

import com.torsazo.baselib.entity.BaseResponse;

/**
 * Reply to an exchange-code redemption. data is null when the code was not accepted; message
 * then says why.
 */
public class ExchangeCodeResponse extends BaseResponse<ExchangeCodeResponse.ExchangeCode> {
    /**
     * What was activated: an SVIP membership (svipInfo set) or a speaker package
     * (exchangeCodeInfo).
     */
    public static class ExchangeCode {
        public ExchangeCodeInfo exchangeCodeInfo;
        public SvipInfo svipInfo;

        public ExchangeCodeInfo getExchangeCodeInfo() {
            return exchangeCodeInfo;
        }

        public SvipInfo getSvipInfo() {
            return svipInfo;
        }
    }

    /**
     * The speaker package: its name and period, priceDuration units of priceUnit ("month",
     * "year", otherwise days).
     */
    public static class ExchangeCodeInfo {
        public String packageName;
        public int priceDuration;
        public String priceUnit;

        public String getPackageName() {
            return packageName;
        }

        public int getPriceDuration() {
            return priceDuration;
        }

        public String getPriceUnit() {
            return priceUnit;
        }
    }

    /**
     * The activated SVIP membership.
     */
    public static class SvipInfo {
        public PayInfo payInfo;

        public PayInfo getPayInfo() {
            return payInfo;
        }
    }

    /**
     * The SVIP package; title is its display name.
     */
    public static class PayInfo {
        public String title;

        public String getTitle() {
            return title;
        }
    }
}

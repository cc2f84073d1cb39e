/*
 * Holds VIP upgrade order data as plain public fields with matching getters and setters, nested
 * three levels deep. The outer object carries summary strings, its speakerOrderVO holds one order
 * record, and that record's storePriceVO holds one price entry. Amounts, counts and day figures in
 * the outer object are strings, so callers must parse them before doing arithmetic. The two nested
 * types are inner classes, not static ones, so each instance is tied to an enclosing
 * UpgradeVipOrderEntity.
 */
package com.torsazo.baselib.entity.VIP;

public class UpgradeVipOrderEntity {

    /**
     * Kept as a String, like the other summary fields here. A non-numeric or null value only shows
     * up when a caller parses it.
     */
    public String leftDays;
    public String orderDesc;
    /**
     * Null until set. Callers reading nested order data must check it before dereferencing it, and
     * then check its storePriceVO too.
     */
    public SpeakerOrderVO speakerOrderVO;
    public String sumPrice;
    public String sumWordCount;
    public String upgradePrice;

    public String getLeftDays() {
        return leftDays;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public SpeakerOrderVO getSpeakerOrderVO() {
        return speakerOrderVO;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public String getSumWordCount() {
        return sumWordCount;
    }

    public String getUpgradePrice() {
        return upgradePrice;
    }

    public void setLeftDays(String leftDays) {
        this.leftDays = leftDays;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    /**
     * Accepts any SpeakerOrderVO, including one created through a different enclosing entity.
     * Nothing here checks that link.
     */
    public void setSpeakerOrderVO(SpeakerOrderVO speakerOrderVO) {
        this.speakerOrderVO = speakerOrderVO;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public void setSumWordCount(String sumWordCount) {
        this.sumWordCount = sumWordCount;
    }

    public void setUpgradePrice(String upgradePrice) {
        this.upgradePrice = upgradePrice;
    }

    /**
     * Because this is an inner class, constructing one needs an outer instance, as in entity.new
     * SpeakerOrderVO(), and the new object keeps a reference to that outer entity.
     */
    public class SpeakerOrderVO {

        public String createdAt;
        public String id;
        /**
         * Numeric codes with no meaning defined here. Int fields default to 0 when never set,
         * which can't be told apart from a real 0.
         */
        public int orderStatus;
        public String payCode;
        public String payMethod;
        public String phone;
        /**
         * Not cross-checked against storePriceVO.storeId, so the two values can disagree.
         */
        public int storeId;
        public StorePriceVO storePriceVO;
        public int storeType;
        public String transactionId;
        public String updatedAt;
        public int userId;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getId() {
            return id;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getPayCode() {
            return payCode;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public String getPhone() {
            return phone;
        }

        public int getStoreId() {
            return storeId;
        }

        public StorePriceVO getStorePriceVO() {
            return storePriceVO;
        }

        public int getStoreType() {
            return storeType;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public int getUserId() {
            return userId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setPayCode(String payCode) {
            this.payCode = payCode;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setStorePriceVO(StorePriceVO storePriceVO) {
            this.storePriceVO = storePriceVO;
        }

        public void setStoreType(int storeType) {
            this.storeType = storeType;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Also an inner class, so it is created through an enclosing UpgradeVipOrderEntity, not
     * through the SpeakerOrderVO that stores it.
     */
    public class StorePriceVO {

        public String count;
        /**
         * Types are mixed: iOSPrice, price and priceDuration are ints, while count, originalPrice
         * and renewDuration are strings. Comparing originalPrice with price therefore needs a
         * parse first.
         */
        public int iOSPrice;
        public int id;
        public String originalPrice;
        public int price;
        public int priceDuration;
        public String priceUnit;
        public String renewDuration;
        public String renewUnit;
        public int status;
        public int storeId;
        /**
         * Defaults to false when never set.
         */
        public boolean usable;

        public String getCount() {
            return count;
        }

        /**
         * The getter and setter capitalize the leading i (getIOSPrice, setIOSPrice), unlike the
         * field iOSPrice. JavaBeans-style introspection of these methods yields the property name
         * IOSPrice.
         */
        public int getIOSPrice() {
            return iOSPrice;
        }

        public int getId() {
            return id;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public int getPrice() {
            return price;
        }

        public int getPriceDuration() {
            return priceDuration;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public String getRenewDuration() {
            return renewDuration;
        }

        public String getRenewUnit() {
            return renewUnit;
        }

        public int getStatus() {
            return status;
        }

        public int getStoreId() {
            return storeId;
        }

        public boolean getUsable() {
            return usable;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setIOSPrice(int iOSPrice) {
            this.iOSPrice = iOSPrice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPriceDuration(int priceDuration) {
            this.priceDuration = priceDuration;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public void setRenewDuration(String renewDuration) {
            this.renewDuration = renewDuration;
        }

        public void setRenewUnit(String renewUnit) {
            this.renewUnit = renewUnit;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public void setUsable(boolean usable) {
            this.usable = usable;
        }
    }
}

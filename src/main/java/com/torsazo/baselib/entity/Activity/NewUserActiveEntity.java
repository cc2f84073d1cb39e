/*
 * Holds the data for a new-user activity: two text fields and a nested VipInfoVo record that may
 * be null. Each value can be read and written through its public field or through a plain
 * getter/setter pair. No method does more than read or assign a field, so there is no validation,
 * no defaulting and no order of calls to respect. Any null or out-of-range value passes straight
 * through.
 */
package com.torsazo.baselib.entity.Activity;

public class NewUserActiveEntity {
    public String tips;
    public String title;
    public VipInfoVo vipInfoVo;

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public VipInfoVo getVipInfoVo() {
        return vipInfoVo;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipInfoVo(VipInfoVo vipInfoVo) {
        this.vipInfoVo = vipInfoVo;
    }

    /**
     * VipInfoVo is a non-static inner class, so code that creates one directly needs an enclosing
     * instance, as in entity.new VipInfoVo(), not new VipInfoVo().
     */
    public class VipInfoVo{

        /**
         * beginTime, endTime and superEndTime are plain Strings; nothing here parses or compares
         * them, so their format is whatever the producer supplied.
         */
        public String beginTime;

        public String discount;

        public String endTime;

        /**
         * The int fields default to 0 when unset, so a zero freeCount or leftDays cannot be told
         * apart from a missing value.
         */
        public int freeCount;

        public int leftDays;

        public String superEndTime;

        public int type;

        public boolean upgradeAble;

        public int userId;

        public String wwid;

        public String getBeginTime() {
            return beginTime;
        }

        public String getDiscount() {
            return discount;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getFreeCount() {
            return freeCount;
        }

        public int getLeftDays() {
            return leftDays;
        }

        public String getSuperEndTime() {
            return superEndTime;
        }

        public int getType() {
            return type;
        }

        public boolean getUpgradeAble() {
            return upgradeAble;
        }

        public int getUserId() {
            return userId;
        }

        public String getWwid() {
            return wwid;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFreeCount(int freeCount) {
            this.freeCount = freeCount;
        }

        public void setLeftDays(int leftDays) {
            this.leftDays = leftDays;
        }

        public void setSuperEndTime(String superEndTime) {
            this.superEndTime = superEndTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpgradeAble(boolean upgradeAble) {
            this.upgradeAble = upgradeAble;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setWwid(String wwid) {
            this.wwid = wwid;
        }
    }
}

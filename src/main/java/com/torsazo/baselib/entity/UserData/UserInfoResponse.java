/*
 * Holds a status code, a message and one UserData object, which in turn holds an Account. Reaching
 * an Account value goes through response.data.account, two steps that may each be null. UserData
 * and Account are static nested classes, so each can be created on its own. Every accessor only
 * reads or stores its field, with no conversion or checks.
 */
package com.torsazo.baselib.entity.UserData;

/**
 * 用户信息响应
 */
public class UserInfoResponse {

    public int code;
    public String message;
    /**
     * Null until set. getData hands back this same object, so setters called on the result change
     * this response.
     */
    public UserData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }

    /**
     * Static, so it is created with new UserInfoResponse.UserData() and holds no reference to any
     * response.
     */
    public static class UserData {
        /**
         * Null until set, so getAccount().getBalance() throws NullPointerException when no Account
         * was stored.
         */
        public Account account;
        /**
         * The three boolean flags, agreement, cdkAdmin and superAdmin, default to false, so an
         * object whose flags were never set reads as all false.
         */
        public boolean agreement;
        public boolean cdkAdmin;
        /**
         * The int fields here, such as channelLevel, followCount and likeCount, start at 0 and
         * have no bounds.
         */
        public int channelLevel;
        public String createdAt;
        public int followCount;
        public int followedCount;
        public String headerImage;
        public int id;
        public int likeCount;
        public String name;
        public String openId;
        /**
         * Stored and returned as given text, with no format check.
         */
        public String phone;
        public boolean superAdmin;
        public String updatedAt;
        public String wwid;

        public Account getAccount() {
            return account;
        }

        public void setAccount(Account account) {
            this.account = account;
        }

        /**
         * The boolean getters here use the get prefix. JavaBeans introspection still treats
         * getAgreement as the read method for a boolean property named agreement.
         */
        public boolean getAgreement() {
            return agreement;
        }

        public void setAgreement(boolean agreement) {
            this.agreement = agreement;
        }

        public boolean getCdkAdmin() {
            return cdkAdmin;
        }

        public void setCdkAdmin(boolean cdkAdmin) {
            this.cdkAdmin = cdkAdmin;
        }

        public int getChannelLevel() {
            return channelLevel;
        }

        public void setChannelLevel(int channelLevel) {
            this.channelLevel = channelLevel;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getFollowedCount() {
            return followedCount;
        }

        public void setFollowedCount(int followedCount) {
            this.followedCount = followedCount;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public void setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean getSuperAdmin() {
            return superAdmin;
        }

        public void setSuperAdmin(boolean superAdmin) {
            this.superAdmin = superAdmin;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getWwid() {
            return wwid;
        }

        public void setWwid(String wwid) {
            this.wwid = wwid;
        }

        /**
         * Static nested in UserData, so new UserInfoResponse.UserData.Account() works with no
         * outer object.
         */
        public static class Account {
            /**
             * A double, so amounts that are not exact binary fractions are held only
             * approximately. For example, adding 0.1 three times gives 0.30000000000000004, not
             * 0.3.
             */
            public double balance;
            public String createdAt;
            public int freeCount;
            public int id;
            /**
             * An int, unlike balance, so mixing the two in arithmetic promotes the result to
             * double.
             */
            public int price;
            public String updatedAt;
            /**
             * wordCount and freeCount are int counters stored as given. Nothing here decrements
             * them or checks them against price or balance.
             */
            public int wordCount;

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public int getFreeCount() {
                return freeCount;
            }

            public void setFreeCount(int freeCount) {
                this.freeCount = freeCount;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public int getWordCount() {
                return wordCount;
            }

            public void setWordCount(int wordCount) {
                this.wordCount = wordCount;
            }
        }
    }
}

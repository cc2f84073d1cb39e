package com.torsazo.baselib.entity.VIP;

import com.torsazo.baselib.entity.BaseResponse;
import java.util.List;

/**
 * The member services listed on the mine page.
 */
public class VipServiceResponse extends BaseResponse<List<VipServiceResponse.VipService>> {
    /**
     * One service. type 0 opens the group page, 1 copies description, 2 opens title as a URL.
     * image is the group QR picture and code the group code.
     */
    public static class VipService {
        public int id;
        public int type;
        public String name;
        public String title;
        public String description;
        public String icon;
        public String image;
        public String code;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getImage() {
            return image;
        }

        public String getCode() {
            return code;
        }
    }
}

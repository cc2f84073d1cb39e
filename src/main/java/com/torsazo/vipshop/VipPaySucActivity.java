/*
 * Shows the result of a VIP purchase. onCreate injects the route extras into the public fields,
 * then bindViews writes the membership label, rights count, account and formatted expiry into the
 * layout.
 */
package com.torsazo.vipshop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.torsazo.baselib.Util.TimeUtil;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/vipShop/VipPaySucActivity")
public class VipPaySucActivity extends AppCompatActivity {
    @Keep
    public int vipType = -1;
    @Keep
    public String userAccount = "";
    @Keep
    public String expireTime = "";
    @Keep
    public boolean isYearPack = false;

    public final void bindViews() {
        String date = TimeUtil.stampToTime(expireTime, "yyyy-MM-dd");
        // vipType 0 gets the first label; any other value, including the default -1, gets the
        // second. A year pack shows 10 rights, otherwise 9.
        String vipNamefront = vipType == 0 ? "尊贵会员" : "超级SVIP";
        String vipNameright = isYearPack ? "10" : "9";
        ((TextView) findViewById(R.id.vipSucSubTitle)).setText(vipNamefront);
        ((TextView) findViewById(R.id.vipName)).setText(vipNamefront);
        ((TextView) findViewById(R.id.rightsNum)).setText(vipNameright);
        ((TextView) findViewById(R.id.accountNum)).setText(String.valueOf(userAccount));
        ((TextView) findViewById(R.id.expireTime)).setText(date);
        findViewById(R.id.navBackBtn).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_pay_suc);
        // Injection must run before bindViews, otherwise the views show the defaults.
        ARouter.getInstance().inject(this);
        bindViews();
    }
}

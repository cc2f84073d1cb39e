package com.torsazo.vipshop;

import f.a.a.a.d.e.f_2;
import f.a.a.a.d.f.h_2;
import f.a.a.a.e.a_2;

/**
 * Copies route extras into VipPaySucActivity. A missing key leaves the initial value: vipType -1,
 * empty strings, isYearPack false.
 */
public class VipPaySucActivity$$ARouter$$Autowired implements h_2 {
    public f_2 serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a_2.c().a(f_2.class);
        VipPaySucActivity substitute = (VipPaySucActivity)target;
        substitute.vipType = substitute.getIntent().getIntExtra("vipType", substitute.vipType);
        // Intent has no string getter with a default, so strings are read from getExtras behind a
        // null check.
        substitute.userAccount = substitute.getIntent().getExtras() == null ? substitute.userAccount : substitute.getIntent().getExtras().getString("userAccount", substitute.userAccount);
        substitute.expireTime = substitute.getIntent().getExtras() == null ? substitute.expireTime : substitute.getIntent().getExtras().getString("expireTime", substitute.expireTime);
        substitute.isYearPack = substitute.getIntent().getBooleanExtra("isYearPack", substitute.isYearPack);
    }
}

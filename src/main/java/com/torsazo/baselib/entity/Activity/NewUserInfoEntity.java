package com.torsazo.baselib.entity.Activity;

/**
 * New-user activity info. Only the activity id is read; it is passed on as activityId.
 */
public class NewUserInfoEntity {
    public long id;

    public long getId() {
        return id;
    }
}

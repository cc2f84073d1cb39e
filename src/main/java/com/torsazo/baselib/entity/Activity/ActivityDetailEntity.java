/*
 * Holds one activity's code, name and two on/off flags as public fields with plain getters and
 * setters.
 */
package com.torsazo.baselib.entity.Activity;

public class ActivityDetailEntity {
    public String activityCode;
    public String activityName;
    /**
     * Both booleans default to false, so an entity whose flags were never set reads as switched
     * off, with showExt false.
     */
    public boolean activitySwitchOn;
    public boolean showExt;


    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public boolean getActivitySwitchOn() {
        return activitySwitchOn;
    }

    public boolean getShowExt() {
        return showExt;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivitySwitchOn(boolean activitySwitchOn) {
        this.activitySwitchOn = activitySwitchOn;
    }

    public void setShowExt(boolean showExt) {
        this.showExt = showExt;
    }
}

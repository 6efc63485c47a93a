/* Stand-in for the update-app library (WVector/AppUpdate, com.vector.update_app), UpdateAppBean: the
 * update file's JSON, {"update":"Yes","new_version":..,"apk_file_url":..,"update_log":..}, filled by
 * fastjson (its smart matching maps new_version to setNewVersion and so on). */
package com.vector.update_app;

public class UpdateAppBean {
    private String update;
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;

    /** "Yes" when an update is offered. */
    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }
}

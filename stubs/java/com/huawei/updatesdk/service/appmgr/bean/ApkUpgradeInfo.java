// Stand-in for the Huawei update SDK (com.huawei.updatesdk.service.appmgr.bean): a newer version of the app in
// AppGallery.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {

    public int versionCode_;
    public String version_;
}

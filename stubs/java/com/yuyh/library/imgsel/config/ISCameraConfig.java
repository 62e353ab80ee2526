// Stand-in for ImageSelector (com.yuyh.library.imgsel.config): how a photo is taken; the app keeps the
// library's defaults (no crop).
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISCameraConfig implements Serializable {

    public boolean needCrop;

    private ISCameraConfig(Builder builder) {
        needCrop = builder.needCrop;
    }

    public static class Builder implements Serializable {

        private boolean needCrop;

        public ISCameraConfig build() {
            return new ISCameraConfig(this);
        }
    }
}

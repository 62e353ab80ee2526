// Stand-in for Tencent IM (com.tencent.imsdk.v2): the payload of a custom message (data, description, extension).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    byte[] data;
    String description;
    byte[] extension;

    V2TIMCustomElem(byte[] data, String description, byte[] extension) {
        this.data = data == null ? new byte[0] : data;
        this.description = description == null ? "" : description;
        this.extension = extension == null ? new byte[0] : extension;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getExtension() {
        return extension;
    }
}

// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core): which kinds of codes a scanner decodes.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ONE_DIMENSION,
    TWO_DIMENSION,
    ONLY_QR_CODE,
    ALL,
    CUSTOM
}

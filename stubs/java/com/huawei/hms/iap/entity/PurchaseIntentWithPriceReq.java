// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): a purchase of a product priced by the app.
package com.huawei.hms.iap.entity;

/**
 * This stub only stores what is set; unlike the real class, it has no getters, so these values are
 * never read.
 */
public class PurchaseIntentWithPriceReq {

    private String currency;
    private int priceType;
    private String sdkChannel;
    private String productName;
    private String amount;
    private String productId;
    private String serviceCatalog;
    private String developerPayload;
    private String country;

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setSdkChannel(String sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setServiceCatalog(String serviceCatalog) {
        this.serviceCatalog = serviceCatalog;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}

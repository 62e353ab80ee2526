// Stand-in for Huawei HMS Account (com.huawei.hms.support.account.request): the scopes a Huawei ID sign-in asks
// for.
package com.huawei.hms.support.account.request;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AccountAuthParams {

    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM =
        new AccountAuthParams(Collections.singleton("openid"));

    private final Set<String> scopes;

    AccountAuthParams(Set<String> scopes) {
        this.scopes = Collections.unmodifiableSet(new LinkedHashSet<>(scopes));
    }

    public Set<String> getScopes() {
        return scopes;
    }
}

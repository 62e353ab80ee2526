// Stand-in for AgentWeb (com.just.agentweb): calls JavaScript functions of the loaded page.
package com.just.agentweb;

public interface JsAccessEntrace {

    /** Calls method('param1', 'param2', ...) in the page. */
    void quickCallJs(String method, String... params);
}

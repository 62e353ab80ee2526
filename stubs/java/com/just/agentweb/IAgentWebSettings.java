// Stand-in for AgentWeb (com.just.agentweb): the settings of the AgentWeb's WebView.
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {

    WebSettings getWebSettings();
}

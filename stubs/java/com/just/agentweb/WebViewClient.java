// Stand-in for AgentWeb (com.just.agentweb): the page client an AgentWeb can be given; the plain
// android.webkit.WebViewClient behaviour, for subclasses to override.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}

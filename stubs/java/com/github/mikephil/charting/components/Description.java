// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): the description text drawn in the
// lower right corner of a chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public Description() {
        textSize = 8f;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): the legend under a chart, one form
// and label per data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE,
        EMPTY,
        DEFAULT,
        SQUARE,
        CIRCLE,
        LINE
    }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float formLineWidth = 3f;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public float getFormSize() {
        return formSize;
    }

    public float getFormLineWidth() {
        return formLineWidth;
    }
}

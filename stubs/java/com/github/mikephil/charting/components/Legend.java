package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend (not served by Maven Central): under the chart, one entry per
 * data set, a mark in the set's colour and the set's label.
 */
public class Legend {

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private LegendForm mForm = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }
}

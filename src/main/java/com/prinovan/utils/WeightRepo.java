package com.prinovan.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels of the weight scale in kg. Label i is the weight i + 1, so the scale position of a
 * weight w is w - 1 and position p shows p + 1.
 */
public class WeightRepo {

    public List<String> getWeightLabels() {
        List<String> labels = new ArrayList<>();

        for (int i = 1; i <= 150; i++) {
            labels.add(String.valueOf(i));
        }

        return labels;
    }

    /**
     * The weight the scale opens at when none is known.
     */
    public int getStartWeight() {
        return 75;
    }
}

package com.prinovan.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels of the height scale in inches, up to 8 feet. Label i is the height i + 1 inches, so the
 * scale position of a height h is h - 1 and position p shows p + 1. Callers show the height as
 * h / 12 feet and h % 12 inches.
 */
public class HeightRepo {

    public List<String> getHeightLabels() {
        List<String> labels = new ArrayList<>();

        for (int i = 1; i <= 96; i++) {
            labels.add(String.valueOf(i));
        }

        return labels;
    }

    /**
     * The height the scale opens at when none is known: 65 inches, 5 ft 5 in.
     */
    public int getStartHeight() {
        return 65;
    }
}

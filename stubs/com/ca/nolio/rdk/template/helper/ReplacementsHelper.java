// Stand-in for the action kit's helper that puts parameter values into ${Name} placeholders.
package com.ca.nolio.rdk.template.helper;

import com.ca.nolio.rdk.dto.InputParam;
import com.ca.nolio.rdk.dto.OutputParam;

import java.util.List;

public final class ReplacementsHelper {

    /** Replaces each ${NAME} of an input parameter with its value, taken literally; null becomes "". */
    public static String replaceInputParameters(String text, List<InputParam> params) {
        for (InputParam param : params) {
            text = replace(text, param.getName(), param.getValue());
        }
        return text;
    }

    /** Replaces each ${Name} of an output parameter with its filter value, taken literally; null becomes "". */
    public static String replaceOutputParameters(String text, List<OutputParam> params) {
        for (OutputParam param : params) {
            text = replace(text, param.getName(), param.getFilterValue());
        }
        return text;
    }

    private static String replace(String text, String name, String value) {
        return text.replace("${" + name + "}", value == null ? "" : value);
    }
}

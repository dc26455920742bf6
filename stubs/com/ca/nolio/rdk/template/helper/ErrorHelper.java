// Stand-in for the action kit's helper that tests an action's error conditions.
package com.ca.nolio.rdk.template.helper;

import com.ca.nolio.rdk.dto.Operations;

public final class ErrorHelper {

    /** True when the condition holds: for NOT_EQUALS, when the value's text differs from the expected text. */
    public static boolean testErrorCondition(Object value, Operations operation, String expected) {
        return operation == Operations.NOT_EQUALS && !String.valueOf(value).equals(expected);
    }
}

/*
 * Runs RunGradleTask from the command line in place of a host, in one pass through main. Arguments
 * become a name-to-value map, and reflection writes each value into the input field whose
 * ParameterDescriptor name matches. execute() then runs, and a second reflective pass prints the
 * fields marked out. Fields are matched by annotation name only, so field names do not matter
 * here.
 */
package com.mycompany.gradle;

import com.nolio.platform.shared.api.ActionResult;
import com.nolio.platform.shared.api.ParameterDescriptor;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the host's part for RunGradleTask: takes NAME=value arguments, sets each into the field whose
 * {@link ParameterDescriptor} has that name, calls execute() and prints the result and the output parameters.
 */
public final class RunGradleTaskExample {

    public static void main(String[] args) throws IllegalAccessException {
        Map<String, String> values = new HashMap<String, String>();
        for (String arg : args) {
            // The split is at the first '=', so "TASKS=a=b" gives the name TASKS and the value
            // "a=b".
            int equals = arg.indexOf('=');
            values.put(arg.substring(0, equals), arg.substring(equals + 1));
        }
        RunGradleTask action = new RunGradleTask();
        Field[] fields = RunGradleTask.class.getDeclaredFields();
        for (Field field : fields) {
            ParameterDescriptor descriptor = field.getAnnotation(ParameterDescriptor.class);
            if (descriptor != null && descriptor.in()) {
                // The parameter fields may be private, and Field.set throws IllegalAccessException
                // unless access is opened first.
                field.setAccessible(true);
                // An input with no matching argument gets null from the map, so the action sees it
                // as unset.
                field.set(action, values.get(descriptor.name()));
            }
        }
        ActionResult result = action.execute();
        System.out.println((result.isSucceeded() ? "Succeeded: " : "Failed: ") + result.getMessage());
        // This pass has to come after execute(), because the output fields are only filled during
        // the run.
        for (Field field : fields) {
            ParameterDescriptor descriptor = field.getAnnotation(ParameterDescriptor.class);
            if (descriptor != null && descriptor.out()) {
                field.setAccessible(true);
                System.out.println(descriptor.name() + ": " + field.get(action));
            }
        }
    }
}

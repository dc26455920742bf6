// Stand-in for the action kit's result of running a command: standard output, standard error and exit code.
package com.ca.nolio.rdk.dto;

public class ExecutionResult {

    private final String standardOutput;
    private final String standardError;
    private final Integer exitCode;

    public ExecutionResult(String standardOutput, String standardError, Integer exitCode) {
        this.standardOutput = standardOutput;
        this.standardError = standardError;
        this.exitCode = exitCode;
    }

    public String getStandardOutput() {
        return standardOutput;
    }

    public String getStandardError() {
        return standardError;
    }

    public Integer getExitCode() {
        return exitCode;
    }

    /** True when the run gave no output, no error output and no exit code. */
    public boolean isEmpty() {
        return (standardOutput == null || standardOutput.isEmpty())
                && (standardError == null || standardError.isEmpty()) && exitCode == null;
    }
}

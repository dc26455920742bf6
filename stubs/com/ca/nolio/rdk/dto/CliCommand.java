// Stand-in for the action kit's command line for one OS: the command text, where it runs and how long it may take.
package com.ca.nolio.rdk.dto;

public class CliCommand {

    private OS osType;
    private String command;
    private String execDir;
    private boolean waitForProcessToFinish;
    private boolean overwriteOutput;
    private int timeout;

    public OS getOsType() {
        return osType;
    }

    public void setOsType(OS osType) {
        this.osType = osType;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getExecDir() {
        return execDir;
    }

    public void setExecDir(String execDir) {
        this.execDir = execDir;
    }

    public boolean isWaitForProcessToFinish() {
        return waitForProcessToFinish;
    }

    public void setWaitForProcessToFinish(boolean waitForProcessToFinish) {
        this.waitForProcessToFinish = waitForProcessToFinish;
    }

    public void setOverwriteOutput(boolean overwriteOutput) {
        this.overwriteOutput = overwriteOutput;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}

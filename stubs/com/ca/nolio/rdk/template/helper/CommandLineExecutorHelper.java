// Stand-in for the action kit's helper that picks an action's command for this OS and runs it through the OS's shell.
package com.ca.nolio.rdk.template.helper;

import com.ca.nolio.rdk.dto.CLIAction;
import com.ca.nolio.rdk.dto.CliCommand;
import com.ca.nolio.rdk.dto.ExecutionResult;
import com.ca.nolio.rdk.dto.OS;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommandLineExecutorHelper {

    private static final Pattern ENV_VAR = Pattern.compile("%(\\w+)%");

    /** The action's command for this OS, its input parameters put in, %VAR% in its exec dir from the environment. */
    public static CliCommand getExecutionCommand(CLIAction action) {
        OS os = System.getProperty("os.name").startsWith("Windows") ? OS.WINDOWS : OS.LINUX;
        for (CliCommand command : action.getCliCommands()) {
            if (command.getOsType() == os) {
                CliCommand result = new CliCommand();
                result.setOsType(os);
                result.setCommand(ReplacementsHelper.replaceInputParameters(command.getCommand(), action.getInputParamList()));
                result.setExecDir(expandEnvironment(command.getExecDir()));
                result.setTimeout(command.getTimeout());
                result.setWaitForProcessToFinish(command.isWaitForProcessToFinish());
                return result;
            }
        }
        throw new IllegalStateException("No command for " + os);
    }

    /** Runs the command through the OS's shell in its exec dir; throws when it runs past its timeout. Not awaited, it gives an empty result. */
    public static ExecutionResult executeCommand(CliCommand command)
            throws IOException, InterruptedException, TimeoutException {
        ProcessBuilder builder = command.getOsType() == OS.WINDOWS
                ? new ProcessBuilder("cmd.exe", "/c", command.getCommand())
                : new ProcessBuilder("/bin/sh", "-c", command.getCommand());
        File out = File.createTempFile("cli-out", ".txt");
        File err = File.createTempFile("cli-err", ".txt");
        try {
            Process process = builder.directory(new File(command.getExecDir()))
                    .redirectOutput(out).redirectError(err).start();
            if (!command.isWaitForProcessToFinish()) {
                return new ExecutionResult(null, null, null);
            }
            if (!process.waitFor(command.getTimeout(), TimeUnit.SECONDS)) {
                process.destroyForcibly();
                throw new TimeoutException("Command did not finish in " + command.getTimeout() + " seconds: " + command.getCommand());
            }
            return new ExecutionResult(read(out), read(err), process.exitValue());
        } finally {
            out.delete();
            err.delete();
        }
    }

    private static String expandEnvironment(String text) {
        Matcher m = ENV_VAR.matcher(text);
        StringBuffer result = new StringBuffer();
        while (m.find()) {
            String value = System.getenv(m.group(1));
            m.appendReplacement(result, Matcher.quoteReplacement(value == null ? m.group() : value));
        }
        return m.appendTail(result).toString();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()));
    }
}

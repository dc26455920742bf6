/*
 * Runs the gradle command line as an automation action. execute builds a CLIAction from the
 * OPTIONS and TASKS fields, lets CommandLineExecutorHelper resolve and run the command for the
 * current OS, and copies standard output, standard error and exit code into the output fields. It
 * then builds an ActionResult that fails when the exit code is not "0". The annotated fields are
 * the state shared between these steps. populateOutputParameters must run before getActionResult,
 * because getOutput snapshots the output fields the first time it is called.
 */
package com.mycompany.gradle;

import com.ca.nolio.rdk.dto.CLIAction;
import com.ca.nolio.rdk.dto.CliCommand;
import com.ca.nolio.rdk.dto.ErrorCondition;
import com.ca.nolio.rdk.dto.ExecutionResult;
import com.ca.nolio.rdk.dto.FilterType;
import com.ca.nolio.rdk.dto.InputParam;
import com.ca.nolio.rdk.dto.OS;
import com.ca.nolio.rdk.dto.Operations;
import com.ca.nolio.rdk.dto.OutputParam;
import com.ca.nolio.rdk.dto.Shell;
import com.ca.nolio.rdk.dto.VarType;
import com.ca.nolio.rdk.template.helper.CommandLineExecutorHelper;
import com.ca.nolio.rdk.template.helper.ErrorHelper;
import com.ca.nolio.rdk.template.helper.ReplacementsHelper;
import com.nolio.platform.shared.api.ActionDescriptor;
import com.nolio.platform.shared.api.ActionResult;
import com.nolio.platform.shared.api.ParameterDescriptor;
import com.nolio.platform.shared.datamodel.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

@ActionDescriptor(name = "Run gradle task", description = "This action executes gradle from the command line, along with the options and tasks to be evaluated by gradle", category = "Build.Gradle")
public class RunGradleTask extends Action {

    private static final long serialVersionUID = 1L;

    private static final Logger log = Logger.getLogger(RunGradleTask.class);

    private static final String SCAPE_CHAR = "\\";

    /**
     * Replaced with a fresh list on every getInput call.
     */
    private List<InputParam> inputParameters = null;
    /**
     * Built once by getOutput and then reused for the life of the instance.
     */
    private List<OutputParam> outputParameters = null;

    /**
     * The command templates in getCliCommands refer to this value as ${OPTIONS}, the name getInput
     * gives it; it may be null because the parameter is nullable.
     */
    @ParameterDescriptor(name = "OPTIONS", description = "Type the options as you would on the command line", out = false, in = true, nullable = true, order = 10, defaultValueAsString = "")

    private String options1;

    @ParameterDescriptor(name = "TASKS", description = "Enter the task(s) to be executed.", out = false, in = true, nullable = true, order = 20, defaultValueAsString = "")

    private String tasks2;


    /**
     * Set only when the command printed something to standard output, so it keeps its earlier
     * value (initially null) otherwise.
     */
    @ParameterDescriptor(name = "Execution Output", description = "This output parameter holds the standard output of the command execution.", out = true, in = false)
    private String executionoutput1;

    @ParameterDescriptor(name = "Error Output", description = "This output parameter holds the standard error output of the command execution.", out = true, in = false)
    private String erroroutput2;

    @ParameterDescriptor(name = "Exit Code", description = "This output parameter holds the returned exit code of the command execution.", out = true, in = false)
    private Integer exitcode3;

    public String getoptions1() {
        return options1;
    }

    public void setoptions1(String options1) {
        this.options1 = options1;
    }
    public String gettasks2() {
        return tasks2;
    }

    public void settasks2(String tasks2) {
        this.tasks2 = tasks2;
    }
    public String getexecutionoutput1() {
        return executionoutput1;
    }

    public void setexecutionoutput1(String executionoutput1) {
        this.executionoutput1 = executionoutput1;
    }

    public String geterroroutput2() {
        return erroroutput2;
    }

    public void seterroroutput2(String erroroutput2) {
        this.erroroutput2 = erroroutput2;
    }

    public Integer getexitcode3() {
        return exitcode3;
    }

    public void setexitcode3(Integer exitcode3) {
        this.exitcode3 = exitcode3;
    }

    /**
     * Any exception while building or running the command returns a failed result carrying the
     * exception text, and the output fields are then left unpopulated.
     */
    @SuppressWarnings("PMD.SignatureDeclareThrowsException")
    @Override
    public ActionResult execute() {
        ExecutionResult executionResult = null;
        CLIAction action = null;
        try {
            // Reads options1 and tasks2 at this point, so the input setters must be called before
            // execute.
            action = getCLIAction();

            CliCommand cliCommand = CommandLineExecutorHelper.getExecutionCommand(action);

            log.debug("Command to execute  : " + cliCommand.getCommand());
            log.debug("Execution directory : " + cliCommand.getExecDir());

            executionResult = CommandLineExecutorHelper.executeCommand(cliCommand);

            log.debug("Execution result: " + executionResult.getStandardOutput());

        } catch (Exception e) {
            log.error("Action execution failed.", e);
            return new ActionResult(false, e.toString());
        }

        log.info("Populating Output Params");
        // Populating must come before getActionResult, whose exit-code test and message template
        // read the fields set here.
        populateOutputParameters(executionResult);
        return getActionResult(action);
    }

    /**
     * A null or empty result returns early and leaves all three output fields untouched.
     */
    private void populateOutputParameters(ExecutionResult executionResult) {
        if (executionResult == null) {
            return;
        }

        if (executionResult.isEmpty()) {
            log.debug("Execution result is empty: skip populate parameters phasis!");
            return;
        }

        String rawContent = null;
        log.info("Standard Input " + executionResult.getStandardOutput());
        log.info("Standard Error " + executionResult.getStandardError());
        if (StringUtils.isNotEmpty(executionResult.getStandardOutput())) {
            rawContent = executionResult.getStandardOutput();
            try {
                // [\s\S]* matches any character, newlines included, and is greedy, so find on
                // non-empty text matches from index 0 to the end; for example "BUILD
                // SUCCESSFUL\nTotal time: 5s" is captured whole.
                Pattern p = Pattern.compile("[\\s\\S]*");
                Matcher m = p.matcher(rawContent);

                String foundGroup = null;
                if (m.find()) {
                    foundGroup = m.group();
                } else {
                    log.info("Cound not find a match for " + rawContent + " with [\\s\\S]*");
                }
                // String.valueOf turns a null group into the text "null" rather than leaving the
                // field null.
                executionoutput1 = String.valueOf(foundGroup);
                log.info("Got output " + executionoutput1);
            } catch (PatternSyntaxException e) {
                log.error("Caught exception during populating output parameter: Execution Output. Bad pattern", e);
            } catch (Exception e) {
                log.error("Caught exception during populating output parameter: Execution Output", e);
            }
        }

        // Same whole-text capture as above, applied to standard error.
        if (StringUtils.isNotEmpty(executionResult.getStandardError())) {
            rawContent = executionResult.getStandardError();
            try {
                Pattern p = Pattern.compile("[\\s\\S]*");
                Matcher m = p.matcher(rawContent);

                String foundGroup = null;
                if (m.find()) {
                    foundGroup = m.group();
                } else {
                    log.info("Cound not find a match for " + rawContent + " with [\\s\\S]*");
                }
                erroroutput2 = String.valueOf(foundGroup);
                log.info("Got output " + erroroutput2);
            } catch (PatternSyntaxException e) {
                log.error("Caught exception during populating output parameter: Error Output. Bad pattern", e);
            } catch (Exception e) {
                log.error("Caught exception during populating output parameter: Error Output", e);
            }
        }

        // A null exit code keeps the previous exitcode3, which getActionResult then tests.
        if (executionResult.getExitCode() != null) {
            this.exitcode3 = executionResult.getExitCode();
        }

    }

    /**
     * Starts from a success result carrying the action's success message and switches to failure
     * only if a failure message was built.
     */
    private ActionResult getActionResult(CLIAction action) {
        if (action == null) {
            return new ActionResult(false, "Action is null");
        }

        ActionResult actionResult = new ActionResult(true, action.getSuccessMessage());

        StringBuilder messageBuilder = new StringBuilder();

        // Asks ErrorHelper whether exitcode3 is not equal to "0". This mirrors the condition
        // described in getErrorConditions, but is applied directly here.
        boolean errorConditionChecked = ErrorHelper.testErrorCondition(exitcode3, Operations.NOT_EQUALS, "0");
        if (errorConditionChecked) {
            // Input parameters are substituted into the template before output parameters; the
            // placeholders ${Exit Code}, ${Error Output} and ${Execution Output} use the display
            // names given in getOutput. The first call to getOutput happens here, after
            // population, so it captures the fresh results.
            messageBuilder.append(ReplacementsHelper.replaceOutputParameters(
                    ReplacementsHelper.replaceInputParameters("Execution failed ${Exit Code} ${Error Output} ${Execution Output}", getInput()),
                    getOutput())).append("<br/>");
        }

        String message = messageBuilder.toString();

        // The only append ends in "<br/>", so the message is non-empty exactly when the error
        // condition held.
        if (StringUtils.isNotEmpty(message)) {
            actionResult = new ActionResult(false, message);
        }

        return actionResult;
    }

    /**
     * The names OPTIONS and TASKS must match the ${...} placeholders in the command templates and
     * message. The values are copied from the fields at call time, so later setter calls need
     * another getInput call.
     */
    private List<InputParam> getInput() {
        inputParameters = new ArrayList<InputParam>();
        InputParam param = null;

        param = new InputParam();
        param.setName("OPTIONS");
        param.setVariableName("options");
        param.setType(VarType.String);
        param.setValue(options1);

        inputParameters.add(param);

        param = new InputParam();
        param.setName("TASKS");
        param.setVariableName("tasks");
        param.setType(VarType.String);
        param.setValue(tasks2);

        inputParameters.add(param);

        return inputParameters;
    }

    /**
     * Lazily built on the first call. Its filter values are copied from the output fields at that
     * moment, so calling it before populateOutputParameters would keep stale values.
     */
    private List<OutputParam> getOutput() {
        if (outputParameters == null) {
            outputParameters = new ArrayList<OutputParam>();
            OutputParam param = null;

            param = new OutputParam();
            param.setName("Execution Output");
            param.setVariableName("executionoutput");
            param.setType(VarType.String);
            param.setFilterType(FilterType.REGEX);
            param.setFilterValue(executionoutput1);

            outputParameters.add(param);

            param = new OutputParam();
            param.setName("Error Output");
            param.setVariableName("erroroutput");
            param.setType(VarType.String);
            param.setFilterType(FilterType.REGEX);
            param.setFilterValue(erroroutput2);

            outputParameters.add(param);

            param = new OutputParam();
            param.setName("Exit Code");
            param.setVariableName("exitcode");
            param.setType(VarType.Integer);
            param.setFilterType(FilterType.REGEX);
            // The exit-code entry gets no filter value when no exit code was recorded.
            if (exitcode3 != null) {
                param.setFilterValue(exitcode3.toString());
            }

            outputParameters.add(param);
        }
        return outputParameters;
    }

    private List<ErrorCondition> getErrorConditions() {
        List<ErrorCondition> conditions = null;
        ErrorCondition condition = null;

        conditions = new ArrayList<ErrorCondition>();

        condition = new ErrorCondition();
        condition.setMessage("Execution failed ${Exit Code} ${Error Output} ${Execution Output}");
        condition.setParameter("Exit Code");
        condition.setValue("0");
        condition.setOperation(Operations.NOT_EQUALS);

        return conditions;
    }

    /**
     * Offers one command per supported OS with the same gradle template; only the execution
     * directory differs.
     */
    private List<CliCommand> getCliCommands() {
        List<CliCommand> commands = new ArrayList<CliCommand>();

        CliCommand cmdWin = null;
        CliCommand cmdLnx = null;

        cmdWin = new CliCommand();
        cmdWin.setOsType(OS.WINDOWS);
        cmdWin.setCommand("gradle ${OPTIONS} ${TASKS}");
        // Windows environment-variable syntax for the temporary directory, while the Linux entry
        // uses a literal /tmp/ path.
        cmdWin.setExecDir("%TEMP%");
        // Waiting for the process is what makes standard output, standard error and the exit code
        // available to populateOutputParameters.
        cmdWin.setWaitForProcessToFinish(true);
        cmdWin.setOverwriteOutput(false);
        // The same timeout value is set for the Linux command below.
        cmdWin.setTimeout(30);
        commands.add(cmdWin);

        cmdLnx = new CliCommand();
        cmdLnx.setOsType(OS.LINUX);
        cmdLnx.setCommand("gradle ${OPTIONS} ${TASKS}");
        cmdLnx.setExecDir("/tmp/");
        cmdLnx.setWaitForProcessToFinish(true);
        cmdLnx.setOverwriteOutput(false);
        cmdLnx.setTimeout(30);
        commands.add(cmdLnx);

        return commands;
    }

    /**
     * Bundles the OS-specific commands and the current input values into the descriptor passed to
     * CommandLineExecutorHelper.getExecutionCommand.
     */
    private CLIAction getCLIAction() {
        CLIAction action = new CLIAction();
        // DEFAULT_OS leaves the choice of shell to the operating system the action runs on.
        action.setShellType(Shell.DEFAULT_OS);
        action.setCliCommands(getCliCommands());
        action.setInputParamList(getInput());
        action.setName("Run gradle task");
        action.setDescription("This action executes gradle from the command line, along with the options and tasks to be evaluated by gradle");
        action.setCategory("Gradle");

        return action;
    }

}

/*
 * JUnit 4 tests that run RunGradleTask against a real build.gradle written into a temporary
 * folder. The @Before method writes the build and gives the action a fresh options value pointing
 * at it. Each test then sets the tasks, calls execute(), and checks the ActionResult and the
 * action's output getters.
 */
package com.mycompany.gradle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nolio.platform.shared.api.ActionResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RunGradleTaskTest {

    /**
     * JUnit creates a new folder before each test and deletes it afterwards, so each test starts
     * from an empty project.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private RunGradleTask action;

    @Before
    public void writeProject() throws IOException {
        File project = folder.getRoot();
        // The file defines two tasks, and each prints one distinct line that the first test looks
        // for.
        Files.write(new File(project, "build.gradle").toPath(), (
                "task hello { doLast { println 'hello line' } }\n"
                + "task world { doLast { println 'world line' } }\n").getBytes("UTF-8"));
        action = new RunGradleTask();
        // Gradle's -q suppresses its own log lines, so the two printed lines end up next to each
        // other. -p makes Gradle use the temporary folder as the project directory.
        action.setoptions1("-q -p " + project.getAbsolutePath());
    }

    @Test
    public void runsTheTasksAndHandsOnTheirOutput() {
        action.settasks2("hello world");

        ActionResult result = action.execute();

        assertTrue(result.getMessage(), result.isSucceeded());
        // The expected text requires hello's line directly before world's, in the order the tasks
        // were given.
        assertTrue(action.getexecutionoutput1(), action.getexecutionoutput1().contains("hello line\nworld line"));
        assertEquals(Integer.valueOf(0), action.getexitcode3());
    }

    @Test
    public void failsWithExitCodeAndErrorWhenTheTaskIsUnknown() {
        action.settasks2("nosuchtask");

        ActionResult result = action.execute();

        assertFalse(result.isSucceeded());
        // Gradle exits with 1 for an unknown task, and the message is expected to carry that code
        // after "Execution failed ".
        assertTrue(result.getMessage(), result.getMessage().startsWith("Execution failed 1 "));
        assertTrue(result.getMessage(), result.getMessage().contains("nosuchtask"));
        // Gradle's own complaint about the missing task is expected in the error-output parameter,
        // not the standard output.
        assertTrue(action.geterroroutput2(), action.geterroroutput2().contains("Task 'nosuchtask' not found"));
    }

    @Test
    public void runsGradleHelpWhenOptionsAndTasksAreNull() {
        // The tasks input is never set in this test, so both inputs reach execute() as null, and
        // the run must still succeed with exit code 0.
        action.setoptions1(null);

        ActionResult result = action.execute();

        assertTrue(result.getMessage(), result.isSucceeded());
        assertEquals(Integer.valueOf(0), action.getexitcode3());
    }
}

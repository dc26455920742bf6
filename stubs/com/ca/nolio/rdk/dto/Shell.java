// Stand-in for the action kit's enum of the shell that runs an action's CLI commands.
package com.ca.nolio.rdk.dto;

public enum Shell {
    DEFAULT_OS
}

// Stand-in for the action kit's enum of the operating system that a CLI command is meant for.
package com.ca.nolio.rdk.dto;

public enum OS {
    WINDOWS, LINUX
}

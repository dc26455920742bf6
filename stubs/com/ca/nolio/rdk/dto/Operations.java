// Stand-in for the action kit's enum of the comparison of an error condition.
package com.ca.nolio.rdk.dto;

public enum Operations {
    NOT_EQUALS
}

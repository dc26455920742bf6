// Stand-in for the action kit's enum of the type of an action parameter.
package com.ca.nolio.rdk.dto;

public enum VarType {
    String, Integer
}

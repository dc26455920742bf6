// Stand-in for the action kit's error condition: a parameter compared with a value, and the message when it holds.
package com.ca.nolio.rdk.dto;

public class ErrorCondition {

    private String message;
    private String parameter;
    private String value;
    private Operations operation;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOperation(Operations operation) {
        this.operation = operation;
    }
}

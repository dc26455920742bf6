// Stand-in for the action kit's enum of the kind of filter that picks an output parameter's value.
package com.ca.nolio.rdk.dto;

public enum FilterType {
    REGEX
}

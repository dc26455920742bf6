// Stand-in for the host's action base class: the host loads a subclass, sets its input fields and calls execute().
package com.nolio.platform.shared.datamodel;

import com.nolio.platform.shared.api.ActionResult;

import java.io.Serializable;

public abstract class Action implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract ActionResult execute();
}

package com.tencent.ixladex.sns.model;

/**
 * Receives the result of an AddHelpCommand from execute or onResult.
 */
public interface AddHelpCommand$AddHelpCommandCallBack {
    public void afterAddHelpCommand(AddHelpCommand$ReturnCase nReturnCase);
}

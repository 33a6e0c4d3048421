package com.jalrorel.game.kingdom;

/**
 * Pairs a success flag with a message.
 */
public class Result {
    public String strMessage;
    public boolean bResult;


    public Result(boolean bResult, String strMessage) {
        this.bResult = bResult;
        this.strMessage = strMessage;
    }
}

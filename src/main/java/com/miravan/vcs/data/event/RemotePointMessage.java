/*
 * A point from collaboration data; its five constructor values go unchanged to BasePointMessage.
 */
package com.miravan.vcs.data.event;

/**
 * 协同数据的画点
 *
 */
public class RemotePointMessage  extends BasePointMessage {


    public RemotePointMessage(){

    }

    public RemotePointMessage(int colorA, float farPos, float nearPos, int type, int fbNum) {
       super(colorA,farPos,nearPos,type,fbNum);
    }
}

/*
 * A point drawn on this device; the five constructor values go unchanged to BasePointMessage.
 */
package com.miravan.vcs.data.event;

/**
 * 本地画点
 *
 */
public class LocalPointMessage extends BasePointMessage {
	public LocalPointMessage(){
		
	}
	
	
	public LocalPointMessage(int colorA, float farPos, float nearPos,
			int type, int fbNum) {
        super(colorA,farPos,nearPos,type,fbNum);
	}
}

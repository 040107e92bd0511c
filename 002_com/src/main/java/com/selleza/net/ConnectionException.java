/*
 * A checked exception that carries an int msgType alongside an optional message. NetConnection
 * sets msgType to tell which stage failed. The constructors that take no code leave it at 0, and
 * toString appends it after the standard text.
 */
package com.selleza.net;

public class ConnectionException extends Exception {
	private static final long serialVersionUID = 4281530285198736304L;
	private int msgType;

	public ConnectionException() {
	}

	public ConnectionException(String detailMessage) {
		super(detailMessage);
	}

	public ConnectionException(String detailMessage, int msgType) {
		super(detailMessage);
		this.msgType = msgType;
	}

	// 只有详细code的构造函数
	public ConnectionException(int msgType) {
		super();
		this.msgType = msgType;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	
	@Override
	public String toString() {
		return super.toString() + "   , msgType = " + msgType;
	}

}

/*
 * Checked exception that can carry a message or wrap another exception as its cause.
 */
package org.meltaro.common;

/**
 * Project standard exception.
 */
public class SocketProjectException extends Exception{
	/**
	 * Basic Constructor
	 */
	public SocketProjectException(){
		super();
	}
	public SocketProjectException(Exception ex){
		// The wrapped exception becomes the cause, reachable through getCause.
		super(ex);
	}
	public SocketProjectException(String msg){
		super(msg);
	}
}

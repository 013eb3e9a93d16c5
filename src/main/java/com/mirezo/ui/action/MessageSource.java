/*
 * Declares the one lookup that turns a message key into text.
 */
package com.mirezo.ui.action;

/**
 * 消息源。接口
 * 
 * 
 */
public interface MessageSource {

	
	String getString(String key);
}

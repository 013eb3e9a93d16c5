package com.selrenix.rest.SClient.callback;

/**
 * Callback used for passing a string value. <br>
 * <p>
 * On success, the value is contained in the {@literal ok} argument.<br>
 * On failure, the value will be {@literal null} and the error argument will be passed
 * a non-null Exception value.
 */
public interface StringCallback extends Callback<String, Exception> {
}

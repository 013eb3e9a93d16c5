package com.selrenix.tools.instance;

public interface InstanceListener {

  /**
   * arg is null unless the new instance named an existing file.
   */
  public void onNewInstance(String arg);
  
}

/*
 * Contract for a component that switches on Android strict mode checks.
 */
package com.lanbebex.utils.components;

public interface IStrictMode {

  void enableStrictMode();

}

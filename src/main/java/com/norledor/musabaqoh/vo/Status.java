package com.norledor.musabaqoh.vo;

/**
 * Status of a resource that is provided to the UI.
 */
public enum Status {
  /**
   * Only ERROR resources are given a message by the factory methods.
   */
  SUCCESS,
  ERROR,
  LOADING
}
